/*
 * Butter Knife view binding for LiveFinishActivity. The constructor looks up each bound view by id
 * under the source view and assigns it to the activity's fields. It attaches debounced click
 * listeners on bt_finish and ib_back that both call onViewClicked. findRequired throws if an id is
 * absent from the layout, and unbind clears the fields and listeners, and may run once.
 */
package com.student.artwork.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class LiveFinishActivity_ViewBinding implements Unbinder {
  private LiveFinishActivity target;

  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View btFinishView;

  private View ibBackView;

  public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
    this.target = target;

    View view;
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvDetailTime'", TextView.class);
    target.tvDetailAdmires = Utils.findRequiredViewAsType(source, R.id.tv_admires, "field 'tvDetailAdmires'", TextView.class);
    target.tvDetailWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'tvDetailWatchCount'", TextView.class);
    // bt_finish is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onViewClicked'");
    target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", Button.class);
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    // ib_back gets only a listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveFinishActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailTime = null;
    target.tvDetailAdmires = null;
    target.tvDetailWatchCount = null;
    target.btFinish = null;
    target.headTitle = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // callbacks.
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
