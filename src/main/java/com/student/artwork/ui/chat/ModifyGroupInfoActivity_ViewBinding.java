/*
 * Binds and releases the edit field of ModifyGroupInfoActivity, looking it up by id in the
 * activity's view tree.
 */
package com.student.artwork.ui.chat;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class ModifyGroupInfoActivity_ViewBinding implements Unbinder {
  private ModifyGroupInfoActivity target;

  public ModifyGroupInfoActivity_ViewBinding(ModifyGroupInfoActivity target) {
    // The window's decor view is the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyGroupInfoActivity_ViewBinding(ModifyGroupInfoActivity target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks an EditText with id edit_content_et.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.edit_content_et, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyGroupInfoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
  }
}
