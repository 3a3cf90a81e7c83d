package com.student.artwork.utils;

import android.widget.ImageView;

/**
 * Puts a picture (a URL, a local path or a drawable id) into an ImageView: setImage as it is,
 * setImage2 cropped to a circle (avatars).
 */
public class ImageUtil {

    public static void setImage(ImageView imageView, Object url) {
        if (imageView == null) {
            return;
        }
        GlideUtil.loadImage(imageView.getContext(), url, imageView);
    }

    public static void setImage2(ImageView imageView, Object url) {
        if (imageView == null) {
            return;
        }
        if (url instanceof String) {
            GlideUtil.loadCircleImage(imageView.getContext(), (String) url, imageView);
        } else {
            GlideUtil.loadImage(imageView.getContext(), url, imageView);
        }
    }
}
