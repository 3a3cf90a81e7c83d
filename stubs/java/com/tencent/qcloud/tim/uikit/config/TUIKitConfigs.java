package com.tencent.qcloud.tim.uikit.config;

/** Stand-in for the TUIKit configuration handed to TUIKit.init (the IM UI kit, not served); the stand-in needs no settings. */
public class TUIKitConfigs {
}
