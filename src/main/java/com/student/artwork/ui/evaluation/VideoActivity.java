package com.student.artwork.ui.evaluation;

import com.student.artwork.ui.situation.VideoViewActivity;

import java.util.ArrayList;

/**
 * Plays an evaluation's video: AppraiselDetailsActivity opens it from the banner of an evaluation
 * that has a video, with the banner entries ("evalutePics") and the tapped "position"; the entry at
 * that position is played.
 */
public class VideoActivity extends VideoViewActivity {

    @Override
    protected void loadViewLayout() {
        super.loadViewLayout();
        setTitle("测评视频");
    }

    @Override
    protected String videoUrl() {
        ArrayList<String> evalutePics = getIntent().getStringArrayListExtra("evalutePics");
        int position = getIntent().getIntExtra("position", 0);
        return evalutePics == null || position < 0 || position >= evalutePics.size() ? null : evalutePics.get(position);
    }
}
