// Stand-in for DKVideoPlayer 3.2's VodControlView (com.dueeeke.videocontroller.component), which no registry
// serves under this package: the old name of the served DKVideoPlayer 3.3.7 VodControlView
// (xyz.doikki.videocontroller.component), which does all the work.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }
}
