/*
 * Holds one video list row and looks up its StandardGSYVideoPlayer once, when the holder is
 * created, so binding code can reach the player directly.
 */
package com.student.artwork.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.student.artwork.R;

public class VideoHolder extends RecyclerView.ViewHolder {

    public StandardGSYVideoPlayer player;

    public VideoHolder(View itemView) {
        super(itemView);
        player = itemView.findViewById(R.id.player);
    }
}
