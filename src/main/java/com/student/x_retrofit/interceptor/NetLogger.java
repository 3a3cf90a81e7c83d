/*
 * Passes every message from the FormatLogInterceptor Logger callback to XLogger.json.
 */
package com.student.x_retrofit.interceptor;

import com.student.x_retrofit.utils.log.XLogger;

public class NetLogger implements FormatLogInterceptor.Logger {
    public NetLogger() {
    }

    @Override
    public void log(String message) {
        XLogger.json(message);
    }
}
