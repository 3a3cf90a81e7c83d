/*
 * Sends a like toggle as a form POST on a new worker thread and then shows the server's answer on
 * the main thread. The request goes to url after passing through ServerAddressInterceptor.redirect
 * when url parses as an HttpUrl, and it carries a bearer token from SPUtil. The whole body is read
 * and reduced to either a Boolean liked state or an error message. Both values go to a main-looper
 * Handler, which either shows a toast or updates the icon and the count.
 */
package com.student.artwork.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.x_retrofit.interceptor.ServerAddressInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;

/**
 * The like toggle of a dynamic over a plain HttpURLConnection: POSTs the form params to url (sent to
 * the artwork.server setting when it is set), reads the envelope ({"code":"00","data":true|false})
 * and shows the new state on likeView: the like icon and the count one up (liked) or one down, and
 * on likeIcon when given. type is the kind of like the caller toggles ("0": a dynamic); the answer
 * alone decides what is shown.
 */
public class HttpURLConnectionUtils {
    /**
     * Handler on the main looper, because the views may only be changed on the UI thread while the
     * request runs on a plain worker thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void setHttpURLConnection(Context context, String url, String params, String type, ImageView likeIcon, TextView likeView) {
        new Thread(() -> {
            // liked stays null on any failure or non-"00" code, and null is what the UI step reads
            // as "change nothing".
            Boolean liked = null;
            String message = null;
            HttpURLConnection connection = null;
            try {
                HttpUrl httpUrl = HttpUrl.parse(url);
                // When url can't be parsed as an HttpUrl it is opened exactly as given, with no
                // redirect.
                URL target = httpUrl == null ? new URL(url) : ServerAddressInterceptor.redirect(httpUrl).url();
                connection = (HttpURLConnection) target.openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Authorization", "Bearer " + SPUtil.getString("Token"));
                try (OutputStream out = connection.getOutputStream()) {
                    // The body has to be written before getInputStream, which sends the request
                    // and waits for the reply; an HTTP error status makes getInputStream throw,
                    // which ends in the catch below.
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                    // If parsing gives null, both liked and message stay null, so the UI step
                    // shows nothing at all.
                    JSONObject json = JSONObject.parseObject(body.toString("UTF-8"));
                    if (json != null && "00".equals(json.getString("code"))) {
                        // A missing or null "data" field leaves liked null with no message, so the
                        // UI stays as it was and no toast appears.
                        liked = json.getBoolean("data");
                    } else if (json != null) {
                        message = json.getString("message");
                    }
                }
            } catch (Exception e) {
                LogUtil.d("setHttpURLConnection: " + e);
                // Any failure (bad URL, timeout, error status, malformed JSON) replaces message
                // with one fixed network-error text.
                message = "网络异常,请稍后重试";
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Effectively final copies, so the posted lambda can capture them.
            Boolean result = liked;
            String error = message;
            sHandler.post(() -> {
                if (result == null) {
                    if (error != null) {
                        UItils.showToastSafe(error);
                    }
                    return;
                }
                int icon = result ? R.mipmap.iocn_like_sel : R.mipmap.icon_details_like;
                if (likeIcon != null) {
                    likeIcon.setImageResource(icon);
                }
                if (likeView != null) {
                    int count = 0;
                    try {
                        // The current count is read back from the TextView itself, and blank or
                        // non-numeric text counts as 0.
                        count = Integer.parseInt(likeView.getText().toString().trim());
                    } catch (NumberFormatException ignored) {
                        // no count shown yet
                    }
                    // Example: "12" with liked=true becomes 13; "0" with liked=false gives max(0,
                    // -1) = 0, so the count never goes below zero.
                    count = Math.max(0, count + (result ? 1 : -1));
                    likeView.setText(String.valueOf(count));
                    // The same icon is placed as the left compound drawable of the count, so it
                    // changes even when likeIcon is null.
                    likeView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(icon), null, null, null);
                    likeView.setCompoundDrawablePadding(5);
                }
            });
        }).start();
    }
}
