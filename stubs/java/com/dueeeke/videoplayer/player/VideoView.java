// Stand-in for DKVideoPlayer 3.2's VideoView (com.dueeeke.videoplayer.player), which no registry
// serves under this package: the old name of the served DKVideoPlayer 3.3.7 VideoView
// (xyz.doikki.videoplayer.player), which does all the work.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends xyz.doikki.videoplayer.player.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
