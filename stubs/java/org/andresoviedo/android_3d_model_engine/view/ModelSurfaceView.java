// Stand-in for the android-3D-model-viewer engine's GL surface
// (org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView); the engine is not published. Plain
// stand-in: a View filled with the background colour; its size changes reach the listeners as the
// renderer's SURFACE_CHANGED event.
package org.andresoviedo.android_3d_model_engine.view;

import android.app.Activity;
import android.graphics.Color;

import org.andresoviedo.android_3d_model_engine.controller.TouchController;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.util.event.EventListener;

import java.util.ArrayList;
import java.util.List;

public class ModelSurfaceView extends android.view.View {
    private final ModelRenderer renderer = new ModelRenderer(this);
    private final List<EventListener> listeners = new ArrayList<>();
    private final SceneLoader scene;
    private TouchController touchController;

    /** backgroundColor: red, green, blue, alpha, each 0 to 1. */
    public ModelSurfaceView(Activity parent, float[] backgroundColor, SceneLoader scene) {
        super(parent);
        this.scene = scene;
        setBackgroundColor(Color.argb(Math.round(backgroundColor[3] * 255), Math.round(backgroundColor[0] * 255),
                Math.round(backgroundColor[1] * 255), Math.round(backgroundColor[2] * 255)));
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public ModelRenderer getModelRenderer() {
        return renderer;
    }

    public void setTouchController(TouchController touchController) {
        this.touchController = touchController;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderer.onSurfaceChanged(w, h, listeners);
    }
}
