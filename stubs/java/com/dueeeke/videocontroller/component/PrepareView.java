// Stand-in for DKVideoPlayer 3.2's PrepareView (com.dueeeke.videocontroller.component), which no registry
// serves under this package: the old name of the served DKVideoPlayer 3.3.7 PrepareView
// (xyz.doikki.videocontroller.component), which does all the work.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
