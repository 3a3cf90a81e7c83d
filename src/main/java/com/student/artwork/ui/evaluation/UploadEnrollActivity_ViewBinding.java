/*
 * Connects the views of the UploadEnrollActivity layout to that activity's fields and sends clicks
 * on five of them to its onViewClicked method. The constructor finds each id under a root view,
 * casts it to the field's type and stores it on the target. It also keeps the five clickable views
 * so that unbind can detach their listeners. The binding must be built after the activity's
 * content view is set, and unbind may run only once; after it, every bound field on the activity
 * is null.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;
import com.student.artwork.view.MyGridView;

public class UploadEnrollActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private UploadEnrollActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four View fields below
   * serve the same purpose for their views.
   */
  private View eWorksVideoView;

  private View ivLeftView;

  private View ivRightView;

  private View eButtonView;

  private View ivDelView;

  /**
   * Uses the window's decor view as the search root. The layout must already be set, or every
   * required lookup below fails.
   */
  public UploadEnrollActivity_ViewBinding(UploadEnrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of a different class, throws, and the quoted
   * text names the field in that error. For each clickable view, the single local view is reused:
   * it is found once, cast into the field, remembered in a View field here, and given a listener.
   */
  public UploadEnrollActivity_ViewBinding(final UploadEnrollActivity target, View source) {
    this.target = target;

    target.eOne = Utils.findRequiredViewAsType(source, R.id.eOne, "field 'eOne'", ImageView.class);
    target.eName = Utils.findRequiredViewAsType(source, R.id.eName, "field 'eName'", TextView.class);
    target.eCategory = Utils.findRequiredViewAsType(source, R.id.eCategory, "field 'eCategory'", TextView.class);
    target.eSubject = Utils.findRequiredViewAsType(source, R.id.eSubject, "field 'eSubject'", TextView.class);
    target.eGrade = Utils.findRequiredViewAsType(source, R.id.eGrade, "field 'eGrade'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.eWorksVideo, "field 'eWorksVideo' and method 'onViewClicked'");
    target.eWorksVideo = Utils.castView(view, R.id.eWorksVideo, "field 'eWorksVideo'", LinearLayout.class);
    eWorksVideoView = view;
    // The debouncing listener drops further clicks until the first one has been handed on. It then
    // passes the clicked view to onViewClicked, which tells the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tvWorksName, "field 'tvWorksName'", EditText.class);
    target.tvWorksNameLin = Utils.findRequiredViewAsType(source, R.id.tvWorksNameLin, "field 'tvWorksNameLin'", LinearLayout.class);
    target.eWorksIntroduction = Utils.findRequiredViewAsType(source, R.id.eWorksIntroduction, "field 'eWorksIntroduction'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.ivVedio = Utils.findRequiredViewAsType(source, R.id.ivVedio, "field 'ivVedio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frVideo = Utils.findRequiredViewAsType(source, R.id.frVideo, "field 'frVideo'", FrameLayout.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.rr = Utils.findRequiredViewAsType(source, R.id.rr, "field 'rr'", RelativeLayout.class);
    // The quoted text uses the field name mGridView, not the layout id myGridView, so errors point
    // at the activity field.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'mGridView'", MyGridView.class);
    target.linVedio = Utils.findRequiredViewAsType(source, R.id.linVedio, "field 'linVedio'", LinearLayout.class);
    target.eWorksIntroductionLin = Utils.findRequiredViewAsType(source, R.id.eWorksIntroductionLin, "field 'eWorksIntroductionLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of the method can
    // still write to the activity while a repeat call fails at the null check.
    UploadEnrollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means any later use of them after unbind fails fast instead of
    // touching views that are being torn down.
    target.eOne = null;
    target.eName = null;
    target.eCategory = null;
    target.eSubject = null;
    target.eGrade = null;
    target.eWorksVideo = null;
    target.tvWorksName = null;
    target.tvWorksNameLin = null;
    target.eWorksIntroduction = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlHeadLayout = null;
    target.eButton = null;
    target.ivVedio = null;
    target.ivDel = null;
    target.frVideo = null;
    target.rvCommentList = null;
    target.rr = null;
    target.mGridView = null;
    target.linVedio = null;
    target.eWorksIntroductionLin = null;

    // Each listener captures the target activity, so clearing the listeners breaks the link from
    // these views back to the activity. This requires the constructor to have completed, since all
    // five views are dereferenced without checks.
    eWorksVideoView.setOnClickListener(null);
    eWorksVideoView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    eButtonView.setOnClickListener(null);
    eButtonView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
