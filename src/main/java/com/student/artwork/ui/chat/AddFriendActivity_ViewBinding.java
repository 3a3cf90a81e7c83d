/*
 * Connects AddFriendActivity's query and rlUser fields to the views with ids message_search and
 * rl_user, searching under the window's decor view when no source view is given.
 * findRequiredViewAsType fails at once if a view is missing or has another type. unbind nulls both
 * fields and may be called only once; a second call throws IllegalStateException.
 */
package com.student.artwork.ui.chat;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    target.query = Utils.findRequiredViewAsType(source, R.id.message_search, "field 'query'", EditText.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.query = null;
    target.rlUser = null;
  }
}
