// Stand-in for DKVideoPlayer 3.2's ErrorView (com.dueeeke.videocontroller.component), which no registry
// serves under this package: the old name of the served DKVideoPlayer 3.3.7 ErrorView
// (xyz.doikki.videocontroller.component), which does all the work.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}
