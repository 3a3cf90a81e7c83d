/*
 * Extends jMonkeyEngine's SimpleApplication with an unset Geometry field and an empty start-up
 * hook.
 */
package com.student.artwork.helper;

import com.jme3.app.SimpleApplication;
import com.jme3.scene.Geometry;

public class ModelLoader extends SimpleApplication {
    private Geometry geom;

    @Override
    public void simpleInitApp() {
    }
}
