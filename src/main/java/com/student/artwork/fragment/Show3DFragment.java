/*
 * Embeds a jME3 Android harness whose appClass names the ModelLoader helper. Each instance also
 * starts a GltfLoading app in onCreate, then stops it and drops its reference in onDestroy.
 */
package com.student.artwork.fragment;

import android.os.Bundle;

import com.jme3.app.AndroidHarnessFragment;
import com.student.artwork.helper.GltfLoading;

public class Show3DFragment extends AndroidHarnessFragment {

    private GltfLoading app;

    public Show3DFragment() {
        appClass = "com.student.artwork.helper.ModelLoader";
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = new GltfLoading();
        app.start();
    }

    @Override
    public void onDestroy() {
        if (app != null) {
            app.stop();
            app = null;
        }
        super.onDestroy();
    }
}
