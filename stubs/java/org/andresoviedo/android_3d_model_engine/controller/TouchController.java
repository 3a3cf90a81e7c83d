// Stand-in for the android-3D-model-viewer engine's touch controller
// (org.andresoviedo.android_3d_model_engine.controller.TouchController); the engine is not published.
// Plain stand-in: keeps its listeners and the surface size; no gesture is turned into events.
package org.andresoviedo.android_3d_model_engine.controller;

import android.app.Activity;

import org.andresoviedo.util.event.EventListener;

import java.util.ArrayList;
import java.util.List;

public class TouchController {
    private final List<EventListener> listeners = new ArrayList<>();
    private int width;
    private int height;

    public TouchController(Activity activity) {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
