/*
 * Binds the views of a QualificationCertificationActivity layout to the activity's fields and sets
 * click handlers on them, then undoes all of it in unbind. Construction looks up each view by id
 * under a root view and stores it in the matching activity field. Clickable views also get a
 * listener that forwards to the activity's onViewClicked. They are kept here as well, so unbind
 * can detach those listeners after the activity's fields are cleared. Each binding object can be
 * unbound once; a second unbind throws.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class QualificationCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private QualificationCertificationActivity target;

  /**
   * These hold the views that got click listeners. After unbind clears the activity's fields,
   * these are the only handles left for removing the listeners.
   */
  private View eMajorView;
  private View eEducationView;
  private View eGraduatePhotoLinView;
  private View eGraduatePhotoView;
  private View eDegreeRvView;
  private View eDegreePhotoView;
  private View eAchievementsRvView;
  private View ivLeftView;
  private View eButtonView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole window. The
   * activity's content view must already be set; otherwise the required lookups fail.
   */
  public QualificationCertificationActivity_ViewBinding(QualificationCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. findRequiredView throws IllegalStateException if an id is absent
   * under source, and castView throws if the view has the wrong type. The quoted descriptions are
   * the text used in those errors, naming the field and method involved.
   */
  public QualificationCertificationActivity_ViewBinding(final QualificationCertificationActivity target,
                                                        View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same object is cast into the field,
    // saved for unbind and given the listener.
    View view;
    target.eOne = Utils.findRequiredViewAsType(source, R.id.eOne, "field 'eOne'", ImageView.class);
    target.eT = Utils.findRequiredViewAsType(source, R.id.eT, "field 'eT'", TextView.class);
    target.eNameEd = Utils.findRequiredViewAsType(source, R.id.eNameEd, "field 'eNameEd'", EditText.class);
    target.eIDCardEd = Utils.findRequiredViewAsType(source, R.id.eIDCardEd, "field 'eIDCardEd'", EditText.class);
    target.eMajorTv = Utils.findRequiredViewAsType(source, R.id.eMajorTv, "field 'eMajorTv'", TextView.class);
    // Clickable views are looked up untyped, then cast separately. The listener is attached to the
    // untyped reference, and the typed one goes to the activity field.
    view = Utils.findRequiredView(source, R.id.eMajor, "field 'eMajor' and method 'onViewClicked'");
    target.eMajor = Utils.castView(view, R.id.eMajor, "field 'eMajor'", TextView.class);
    eMajorView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched.
    // All nine clickable views route to the same onViewClicked, which must tell them apart by
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eEducationTv = Utils.findRequiredViewAsType(source, R.id.eEducationTv, "field 'eEducationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eEducation, "field 'eEducation' and method 'onViewClicked'");
    target.eEducation = Utils.castView(view, R.id.eEducation, "field 'eEducation'", TextView.class);
    eEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eGraduatePhotoLin, "field 'eGraduatePhotoLin' and method 'onViewClicked'");
    target.eGraduatePhotoLin = Utils.castView(view, R.id.eGraduatePhotoLin, "field 'eGraduatePhotoLin'", RelativeLayout.class);
    eGraduatePhotoLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eGraduatePhoto, "field 'eGraduatePhoto' and method 'onViewClicked'");
    target.eGraduatePhoto = Utils.castView(view, R.id.eGraduatePhoto, "field 'eGraduatePhoto'", ImageView.class);
    eGraduatePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eDegreeRv, "field 'eDegreeRv' and method 'onViewClicked'");
    target.eDegreeRv = Utils.castView(view, R.id.eDegreeRv, "field 'eDegreeRv'", RelativeLayout.class);
    eDegreeRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eDegreePhoto, "field 'eDegreePhoto' and method 'onViewClicked'");
    target.eDegreePhoto = Utils.castView(view, R.id.eDegreePhoto, "field 'eDegreePhoto'", ImageView.class);
    eDegreePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eAchievementsRv, "field 'eAchievementsRv' and method 'onViewClicked'");
    target.eAchievementsRv = Utils.castView(view, R.id.eAchievementsRv, "field 'eAchievementsRv'", RelativeLayout.class);
    eAchievementsRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the eAchievementsRv container above it, this RecyclerView is bound without a click
    // handler.
    target.eAchievementsPhoto = Utils.findRequiredViewAsType(source, R.id.eAchievementsPhoto, "field 'eAchievementsPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and right icon are only bound, not clickable; only the left icon in the header
    // forwards clicks.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_layout, "field 'rlHeadLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.eButton, "field 'eButton' and method 'onViewClicked'");
    target.eButton = Utils.castView(view, R.id.eButton, "field 'eButton'", Button.class);
    eButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any work. A second call then finds null
    // and fails at the check instead of touching views that were already released.
    QualificationCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity holding no view references after unbind.
    target.eOne = null;
    target.eT = null;
    target.eNameEd = null;
    target.eIDCardEd = null;
    target.eMajorTv = null;
    target.eMajor = null;
    target.eEducationTv = null;
    target.eEducation = null;
    target.eGraduatePhotoLin = null;
    target.eGraduatePhoto = null;
    target.eDegreeRv = null;
    target.eDegreePhoto = null;
    target.eAchievementsRv = null;
    target.eAchievementsPhoto = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlHeadLayout = null;
    target.eButton = null;
    target.rvCommentList = null;

    // Each anonymous listener captures target. Removing them means the views no longer keep the
    // activity reachable, and then the saved references are dropped too.
    eMajorView.setOnClickListener(null);
    eMajorView = null;
    eEducationView.setOnClickListener(null);
    eEducationView = null;
    eGraduatePhotoLinView.setOnClickListener(null);
    eGraduatePhotoLinView = null;
    eGraduatePhotoView.setOnClickListener(null);
    eGraduatePhotoView = null;
    eDegreeRvView.setOnClickListener(null);
    eDegreeRvView = null;
    eDegreePhotoView.setOnClickListener(null);
    eDegreePhotoView = null;
    eAchievementsRvView.setOnClickListener(null);
    eAchievementsRvView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    eButtonView.setOnClickListener(null);
    eButtonView = null;
  }
}
