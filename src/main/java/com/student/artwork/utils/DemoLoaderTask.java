package com.student.artwork.utils;

import android.app.Activity;

import org.andresoviedo.android_3d_model_engine.model.Object3DData;
import org.andresoviedo.android_3d_model_engine.services.LoaderTask;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the 3D scene when no model file is given (PersonModelFragment passes no URI): builds the demo
 * object in place of loading one. The engine here keeps objects by id and draws none.
 */
public class DemoLoaderTask extends LoaderTask {

    public DemoLoaderTask(Activity parent, URI uri, LoaderTask.Callback callback) {
        super(parent, uri, callback);
    }

    @Override
    protected List<Object3DData> build() throws Exception {
        List<Object3DData> objects = new ArrayList<>();
        objects.add(new Object3DData("demo"));
        return objects;
    }
}
