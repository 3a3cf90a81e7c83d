/*
 * Builds and caches one Retrofit per base URL, each with its own OkHttpClient configured from the
 * provider registered when it was built. registerProvider empties the cache so later services pick
 * up the new provider, while services made earlier keep their clients. Bodies are parsed by
 * fastjson and callbacks posted to the main looper, and request can drive a Gloading holder around
 * the call.
 */
package com.student.x_retrofit;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.student.x_retrofit.interceptor.FormatLogInterceptor;
import com.student.x_retrofit.interceptor.NetLogger;
import com.student.x_retrofit.interceptor.ServerAddressInterceptor;
import com.student.x_retrofit.interceptor.XInterceptor;
import com.student.x_retrofit.utils.Gloading;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The Retrofit client: services are made per base URL with the registered NetProvider's
 * interceptors, header and timeouts, and fastjson for the bodies; callbacks run on the main thread.
 */
public class HttpClient {
    /**
     * Read only when a client is built; null gives a client with default timeouts and only
     * ServerAddressInterceptor.
     */
    private static NetProvider sProvider;
    private static final Map<String, Retrofit> retrofitMap = new HashMap<>();

    public static void registerProvider(NetProvider provider) {
        sProvider = provider;
        synchronized (retrofitMap) {
            retrofitMap.clear();
        }
    }

    public static <S> S create(String baseUrl, Class<S> service) {
        return getRetrofit(baseUrl).create(service);
    }

    public static Retrofit getRetrofit(String baseUrl) {
        synchronized (retrofitMap) {
            Retrofit retrofit = retrofitMap.get(baseUrl);
            // The lookup and the put run under the same lock, so concurrent first calls for one
            // URL build a single Retrofit.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(buildClient())
                        .addConverterFactory(new Retrofit2ConverterFactory())
                        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                        .build();
                retrofitMap.put(baseUrl, retrofit);
            }
            return retrofit;
        }
    }

    private static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (sProvider != null) {
            builder.connectTimeout(sProvider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS)
                    .readTimeout(sProvider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            // Interceptors run in the order added: the provider's own, then the header one, then
            // logging, then the server rewrite.
            Interceptor[] interceptors = sProvider.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            builder.addInterceptor(new XInterceptor(sProvider.configHeader()));
            if (sProvider.configLogEnable()) {
                builder.addInterceptor(new FormatLogInterceptor(new NetLogger()));
            }
        }
        // Added last and even without a provider, so the log shows the URL the code named, before
        // the rewrite to the configured server.
        return builder.addInterceptor(new ServerAddressInterceptor()).build();
    }

    public static <T> void request(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
    }

    /** Shows the loading status while the call runs. */
    public static <T> void request(final Gloading.Holder loading, Call<T> call, final Callback<T> callback) {
        // Loading shows before enqueue; for calls from these services, Retrofit runs the callbacks
        // through the main-thread executor, so status changes happen on the UI thread.
        if (loading != null) {
            loading.showLoading();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (loading != null) {
                    // Any response, including an HTTP error code, counts as load success; only a
                    // call with no response shows the failed status.
                    loading.showLoadSuccess();
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (loading != null) {
                    loading.showLoadFailed();
                }
                callback.onFailure(call, t);
            }
        });
    }
}
