/*
 * Checks how MyCallBack turns backend answers into callbacks. A "00" code reaches onSuccess with
 * the data. Another code reaches onFail with the server's message, which is also shown as a toast.
 * An HTTP error becomes its status as the code, with a message in words, and a body that is not
 * the envelope becomes code "-1". Probe records whichever callback fires, and call waits on its
 * done flag.
 */
package com.student.artwork.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.AppTestBase;
import com.student.x_retrofit.HttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

/** The backend's answers reach a Retrofit caller (MyCallBack) by their code, HTTP status and form. */
public class EnvelopeTest extends AppTestBase {

    /**
     * Keeps the result of the one callback that fires. done is set last in both methods, so the
     * fields are filled when the wait ends.
     */
    static class Probe<T> extends MyCallBack<T> {
        T data;
        String failMessage;
        String failCode;
        boolean done;

        Probe(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFail(String msg, String failCode) {
            // super.onFail keeps the base handling, including the toast checked in the test.
            super.onFail(msg, failCode);
            this.failMessage = msg;
            this.failCode = failCode;
            done = true;
        }
    }

    private <T> Probe<T> call(retrofit2.Call<BaseModle<T>> call) {
        Probe<T> probe = new Probe<>(app);
        HttpClient.request(call, probe);
        // waitUntil holds until one of the callbacks has set done.
        waitUntil(() -> probe.done);
        return probe;
    }

    @Test
    public void answersReachTheCallerByTheirCode() throws Exception {
        // "00": the data
        Probe<List<String>> hot = call(Api.getApiService().hotSearchList());
        assertNull(hot.failCode);
        assertFalse(hot.data.isEmpty());

        // another code: the server's message, shown to the user
        Probe<String> pay = call(Api.getApiService().getEvaluationCoinPay(new JSONObject().fluentPut("guid", "none")));
        assertEquals("01", pay.failCode);
        assertEquals("订单不存在", pay.failMessage);
        assertEquals("订单不存在", toast());

        // an HTTP error: the status, told in words
        Probe<?> notServed = call(Api.getApiService().getEvaluateInfoByLabel(new JSONObject()));
        assertEquals("404", notServed.failCode);
        assertEquals("请求的地址不存在(404)", notServed.failMessage);

        // a body that isn't the envelope: a parse error
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        broken.start();
        try {
            // artwork.server sends the API to that server for this call only in effect.
            System.setProperty("artwork.server", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
            Probe<List<String>> garbled = call(Api.getApiService().hotSearchList());
            assertEquals("-1", garbled.failCode);
            assertEquals("数据解析异常", garbled.failMessage);
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            broken.stop(0);
        }
    }
}
