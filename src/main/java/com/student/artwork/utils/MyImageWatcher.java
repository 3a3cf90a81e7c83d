package com.student.artwork.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import byc.imagewatcher.ImageWatcherHelper;

/**
 * Loads the pictures of the full-screen image watcher through Glide.
 */
public class MyImageWatcher implements ImageWatcherHelper.Loader {

    @Override
    public void load(Context context, Uri uri, ImageView target) {
        GlideUtil.loadImage(context, uri, target);
    }
}
