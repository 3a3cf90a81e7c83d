/*
 * Binds SpacePrivacyActivity's two switches and its works label into its fields, and sends clicks
 * on the works and archers labels to onViewClicked. unbind clears the fields and removes both
 * listeners.
 */
package com.student.artwork.ui.my;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class SpacePrivacyActivity_ViewBinding implements Unbinder {
  private SpacePrivacyActivity target;

  /**
   * Held apart from target.tvWorks so unbind can still remove the listener after that field is
   * nulled.
   */
  private View tvWorksView;

  /**
   * tv_archers has no field in the activity, so this reference is the only way unbind can reach it
   * to remove its listener.
   */
  private View tvArchersView;

  public SpacePrivacyActivity_ViewBinding(SpacePrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpacePrivacyActivity_ViewBinding(final SpacePrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.sArchers = Utils.findRequiredViewAsType(source, R.id.s_archers, "field 'sArchers'", Switch.class);
    target.sWorks = Utils.findRequiredViewAsType(source, R.id.s_works, "field 'sWorks'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_works, "field 'tvWorks' and method 'onViewClicked'");
    target.tvWorks = Utils.castView(view, R.id.tv_works, "field 'tvWorks'", TextView.class);
    tvWorksView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // finished handling the first, so a fast double tap starts one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_archers, "method 'onViewClicked'");
    tvArchersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpacePrivacyActivity target = this.target;
    // A second unbind throws rather than clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sArchers = null;
    target.sWorks = null;
    target.tvWorks = null;

    tvWorksView.setOnClickListener(null);
    tvWorksView = null;
    tvArchersView.setOnClickListener(null);
    tvArchersView = null;
  }
}
