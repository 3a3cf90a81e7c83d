package com.student.x_retrofit.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server setting: when the system property {@code artwork.server} (e.g. "http://127.0.0.1:18001/")
 * is set, every request goes to that scheme, host and port in place of the ones the code names;
 * the path and query stay. Unset, requests go where the code sends them.
 */
public class ServerAddressInterceptor implements Interceptor {
    public static final String PROPERTY = "artwork.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
    }

    public static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
