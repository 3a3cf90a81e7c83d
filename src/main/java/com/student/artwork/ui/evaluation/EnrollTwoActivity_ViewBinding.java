/*
 * Connects EnrollTwoActivity's annotated fields to views found under a root view, and sends clicks
 * on the organization, level, submit and back views to onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. Each lookup fails at bind time if the view is missing
 * or has the wrong type. unbind reverses the work: it nulls the fields and detaches the four
 * listeners, and it may be called only once.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class EnrollTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private EnrollTwoActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View eCompanyEdView;
  private View eGradeTeView;
  private View eButtonView;
  private View ivLeftView;

  public EnrollTwoActivity_ViewBinding(EnrollTwoActivity target) {
    // The decor view holds the whole content hierarchy, so all ids can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public EnrollTwoActivity_ViewBinding(final EnrollTwoActivity target, View source) {
    this.target = target;

    View view;
    target.eOne = Utils.findRequiredViewAsType(source, R.id.eOne, "field 'eOne'", ImageView.class);
    target.eT = Utils.findRequiredViewAsType(source, R.id.eT, "field 'eT'", TextView.class);
    target.eNameEd = Utils.findRequiredViewAsType(source, R.id.eNameEd, "field 'eNameEd'", EditText.class);
    target.ePhoneEd = Utils.findRequiredViewAsType(source, R.id.ePhoneEd, "field 'ePhoneEd'", EditText.class);
    target.eCompanyName = Utils.findRequiredViewAsType(source, R.id.eCompanyName, "field 'eCompanyName'", TextView.class);
    // One lookup serves both the field and the click binding; the description names both so a
    // lookup failure names what needed the view.
    view = Utils.findRequiredView(source, R.id.eCompanyEd, "field 'eCompanyEd' and method 'onViewClicked'");
    target.eCompanyEd = Utils.castView(view, R.id.eCompanyEd, "field 'eCompanyEd'", TextView.class);
    eCompanyEdView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on a button does not
    // start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eSubject = Utils.findRequiredViewAsType(source, R.id.eSubject, "field 'eSubject'", TextView.class);
    target.eGrade = Utils.findRequiredViewAsType(source, R.id.eGrade, "field 'eGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eGradeTe, "field 'eGradeTe' and method 'onViewClicked'");
    target.eGradeTe = Utils.castView(view, R.id.eGradeTe, "field 'eGradeTe'", TextView.class);
    eGradeTeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eButton, "field 'eButton' and method 'onViewClicked'");
    target.eButton = Utils.castView(view, R.id.eButton, "field 'eButton'", Button.class);
    eButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eSubjectLin = Utils.findRequiredViewAsType(source, R.id.eSubjectLin, "field 'eSubjectLin'", LinearLayout.class);
    target.eCategory = Utils.findRequiredViewAsType(source, R.id.eCategory, "field 'eCategory'", TextView.class);
    target.eCategoryLin = Utils.findRequiredViewAsType(source, R.id.eCategoryLin, "field 'eCategoryLin'", LinearLayout.class);
    target.eMajor = Utils.findRequiredViewAsType(source, R.id.eMajor, "field 'eMajor'", TextView.class);
    target.eMajorLin = Utils.findRequiredViewAsType(source, R.id.eMajorLin, "field 'eMajorLin'", LinearLayout.class);
    target.eGradeLin = Utils.findRequiredViewAsType(source, R.id.eGradeLin, "field 'eGradeLin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_layout, "field 'rlHeadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EnrollTwoActivity target = this.target;
    // A second unbind fails here rather than touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eOne = null;
    target.eT = null;
    target.eNameEd = null;
    target.ePhoneEd = null;
    target.eCompanyName = null;
    target.eCompanyEd = null;
    target.eSubject = null;
    target.eGrade = null;
    target.eGradeTe = null;
    target.eButton = null;
    target.eSubjectLin = null;
    target.eCategory = null;
    target.eCategoryLin = null;
    target.eMajor = null;
    target.eMajorLin = null;
    target.eGradeLin = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlHeadLayout = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    eCompanyEdView.setOnClickListener(null);
    eCompanyEdView = null;
    eGradeTeView.setOnClickListener(null);
    eGradeTeView = null;
    eButtonView.setOnClickListener(null);
    eButtonView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
