/*
 * Connects each view field of EnrollOneActivity to its view by id and routes taps from nine views
 * to the activity's single onViewClicked. The constructor looks up and type-checks every field and
 * attaches a debounced click forwarder to each clickable view. It keeps the raw clickable views in
 * its own fields. unbind later uses those fields to detach the listeners and nulls every field on
 * the activity. It can run only once per binding.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class EnrollOneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind also uses this as its already-cleared flag.
   */
  private EnrollOneActivity target;

  /**
   * Raw clickable views are kept, this one and the eight below, so that unbind can remove their
   * listeners after the target's fields are nulled.
   */
  private View viewEMaleLin;

  private View viewEGirlLin;

  private View viewENationNameEd;

  private View viewERegionNameEd;

  private View viewEButton;

  private View viewE2Photo;

  private View viewEGraduatePhotoLin;

  private View viewIvLeft;

  private View viewEGradeTe;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window can
   * be found.
   */
  public EnrollOneActivity_ViewBinding(EnrollOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or the view has the wrong type, and the quoted
   * description names the field in that error. A layout change that drops or retypes a view fails
   * here, at bind time.
   */
  public EnrollOneActivity_ViewBinding(final EnrollOneActivity target, View source) {
    this.target = target;

    View view;
    target.eOne = Utils.findRequiredViewAsType(source, R.id.eOne, "field 'eOne'", ImageView.class);
    target.eT = Utils.findRequiredViewAsType(source, R.id.eT, "field 'eT'", TextView.class);
    target.eNameEd = Utils.findRequiredViewAsType(source, R.id.eNameEd, "field 'eNameEd'", EditText.class);
    target.eMaleAge = Utils.findRequiredViewAsType(source, R.id.eMaleAge, "field 'eMaleAge'", ImageView.class);
    // Clickable views take two steps: findRequiredView returns the plain View for the listener,
    // and castView type-checks it before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.eMaleLin, "field 'eMaleLin' and method 'onViewClicked'");
    target.eMaleLin = Utils.castView(view, R.id.eMaleLin, "field 'eMaleLin'", LinearLayout.class);
    viewEMaleLin = view;
    // ButterKnife's debouncing listener drops rapid repeat taps. Every clickable view forwards to
    // the same onViewClicked, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eGirlAge = Utils.findRequiredViewAsType(source, R.id.eGirlAge, "field 'eGirlAge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.eGirlLin, "field 'eGirlLin' and method 'onViewClicked'");
    target.eGirlLin = Utils.castView(view, R.id.eGirlLin, "field 'eGirlLin'", LinearLayout.class);
    viewEGirlLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eNationName = Utils.findRequiredViewAsType(source, R.id.eNationName, "field 'eNationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eNationNameEd, "field 'eNationNameEd' and method 'onViewClicked'");
    target.eNationNameEd = Utils.castView(view, R.id.eNationNameEd, "field 'eNationNameEd'", TextView.class);
    viewENationNameEd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eIDCardEd = Utils.findRequiredViewAsType(source, R.id.eIDCardEd, "field 'eIDCardEd'", EditText.class);
    target.ePhoneEd = Utils.findRequiredViewAsType(source, R.id.ePhoneEd, "field 'ePhoneEd'", EditText.class);
    target.eSchoolNameEd = Utils.findRequiredViewAsType(source, R.id.eSchoolNameEd, "field 'eSchoolNameEd'", EditText.class);
    target.eRegionName = Utils.findRequiredViewAsType(source, R.id.eRegionName, "field 'eRegionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eRegionNameEd, "field 'eRegionNameEd' and method 'onViewClicked'");
    target.eRegionNameEd = Utils.castView(view, R.id.eRegionNameEd, "field 'eRegionNameEd'", TextView.class);
    viewERegionNameEd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eAddressEd = Utils.findRequiredViewAsType(source, R.id.eAddressEd, "field 'eAddressEd'", EditText.class);
    target.e2PhotoRe = Utils.findRequiredViewAsType(source, R.id.e2PhotoRe, "field 'e2PhotoRe'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.eButton, "field 'eButton' and method 'onViewClicked'");
    target.eButton = Utils.castView(view, R.id.eButton, "field 'eButton'", Button.class);
    viewEButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eSchoolNameLin = Utils.findRequiredViewAsType(source, R.id.eSchoolNameLin, "field 'eSchoolNameLin'", LinearLayout.class);
    target.eGraduateLin = Utils.findRequiredViewAsType(source, R.id.eGraduateLin, "field 'eGraduateLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.e2Photo, "field 'e2Photo' and method 'onViewClicked'");
    target.e2Photo = Utils.castView(view, R.id.e2Photo, "field 'e2Photo'", ImageView.class);
    viewE2Photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eGraduatePhoto = Utils.findRequiredViewAsType(source, R.id.eGraduatePhoto, "field 'eGraduatePhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.eGraduatePhotoLin, "field 'eGraduatePhotoLin' and method 'onViewClicked'");
    target.eGraduatePhotoLin = Utils.castView(view, R.id.eGraduatePhotoLin, "field 'eGraduatePhotoLin'", RelativeLayout.class);
    viewEGraduatePhotoLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon uses the same shared handler as the form controls, so onViewClicked must also
    // handle the iv_left id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These header views are bound without click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_layout, "field 'rlHeadLayout'", RelativeLayout.class);
    target.eGrade = Utils.findRequiredViewAsType(source, R.id.eGrade, "field 'eGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eGradeTe, "field 'eGradeTe' and method 'onViewClicked'");
    target.eGradeTe = Utils.castView(view, R.id.eGradeTe, "field 'eGradeTe'", TextView.class);
    viewEGradeTe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last field bound. A missing eGradeLin still fails here, after every listener above has
    // been attached.
    target.eGradeLin = Utils.findRequiredViewAsType(source, R.id.eGradeLin, "field 'eGradeLin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EnrollOneActivity target = this.target;
    // A second unbind call fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call trips the check above.
    this.target = null;

    // Nulling every field releases the activity's references to its views.
    target.eOne = null;
    target.eT = null;
    target.eNameEd = null;
    target.eMaleAge = null;
    target.eMaleLin = null;
    target.eGirlAge = null;
    target.eGirlLin = null;
    target.eNationName = null;
    target.eNationNameEd = null;
    target.eIDCardEd = null;
    target.ePhoneEd = null;
    target.eSchoolNameEd = null;
    target.eRegionName = null;
    target.eRegionNameEd = null;
    target.eAddressEd = null;
    target.e2PhotoRe = null;
    target.eButton = null;
    target.eSchoolNameLin = null;
    target.eGraduateLin = null;
    target.e2Photo = null;
    target.eGraduatePhoto = null;
    target.eGraduatePhotoLin = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlHeadLayout = null;
    target.eGrade = null;
    target.eGradeTe = null;
    target.eGradeLin = null;

    // Each listener captures target, so removing the listeners stops the views from reaching the
    // activity after unbind.
    viewEMaleLin.setOnClickListener(null);
    viewEMaleLin = null;
    viewEGirlLin.setOnClickListener(null);
    viewEGirlLin = null;
    viewENationNameEd.setOnClickListener(null);
    viewENationNameEd = null;
    viewERegionNameEd.setOnClickListener(null);
    viewERegionNameEd = null;
    viewEButton.setOnClickListener(null);
    viewEButton = null;
    viewE2Photo.setOnClickListener(null);
    viewE2Photo = null;
    viewEGraduatePhotoLin.setOnClickListener(null);
    viewEGraduatePhotoLin = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewEGradeTe.setOnClickListener(null);
    viewEGradeTe = null;
  }
}
