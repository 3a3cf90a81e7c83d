package com.student.artwork.view;

import org.andresoviedo.android_3d_model_engine.model.Object3DData;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.event.EventListener;

import java.util.EventObject;

/**
 * The viewer's on-screen layer, added to the scene as a GUI object: it keeps the surface's size
 * (setSize on each surface change) and whether it shows. It handles no event itself (the 3D
 * engine here draws nothing), so onEvent leaves every event to the other listeners.
 */
public class ModelViewerGUI extends Object3DData implements EventListener {
    private int width;
    private int height;
    private boolean visible;

    public ModelViewerGUI(ModelSurfaceView glView, SceneLoader scene) {
        super("ModelViewerGUI");
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
