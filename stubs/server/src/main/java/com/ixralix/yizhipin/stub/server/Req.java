package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Network stand-in: one parsed request. Parameters come from the JSON body, the path pattern
 * ({id}), the query string, a urlencoded form or the text fields of a multipart body, in that
 * order; multipart files are in files.
 */
public class Req {

    /** One file field of a multipart body. */
    public static class Part {
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    public final String host;
    public final String path;
    public final byte[] body;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> pathParams = new HashMap<>();
    public final Map<String, Part> files = new HashMap<>();
    /** The JSON body, or null when the body is not JSON. */
    public JsonElement json;
    /** Set by Api from the Authorization token (null when none or not valid). */
    JsonObject user;
    final HttpExchange exchange;

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod().toUpperCase();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
        String p = ex.getRequestURI().getPath();
        path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        body = ex.getRequestBody().readAllBytes();
        parseForm(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                json = null;
            }
        } else if (type.contains("urlencoded")) {
            parseForm(text);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The JSON body as an object (empty when the body is no JSON object). */
    public JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A parameter as text, or null when absent. */
    public String str(String name) {
        JsonElement e = body().get(name);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        if (pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        return params.get(name);
    }

    /** A parameter that must be present and not empty (else error 2). */
    public String need(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) {
            throw new Api.ApiError(2, "缺少参数 " + name);
        }
        return v;
    }

    public int integer(String name, int def) {
        String v = str(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Api.ApiError(2, "参数 " + name + " 不是数字");
        }
    }

    /** A number that must be present (else error 2). */
    public int needInt(String name) {
        need(name);
        return integer(name, 0);
    }

    /** The signed-in user; error 401 when the call carries no valid token. */
    public JsonObject user() {
        if (user == null) {
            throw new Api.ApiError(Api.NOT_SIGNED_IN, "登录信息已失效,请重新登录！");
        }
        return user;
    }

    public JsonObject userOrNull() {
        return user;
    }

    /** The Authorization header without an optional "Bearer " prefix ("" when absent). */
    public String token() {
        String t = header("Authorization");
        t = t == null ? "" : t.trim();
        return t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : t;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // multipart/form-data: parts between "--boundary" lines, each with headers, a blank line, data
    private void parseMultipart(String contentType) {
        String boundary = contentType.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                String ct = head.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                files.put(name, new Part(filename, ct.equals(head) ? "application/octet-stream" : ct.trim(), data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
