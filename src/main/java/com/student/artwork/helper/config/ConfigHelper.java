package com.student.artwork.helper.config;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/** The IM UI kit's settings, handed to TUIKit.init at start-up. */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        return new TUIKitConfigs();
    }
}
