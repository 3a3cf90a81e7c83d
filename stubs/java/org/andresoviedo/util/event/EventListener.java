// Stand-in for the android-3D-model-viewer engine's listener (org.andresoviedo.util.event.EventListener);
// the engine is not published. Plain stand-in: no rendering.
package org.andresoviedo.util.event;

import java.util.EventObject;

public interface EventListener {
    /** Returns true when the event was handled. */
    boolean onEvent(EventObject event);
}
