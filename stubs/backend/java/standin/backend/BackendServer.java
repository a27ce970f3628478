/*
 * Stand-in for the app's own REST server, which cannot be had here. Written from the
 * app's network classes and models: the paths are those of ApiEndpoints, the JSON field names those
 * of the models, the status codes those that ApiClient maps (401 bad or expired token, 400/404 bad
 * input). Everything is kept in memory for the run. Serves http://127.0.0.1:<port>/api/v1/ (host),
 * /api/v2/ (apiUrl) and / (sharing host).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** A refused request: the status code and the error key of the app's ErrorMessage. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String error) {
            super(error);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    /** One request: the path's {} parts, the query, the JSON body and the signed-in account. */
    static final class Call {
        final String method;
        final List<String> args = new ArrayList<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final JsonObject body;
        final String baseUrl;
        Store.Account me;

        Call(String method, JsonObject body, String baseUrl) {
            this.method = method;
            this.body = body;
            this.baseUrl = baseUrl;
        }

        String arg(int i) {
            return args.get(i);
        }

        String q(String key) {
            List<String> values = query.get(key);
            return values == null ? null : values.get(0);
        }

        List<String> qs(String key) {
            return query.getOrDefault(key, List.of());
        }

        int qi(String key, int orElse) {
            String value = q(key);
            if (value == null) return orElse;
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Fail(400, key + "_invalid");
            }
        }

        String str(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        String need(String key) {
            String value = str(key);
            if (value == null || value.isEmpty()) throw new Fail(400, key + "_invalid");
            return value;
        }
    }

    private record Route(String method, Pattern pattern, Handler handler, boolean signedIn) {}

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        SwimRoutes.register(this);
        CatalogRoutes.register(this);
        http.start();
    }

    /** Starts the server in this process on the given port, 0 for a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's form.api.host setting. */
    public String apiHost() {
        return "http://127.0.0.1:" + port() + "/api/v1/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A test's own call: the account's subscription is active (or not) from now on. */
    public void setSubscribed(String email, boolean subscribed) {
        store.byEmail(email).subscription.addProperty("isSubscribed", subscribed);
    }

    /** A test's own call: the coach recommends this focus (an education collection's id and name) to the account. */
    public void setRecommendedFocus(String email, int id, String name) {
        store.byEmail(email).recommendedFocus.addProperty("calvoZoRecommendedFocusId", id);
        store.byEmail(email).recommendedFocus.addProperty("calvoZoRecommendedFocus", name);
    }

    /** A test's own call: a gift or activation code that redemption will accept once. */
    public void addCode(String code, int freeMonths) {
        store.codes.put(code, freeMonths);
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("form.backend.port", 0));
        System.out.println("Backend stand-in listening; run the app with -Dform.api.host=" + server.apiHost());
    }

    // Routes: a pattern is the path below /api/ ("v1/auth/login") or below / for the sharing host,
    // with {} for one path part.
    void route(String method, String pattern, Handler handler) {
        add(method, pattern, handler, true);
    }

    void open(String method, String pattern, Handler handler) {
        add(method, pattern, handler, false);
    }

    private void add(String method, String pattern, Handler handler, boolean signedIn) {
        String regex = Pattern.quote(pattern).replace("{}", "\\E([^/]+)\\Q");
        routes.add(new Route(method, Pattern.compile(regex), handler, signedIn));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            result = dispatch(exchange);
        } catch (Fail fail) {
            status = fail.code;
            result = obj("code", fail.code, "error", fail.getMessage(), "description", fail.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            result = obj("code", 500, "error", "internal_error", "description", String.valueOf(e));
        }
        byte[] bytes = result == null ? new byte[0] : result instanceof byte[] file ? file
                : (result instanceof String text ? text : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/(api/)?|/$", "");
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        Call call = new Call(exchange.getRequestMethod(), parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject(),
                "http://127.0.0.1:" + port() + "/");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                call.query.computeIfAbsent(decode(kv[0]), k -> new ArrayList<>()).add(kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!route.method.equals(call.method) || !matcher.matches()) continue;
            for (int i = 1; i <= matcher.groupCount(); i++) call.args.add(decode(matcher.group(i)));
            if (route.signedIn) call.me = store.signedIn(exchange.getRequestHeaders().getFirst("Authorization"));
            return route.handler.handle(call);
        }
        throw new Fail(404, "not_found");
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    // Shared JSON helpers.

    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    static String iso(Instant instant) {
        return instant == null ? null : ISO.format(instant);
    }

    static Instant parseIso(String text) {
        return text == null || text.isEmpty() ? null : Instant.parse(text);
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** Cursor paging: {data, paging{nextCursor, total}}; the cursor is the index of the next item. */
    static JsonObject page(List<? extends JsonElement> all, Call call, int defaultLimit) {
        String cursor = call.q("nextCursor");
        int from = cursor == null ? 0 : parseCursor(cursor);
        return pageFrom(all, from, call.qi("limit", defaultLimit));
    }

    /** Numbered pages (limit and page from 1) in the same {data, paging} form. */
    static JsonObject numberedPage(List<? extends JsonElement> all, Call call) {
        int limit = call.qi("limit", 20);
        return pageFrom(all, (Math.max(1, call.qi("page", 1)) - 1) * limit, limit);
    }

    private static JsonObject pageFrom(List<? extends JsonElement> all, int from, int limit) {
        if (limit <= 0) throw new Fail(400, "limit_invalid");
        int to = Math.min(all.size(), from + limit);
        List<? extends JsonElement> slice = from >= all.size() ? List.of() : all.subList(from, to);
        return obj("data", array(slice), "paging", obj("nextCursor", to < all.size() ? String.valueOf(to) : "", "total", all.size()));
    }

    private static int parseCursor(String cursor) {
        try {
            return Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new Fail(400, "cursor_invalid");
        }
    }
}
