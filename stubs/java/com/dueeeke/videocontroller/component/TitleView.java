// Stand-in for DKVideoPlayer 3.2's TitleView (com.dueeeke.videocontroller.component), which no registry
// serves under this package: the old name of the served DKVideoPlayer 3.3.7 TitleView
// (xyz.doikki.videocontroller.component), which does all the work.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }
}
