package com.student.artwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * Saves pictures into the phone's gallery: donwloadImg fetches one from a URL first (off the main
 * thread) and tells the user how it went.
 */
public class DownloadSaveImgUtil {

    public static void donwloadImg(Context context, String url) {
        if (url == null || url.isEmpty()) {
            UItils.showToastSafe("图片地址为空");
            return;
        }
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            Bitmap bitmap = GlideUtil.getBitmap(appContext, url);
            if (bitmap == null) {
                UItils.showToastSafe("图片下载失败");
                return;
            }
            try {
                saveFile(bitmap, 0);
                UItils.showToastSafe("图片已保存到相册");
            } catch (IOException e) {
                UItils.showToastSafe("图片保存失败");
            }
        }).start();
    }

    /** Puts bitmap into the gallery as a JPEG named after type and the time. */
    public static void saveFile(Bitmap bitmap, int type) throws IOException {
        if (bitmap == null) {
            throw new IOException("no picture to save");
        }
        String title = "artwork_" + type + "_" + System.currentTimeMillis();
        String uri = MediaStore.Images.Media.insertImage(UItils.getContext().getContentResolver(), bitmap, title, title);
        if (uri == null) {
            throw new IOException("the gallery refused " + title);
        }
    }
}
