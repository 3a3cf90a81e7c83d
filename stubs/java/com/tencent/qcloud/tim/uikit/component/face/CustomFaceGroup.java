package com.tencent.qcloud.tim.uikit.component.face;

/** Stand-in for the TUIKit CustomFaceGroup (the IM UI kit, not served): a group of custom emoji; the app only lists them. */
public class CustomFaceGroup {
}
