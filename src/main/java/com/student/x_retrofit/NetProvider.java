/*
 * Supplies the network setup: interceptors, a request header hook, a logging switch and two
 * timeouts.
 */
package com.student.x_retrofit;

import com.student.x_retrofit.interceptor.RequestHeader;

import okhttp3.Interceptor;

public interface NetProvider {
    Interceptor[] configInterceptors();

    RequestHeader configHeader();

    boolean configLogEnable();

    long configReadTimeoutMills();

    long configConnectTimeoutMills();
}
