/*
 * Lets a RequestHeader rewrite each outgoing request and optionally replace its response. With a
 * null header, both pass through unchanged.
 */
package com.student.x_retrofit.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class XInterceptor implements Interceptor {

    RequestHeader header;

    public XInterceptor(RequestHeader header) {
        this.header = header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request newRequest = header != null ? header.onProceedRequest(oldRequest, chain) : oldRequest;
        Response response = chain.proceed(newRequest);
        if (header != null) {
            Response interceptResponse = header.onProceedResponse(response, chain);
            // A null result from onProceedResponse keeps the network response as it came.
            if (interceptResponse != null) {
                return interceptResponse;
            }
        }
        return response;
    }
}
