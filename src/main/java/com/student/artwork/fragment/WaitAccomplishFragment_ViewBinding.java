/*
 * ButterKnife binding for WaitAccomplishFragment. It looks up the list and the refresh layout by
 * id under the given root view and fails when either is missing or has the wrong type.
 */
package com.student.artwork.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;

public class WaitAccomplishFragment_ViewBinding implements Unbinder {
  private WaitAccomplishFragment target;

  public WaitAccomplishFragment_ViewBinding(WaitAccomplishFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WaitAccomplishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of silently doing nothing.
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
