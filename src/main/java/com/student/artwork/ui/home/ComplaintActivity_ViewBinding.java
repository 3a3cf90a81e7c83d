/*
 * Connects ComplaintActivity's views to its fields and click handler. The constructor looks up
 * each required view by id, casts it into the matching field, and routes clicks on cl_edit and
 * bu_submit to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners, and it may run only once.
 */
package com.student.artwork.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f090125;

  private View view7f0900ee;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.cl_edit, "field 'clEdit' and method 'onViewClicked'");
    target.clEdit = Utils.castView(view, R.id.cl_edit, "field 'clEdit'", EditText.class);
    view7f090125 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labelRecy = Utils.findRequiredViewAsType(source, R.id.label_recy, "field 'labelRecy'", RecyclerView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bu_submit, "field 'buSubmit' and method 'onViewClicked'");
    target.buSubmit = Utils.castView(view, R.id.bu_submit, "field 'buSubmit'", Button.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clEdit = null;
    target.labelRecy = null;
    target.et = null;
    target.rvCommentList = null;
    target.llPersonal = null;
    target.buSubmit = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
  }
}
