/*
 * Binds the two RecyclerViews of PrimartyCourseTwoActivity by id, failing at bind time if either
 * id is missing from the layout, and nulls both on unbind, which may run only once.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class PrimartyCourseTwoActivity_ViewBinding implements Unbinder {
  private PrimartyCourseTwoActivity target;

  public PrimartyCourseTwoActivity_ViewBinding(PrimartyCourseTwoActivity target) {
    // The window's decor view serves as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PrimartyCourseTwoActivity_ViewBinding(PrimartyCourseTwoActivity target, View source) {
    this.target = target;

    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.recylerview2 = Utils.findRequiredViewAsType(source, R.id.recylerview2, "field 'recylerview2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrimartyCourseTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.recylerview = null;
    target.recylerview2 = null;
  }
}
