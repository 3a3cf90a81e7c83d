package com.tencent.qcloud.tim.uikit.base;

/** Stand-in for the TUIKit ILayout interface (the IM UI kit, not served): a kit layout; the app only extends it. */
public interface ILayout {
}
