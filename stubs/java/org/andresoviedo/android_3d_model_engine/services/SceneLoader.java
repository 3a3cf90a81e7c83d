// Stand-in for the android-3D-model-viewer engine's scene
// (org.andresoviedo.android_3d_model_engine.services.SceneLoader); the engine is not published. Plain
// stand-in: keeps the objects that a LoaderTask reports and the GUI objects added; nothing is rendered and
// no model file is read, and no event changes the scene.
package org.andresoviedo.android_3d_model_engine.services;

import android.app.Activity;
import android.util.Log;

import org.andresoviedo.android_3d_model_engine.model.Camera;
import org.andresoviedo.android_3d_model_engine.model.Object3DData;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.event.EventListener;

import java.net.URI;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class SceneLoader implements LoaderTask.Callback, EventListener {
    private final Activity parent;
    private final URI uri;
    private final int type;
    private ModelSurfaceView view;
    private final Camera camera = new Camera();
    private final List<Object3DData> objects = new ArrayList<>();
    private final List<Object3DData> guiObjects = new ArrayList<>();

    public SceneLoader(Activity parent, URI uri, int type, ModelSurfaceView view) {
        this.parent = parent;
        this.uri = uri;
        this.type = type;
        this.view = view;
    }

    public void setView(ModelSurfaceView view) {
        this.view = view;
    }

    public Camera getCamera() {
        return camera;
    }

    /** The engine would load the model at uri here; with no renderer none is read. */
    public void init() {
        Log.i("SceneLoader", "No 3D renderer here: " + uri + " is not loaded");
    }

    public synchronized void addObject(Object3DData object) {
        objects.add(object);
    }

    public synchronized List<Object3DData> getObjects() {
        return new ArrayList<>(objects);
    }

    public synchronized void addGUIObject(Object3DData object) {
        guiObjects.add(object);
    }

    @Override
    public void onLoad(Object3DData data) {
        addObject(data);
    }

    @Override
    public void onLoadError(Exception ex) {
        Log.e("SceneLoader", "Loading the model failed", ex);
    }

    @Override
    public void onLoadComplete() {
        Log.i("SceneLoader", "Model loaded: " + objects.size() + " objects");
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
