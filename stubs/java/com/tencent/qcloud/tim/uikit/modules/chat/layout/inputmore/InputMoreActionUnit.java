package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

/** Stand-in for the TUIKit InputMoreActionUnit (the IM UI kit, not served): an extra action of the chat input; only named by the app. */
public class InputMoreActionUnit {
}
