/*
 * Finds the rl_list RecyclerView and the refreshLayout SmartRefreshLayout in the root view, stores
 * them in OverReleaseFragment2, and clears them on unbind.
 */
package com.student.artwork.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;

public class OverReleaseFragment2_ViewBinding implements Unbinder {
  private OverReleaseFragment2 target;

  /**
   * findRequiredViewAsType throws if the layout lacks either id or a view has another type.
   */
  public OverReleaseFragment2_ViewBinding(OverReleaseFragment2 target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OverReleaseFragment2 target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
