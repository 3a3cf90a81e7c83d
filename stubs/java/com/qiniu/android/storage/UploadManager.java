// Stand-in for the Qiniu Android SDK's UploadManager (com.qiniu.android.storage.UploadManager), which is
// not served. Qiniu's cloud storage can't be had here, so the file is stored with the backend stand-in
// (stubs/server) that the system property "artwork.server" points at (e.g. "http://127.0.0.1:18001/"):
// PUT <artwork.server>stub-files/<key> with the file's bytes; the server answers
// {"code":"00","message":"","data":"<url of the stored file>"}. Without the property no storage service
// can be had and the upload fails. The upload runs on a worker thread; the handler is called on the main
// looper. The upload token is not checked.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public UploadManager() {
    }

    /** options: none are read (may be null). A null key stores the file under its own name. */
    public void put(String filePath, String key, String token, UpCompletionHandler handler, Object options) {
        final String fileKey = key != null ? key : new File(filePath).getName();
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            String server = System.getProperty("artwork.server");
            if (server == null || server.isEmpty()) {
                info = new ResponseInfo(-1, "no storage service: the system property artwork.server is not set");
            } else {
                try {
                    HttpUrl url = HttpUrl.get(server).newBuilder()
                            .addPathSegment("stub-files").addPathSegments(fileKey).build();
                    RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath));
                    try (Response http = CLIENT.newCall(new Request.Builder().url(url).put(body).build()).execute()) {
                        String text = http.body() != null ? http.body().string() : "";
                        if (http.code() != 200) {
                            info = new ResponseInfo(http.code(), "upload refused: HTTP " + http.code() + " " + text);
                        } else {
                            JSONObject answer = new JSONObject(text);
                            if ("00".equals(answer.optString("code"))) {
                                info = new ResponseInfo(200, null);
                                response = new JSONObject().put("key", fileKey).put("url", answer.getString("data"));
                            } else {
                                info = new ResponseInfo(200, "upload refused: " + answer.optString("message"));
                            }
                        }
                    }
                } catch (Exception e) {
                    info = new ResponseInfo(-1, e.toString());
                }
            }
            final ResponseInfo result = info;
            final JSONObject json = response;
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(fileKey, result, json));
        }, "qiniu-upload").start();
    }
}
