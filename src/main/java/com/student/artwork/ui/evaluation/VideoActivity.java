package com.student.artwork.ui.evaluation;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * Plays an evaluation's video: AppraiselDetailsActivity opens it from the banner of an evaluation
 * that has a video, with the banner entries ("evalutePics") and the tapped "position"; the entry at
 * that position is played.
 */
public class VideoActivity extends BaseActivity {
    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_video);
        setTitle("测评视频");
        videoView.setVideoController(new StandardVideoController(this));
    }

    @Override
    protected void loadData() {
        ArrayList<String> evalutePics = getIntent().getStringArrayListExtra("evalutePics");
        int position = getIntent().getIntExtra("position", 0);
        if (evalutePics == null || position < 0 || position >= evalutePics.size()) {
            return;
        }
        videoView.setUrl(evalutePics.get(position));
        videoView.start();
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
