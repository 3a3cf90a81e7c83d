// Stand-in for the android-3D-model-viewer engine's content helper (org.andresoviedo.util.android.ContentUtils);
// the engine is not published. Plain stand-in: no model file is read, so the assets are not needed.
package org.andresoviedo.util.android;

import android.app.Activity;

public class ContentUtils {
    public static void provideAssets(Activity activity) {
    }
}
