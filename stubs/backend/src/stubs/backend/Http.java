// Stand-in for the app's backend, for local runs and tests: request/response plumbing
// (routing table, request accessors, API errors, JSON builders, multipart parser).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Http {
    private Http() {}

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A failure sent as {"code":status,"message":...,"data":null} with the same HTTP status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    static ApiError bad(String msg) { return new ApiError(400, msg); }
    static ApiError unauthorized() { return new ApiError(401, "请先登录"); }
    static ApiError notFound(String msg) { return new ApiError(404, msg); }
    static ApiError noCoins(int balance, int needed) {
        return new ApiError(402, "故事币不足（insufficient coins）：需要 " + needed + "，当前 " + balance);
    }
    static ApiError quotaUsedUp(String msg) { return new ApiError(403, msg); }

    /** A non-envelope answer (files, manifest, share page). */
    static final class Raw {
        final byte[] body; final String contentType;
        Raw(byte[] body, String contentType) { this.body = body; this.contentType = contentType; }
        static Raw json(JsonElement e) { return new Raw(GSON.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8"); }
        static Raw text(String s, String type) { return new Raw(s.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8"); }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    static final class Route {
        final String method; final String[] parts; final boolean auth; final Handler handler;
        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method; this.parts = pattern.split("/"); this.auth = auth; this.handler = handler;
        }
        /** Path params on a match, else null. Literal segments must match exactly; {x} takes any one segment. */
        Map<String, String> match(String[] segs) {
            if (segs.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equals(segs[i])) return null;
            }
            return params;
        }
    }

    /** Ordered routing table: the first route that matches wins, so literal routes go before {param} ones. */
    static final class Router {
        final List<Route> routes = new ArrayList<>();
        void get(String p, boolean auth, Handler h) { routes.add(new Route("GET", p, auth, h)); }
        void post(String p, boolean auth, Handler h) { routes.add(new Route("POST", p, auth, h)); }
        void put(String p, boolean auth, Handler h) { routes.add(new Route("PUT", p, auth, h)); }
        void patch(String p, boolean auth, Handler h) { routes.add(new Route("PATCH", p, auth, h)); }
        void delete(String p, boolean auth, Handler h) { routes.add(new Route("DELETE", p, auth, h)); }
    }

    /** One uploaded multipart part. */
    static final class Part {
        String name, filename, contentType; byte[] data;
    }

    /** An incoming request with typed accessors; `account` is set for routes that need a token. */
    static final class Req {
        final String method, path, base;
        final Map<String, String> query;
        final byte[] body;
        final String contentType, authorization;
        Map<String, String> params = Map.of();
        Store.Account account;
        private JsonObject json;

        Req(HttpExchange ex, String path, byte[] body, String fallbackBase) {
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = path;
            this.body = body;
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            this.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            this.authorization = ex.getRequestHeaders().getFirst("Authorization");
            String host = ex.getRequestHeaders().getFirst("Host");
            // Absolute URLs we hand out follow the Host the client used (e.g. 10.0.2.2 from an emulator).
            this.base = host != null && !host.isBlank() ? "http://" + host + "/" : fallbackBase;
        }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (s.isEmpty()) { json = new JsonObject(); return json; }
                try {
                    JsonElement e = JsonParser.parseString(s);
                    if (!e.isJsonObject()) throw bad("参数校验失败：请求体应为 JSON 对象");
                    json = e.getAsJsonObject();
                } catch (ApiError e) { throw e; } catch (RuntimeException e) { throw bad("参数校验失败：JSON 格式错误"); }
            }
            return json;
        }

        /** First present, non-null body field among the aliases, as a string. */
        String s(String... keys) {
            for (String k : keys) {
                JsonElement e = json().get(k);
                if (e != null && !e.isJsonNull()) {
                    if (e.isJsonPrimitive()) return e.getAsString();
                    return e.toString();
                }
            }
            return null;
        }
        String required(String label, String... keys) {
            String v = s(keys);
            if (v == null || v.isBlank()) throw bad(label + "不能为空");
            return v.trim();
        }
        Long l(String... keys) {
            String v = s(keys);
            if (v == null || v.isBlank()) return null;
            try { return (long) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { throw bad("参数校验失败：" + keys[0] + " 应为数字"); }
        }
        Integer i(String... keys) { Long v = l(keys); return v == null ? null : v.intValue(); }
        Boolean b(String... keys) { String v = s(keys); return v == null ? null : Boolean.parseBoolean(v.trim()); }
        Double d(String... keys) {
            String v = s(keys);
            if (v == null || v.isBlank()) return null;
            try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) { throw bad("参数校验失败：" + keys[0] + " 应为数字"); }
        }

        String q(String key) { String v = query.get(key); return v == null || v.isBlank() ? null : v.trim(); }
        int qi(String key, int def) {
            String v = q(key);
            if (v == null) return def;
            try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw bad("参数校验失败：" + key + " 应为整数"); }
        }
        Long ql(String key) {
            String v = q(key);
            if (v == null) return null;
            try { return Long.parseLong(v); } catch (NumberFormatException e) { throw bad("参数校验失败：" + key + " 应为整数"); }
        }
        String p(String name) { return params.get(name); }
        /** A numeric path id; anything else is "not found". */
        long pid(String name) {
            try { return Long.parseLong(params.get(name)); } catch (RuntimeException e) { throw notFound("资源不存在"); }
        }

        /** The uploaded file: the part named "file", else the first part with a filename. */
        Part file() {
            if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) throw bad("请使用 multipart/form-data 上传文件");
            List<Part> parts = parseMultipart(body, contentType);
            Part pick = null;
            for (Part p : parts) if ("file".equals(p.name)) { pick = p; break; }
            if (pick == null) for (Part p : parts) if (p.filename != null) { pick = p; break; }
            if (pick == null || pick.data.length == 0) throw bad("上传文件为空");
            return pick;
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Minimal multipart/form-data parser: splits on the boundary and reads each part's headers. */
    static List<Part> parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = t.substring(9).replace("\"", "");
        }
        if (boundary == null) throw bad("multipart 缺少 boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) { pos = next; continue; }
            Part p = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    p.name = headerParam(line, "name");
                    p.filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            int dataStart = headerEnd + 4;
            p.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, end));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String line, String key) {
        for (String seg : line.split(";")) {
            String t = seg.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') return i + 2;
        return i;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in, int limit) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            if (out.size() > limit) throw new ApiError(413, "请求体过大");
        }
        return out.toByteArray();
    }

    /** Builds a JSON object from alternating key/value arguments (values: null, primitives, JsonElement, collections). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(tree(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** The paged shape the app reads: records/current/size/total/pages (+ first/last). */
    static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        int size = Math.max(1, Math.min(pageSize, 100));
        int num = Math.max(1, pageNum);
        int total = all.size();
        int pages = (total + size - 1) / size;
        int from = Math.min(total, (num - 1) * size);
        int to = Math.min(total, from + size);
        return obj("records", new ArrayList<>(all.subList(from, to)), "current", num, "size", size,
                "total", total, "pages", pages, "first", num == 1, "last", num >= pages);
    }
}
