/*
 * Finds the rl_list RecyclerView and the refreshLayout SmartRefreshLayout in the root view, stores
 * them in OverReleaseFragment, and nulls them when unbind is called.
 */
package com.student.artwork.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;

public class OverReleaseFragment_ViewBinding implements Unbinder {
  private OverReleaseFragment target;

  /**
   * Each lookup throws if its id is absent from the layout or bound to a different view type.
   */
  public OverReleaseFragment_ViewBinding(OverReleaseFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OverReleaseFragment target = this.target;
    // A repeated unbind sees target as null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
