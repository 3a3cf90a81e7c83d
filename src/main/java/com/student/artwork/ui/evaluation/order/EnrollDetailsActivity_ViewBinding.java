/*
 * Connects the views of EnrollDetailsActivity's layout to its fields and routes clicks on four of
 * them to the activity's onViewClicked, then undoes all of it in unbind. The constructors look up
 * each required view by id inside a root view and cast it to the field's type. The four clickable
 * views are also kept in private fields so unbind can detach their listeners. unbind works once:
 * it clears the target reference first, and a second call throws IllegalStateException.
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

import cn.iwgang.countdownview.CountdownView;

import com.student.artwork.R;

public class EnrollDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private EnrollDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener on the iv_left view; the next three fields hold
   * the buGivePay, buConfirmPay and eButton views for the same reason.
   */
  private View view7f090308;

  private View view7f0900ea;

  private View view7f0900e9;

  private View view7f090191;

  public EnrollDetailsActivity_ViewBinding(EnrollDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window; the
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EnrollDetailsActivity_ViewBinding(final EnrollDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView throws with the same kind of message if the found view is not an ImageView.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f090308 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call and need no saved
    // reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_layout, "field 'rlHeadLayout'", RelativeLayout.class);
    target.eT = Utils.findRequiredViewAsType(source, R.id.eT, "field 'eT'", TextView.class);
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
    target.eResult = Utils.findRequiredViewAsType(source, R.id.eResult, "field 'eResult'", TextView.class);
    target.rr = Utils.findRequiredViewAsType(source, R.id.rr, "field 'rr'", RelativeLayout.class);
    // All four listeners forward to the same onViewClicked, which must tell the buttons apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.buGivePay, "field 'buGivePay' and method 'onViewClicked'");
    target.buGivePay = Utils.castView(view, R.id.buGivePay, "field 'buGivePay'", Button.class);
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buConfirmPay, "field 'buConfirmPay' and method 'onViewClicked'");
    target.buConfirmPay = Utils.castView(view, R.id.buConfirmPay, "field 'buConfirmPay'", Button.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eButton, "field 'eButton' and method 'onViewClicked'");
    target.eButton = Utils.castView(view, R.id.eButton, "field 'eButton'", Button.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The declared class is checked here, so the layout must use CountdownView for this id or
    // binding throws.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countdownView'", CountdownView.class);
    target.linTime = Utils.findRequiredViewAsType(source, R.id.linTime, "field 'linTime'", LinearLayout.class);
    target.paylin = Utils.findRequiredViewAsType(source, R.id.paylin, "field 'paylin'", LinearLayout.class);
    target.paylin1 = Utils.findRequiredViewAsType(source, R.id.paylin1, "field 'paylin1'", RelativeLayout.class);
    target.worksNumber = Utils.findRequiredViewAsType(source, R.id.worksNumber, "field 'worksNumber'", TextView.class);
    target.worksNumberLin = Utils.findRequiredViewAsType(source, R.id.worksNumberLin, "field 'worksNumberLin'", LinearLayout.class);
    target.worksImage = Utils.findRequiredViewAsType(source, R.id.worksImage, "field 'worksImage'", ImageView.class);
    target.pdfText = Utils.findRequiredViewAsType(source, R.id.pdfText, "field 'pdfText'", TextView.class);
  }

  @Override
  public void unbind() {
    EnrollDetailsActivity target = this.target;
    // Reading target into a local first lets the null check catch a second unbind before anything
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity stops holding views; code that reads these
    // fields after unbind sees null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlHeadLayout = null;
    target.eT = null;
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
    target.eResult = null;
    target.rr = null;
    target.buGivePay = null;
    target.buConfirmPay = null;
    target.eButton = null;
    target.countdownView = null;
    target.linTime = null;
    target.paylin = null;
    target.paylin1 = null;
    target.worksNumber = null;
    target.worksNumberLin = null;
    target.worksImage = null;
    target.pdfText = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
