/*
 * Wires NewQualificationCertificationActivity to its layout: each view field on the activity is
 * looked up by id under a root view, cast to its declared type and assigned, and the back arrow
 * and submit button get click listeners that forward to the activity's onViewClicked. The lookups
 * run at once in the constructor, so it can only be built after the activity's content view is
 * set. unbind reverses all of this once and only once, clearing the activity's fields and
 * detaching both listeners.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class NewQualificationCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; once null, the binding counts as released.
   */
  private NewQualificationCertificationActivity target;

  /**
   * Kept so unbind can detach the listener set on the back arrow; the activity's typed field for
   * the same view is cleared separately.
   */
  private View ivLeftView;

  private View eButtonView;

  /**
   * Uses the window's decor view as the lookup root, so every id below is searched in the whole
   * window.
   */
  public NewQualificationCertificationActivity_ViewBinding(
      NewQualificationCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewQualificationCertificationActivity_ViewBinding(
      final NewQualificationCertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, if the id is absent, and fails on a cast to the wrong type. A layout change that
    // drops or retypes any of these ids therefore fails here, at bind time.
    target.eOne = Utils.findRequiredViewAsType(source, R.id.eOne, "field 'eOne'", ImageView.class);
    target.eT = Utils.findRequiredViewAsType(source, R.id.eT, "field 'eT'", TextView.class);
    target.eNameEd = Utils.findRequiredViewAsType(source, R.id.eNameEd, "field 'eNameEd'", TextView.class);
    target.eIDCardEd = Utils.findRequiredViewAsType(source, R.id.eIDCardEd, "field 'eIDCardEd'", TextView.class);
    target.eMajorTv = Utils.findRequiredViewAsType(source, R.id.eMajorTv, "field 'eMajorTv'", TextView.class);
    target.eMajor = Utils.findRequiredViewAsType(source, R.id.eMajor, "field 'eMajor'", TextView.class);
    target.eEducationTv = Utils.findRequiredViewAsType(source, R.id.eEducationTv, "field 'eEducationTv'", TextView.class);
    target.eEducation = Utils.findRequiredViewAsType(source, R.id.eEducation, "field 'eEducation'", TextView.class);
    target.eGraduatePhotoLin = Utils.findRequiredViewAsType(source, R.id.eGraduatePhotoLin, "field 'eGraduatePhotoLin'", RelativeLayout.class);
    target.eGraduatePhoto = Utils.findRequiredViewAsType(source, R.id.eGraduatePhoto, "field 'eGraduatePhoto'", ImageView.class);
    target.eDegreeRv = Utils.findRequiredViewAsType(source, R.id.eDegreeRv, "field 'eDegreeRv'", RelativeLayout.class);
    target.eDegreePhoto = Utils.findRequiredViewAsType(source, R.id.eDegreePhoto, "field 'eDegreePhoto'", ImageView.class);
    target.eAchievementsRv = Utils.findRequiredViewAsType(source, R.id.eAchievementsRv, "field 'eAchievementsRv'", RelativeLayout.class);
    target.eAchievementsPhoto = Utils.findRequiredViewAsType(source, R.id.eAchievementsPhoto, "field 'eAchievementsPhoto'", RecyclerView.class);
    // The untyped lookup comes first because the same view is used twice: for the typed field and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debouncing filters rapid repeat taps. This listener and the submit button's both pass the
    // clicked view to the same handler, which can tell them apart only by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_layout, "field 'rlHeadLayout'", RelativeLayout.class);
    target.buttonRe = Utils.findRequiredViewAsType(source, R.id.buttonRe, "field 'buttonRe'", RelativeLayout.class);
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
    target.eAchievementsLin = Utils.findRequiredViewAsType(source, R.id.eAchievementsLin, "field 'eAchievementsLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewQualificationCertificationActivity target = this.target;
    // Calling unbind a second time throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer references the activity.
    this.target = null;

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
    target.buttonRe = null;
    target.eButton = null;
    target.rvCommentList = null;
    target.eAchievementsLin = null;

    // The anonymous listeners capture the activity, so removing them stops the views from
    // referencing it. These two fields are non-null only between construction and this call.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    eButtonView.setOnClickListener(null);
    eButtonView = null;
  }
}
