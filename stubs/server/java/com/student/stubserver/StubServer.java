// Stand-in for the app's backend server, which can't be had here: HTTP plumbing, routing,
// the response envelope, login tokens and the file store that the Qiniu stand-in uploads to.
package com.student.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal: answered as {"code": code, "message": message, "data": null}. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer that is sent as it is, without the envelope (the login JSON). */
    static final class Whole {
        final JSONObject json;

        Whole(JSONObject json) {
            this.json = json;
        }
    }

    static Refusal no(String message) {
        return new Refusal("01", message);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public StubServer() {
        this("stubs/server/seed.json");
    }

    public StubServer(String seedPath) {
        try {
            store = new Store(JSON.parseObject(Files.readString(Path.of(seedPath))));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedPath, e);
        }
        UserCenter.register(this);
        Space.register(this);
        Situations.register(this);
        Evaluations.register(this);
        Tasks.register(this);
    }

    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public StubServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The latest SMS code sent to a phone, as the user would read it from the SMS. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.sms.get(phone);
        }
    }

    /** A copy of the first stored row of the table whose key has the value, as the administrator sees it; or null. */
    public JSONObject row(String table, String key, Object value) {
        synchronized (store) {
            JSONObject row = store.find(table, key, value);
            return row == null ? null : (JSONObject) row.clone();
        }
    }

    /** The administrator's review of a user's teacher qualification (isAdopt 1 approved, 2 refused). */
    public boolean reviewQualification(String userId, boolean approve) {
        synchronized (store) {
            JSONObject q = store.find("qualifications", "userId", userId);
            if (q == null) return false;
            q.put("isAdopt", approve ? "1" : "2");
            return true;
        }
    }

    /** The administrator's switch of live broadcasting (system/queryLiveBroadcastStatus). */
    public void setLiveBroadcast(boolean on) {
        synchronized (store) {
            store.settings.put("liveBroadcast", on);
        }
    }

    /** The login tokens issued so far expire (as after the server's token lifetime); a request with one is refused with "101". */
    public void expireLogins() {
        synchronized (store) {
            store.tokens.clear();
        }
    }

    public static void main(String[] args) {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18001);
        System.out.println("[stub-server] listening on " + server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            List<String> segs = new ArrayList<>();
            String[] parts = ex.getRequestURI().getRawPath().split("/");
            for (int i = 1; i < parts.length; i++) segs.add(decode(parts[i].replace("+", "%2B")));
            byte[] body = ex.getRequestBody().readAllBytes();
            int files = segs.indexOf("stub-files");
            if (files >= 0) {
                String raw = ex.getRequestURI().getRawPath(), key = String.join("/", segs.subList(files + 1, segs.size()));
                if (key.isEmpty()) throw new Refusal("404", "no file key");
                serveFile(ex, method, key, raw.substring(raw.indexOf("stub-files/") + 11), body);
                return;
            }
            Object out;
            synchronized (store) {
                out = answer(ex, method, segs, body);
            }
            send(ex, 200, out instanceof Whole ? ((Whole) out).json : envelope("00", "success", out));
        } catch (Refusal e) {
            boolean missing = e.code.equals("404");
            send(ex, missing ? 404 : 200, envelope(missing ? "01" : e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, envelope("01", "服务器异常: " + e, null));
        }
    }

    private Object answer(HttpExchange ex, String method, List<String> segs, byte[] body) throws Exception {
        Route route = match(method, segs);
        if (route == null) throw new Refusal("404", "no such endpoint: " + method + " /" + String.join("/", segs));
        Req r = new Req(store, segs, ex.getRequestHeaders().getFirst("Host"));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
        if (!token.isEmpty() && !token.equals("null")) {
            r.me = store.tokens.get(token);
            boolean open = segs.contains("tUserLoginInfo") || segs.contains("openApis") || segs.contains("GetUserLogin");
            if (r.me == null && !open) throw new Refusal("101", "登录已失效，请重新登录");
        }
        for (int i = 0, off = segs.size() - route.parts.length; i < route.parts.length; i++) {
            String part = route.parts[i];
            if (part.startsWith("{")) r.vars.put(part.substring(1, part.length() - 1), segs.get(off + i));
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(r, type, body);
        } else if (type.toLowerCase().contains("json") || text.startsWith("{")) {
            JSONObject json = text.isEmpty() ? null : JSON.parseObject(text);
            if (json != null) r.p.putAll(json);
        } else if (!text.isEmpty()) {
            form(text, r.p);
        }
        return route.handler.handle(r);
    }

    /** The route whose pattern matches the end of the path: the method's own first, the longest first. */
    private Route match(String method, List<String> segs) {
        Route best = null;
        for (int pass = 0; pass < 2 && best == null; pass++) {
            for (Route route : routes) {
                if ((pass == 0) != route.method.equals(method) || route.parts.length > segs.size()) continue;
                int off = segs.size() - route.parts.length;
                boolean ok = true;
                for (int i = 0; i < route.parts.length && ok; i++) {
                    ok = route.parts[i].startsWith("{") || route.parts[i].equals(segs.get(off + i));
                }
                if (ok && (best == null || route.parts.length > best.parts.length)) best = route;
            }
        }
        return best;
    }

    private void serveFile(HttpExchange ex, String method, String key, String rawKey, byte[] body) throws IOException {
        if (method.equals("GET")) {
            byte[] bytes;
            synchronized (store) {
                bytes = store.files.get(key);
            }
            if (bytes == null) {
                send(ex, 404, envelope("01", "no such file: " + key, null));
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        synchronized (store) {
            store.files.put(key, body);
        }
        send(ex, 200, envelope("00", "", "http://" + ex.getRequestHeaders().getFirst("Host") + "/stub-files/" + rawKey));
    }

    /** The URL of a file of the store ("stub-files/<key>", as the seed names them) at this server; other URLs as they are. */
    String fileUrl(Req r, String path) {
        return path == null || !path.startsWith("stub-files/") ? path : "http://" + r.host + "/" + path;
    }

    private static JSONObject envelope(String code, String message, Object data) {
        JSONObject env = new JSONObject(true);
        env.put("code", code);
        env.put("message", message);
        env.put("data", data);
        return env;
    }

    private static void send(HttpExchange ex, int status, JSONObject json) throws IOException {
        byte[] bytes = JSON.toJSONString(json, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void form(String text, JSONObject into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** Text parts become parameters; file parts are stored like uploads and their URL becomes the parameter. */
    private static void multipart(Req r, String type, byte[] body) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            byte[] value = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                String key = "multipart/" + r.store.nextId() + "/" + head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                r.store.files.put(key, value);
                r.p.put(name, "http://" + r.host + "/stub-files/" + key);
            } else {
                r.p.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** One request: its path variables and its parameters (query, then body fields). */
    static final class Req {
        final Store store;
        final List<String> segs;
        final String host;
        final Map<String, String> vars = new HashMap<>();
        final JSONObject p = new JSONObject();
        /** The user of the request's token, if it carried one. */
        String me;

        Req(Store store, List<String> segs, String host) {
            this.store = store;
            this.segs = segs;
            this.host = host;
        }

        String v(String name) {
            return vars.get(name);
        }

        /** The parameter as text, "" when absent. */
        String s(String key) {
            Object o = p.get(key);
            return o == null ? "" : String.valueOf(o).trim();
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                throw no("数值不正确: " + key);
            }
        }

        /** The user named by the parameter, or else the token's user. */
        String uid(String key) {
            String id = s(key);
            if (id.isEmpty()) id = me == null ? "" : me;
            if (id.isEmpty()) throw no("请先登录");
            return id;
        }

        /** A list parameter, also when it was sent as comma separated text. */
        List<String> list(String key) {
            Object o = p.get(key);
            List<String> out = new ArrayList<>();
            if (o instanceof List) {
                for (Object x : (List<?>) o) out.add(String.valueOf(x));
            } else if (o != null && !s(key).isEmpty()) {
                out.addAll(Arrays.asList(s(key).replaceAll("[\\[\\]\"\\s]", "").split(",")));
            }
            out.removeIf(String::isEmpty);
            return out;
        }

        /** The page number, from whichever of the callers' names was sent. */
        int current() {
            return Math.max(1, i("current", i("pageIndex", i("Page", 1))));
        }

        int size() {
            return Math.max(1, i("size", i("pageSize", i("Rows", 10))));
        }
    }
}
