/*
 * Looks up the list and refresh views inside the given root view and stores them in
 * OrderAccomplishFragment's rvList and refresh fields; unbind clears them again.
 */
package com.student.artwork.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;

public class OrderAccomplishFragment_ViewBinding implements Unbinder {
  private OrderAccomplishFragment target;

  /**
   * Butter Knife's findRequiredViewAsType throws if either id is missing or has the wrong view
   * type, so the layout must contain both rl_list and refreshLayout.
   */
  public OrderAccomplishFragment_ViewBinding(OrderAccomplishFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderAccomplishFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
