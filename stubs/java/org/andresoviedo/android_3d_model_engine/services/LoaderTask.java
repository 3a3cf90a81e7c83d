// Stand-in for the android-3D-model-viewer engine's model loader
// (org.andresoviedo.android_3d_model_engine.services.LoaderTask); the engine is not published. A subclass
// builds the objects in build(); execute() runs it off the main thread and reports each object, then
// completion (or the error), to the callback on the main looper.
package org.andresoviedo.android_3d_model_engine.services;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.andresoviedo.android_3d_model_engine.model.Object3DData;

import java.net.URI;
import java.util.List;

public abstract class LoaderTask {
    protected final Activity parent;
    /** The model to load; may be null for a loader that builds its objects itself. */
    protected final URI uri;
    protected final Callback callback;

    public LoaderTask(Activity parent, URI uri, Callback callback) {
        this.parent = parent;
        this.uri = uri;
        this.callback = callback;
    }

    /** Builds the objects. Runs off the main thread. */
    protected abstract List<Object3DData> build() throws Exception;

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<Object3DData> objects = build();
                main.post(() -> {
                    for (Object3DData object : objects) {
                        callback.onLoad(object);
                    }
                    callback.onLoadComplete();
                });
            } catch (Exception e) {
                main.post(() -> callback.onLoadError(e));
            }
        }, "model-loader").start();
    }

    public interface Callback {
        void onLoad(Object3DData data);

        void onLoadError(Exception ex);

        void onLoadComplete();
    }
}
