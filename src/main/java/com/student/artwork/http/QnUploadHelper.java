/*
 * Stores files in Qiniu storage through one shared UploadManager, each under a fresh random key,
 * and reports the URL read from the storage's JSON answer. uploadPic sends one file.
 * uploadImageArray starts every upload at once and collects the URLs by index, so the list it
 * hands over keeps the input order, whatever order the uploads finish in.
 */
package com.student.artwork.http;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Uploads pictures and videos to the file storage (Qiniu) and answers their URLs: one file to
 * success(url, null), a batch to success(null, urls) in the order given once all are stored.
 */
public class QnUploadHelper {
    /**
     * Created on first use by getUploadManager and then shared by every upload.
     */
    private static UploadManager uploadManager;

    public interface UploadCallBack {
        void success(String path, ArrayList<String> paths);

        void fail(String key, ResponseInfo info);
    }

    private static synchronized UploadManager getUploadManager() {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        return uploadManager;
    }

    /**
     * The key is "artwork/", then the 32 hex digits of a random UUID with its dashes removed, then
     * the file's extension. "/a/b.jpg" keeps ".jpg", while "/a.b/c" has its last dot before the
     * last slash and gets no extension.
     */
    private static String newKey(String path) {
        int dot = path.lastIndexOf('.');
        String extension = dot > path.lastIndexOf('/') ? path.substring(dot) : "";
        return "artwork/" + UUID.randomUUID().toString().replace("-", "") + extension;
    }

    public static void uploadPic(Context context, String path, final UploadCallBack callBack) {
        getUploadManager().put(path, newKey(path), null, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // An upload fails when the storage reports not OK or returns no JSON body;
                // otherwise the "url" field of the body is passed on.
                if (info.isOK() && response != null) {
                    callBack.success(response.optString("url"), null);
                } else {
                    callBack.fail(key, info);
                }
            }
        }, null);
    }

    public static void uploadImageArray(Context context, List<File> files, final UploadCallBack callBack) {
        // These are arrays so the anonymous handlers can share and change them; urls[i] receives
        // the URL of files[i].
        final String[] urls = new String[files.size()];
        final int[] left = {files.size()};
        final boolean[] failed = {false};
        for (int i = 0; i < files.size(); i++) {
            final int index = i;
            String path = files.get(i).getPath();
            getUploadManager().put(path, newKey(path), null, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // After the first failure, later completions are dropped, so fail is called
                    // once and success is never called.
                    if (failed[0]) {
                        return;
                    }
                    if (!info.isOK() || response == null) {
                        failed[0] = true;
                        callBack.fail(key, info);
                        return;
                    }
                    urls[index] = response.optString("url");
                    // Only the last successful completion brings the count to zero; with 3 files
                    // it goes 3, 2, 1, 0, and success fires once.
                    if (--left[0] == 0) {
                        ArrayList<String> paths = new ArrayList<>();
                        for (String url : urls) {
                            paths.add(url);
                        }
                        callBack.success(null, paths);
                    }
                }
            }, null);
        }
        // An empty list starts no upload, so no handler would ever answer; success is sent here
        // with an empty list instead.
        if (files.isEmpty()) {
            callBack.success(null, new ArrayList<String>());
        }
    }
}
