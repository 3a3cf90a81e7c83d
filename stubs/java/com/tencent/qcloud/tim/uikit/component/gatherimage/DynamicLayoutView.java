package com.tencent.qcloud.tim.uikit.component.gatherimage;

/** Stand-in for the TUIKit DynamicLayoutView (the IM UI kit, not served): a view bound to data of type T; the app only extends it. */
public abstract class DynamicLayoutView<T> {
}
