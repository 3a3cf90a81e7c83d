/*
 * Looks up ll_hide_info in the fragment's root view and stores it in XWorksFragment.llHideInfo,
 * failing if that id is absent; unbind releases the reference.
 */
package com.student.artwork.ui.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class XWorksFragment_ViewBinding implements Unbinder {
  private XWorksFragment target;

  public XWorksFragment_ViewBinding(XWorksFragment target, View source) {
    this.target = target;

    target.llHideInfo = Utils.findRequiredViewAsType(source, R.id.ll_hide_info, "field 'llHideInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XWorksFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHideInfo = null;
  }
}
