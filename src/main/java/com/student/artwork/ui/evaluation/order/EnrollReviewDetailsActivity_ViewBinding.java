/*
 * Looks up the views of EnrollReviewDetailsActivity by id, assigns them to its fields, and sends
 * clicks on the back icon and eButton to onViewClicked; unbind reverses this. The binding order
 * differs from the field order but has no effect, since each lookup is independent and all finish
 * before the constructor returns. Only the two clickable views are remembered, as they alone carry
 * a listener to detach.
 */
package com.student.artwork.ui.evaluation.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class EnrollReviewDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private EnrollReviewDetailsActivity target;

  private View view7f090308;

  private View view7f090191;

  public EnrollReviewDetailsActivity_ViewBinding(EnrollReviewDetailsActivity target) {
    // The decor view is the root, so the layout must be set before binding or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view type throws partway through, leaving earlier fields assigned and
   * later ones still null.
   */
  public EnrollReviewDetailsActivity_ViewBinding(final EnrollReviewDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.eT = Utils.findRequiredViewAsType(source, R.id.eT, "field 'eT'", TextView.class);
    target.eName = Utils.findRequiredViewAsType(source, R.id.eName, "field 'eName'", TextView.class);
    target.eCategory = Utils.findRequiredViewAsType(source, R.id.eCategory, "field 'eCategory'", TextView.class);
    target.eSubject = Utils.findRequiredViewAsType(source, R.id.eSubject, "field 'eSubject'", TextView.class);
    target.eGrade = Utils.findRequiredViewAsType(source, R.id.eGrade, "field 'eGrade'", TextView.class);
    target.eTime = Utils.findRequiredViewAsType(source, R.id.eTime, "field 'eTime'", TextView.class);
    target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tvWorksName, "field 'tvWorksName'", TextView.class);
    target.tvWorksNameLin = Utils.findRequiredViewAsType(source, R.id.tvWorksNameLin, "field 'tvWorksNameLin'", LinearLayout.class);
    target.tvWorksImage = Utils.findRequiredViewAsType(source, R.id.tvWorksImage, "field 'tvWorksImage'", ImageView.class);
    target.tvWorksDetails = Utils.findRequiredViewAsType(source, R.id.tvWorksDetails, "field 'tvWorksDetails'", TextView.class);
    target.tvWorksLin = Utils.findRequiredViewAsType(source, R.id.tvWorksLin, "field 'tvWorksLin'", LinearLayout.class);
    target.rr = Utils.findRequiredViewAsType(source, R.id.rr, "field 'rr'", RelativeLayout.class);
    // The back icon needs both a field and a listener, so it is found once and the same view is
    // cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f090308 = view;
    // Debounced so a quick double tap on back calls onViewClicked, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_layout, "field 'rlHeadLayout'", RelativeLayout.class);
    // Both listeners call the same onViewClicked, which switches on the view id to choose back or
    // upload.
    view = Utils.findRequiredView(source, R.id.eButton, "field 'eButton' and method 'onViewClicked'");
    target.eButton = Utils.castView(view, R.id.eButton, "field 'eButton'", Button.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnrollReviewDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected once the activity is done with them.
    target.eT = null;
    target.eName = null;
    target.eCategory = null;
    target.eSubject = null;
    target.eGrade = null;
    target.eTime = null;
    target.tvWorksName = null;
    target.tvWorksNameLin = null;
    target.tvWorksImage = null;
    target.tvWorksDetails = null;
    target.tvWorksLin = null;
    target.rr = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlHeadLayout = null;
    target.eButton = null;

    // Detaching the listeners removes the last references from these views back to the activity.
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
