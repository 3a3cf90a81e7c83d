package com.tencent.qcloud.tim.uikit.component.action;

/** Stand-in for the TUIKit PopActionClickListener (the IM UI kit, not served): hears a pop menu action. */
public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
