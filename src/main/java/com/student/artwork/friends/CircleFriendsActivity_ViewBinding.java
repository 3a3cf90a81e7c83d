/*
 * ButterKnife binding for CircleFriendsActivity. It looks up the publish text view and the
 * RecyclerView, and routes clicks on the text view to onViewClicked. Unbind clears the fields and
 * detaches the listener, and it works only once.
 */
package com.student.artwork.friends;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class CircleFriendsActivity_ViewBinding implements Unbinder {
  private CircleFriendsActivity target;

  /**
   * The clicked view is kept here so unbind can remove its listener after the target field has
   * been cleared.
   */
  private View tvFabuView;

  public CircleFriendsActivity_ViewBinding(CircleFriendsActivity target) {
    // With no root given, the window's decor view is searched, which covers the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CircleFriendsActivity_ViewBinding(final CircleFriendsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_fabu, "field 'tvFabu' and method 'onViewClicked'");
    target.tvFabu = Utils.castView(view, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    tvFabuView = view;
    // A debouncing listener ignores extra clicks that come in quick succession, so onViewClicked
    // is not run several times for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFabu = null;
    target.rl = null;

    // Removing the listener drops its reference to the activity.
    tvFabuView.setOnClickListener(null);
    tvFabuView = null;
  }
}
