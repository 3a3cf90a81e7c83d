// Stand-in for the android-3D-model-viewer engine's camera controller
// (org.andresoviedo.android_3d_model_engine.camera.CameraController); the engine is not published. Plain
// stand-in: nothing is rendered, so no event moves the camera.
package org.andresoviedo.android_3d_model_engine.camera;

import org.andresoviedo.android_3d_model_engine.model.Camera;
import org.andresoviedo.util.event.EventListener;

import java.util.EventObject;

public class CameraController implements EventListener {
    private final Camera camera;

    public CameraController(Camera camera) {
        this.camera = camera;
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
