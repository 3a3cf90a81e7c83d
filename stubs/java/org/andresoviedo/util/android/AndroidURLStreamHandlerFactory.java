// Stand-in for the android-3D-model-viewer engine's URL handlers
// (org.andresoviedo.util.android.AndroidURLStreamHandlerFactory); the engine is not published. Plain
// stand-in: no model file is read, so it adds no protocol and the JDK's own handlers serve every URL.
package org.andresoviedo.util.android;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class AndroidURLStreamHandlerFactory implements URLStreamHandlerFactory {
    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return null;
    }
}
