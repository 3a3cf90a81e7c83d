package com.student.x_retrofit.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** The app's hook into every Retrofit request and response (see XInterceptor). */
public interface RequestHeader {
    Request onProceedRequest(Request request, Interceptor.Chain chain);

    /** @return a replacement response, or null to keep the one received */
    Response onProceedResponse(Response response, Interceptor.Chain chain);
}
