/*
 * Binds TestActivity's two TextView fields to their views by id and clears them again on unbind.
 * The one-argument constructor looks up the views under the window's decor view. unbind may be
 * called only once; a second call throws IllegalStateException.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView. The
    // quoted field name goes into that error message.
    target.tvshow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvshow'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the null check above and
    // fails fast.
    this.target = null;

    target.tvshow = null;
    target.tvOk = null;
  }
}
