/*
 * Wraps one shared OkHttp client to send multipart uploads, form posts, JSON posts and GET
 * requests, each enqueued asynchronously and tagged with the caller's context so cancelRequest can
 * find it. The form, JSON and GET calls first check connectivity and attach a bearer token read
 * from preferences, and most calls show a loading dialog before sending. Transport failures reach
 * the callback as code 4, and responses are routed to handlerResponse. That method reads the body
 * on the network thread, then on the main thread checks the code field and leads to onSuccess, a
 * toast, or the login or phone-binding screen. The callback's type field tells Gson what to build
 * from the result.
 */
package com.student.artwork.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.student.artwork.main.BindPhoneActivity;
import com.student.artwork.main.LoginActivity;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CustomLoadingDialog;
import com.student.x_retrofit.interceptor.ServerAddressInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpClient {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");//定义请求格式为图片类型
    private static final MediaType MEDIA_TYPE_VEDIO = MediaType.parse("video/mp4");//定义请求格式为视频类型
    private static final MediaType MEDIA_TYPE_FILE = MediaType.parse("application/octet-stream");//定义请求格式为文件类型

    private static HttpClient httpClient;
    /**
     * Built lazily by getInstance and then shared by every request, so all requests get the same
     * interceptors and timeouts.
     */
    private static OkHttpClient okHttpClient;
    private static final String RET_CODE2 = "code";

    /**
     * Key of the status field; handlerResponse reads it as a string and compares it with "00",
     * "01", "101" and "102".
     */
    private static final String RET_CODE = "code";
    /**
     * Key of the payload field; when the raw body text contains this word anywhere, only this
     * field's value is deserialized on success.
     */
    private static final String RESULT = "data";
    /**
     * Key of the text shown as a toast for codes 01 and 101.
     */
    private static final String MESSAGE = "message";

    private static int errCode2 = 0;
    /**
     * Bound to the main looper, so runnables posted through it, including callback calls and
     * dialog dismissals, run on the UI thread rather than on OkHttp's worker threads.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static int errCode;
    /**
     * Holds the most recent request built by post or post2; each call to either method overwrites
     * it.
     */
    private static Request request;
    private static int type;
    private static String url;

    //实例化OkhttpClient
    public synchronized static OkHttpClient getInstance() {
        // Built once under the class lock, so two threads arriving together cannot each build a
        // client. Application interceptors run in the order added, so LoggingInterceptor sees each
        // request before ServerAddressInterceptor does. With retryOnConnectionFailure off, a
        // connection failure goes straight to onFailure.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new LoggingInterceptor())        //打印日志拦截器
                    .addInterceptor(new ServerAddressInterceptor())
                    .connectTimeout(25, TimeUnit.SECONDS)    //连接时间
                    .writeTimeout(25, TimeUnit.SECONDS)      //写入时间
                    .readTimeout(25, TimeUnit.SECONDS)       //读取时间
                    .retryOnConnectionFailure(false)
                    .build();
        }
        return okHttpClient;
    }


    /**
     * @param context 上下文
     * @param url     路径
     * @param files   文件的集合（照片，视频等）
     * @param type    文件的类型，定义0为图片类型，1为视频类型，默认为其他类型
     * @param callBack 回调
     */

    public static void postImg(final Context context, String url, List<File> files, int type, CallBack callBack) {
        // The dialog shown here is dismissed by the failure runnable or inside handlerResponse,
        // both on the main thread.
        CustomLoadingDialog.show(context);
        //创建MultipartBody.Builder,用于添加请求的数据
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);  //类型
        //对文件进行遍历，并添加到请求体中，根据type和后台定义的请求格式一致
        if (files != null) {
            for (File file : files) {
                if (type == 0) {
                    multipartBodyBuilder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                } else if (type == 1) {
                    multipartBodyBuilder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE_VEDIO, file));
                } else {
                    multipartBodyBuilder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE_FILE, file));
                }
            }
        }
        RequestBody requestBody = multipartBodyBuilder.build();//构造出请求体。
        // Unlike post, post2 and get, no Authorization header is added here; the context tag lets
        // cancelRequest find this call.
        Request request = new Request.Builder().tag(context).url(url).post(requestBody).build(); //构造出请求
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks below start off
        // the main thread and go through handler before touching the UI.
        getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {//请求失败
                // A transport failure is reported with code 4 and the exception's localized
                // message, and the dialog is dismissed after the callback returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(4, e.getLocalizedMessage());
                        CustomLoadingDialog.dismiss(context);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//请求成功
                HttpClient.type = 0;
                // Every HTTP status, error pages included, goes to handlerResponse here, which
                // parses the body as JSON.
                handlerResponse(context, response, callBack);
            }
        });


    }

    /**
     * Works like postImg with type 1: every file is sent as a video/mp4 part named "files".
     */
    public static void postVideo(final Context context, String url, List<File> files, CallBack callBack) {
        CustomLoadingDialog.show(context);
        //创建MultipartBody.Builder,用于添加请求的数据
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);  //类型
        //对文件进行遍历，并添加到请求体中
        if (files != null) {
            for (File file : files) {
                multipartBodyBuilder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE_VEDIO, file));
            }
        }
        RequestBody requestBody = multipartBodyBuilder.build();//构造出请求体。
        Request request = new Request.Builder().tag(context).url(url).post(requestBody).build(); //构造出请求
        getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {//请求失败
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(4, e.getLocalizedMessage());
                        CustomLoadingDialog.dismiss(context);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//请求成功
                HttpClient.type = 0;
                handlerResponse(context, response, callBack);
            }
        });


    }

    /**
     * Sends params as a URL-encoded form rather than JSON; a null value is sent as an empty string
     * and any other value through String.valueOf, so {page=1, name=null} becomes page=1&name=.
     */
    public static void post2(final Context context, String url, Map<String, Object> params, CallBack callBack) {
        // When offline the method returns after the toast, without calling onSuccess or onFailure.
        if (!UItils.isNetWorkConnected()) {
            UItils.showToastSafe("网络已断开,请检查网络连接");
            return;
        }
        CustomLoadingDialog.show(context);
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> map : params.entrySet()) {
            String key = map.getKey();
            String value;
            if (map.getValue() == null) {
                value = "";
            } else {
                value = String.valueOf(map.getValue());
            }
            builder.add(key, value);
        }
        RequestBody requestBody = builder.build();

        // This JSON is built only for the log; the body that is sent is the form built above.
        Gson gson = new Gson();
        String paramString = gson.toJson(params);
        Logger.json(paramString);


        // The token is read from preferences on every call, so a token saved after login applies
        // to the next request.
        request = new Request.Builder().tag(context).url(url).addHeader("Authorization", "Bearer " + SPUtil.getString("Token")).post(requestBody).build(); //构造出请求
        getInstance().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {//请求失败
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(4, e.getLocalizedMessage());
                        CustomLoadingDialog.dismiss(context);
                    }

                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//请求成功

                // Here 404 and 502 are not singled out as post and get do; they go to
                // handlerResponse like any other status.
                handlerResponse(context, response, callBack);
            }
        });
    }

    /**
     * Json方式提交
     * @param context
     * @param url
     * @param params
     * @param callBack
     */
    public static void post(final Context context, String url, Map<String, Object> params, CallBack callBack) {
        if (!UItils.isNetWorkConnected()) {
            ToastUtils.showShort("网络已断开,请检查网络连接");
            return;
        }
        // Only these four exact URLs under BASE_URL skip the loading dialog; any other URL shows
        // it, and the dismiss calls further on still run for all of them.
        if (!url.equals(UrlConfig.BASE_URL + "live-broadcast/TGift/giveGif") &&!url.equals(UrlConfig.BASE_URL + "iLiveTelecast/onLinePeople") &&!url.equals(UrlConfig.BASE_URL + "tLiveTelecLikeInfo/getCharmValue")
                &&!url.equals(UrlConfig.BASE_URL + "iLiveTelecast/heartbeat")){
            CustomLoadingDialog.show(context);
        }
        Gson gson = new Gson();
        String paramString = gson.toJson(params);//转化为json字符串
        // Gson serializes the whole map into the body, so nested maps and lists become JSON
        // objects and arrays.
        RequestBody requestBody = RequestBody.create(JSON, paramString);
        //添加请求日志
        Logger.json(paramString);

        request = new Request.Builder().tag(context).url(url).addHeader("Authorization", "Bearer " + SPUtil.getString("Token")).post(requestBody).build(); //构造出请求
        getInstance().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {//请求失败
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(4, e.getLocalizedMessage());
                        CustomLoadingDialog.dismiss(context);
                    }

                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//请求成功
                // 404 and 502 are treated like transport failures: the response is closed unread,
                // and the caller gets code 4 with an empty message on the main thread.
                if (response.code() == 404 || response.code() == 502) {
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(4, "");
                            CustomLoadingDialog.dismiss(context);
                        }
                    });
                } else {
                    handlerResponse(context, response, callBack);
                }
            }
        });
    }


    /**
     * get请求
     *
     * @param context
     * @param url
     * @param map
     * @param callBack
     */
    public static void get(final Context context, String url, Map<String, Object> map, CallBack callBack) {
        if (!UItils.isNetWorkConnected()) {
            UItils.showToastSafe("网络已断开,请检查网络连接");
            return;
        }
        // Appends each entry as key=value&, percent-encoding only the value with Uri.encode, then
        // drops the last '&'. For example {id=7, q="a b"} on /list gives /list?id=7&q=a%20b, and a
        // null value becomes the text "null". The map's iteration order sets the parameter order.
        if (map != null && map.size() > 0) {
            url = url + "?";
            for (String str : map.keySet()) {
                String vstr = String.valueOf(map.get(str));
                url = url + str + "=" + Uri.encode(vstr) + "&";
            }
            url = url.substring(0, url.length() - 1);
        }

        //添加请求日志
        Gson gson = new Gson();
        String paramString = gson.toJson(map);//转化为json字符串
        Logger.json(paramString);
        // GET shows no loading dialog, and its failure path calls no dismiss.
        Request request = new Request.Builder().tag(context).url(url).addHeader("Authorization", "Bearer " + SPUtil.getString("Token")).build();
        getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {//请求失败
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(4, e.getLocalizedMessage());
                    }

                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//请求成功
                // For 404 and 502, onFailure is called directly on the OkHttp thread rather than
                // through handler, so a callback that touches views must switch threads itself.
                if (response.code() == 404 || response.code() == 502) {
                    callBack.onFailure(4, "");
                } else {
                    handlerResponse(context, response, callBack);
                }
            }
        });


    }


    /**
     * Cancels every queued and every running call whose tag equals the given one, for example the
     * Activity passed as context to the request methods; a cancelled call then gets its onFailure.
     */
    public static void cancelRequest(Object tag) {
        // The dispatcher returns copies of its call lists, so cancelling inside the loop does not
        // change the list being walked.
        for (Call call : getInstance().dispatcher().queuedCalls()) {
            if (call.request().tag().equals(tag)) {
                call.cancel();
            }
        }
        for (Call call : getInstance().dispatcher().runningCalls()) {
            if (call.request().tag().equals(tag)) {
                call.cancel();
            }
        }

    }

    /**
     * Reads the body on the calling OkHttp thread, then posts the parsing and routing to the main
     * thread. string() consumes and closes the body, so it can be read only once, here.
     */
    private static void handlerResponse(final Context context, Response response, final CallBack callBack) throws IOException {
        String json = response.body().string(); // 解析json数据

        System.out.println("json==" + json);

        Logger.json(json);
        final String finalJson = json;
        // Only the path, without host or query, is used to spot the login endpoints below.
        final String requestPath = response.request().url().encodedPath();

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(finalJson);
                    context.getClass().getSimpleName();
                    //登录接口直接返回完整数据
                    if (requestPath.contains("/usercenter/tUserLoginInfo/codeLogin") || requestPath.contains("/usercenter/tUserLoginInfo/userLogin")) {
                        callBack.onSuccess(new Gson().fromJson(finalJson, callBack.type));
                        CustomLoadingDialog.dismiss(context);
                        return;
                    }

                    // getString throws when the key is absent, which sends control to the catch
                    // with code -1. A numeric code comes back as text, so 0 becomes "0", which
                    // matches none of the branches below.
                    String errCode = jsonObject.getString(RET_CODE);
                    String message = "";
                    // For example {"code":"00","data":{"id":1}} passes {"id":1} to Gson for
                    // callBack.type, while a body without the word "data" is parsed whole.
                    if (errCode.equals("00")) {
                        if (finalJson.contains(RESULT)) {
                            String result = jsonObject.getString(RESULT);
                            callBack.onSuccess(new Gson().fromJson(result, callBack.type));
                        } else {
                            callBack.onSuccess(new Gson().fromJson(finalJson, callBack.type));
                        }
                    } else if (errCode.equals("01")) {
                        if (!finalJson.contains(MESSAGE)) {
                            CustomLoadingDialog.dismiss(context);
                            return;
                        } else {
                            message = jsonObject.getString(MESSAGE);
                            UItils.showToastSafe(message);
                        }
                    } else if (errCode.equals("101")) {
                        message = jsonObject.getString(MESSAGE);
                        Intent intent = new Intent(context, LoginActivity.class);
                        SPUtil.put("login", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        UItils.showToastSafe(message);
                    } else if (errCode.equals("102")) {
                        Intent intent = new Intent(context, BindPhoneActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                    // Codes other than the four handled above reach this line with no callback at
                    // all; only the dialog is dismissed.
                    CustomLoadingDialog.dismiss(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure(-1, e.getLocalizedMessage());
                    CustomLoadingDialog.dismiss(UItils.getContext());
                }
            }


        });
    }

    /**
     * Logs each request's URL, connection and headers, then the response's URL, elapsed time and
     * headers. Because it is added as an application interceptor, chain.connection() is null in
     * the first log line.
     */
    public static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // nanoTime gives elapsed time independent of wall-clock changes; a difference of
            // 123456789 ns prints as 123.5ms.
            long t1 = System.nanoTime();
            //日志中不打印令牌
            Logger.i(String.format("Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers().newBuilder().removeAll("Authorization").build()));
            if (chain != null) {
                Response response = chain.proceed(request);
                long t2 = System.nanoTime();

                Logger.i(String.format("Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers()));
                return response;
            }
            return null;
        }
    }
}
