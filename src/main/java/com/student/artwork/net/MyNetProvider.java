/*
 * Supplies the app's Retrofit settings. A request hook adds the saved login token as a Bearer
 * Authorization header, read and connect timeouts are both 25 seconds, and logging is on only in
 * debug builds.
 */
package com.student.artwork.net;

import android.text.TextUtils;

import com.student.artwork.BuildConfig;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.NetProvider;
import com.student.x_retrofit.interceptor.RequestHeader;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** The app's Retrofit settings: the login token on every request, 25 s timeouts, logs in debug builds. */
public class MyNetProvider implements NetProvider {
    /**
     * 25 * 1000 ms is 25 s, used for both the read and the connect timeout.
     */
    private static final long TIMEOUT = 25 * 1000L;

    @Override
    public Interceptor[] configInterceptors() {
        return null;
    }

    @Override
    public RequestHeader configHeader() {
        return new RequestHeader() {
            @Override
            public Request onProceedRequest(Request request, Interceptor.Chain chain) {
                String token = SPUtil.getString("Token");
                // Before login no token is saved, and the request goes out unchanged.
                if (TextUtils.isEmpty(token)) {
                    return request;
                }
                // header replaces any Authorization header already on the request rather than
                // adding a second one.
                return request.newBuilder().header("Authorization", "Bearer " + token).build();
            }

            @Override
            public Response onProceedResponse(Response response, Interceptor.Chain chain) {
                return null;
            }
        };
    }

    @Override
    public boolean configLogEnable() {
        return BuildConfig.DEBUG;
    }

    @Override
    public long configReadTimeoutMills() {
        return TIMEOUT;
    }

    @Override
    public long configConnectTimeoutMills() {
        return TIMEOUT;
    }
}
