// Stand-in for jMonkeyEngine's Android host (com.jme3.app.AndroidHarnessFragment, from jme3-android), which
// is not served. The 3D engine's Android renderer can't be had here: the fragment keeps the name of the
// application class (appClass) but starts no engine and shows a plain view in place of the GL surface.
package com.jme3.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AndroidHarnessFragment extends Fragment {
    /** Full name of the com.jme3.app.Application subclass that the engine would run. */
    protected String appClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("3D view: no renderer here");
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
