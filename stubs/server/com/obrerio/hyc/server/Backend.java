/*
 * Stands in for the app's own back end (its REST server cannot be had): a small working server on
 * 127.0.0.1 with the routes the app calls, state in memory and catalogue data from
 * stubs/server/seed.json. Each area adds its routes in a class of its own (AccountRoutes, ...).
 */
package com.obrerio.hyc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** The app's path prefix. */
    public static final String P = "/rest/v2/chinagrandauto";
    /** The system property that points the app (GHApi) at a server; this one listens there. */
    public static final String SETTING = "hyc.server";
    static final String TOKEN_INVALID = "登录失效，请重新登录";

    private static Backend shared;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Runnable> resetHooks = new ArrayList<>();
    private final HttpServer http;
    private final String address;
    /** Catalogue data, read fresh from the seed file on every reset. */
    JsonObject seed;
    /** Everything the app writes; cleared on reset. */
    final State state = new State();

    /** A route: answers with an object that is sent as JSON, or throws Fail. */
    interface Route {
        Object handle(Request request) throws Fail;
    }

    /** An error answer: status, type and message in the error body the app parses. */
    static class Fail extends Exception {
        final int status;
        final String type;

        Fail(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    /**
     * Starts the shared server once (per class loader: each Robolectric sandbox has its own) on the
     * port of the hyc.server setting, or on a free port when that one is taken, and points the
     * setting at it.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            shared = new Backend(URI.create(System.getProperty(SETTING, "http://127.0.0.1:18931")).getPort());
            System.setProperty(SETTING, shared.address);
        }
        return shared;
    }

    Backend(int port) {
        http = listen(port);
        address = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        new AccountRoutes(this);
        new DiscoverRoutes(this);
        new StoreRoutes(this);
        new MeRoutes(this);
        new ReservationRoutes(this);
        new InsuranceRoutes(this);
        new ShopRoutes(this);
        new OrderRoutes(this);
        new MiscRoutes(this);
        reset();
        http.start();
    }

    private static HttpServer listen(int port) {
        try {
            return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        } catch (IOException taken) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1", e);
            }
        }
    }

    public String address() {
        return address;
    }

    /** Back to the seed: no users but the seed's, no tokens, no orders. */
    public synchronized void reset() {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        state.clear(this);
        for (Runnable hook : resetHooks) {
            hook.run();
        }
    }

    /** An area clears its own state here on every reset. */
    void onReset(Runnable hook) {
        resetHooks.add(hook);
    }

    public State state() {
        return state;
    }

    /** The catalogue as loaded at the last reset; a test may change it until the next reset. */
    public JsonObject seed() {
        return seed;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route registered for the path so far, or null (an area may hand calls on to it). */
    Route routeAt(String path) {
        return routes.get(path);
    }

    /** Percent-decodes and collapses double slashes. */
    static String normalise(String rawPath) {
        String path;
        try {
            path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            path = rawPath;
        }
        while (path.contains("//")) {
            path = path.replace("//", "/");
        }
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        return path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = normalise(exchange.getRequestURI().getRawPath());
        int status = 200;
        Object answer;
        try {
            Request request = new Request(exchange, path, this);
            Route route = routes.get(path);
            // A route registered as "prefix/*" answers every path under it (path parameters).
            for (String p = path; route == null && p.lastIndexOf('/') > 0; p = p.substring(0, p.lastIndexOf('/'))) {
                route = routes.get(p + "/*");
            }
            if (route == null) {
                throw new Fail(404, "404", "接口不存在：" + path);
            }
            synchronized (this) {
                answer = route.handle(request);
            }
        } catch (Fail fail) {
            status = fail.status;
            answer = error(fail.type, fail.getMessage(), status == 401 ? "invalid_token" : "invalid_request");
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = error("500", "服务器错误：" + e, "server_error");
        }
        byte[] body;
        String type = "application/json;charset=utf-8";
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = "application/octet-stream";
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        } else {
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The error body: a superset of the shapes the app might parse. */
    static Map<String, Object> error(String type, String message, String oauthCode) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", false);
        body.put("code", type);
        body.put("type", type);
        body.put("message", message);
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("type", type);
        one.put("message", message);
        List<Object> errors = new ArrayList<>();
        errors.add(one);
        body.put("errors", errors);
        body.put("error", oauthCode);
        body.put("error_description", message);
        return body;
    }

    /** A moment as the app reads times: "yyyy-MM-dd HH:mm:ss". */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A reply with the given fields, e.g. ok("success", true, "message", "..."). */
    static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> body = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        return body;
    }

    /** One 0-based page of the list under the key, with the pagination superset the screens read. */
    static Map<String, Object> page(List<?> all, int page, int size, String key) {
        size = Math.max(size, 1);
        page = Math.max(page, 0);
        List<Object> rows = new ArrayList<>(all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size)));
        int pages = (all.size() + size - 1) / size;
        return ok(key, rows, "pagination", ok("currentPage", page, "pageSize", size, "numberOfPages", pages,
                "totalNumberOfResults", all.size(), "totalPages", pages, "totalResults", all.size()));
    }

    /** One incoming call: query, form, multipart and JSON parameters merged. */
    static class Request {
        final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        /** Uploaded files: part name and bytes, in order. */
        final List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        JsonElement json;
        final String token;
        private final Backend backend;

        Request(HttpExchange exchange, String path, Backend backend) throws IOException {
            this.path = path;
            this.backend = backend;
            addForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            List<String> types = exchange.getRequestHeaders().get("Content-Type");
            if (types != null) {
                for (String t : types) {
                    if (t.contains("multipart/")) {
                        contentType = t;
                    }
                }
            }
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (contentType != null && contentType.contains("multipart/")) {
                parseMultipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (text.startsWith("{") || text.startsWith("[")) {
                json = JsonParser.parseString(text);
            } else if (!text.isEmpty()) {
                addForm(text);
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? null : auth.replaceFirst("(?i)^\\s*bearer\\s+", "").trim();
        }

        private void addForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher m = name.matcher(headers);
                if (!m.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.add(new java.util.AbstractMap.SimpleEntry<>(m.group(1), bytes));
                } else {
                    params.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        /** A parameter, or null. */
        String get(String key) {
            List<String> values = params.get(key);
            if (values == null || values.isEmpty()) {
                if (json != null && json.isJsonObject() && json.getAsJsonObject().has(key)
                        && json.getAsJsonObject().get(key).isJsonPrimitive()) {
                    return json.getAsJsonObject().get(key).getAsString();
                }
                return null;
            }
            return values.get(0);
        }

        /** A parameter that must be there. */
        String need(String key) throws Fail {
            String value = get(key);
            if (value == null || value.isEmpty()) {
                throw new Fail(400, "400", "缺少参数：" + key);
            }
            return value;
        }

        int number(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (Exception e) {
                return fallback;
            }
        }

        /** The phone of the user whose token came with the call; 401 otherwise. */
        String user() throws Fail {
            State.Token t = token == null ? null : backend.state.tokens.get(token);
            if (t == null || t.phone == null || t.expires < System.currentTimeMillis()
                    || !backend.state.users.containsKey(t.phone)) {
                throw new Fail(401, "401", TOKEN_INVALID);
            }
            return t.phone;
        }

        /** A client or user token must come with the call; 401 otherwise. */
        void client() throws Fail {
            State.Token t = token == null ? null : backend.state.tokens.get(token);
            if (t == null || t.expires < System.currentTimeMillis()) {
                throw new Fail(401, "401", TOKEN_INVALID);
            }
        }
    }

    /** What the app has written since the last reset. */
    public static class State {
        final Map<String, User> users = new ConcurrentHashMap<>();
        final Map<String, Token> tokens = new ConcurrentHashMap<>();
        /** Refresh token → phone (null for a client). */
        final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
        /** The SMS gateway's outbox: every code "sent", in order. */
        final List<Sms> outbox = new ArrayList<>();
        /** Every order (service and mall) as the app reads it, with "phone" and "kind". */
        final List<JsonObject> orders = new ArrayList<>();
        /** Open reservations (store visits, insurance repair, renewal, car purchase ...). */
        final List<JsonObject> reservations = new ArrayList<>();
        /** Each user's cart entries. */
        final Map<String, List<JsonObject>> carts = new ConcurrentHashMap<>();
        /** Favourites: {phone, type, code}. */
        final List<JsonObject> collections = new ArrayList<>();
        /** The points history: {phone, date, source, orderType, value}, newest first. */
        final List<JsonObject> ledger = new ArrayList<>();
        /** Access tokens' lifetime in seconds. */
        long tokenSeconds = 3600;
        int nextId = 1000;
        /** The seed's text, so that no new code takes one it gives. */
        String seeded = "";

        static class User {
            String phone;
            String password;
            String firstName = "";
            String gender = "";
            String headImageUrl = "";
            String pbId = "";
            String uid = "";
            boolean isRecommend;
            long points;
            String lastSignIn = "";
            List<Map<String, Object>> cars = new ArrayList<>();
        }

        static class Token {
            final String phone;
            long expires;

            Token(String phone, long expires) {
                this.phone = phone;
                this.expires = expires;
            }
        }

        /** A code the SMS gateway sent. */
        public static class Sms {
            public final String phone;
            public final String type;
            public final String code;
            final long sent;
            boolean used;

            Sms(String phone, String type, String code, long sent) {
                this.phone = phone;
                this.type = type;
                this.code = code;
                this.sent = sent;
            }
        }

        void clear(Backend backend) {
            users.clear();
            tokens.clear();
            refreshTokens.clear();
            outbox.clear();
            orders.clear();
            reservations.clear();
            carts.clear();
            collections.clear();
            ledger.clear();
            tokenSeconds = 3600;
            nextId = 1000;
            seeded = backend.seed.toString();
            for (JsonElement u : backend.seed.getAsJsonArray("users")) {
                User user = backend.gson.fromJson(u, User.class);
                users.put(user.phone, user);
            }
        }

        /** The last code sent to the phone, or null. */
        public synchronized String lastCode(String phone) {
            for (int i = outbox.size() - 1; i >= 0; i--) {
                if (outbox.get(i).phone.equals(phone)) {
                    return outbox.get(i).code;
                }
            }
            return null;
        }

        /** Makes every access token expired, as if time had passed (refresh tokens stay). */
        public void expireAccessTokens() {
            for (Token t : tokens.values()) {
                t.expires = 0;
            }
        }

        /** The user's points balance. */
        public long points(String phone) {
            return users.get(phone).points;
        }

        /**
         * Adds the points to the user's balance and a history entry: the value a bare number (the
         * app adds the plus sign), orderType the label the app shows over source.
         */
        void credit(String phone, String source, String orderType, long value) {
            users.get(phone).points += value;
            JsonObject entry = new JsonObject();
            entry.addProperty("phone", phone);
            entry.addProperty("date", time(System.currentTimeMillis()));
            entry.addProperty("source", source);
            entry.addProperty("orderType", orderType);
            entry.addProperty("value", String.valueOf(value));
            ledger.add(0, entry);
        }

        public boolean hasUser(String phone) {
            return users.containsKey(phone);
        }

        /** A new code with the prefix that no seeded record holds. */
        String id(String prefix) {
            String code;
            do {
                code = prefix + (nextId++);
            } while (seeded.contains(code));
            return code;
        }
    }
}
