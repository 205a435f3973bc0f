// Stand-in for the app's backend, for local runs and tests: a small HTTP server with its own
// in-memory state that answers the endpoints of the app's Retrofit interface.
//
// Base URL: http://127.0.0.1:<port>/   (relative endpoint paths such as "auth/send-sms-code" follow it)
// Update manifest: GET <base>app/update/android.json  (point the app's manifest URL setting at it)
// Auth: header "Authorization: Bearer <token>" from any auth/*-login; without it: HTTP 401, code 401.
// Envelope: {"code":200,"message":"success","data":...}; failures use the same number as HTTP status and code.
// Run: java -cp <gson-2.11.0.jar>:<classes>:<stubs/backend/resources> stubs.backend.BackendStub [port] [bindAddress]
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static stubs.backend.Http.*;

public final class BackendStub {
    /** Path of the update manifest, relative to baseUrl(). */
    public static final String MANIFEST_PATH = "app/update/android.json";
    private static final int MAX_BODY = 25 * 1024 * 1024;

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Router router = new Router();
    private final String baseUrl;

    private BackendStub(String bindAddress, int port) throws IOException {
        AccountRoutes.register(router, store);
        StoryRoutes.register(router, store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(bindAddress), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        String host = bindAddress.equals("0.0.0.0") ? "127.0.0.1" : bindAddress;
        baseUrl = "http://" + host + ":" + server.getAddress().getPort() + "/";
    }

    // ---------------- public API for tests ----------------

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendStub start(int port) { return start(port, "127.0.0.1"); }

    public static BackendStub start(int port, String bindAddress) {
        try {
            BackendStub b = new BackendStub(bindAddress, port);
            b.server.start();
            return b;
        } catch (IOException e) { throw new IllegalStateException("cannot start the backend stand-in on port " + port, e); }
    }

    /** e.g. "http://127.0.0.1:PORT/", ending with "/". */
    public String baseUrl() { return baseUrl; }

    /** Absolute URL of the update manifest. */
    public String manifestUrl() { return baseUrl + MANIFEST_PATH; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        try { pool.awaitTermination(2, TimeUnit.SECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /** Last SMS or e-mail code sent to a phone number or address (login or account deletion), or null. */
    public String lastCode(String phoneOrEmail) {
        synchronized (store) {
            String c = store.lastCodes.get(phoneOrEmail);
            return c != null || phoneOrEmail == null ? c : store.lastCodes.get(phoneOrEmail.toLowerCase(java.util.Locale.ROOT));
        }
    }

    /** Marks an order paid and credits what it bought (coins or membership). Unknown order: IllegalArgumentException. */
    public void markOrderPaid(String orderNo) { synchronized (store) { store.payOrder(orderNo); } }

    /** Order number of the most recently created order, or null. */
    public String lastOrderNo() { synchronized (store) { return store.lastOrderNo; } }

    /** Issues a one-time experience code granting trialDays of monthly membership and/or coins. */
    public String issueExperienceCode(int trialDays, int coins) {
        if (trialDays < 0 || coins < 0 || trialDays + coins == 0) throw new IllegalArgumentException("an experience code must grant something");
        synchronized (store) {
            String code = "EXP" + store.randomHex(4).toUpperCase(java.util.Locale.ROOT);
            store.experienceCodes.put(code, new long[]{trialDays, coins, 0});
            return code;
        }
    }

    /** What the update manifest announces (defaults: versionCode 1, "1.0.0", not forced). */
    public void setLatestVersion(long versionCode, String versionName, boolean forceUpdate) {
        synchronized (store) { store.latestVersionCode = versionCode; store.latestVersionName = versionName; store.forceUpdate = forceUpdate; }
    }

    /** Country reported by auth/geo-mode ("CN" = domestic phone sign-in, anything else = overseas e-mail sign-in). */
    public void setGeoCountry(String countryCode) { synchronized (store) { store.geoCountry = countryCode.toUpperCase(java.util.Locale.ROOT); } }

    /** While on, record guidance requests end as failed (the record's guidanceStatus "failed"), as when the AI service fails. */
    public void setGuidanceFails(boolean fails) { synchronized (store) { store.failGuidance = fails; } }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String bind = args.length > 1 ? args[1] : "127.0.0.1";
        BackendStub b = start(port, bind);
        Store.log("listening on " + b.baseUrl() + " (bound to " + bind + ")");
        Store.log("update manifest: " + b.manifestUrl());
        System.out.println(b.baseUrl());
    }

    // ---------------- dispatch ----------------

    private void handle(HttpExchange ex) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        int status;
        try {
            byte[] body = readAll(ex.getRequestBody(), MAX_BODY);
            String clean = path.replaceAll("^/+", "").replaceAll("/+$", "");
            String[] segs = clean.split("/");
            for (int i = 0; i < segs.length; i++) segs[i] = URLDecoder.decode(segs[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            Route route = null; Map<String, String> params = null; boolean pathKnown = false;
            for (Route r : router.routes) {
                Map<String, String> m = r.match(segs);
                if (m == null) continue;
                pathKnown = true;
                if (r.method.equalsIgnoreCase(method)) { route = r; params = m; break; }
            }
            if (route == null) throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "请求方法不支持" : "资源不存在");
            Req req = new Req(ex, clean, body, baseUrl);
            req.params = params;
            Object result;
            synchronized (store) {
                if (route.auth) req.account = store.authenticate(req.authorization);
                result = route.handler.handle(req);
            }
            if (result instanceof Raw raw) {
                status = 200;
                send(ex, 200, raw.body, raw.contentType);
            } else {
                status = 200;
                sendJson(ex, 200, obj("code", 200, "message", "success", "data", result));
            }
        } catch (ApiError e) {
            status = e.status;
            sendJson(ex, e.status, obj("code", e.status, "message", e.getMessage(), "data", null));
        } catch (Exception e) {
            status = 500;
            e.printStackTrace();
            sendJson(ex, 500, obj("code", 500, "message", "服务器错误，请稍后重试", "data", null));
        }
        Store.log(method + " " + path + " -> " + status);
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject o) {
        send(ex, status, GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        } catch (IOException ignored) {
            // client went away
        } finally {
            ex.close();
        }
    }
}
