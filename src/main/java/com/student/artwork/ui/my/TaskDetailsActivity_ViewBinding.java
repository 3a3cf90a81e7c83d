/*
 * Connects each annotated view field of TaskDetailsActivity to the view with the matching id and
 * disconnects them again. The one-argument constructor searches the activity window's decor view.
 * The two-argument constructor searches any given root view and assigns all seventeen fields.
 * unbind sets every one of those fields back to null and also drops the stored target. Because of
 * that, the same binding can be released only once.
 */
package com.student.artwork.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.student.artwork.R;
import com.student.artwork.view.MyGridView;
import com.student.artwork.view.RatingBar;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while its fields are bound; unbind sets it to null to mark the binding as
   * released.
   */
  private TaskDetailsActivity target;

  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is not under source or the
    // view has the wrong type, so a layout lacking any of these ids fails right here.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This field is declared as a plain View, so no type check or cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvTaskPing = Utils.findRequiredViewAsType(source, R.id.tv_task_ping, "field 'tvTaskPing'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvTask = Utils.findRequiredViewAsType(source, R.id.gv_task, "field 'gvTask'", MyGridView.class);
    target.tvObject = Utils.findRequiredViewAsType(source, R.id.tv_object, "field 'tvObject'", TextView.class);
    target.rvObject = Utils.findRequiredViewAsType(source, R.id.rv_object, "field 'rvObject'", RecyclerView.class);
    target.rvUploading = Utils.findRequiredViewAsType(source, R.id.rv_uploading, "field 'rvUploading'", RecyclerView.class);
    target.rvPing = Utils.findRequiredViewAsType(source, R.id.rv_ping, "field 'rvPing'", RecyclerView.class);
    // The field is named rvPeople but is looked up by the id rl_people.
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rl_people, "field 'rvPeople'", RecyclerView.class);
    target.tvTaskAcceptDeadtime = Utils.findRequiredViewAsType(source, R.id.tv_taskAcceptDeadtime, "field 'tvTaskAcceptDeadtime'", TextView.class);
    target.tvTaskCompleteDeadtime = Utils.findRequiredViewAsType(source, R.id.tv_taskCompleteDeadtime, "field 'tvTaskCompleteDeadtime'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.tvTaskReward = Utils.findRequiredViewAsType(source, R.id.tv_taskReward, "field 'tvTaskReward'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailsActivity target = this.target;
    // A second call to unbind finds the target already null and throws rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so the binding stops pointing at the
    // activity.
    this.target = null;

    target.tv = null;
    target.tvTitle = null;
    target.view = null;
    target.tvStar = null;
    target.tvAward = null;
    target.tvTaskPing = null;
    target.tvContent = null;
    target.gvTask = null;
    target.tvObject = null;
    target.rvObject = null;
    target.rvUploading = null;
    target.rvPing = null;
    target.rvPeople = null;
    target.tvTaskAcceptDeadtime = null;
    target.tvTaskCompleteDeadtime = null;
    target.rbStar = null;
    target.tvTaskReward = null;
  }
}
