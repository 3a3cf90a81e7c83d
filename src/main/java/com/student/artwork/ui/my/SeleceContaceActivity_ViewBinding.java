/*
 * Binds the activity's rl_user RecyclerView into its rlUser field and clears that field on unbind.
 * The one-argument constructor searches the window's decor view, so the activity's content must
 * already be set or the required-view lookup throws.
 */
package com.student.artwork.ui.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class SeleceContaceActivity_ViewBinding implements Unbinder {
  private SeleceContaceActivity target;

  public SeleceContaceActivity_ViewBinding(SeleceContaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeleceContaceActivity_ViewBinding(SeleceContaceActivity target, View source) {
    this.target = target;

    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SeleceContaceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUser = null;
  }
}
