package com.student.artwork.http;

import com.student.artwork.utils.UItils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of http/HttpClient: the answer's data, parsed into T (the type argument of the caller's
 * anonymous subclass), goes to onSuccess; a request that got no usable answer goes to onFailure.
 */
public abstract class CallBack<T> {
    public Type type;

    public CallBack() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onSuccess(T result);

    public void onFailure(int code, String msg) {
        UItils.showToastSafe(code == 4 ? "网络异常,请稍后重试" : "数据解析异常");
    }
}
