// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video), which no
// registry serves: a player view over the platform's VideoView, with a thumbnail over it until a
// tap starts the video (a further tap pauses or resumes it) and a back button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView video;
    private final FrameLayout thumbBox;
    private final ImageView backButton;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbBox = new FrameLayout(context);
        addView(thumbBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setOnClickListener(v -> {
            if (thumbBox.getVisibility() == VISIBLE) {
                thumbBox.setVisibility(GONE);
                video.start();
            } else if (video.isPlaying()) {
                video.pause();
            } else {
                video.start();
            }
        });
    }

    /** Takes the video at url (played from the network as it comes); the title is not shown. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        video.setVideoURI(Uri.parse(url));
        thumbBox.setVisibility(VISIBLE);
        return true;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /** The view shown over the player until it starts. */
    public void setThumbImageView(View view) {
        thumbBox.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbBox.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
