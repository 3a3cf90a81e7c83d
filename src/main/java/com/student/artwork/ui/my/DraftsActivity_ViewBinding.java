/*
 * Binds DraftsActivity's rvList to the RecyclerView with id rl_list. The view is looked up in the
 * window's decor view unless another source view is passed, and unbind releases the reference.
 */
package com.student.artwork.ui.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  public DraftsActivity_ViewBinding(DraftsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DraftsActivity_ViewBinding(DraftsActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DraftsActivity target = this.target;
    // A second unbind call fails here, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
