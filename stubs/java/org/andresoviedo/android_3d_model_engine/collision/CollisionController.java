// Stand-in for the android-3D-model-viewer engine's collision controller
// (org.andresoviedo.android_3d_model_engine.collision.CollisionController); the engine is not published.
// Plain stand-in: nothing is rendered, so no touch hits an object and no event is passed on.
package org.andresoviedo.android_3d_model_engine.collision;

import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.event.EventListener;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class CollisionController implements EventListener {
    private final List<EventListener> listeners = new ArrayList<>();

    public CollisionController(ModelSurfaceView view, SceneLoader scene) {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
