/*
 * Turns a failed request into a code and a user message: an HTTP response keeps its status code, a
 * thrown error gets NO_CONNECT or OTHER.
 */
package com.student.x_retrofit;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Response;

/** The error of a request that failed: a refused HTTP answer, or no answer at all. */
public class NetError {
    /**
     * Negative, so they never clash with an HTTP status code.
     */
    public static final int NO_CONNECT = -2;
    public static final int OTHER = -1;

    private final int code;
    private final String errorMessage;

    public NetError(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public static NetError buildError(Response<?> response) {
        int code = response.code();
        String message;
        // Checked from the server range down, e.g. 502 gives the server message with "(502)", 404
        // its own, and 400 the generic failed message with its code.
        if (code >= 500) {
            message = "服务器异常(" + code + ")";
        } else if (code == 404) {
            message = "请求的地址不存在(404)";
        } else if (code == 401 || code == 403) {
            message = "没有访问权限(" + code + ")";
        } else {
            message = "请求失败(" + code + ")";
        }
        return new NetError(code, message);
    }

    public static NetError buildError(Throwable t) {
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return new NetError(NO_CONNECT, "网络连接失败,请检查网络");
        }
        // Must come before the IOException test, since SocketTimeoutException is an IOException
        // and would otherwise get the general network message.
        if (t instanceof SocketTimeoutException) {
            return new NetError(NO_CONNECT, "网络连接超时");
        }
        // a converter reports a body it can't parse as an IOException caused by the parse error
        if (t instanceof IOException && !(t.getCause() instanceof RuntimeException)) {
            return new NetError(OTHER, "网络异常");
        }
        // Reached by any non-IOException throwable too.
        return new NetError(OTHER, "数据解析异常");
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
