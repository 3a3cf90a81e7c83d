// Stand-in for DKVideoPlayer 3.2's StandardVideoController (com.dueeeke.videocontroller), which no
// registry serves under this package: the old name of the served DKVideoPlayer 3.3.7
// StandardVideoController (xyz.doikki.videocontroller), which does all the work.
package com.dueeeke.videocontroller;

import android.content.Context;

import androidx.annotation.NonNull;

public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }
}
