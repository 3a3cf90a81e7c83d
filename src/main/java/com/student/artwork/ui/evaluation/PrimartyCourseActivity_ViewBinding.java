/*
 * Binds the single RecyclerView of PrimartyCourseActivity by id and clears it on unbind; calling
 * unbind again after the first time throws IllegalStateException.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class PrimartyCourseActivity_ViewBinding implements Unbinder {
  private PrimartyCourseActivity target;

  public PrimartyCourseActivity_ViewBinding(PrimartyCourseActivity target) {
    // The decor view is the search root, so the id may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public PrimartyCourseActivity_ViewBinding(PrimartyCourseActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrimartyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
