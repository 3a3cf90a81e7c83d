/*
 * Connects the views of the UploadEnrollDetailsActivity layout to that activity's @BindView fields
 * and sends clicks on five views to its onViewClicked. Construction finds and casts each required
 * id under a root view and keeps the clickable views in its own fields. unbind later clears both
 * the activity's fields and those listeners. The binding must be built after setContentView, and
 * unbind may run only once.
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

public class UploadEnrollDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is cleared by unbind, and a null value marks the bindings
   * as already released.
   */
  private UploadEnrollDetailsActivity target;

  /**
   * Kept only so unbind can detach its listener; the other four View fields below serve the same
   * purpose for their views.
   */
  private View eWorksVideoView;

  private View ivLeftView;

  private View ivRightView;

  private View eButtonView;

  private View ivDelView;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before this
   * constructor runs.
   */
  public UploadEnrollDetailsActivity_ViewBinding(UploadEnrollDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call throws if its id is absent or the view has the wrong class, and the quoted text
   * names the field in that error. Lookups follow the field order, and the clickable ones reuse
   * the single local view.
   */
  public UploadEnrollDetailsActivity_ViewBinding(final UploadEnrollDetailsActivity target,
      View source) {
    this.target = target;

    target.eOne = Utils.findRequiredViewAsType(source, R.id.eOne, "field 'eOne'", ImageView.class);
    target.eName = Utils.findRequiredViewAsType(source, R.id.eName, "field 'eName'", TextView.class);
    target.eCategory = Utils.findRequiredViewAsType(source, R.id.eCategory, "field 'eCategory'", TextView.class);
    target.eSubject = Utils.findRequiredViewAsType(source, R.id.eSubject, "field 'eSubject'", TextView.class);
    target.eGrade = Utils.findRequiredViewAsType(source, R.id.eGrade, "field 'eGrade'", TextView.class);
    // eWorksVideo and ivDel are wired like the other three clickable views, but onViewClicked has
    // no case for them in this activity, so their clicks have no effect.
    View view = Utils.findRequiredView(source, R.id.eWorksVideo, "field 'eWorksVideo' and method 'onViewClicked'");
    target.eWorksVideo = Utils.castView(view, R.id.eWorksVideo, "field 'eWorksVideo'", LinearLayout.class);
    eWorksVideoView = view;
    // The debouncing listener ignores repeat clicks until the first one has been handed on. It
    // then passes the view to onViewClicked, which switches on its id.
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
    // Binds the layout id myGridView to the field mGridView; the error text names the field.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'mGridView'", MyGridView.class);
    target.linVedio = Utils.findRequiredViewAsType(source, R.id.linVedio, "field 'linVedio'", LinearLayout.class);
    target.eWorksIntroductionLin = Utils.findRequiredViewAsType(source, R.id.eWorksIntroductionLin, "field 'eWorksIntroductionLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the method keep writing to the activity after the field is cleared, and a
    // repeat call stops at the null check.
    UploadEnrollDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the activity's view fields are null, so code running later must not touch
    // them.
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

    // The anonymous listeners hold the activity through the captured target. Removing them cuts
    // the path from these views back to the activity.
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
