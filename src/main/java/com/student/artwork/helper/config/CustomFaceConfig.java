/*
 * Collects face groups in a list created lazily on the first add; addFaceGroup returns this for
 * chaining, and getFaceGroups returns null until a group has been added.
 */
package com.student.artwork.helper.config;

import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup;

import java.util.ArrayList;
import java.util.List;

public class CustomFaceConfig {

    private List<CustomFaceGroup> mFaceConfigs;

    public CustomFaceConfig addFaceGroup(CustomFaceGroup faceConfig) {
        if (null == mFaceConfigs) {
            mFaceConfigs = new ArrayList<>();
        }
        mFaceConfigs.add(faceConfig);
        return this;
    }

    public List<CustomFaceGroup> getFaceGroups() {
        return mFaceConfigs;
    }
}
