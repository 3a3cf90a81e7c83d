/*
 * Gets a single frame from a video as a Bitmap with MediaMetadataRetriever, reading either a local
 * file through its Uri or a remote URL. An IllegalArgumentException from the data source is
 * printed and leads to a null return. The retriever is released in a finally block on every path.
 */
package com.student.artwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;

/**
 * 说明: 获取视频第一帧图片
 */

public class VideoUtils {

    public static Bitmap getBitmap(Context context, String videoUrl, boolean isSDCardFile) {
        try {
            Bitmap bitmap = null;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();

            try {
                // Local paths are opened as file Uris with the context. Anything else is treated
                // as a URL with an empty header map.
                if (isSDCardFile) {
                    mmr.setDataSource(context, Uri.fromFile(new File(videoUrl)));
                } else {
                    mmr.setDataSource(videoUrl, new HashMap<String, String>());
                }
                bitmap = mmr.getFrameAtTime();
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } finally {
                mmr.release();
            }

            return bitmap;
        } catch (Throwable throwable) {
            // release() may declare a checked exception; rethrow it unchecked
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable without wrapping it. The cast to T is unchecked and erased, so
     * checked exceptions pass through as they are, and the RuntimeException return type lets
     * callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
