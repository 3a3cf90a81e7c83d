/*
 * Opens the PictureSelector gallery in preset modes, and all of them load thumbnails through the
 * Glide-backed GlideEngine. The three picture entry points start from the shared builder in
 * pictures(). They only add a camera cell or force single selection before launching with
 * CHOOSE_REQUEST. openVideo builds its own video-only, single-pick request and launches with
 * VIDEO_REQUEST, so onActivityResult can tell the two kinds of result apart by request code.
 */
package com.student.artwork.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Opens PictureSelector's gallery. Pictures come back (compressed) to onActivityResult with request
 * code PictureConfig.CHOOSE_REQUEST (188), a video with VIDEO_REQUEST (909); read them with
 * PictureSelector.obtainMultipleResult.
 */
public class ImgVideoPickerUtils {
    /**
     * Must differ from PictureConfig.CHOOSE_REQUEST, or video and picture results could not be
     * told apart in onActivityResult.
     */
    public static final int VIDEO_REQUEST = 909;

    /** Up to maxNum pictures, camera cell included. */
    public static void openImgSelect(Activity activity, int maxNum) {
        pictures(activity, maxNum).isCamera(true).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Up to maxNum pictures. */
    public static void openPhoto(Activity activity, int maxNum) {
        pictures(activity, maxNum).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** One picture. */
    public static void openSinglePhoto(Activity activity) {
        // This selectionMode call replaces the mode chosen inside pictures(); with a count of 1
        // that mode is already SINGLE.
        pictures(activity, 1).selectionMode(PictureConfig.SINGLE).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** One video. */
    public static void openVideo(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isAndroidQTransform(true)
                .forResult(VIDEO_REQUEST);
    }

    private static PictureSelectionModel pictures(Activity activity, int maxNum) {
        // maxNum decides both the mode and the limit: 9 gives multi-select of up to 9, 1 gives
        // single, and 0 or a negative value is raised to 1 and also gives single.
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(Math.max(maxNum, 1))
                .imageSpanCount(4)
                .isCompress(true)
                .isAndroidQTransform(true);
    }

    /** The pictures of the gallery, loaded through Glide. */
    private static class GlideEngine implements ImageEngine {
        /**
         * One stateless instance is shared by every request.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            GlideUtil.loadImage(context, url, imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image view and the completion callback are not used; the picture always
            // goes into imageView through GlideUtil.
            GlideUtil.loadImage(context, url, imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers are loaded as bitmaps and centre-cropped, while the grid cells below
            // load centre-cropped without forcing a bitmap.
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
