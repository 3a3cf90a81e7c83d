// Stand-in for the android-3D-model-viewer engine's camera
// (org.andresoviedo.android_3d_model_engine.model.Camera); the engine is not published. Plain stand-in:
// nothing is rendered, so the camera has no state.
package org.andresoviedo.android_3d_model_engine.model;

public class Camera {
}
