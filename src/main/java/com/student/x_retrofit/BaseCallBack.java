package com.student.x_retrofit;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the app: a response (whatever its HTTP code) goes to onObtain, a call that
 * got no response goes to onLose.
 */
public abstract class BaseCallBack<T> implements Callback<T> {
    protected Context context;

    public BaseCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onObtain(response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        NetError error = NetError.buildError(t);
        onLose(null, error.getErrorMessage(), error.getCode());
    }

    protected abstract void onObtain(Response<T> response);

    protected abstract void onLose(Response<T> response, String msg, int failCode);
}
