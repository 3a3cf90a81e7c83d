/*
 * Turns each Retrofit reply into exactly one callback. onSuccess receives the payload when the
 * HTTP status is 200 and the envelope code is "00"; anything else goes to onFail with a message
 * and a code string. By default, onFail shows a non-empty message as a toast.
 */
package com.student.artwork.net;

import android.content.Context;
import android.text.TextUtils;

import com.student.artwork.utils.UItils;
import com.student.x_retrofit.BaseCallBack;
import com.student.x_retrofit.NetError;
import com.student.x_retrofit.utils.log.XLogger;

import retrofit2.Response;

public abstract class MyCallBack<T> extends BaseCallBack<BaseModle<T>> {
    public MyCallBack(Context context) {
        super(context);
    }

    @Override
    protected void onObtain(Response<BaseModle<T>> response) {
        if (response.raw().code() == 200) {
            // A null body, or any exception thrown inside a subclass's onSuccess, lands here and
            // is reported with code "-1".
            try {
                if (TextUtils.equals(response.body().getCode(), "00")) {
                    onSuccess(response.body().getData());
                } else {
                    onFail(response.body().getMessage(),response.body().getCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                XLogger.d(e.getMessage()+ e.getLocalizedMessage());
                onFail("服务器异常","-1");
            }
        } else {
            // For a non-200 status the numeric status becomes the code, so 404 is passed as "404".
            onFail(NetError.buildError(response).getErrorMessage(), String.valueOf(response.raw().code()));
        }
    }

    @Override
    protected void onLose(Response<BaseModle<T>> response, String msg, int failCode) {
        onFail(msg, String.valueOf(failCode));
    }

    public void onFail(String msg, String failCode) {
        if (!TextUtils.isEmpty(msg)) {
            UItils.showToastSafe(msg);
        }
    }

    public abstract void onSuccess(T data);
}
