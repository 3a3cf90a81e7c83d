/*
 * Connects EnrollThreeActivity's annotated fields to the views in its layout, and routes clicks on
 * the pay button and the left header icon to onViewClicked. The constructor looks up every id with
 * the findRequired helpers, which throw if a view is missing or has the wrong type. It keeps the
 * two clickable views so unbind can detach their listeners. unbind clears every field and listener
 * and may run only once.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.student.artwork.R;

public class EnrollThreeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards means the bindings are already cleared.
   */
  private EnrollThreeActivity target;

  /**
   * Keeps the pay button so unbind can remove its click listener.
   */
  private View view2131297032;

  /**
   * Keeps the left header icon for the same reason.
   */
  private View view2131296688;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this is constructed.
   */
  public EnrollThreeActivity_ViewBinding(EnrollThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is searched for under source.
   */
  public EnrollThreeActivity_ViewBinding(final EnrollThreeActivity target, View source) {
    this.target = target;

    View view;
    target.eOne = Utils.findRequiredViewAsType(source, R.id.eOne, "field 'eOne'", ImageView.class);
    target.eT = Utils.findRequiredViewAsType(source, R.id.eT, "field 'eT'", TextView.class);
    target.etD = Utils.findRequiredViewAsType(source, R.id.etD, "field 'etD'", TextView.class);
    target.eOrder = Utils.findRequiredViewAsType(source, R.id.eOrder, "field 'eOrder'", TextView.class);
    target.eName = Utils.findRequiredViewAsType(source, R.id.eName, "field 'eName'", TextView.class);
    target.ePhone = Utils.findRequiredViewAsType(source, R.id.ePhone, "field 'ePhone'", TextView.class);
    target.eAddress = Utils.findRequiredViewAsType(source, R.id.eAddress, "field 'eAddress'", TextView.class);
    target.eCategory = Utils.findRequiredViewAsType(source, R.id.eCategory, "field 'eCategory'", TextView.class);
    target.eSubject = Utils.findRequiredViewAsType(source, R.id.eSubject, "field 'eSubject'", TextView.class);
    target.eGrade = Utils.findRequiredViewAsType(source, R.id.eGrade, "field 'eGrade'", TextView.class);
    target.eCost = Utils.findRequiredViewAsType(source, R.id.eCost, "field 'eCost'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.eMoney = Utils.findRequiredViewAsType(source, R.id.eMoney, "field 'eMoney'", TextView.class);
    // The lookup and the cast are separate steps so the same view can be stored in the field and
    // also given a listener. The description string names both the field and the method, for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ePayButton, "field 'ePayButton' and method 'onViewClicked'");
    target.ePayButton = Utils.castView(view, R.id.ePayButton, "field 'ePayButton'", TextView.class);
    view2131297032 = view;
    // A DebouncingOnClickListener drops a click that arrives before an earlier click from any such
    // listener has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eMajor = Utils.findRequiredViewAsType(source, R.id.eMajor, "field 'eMajor'", TextView.class);
    target.eMajorLin = Utils.findRequiredViewAsType(source, R.id.eMajorLin, "field 'eMajorLin'", LinearLayout.class);
    target.rr = Utils.findRequiredViewAsType(source, R.id.rr, "field 'rr'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_layout, "field 'rlHeadLayout'", RelativeLayout.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countdownView'", CountdownView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.linTime = Utils.findRequiredViewAsType(source, R.id.linTime, "field 'linTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnrollThreeActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.eOne = null;
    target.eT = null;
    target.etD = null;
    target.eOrder = null;
    target.eName = null;
    target.ePhone = null;
    target.eAddress = null;
    target.eCategory = null;
    target.eSubject = null;
    target.eGrade = null;
    target.eCost = null;
    target.tv = null;
    target.eMoney = null;
    target.ePayButton = null;
    target.eMajor = null;
    target.eMajorLin = null;
    target.rr = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlHeadLayout = null;
    target.countdownView = null;
    target.lin = null;
    target.linTime = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
  }
}
