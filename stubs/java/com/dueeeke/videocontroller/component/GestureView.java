// Stand-in for DKVideoPlayer 3.2's GestureView (com.dueeeke.videocontroller.component), which no registry
// serves under this package: the old name of the served DKVideoPlayer 3.3.7 GestureView
// (xyz.doikki.videocontroller.component), which does all the work.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }
}
