package com.student.artwork.helper;

import com.jme3.app.SimpleApplication;
import com.jme3.app.state.AppState;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.font.BitmapFont;
import com.jme3.system.AppSettings;
import com.jme3.system.NullContext;

/**
 * The jMonkeyEngine application that Show3DFragment starts beside the harness one. jME's own start()
 * asks the platform system (jme3-android) for a display context, which is not had here, so start() runs
 * the application on jme3-core's headless context instead: the engine's loop runs and draws nothing.
 * The platform system also gives the classpath asset access that the GUI font and the default app
 * states (stats view, fly camera) load from, so this application has neither; no model scene is shipped.
 */
public class GltfLoading extends SimpleApplication {

    public GltfLoading() {
        super((AppState[]) null);
    }

    @Override
    public void simpleInitApp() {
    }

    @Override
    protected BitmapFont loadGuiFont() {
        return null;
    }

    @Override
    public void start() {
        AppSettings appSettings = new AppSettings(true);
        appSettings.setFrameRate(30);
        appSettings.setAudioRenderer(null);
        setSettings(appSettings);
        assetManager = new DesktopAssetManager();
        context = new NullContext();
        context.setSettings(settings);
        context.setSystemListener(this);
        context.create(false);
    }
}
