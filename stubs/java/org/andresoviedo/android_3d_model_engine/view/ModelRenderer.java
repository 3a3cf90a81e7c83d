// Stand-in for the android-3D-model-viewer engine's renderer
// (org.andresoviedo.android_3d_model_engine.view.ModelRenderer); the engine is not published. Plain
// stand-in: draws nothing; when the view gets its size it tells the listeners with a SURFACE_CHANGED event.
package org.andresoviedo.android_3d_model_engine.view;

import org.andresoviedo.util.event.EventListener;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class ModelRenderer {
    private final ModelSurfaceView view;
    private final List<EventListener> listeners = new ArrayList<>();

    ModelRenderer(ModelSurfaceView view) {
        this.view = view;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** Sends SURFACE_CHANGED to the renderer's listeners, then to the view's. */
    void onSurfaceChanged(int width, int height, List<EventListener> viewListeners) {
        ViewEvent event = new ViewEvent(this, ViewEvent.Code.SURFACE_CHANGED, width, height);
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(event);
        }
        for (EventListener listener : new ArrayList<>(viewListeners)) {
            listener.onEvent(event);
        }
    }

    public static class ViewEvent extends EventObject {
        public enum Code { SURFACE_CHANGED }

        private final Code code;
        private final int width;
        private final int height;

        public ViewEvent(Object source, Code code, int width, int height) {
            super(source);
            this.code = code;
            this.width = width;
            this.height = height;
        }

        public Code getCode() {
            return code;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
