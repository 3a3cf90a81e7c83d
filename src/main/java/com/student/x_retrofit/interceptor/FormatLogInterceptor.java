/*
 * Writes two log lines per call: method, URL and text body before proceeding, then status code and
 * text body of the response.
 */
package com.student.x_retrofit.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** Logs each request (method, URL, body) and the text of its response through a Logger. */
public class FormatLogInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    public FormatLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        String sent = "";
        // Binary bodies log as an empty string.
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            sent = buffer.readUtf8();
        }
        logger.log(request.method() + " " + request.url() + " " + sent);
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            // peekBody reads at most 1 MiB into a copy, so the caller can still read the full
            // body; longer bodies are logged cut to that size.
            logger.log(response.code() + " " + response.peekBody(1024 * 1024).string());
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        // A missing content type counts as text; JSON, any text type and form bodies are logged.
        return type == null || "json".equals(type.subtype()) || "text".equals(type.type())
                || "x-www-form-urlencoded".equals(type.subtype());
    }
}
