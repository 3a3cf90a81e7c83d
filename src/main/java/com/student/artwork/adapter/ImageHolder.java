/*
 * Holds a row's image view and play icon, looked up once by id when the holder is built, so
 * binding code can reuse them without further lookups.
 */
package com.student.artwork.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageView ivPlay;

    public ImageHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        ivPlay = itemView.findViewById(R.id.iv_play);
    }
}
