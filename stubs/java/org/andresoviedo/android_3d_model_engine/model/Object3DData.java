// Stand-in for the android-3D-model-viewer engine's 3D object
// (org.andresoviedo.android_3d_model_engine.model.Object3DData); the engine is not published. Plain
// stand-in: no rendering, so an object is only its id.
package org.andresoviedo.android_3d_model_engine.model;

public class Object3DData {
    private final String id;

    public Object3DData(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
