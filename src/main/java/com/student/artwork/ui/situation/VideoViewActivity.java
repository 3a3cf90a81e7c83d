package com.student.artwork.ui.situation;

import butterknife.BindView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

/**
 * 视频播放: plays the video whose address it is given in the "url" extra, with the standard
 * controls (play/pause, progress, full screen).
 */
public class VideoViewActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_video_view);
        setTitle("视频");
    }

    @Override
    protected void loadData() {
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("", false);
        videoView.setVideoController(controller);
        videoView.setUrl(videoUrl());
        videoView.start();
    }

    /** The address to play: the "url" extra. */
    protected String videoUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        // before super: unbinding there clears the bound view
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
