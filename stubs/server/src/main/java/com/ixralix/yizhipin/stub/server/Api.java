package com.ixralix.yizhipin.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Network stand-in: the app's API (host yizhipin.net). Each endpoint is one line in an
 * Endpoints class:
 * <pre>
 *   api.on("GET /api/company/{id}", req -> store.table("companies").need(req.needInt("id")));
 * </pre>
 * The handler gets the parsed request (req.str/need/integer for JSON body, path, query or form
 * fields; req.user() for the signed-in user) and returns the data object; Api wraps it in
 * {"error_code":0,"error_msg":"success","data":...}. Throwing ApiError answers
 * {"error_code":code,"error_msg":msg}. Every call is answered under the store's lock.
 */
public class Api {

    /** error_code for a missing or stale token. */
    public static final int NOT_SIGNED_IN = 401;

    public interface Handler {
        Object handle(Req req);
    }

    /** A group of endpoints; StandInServer lists them. */
    public interface Endpoints {
        void register(Api api, Store store);
    }

    /** An error answer in the app's envelope. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A data object with its own error_msg. */
    public static class Reply {
        final Object data;
        final String msg;

        public Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    private static class Route {
        final String[] parts;
        final Handler handler;
        final boolean open;

        Route(String key, Handler handler, boolean open) {
            this.parts = key.split("[ /]+");
            this.handler = handler;
            this.open = open;
        }
    }

    final Gson gson = new Gson();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Route> patterns = new ArrayList<>();
    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    /** Adds an endpoint, key "METHOD /path" ({name} segments match anything). */
    public void on(String key, Handler handler) {
        add(key, handler, false);
    }

    /** Adds an endpoint that answers even when the call carries a stale token (sign-in). */
    public void open(String key, Handler handler) {
        add(key, handler, true);
    }

    private void add(String key, Handler handler, boolean open) {
        if (routes.containsKey(key)) {
            throw new IllegalStateException("endpoint added twice: " + key);
        }
        Route route = new Route(key, handler, open);
        routes.put(key, route);
        if (key.contains("{")) {
            patterns.add(route);
        }
    }

    /** Answers one call: [HTTP status, JSON text]. */
    Object[] answer(Req req) {
        Route route = routes.get(req.method + " " + req.path);
        if (route == null) {
            route = match(req);
        }
        if (route == null) {
            System.out.println("[stand-in] no endpoint for " + req.method + " " + req.path);
            return new Object[]{404, envelope(404, "no endpoint " + req.method + " " + req.path, null)};
        }
        synchronized (store) {
            try {
                String token = req.token();
                req.user = store.userByToken(token);
                if (req.user == null && !token.isEmpty() && !route.open) {
                    throw new ApiError(NOT_SIGNED_IN, "登录信息已失效,请重新登录！");
                }
                Object data = route.handler.handle(req);
                if (data instanceof Reply) {
                    return new Object[]{200, envelope(0, ((Reply) data).msg, ((Reply) data).data)};
                }
                return new Object[]{200, envelope(0, "success", data)};
            } catch (ApiError e) {
                return new Object[]{200, envelope(e.code, e.getMessage(), null)};
            }
        }
    }

    private Route match(Req req) {
        String[] parts = (req.method + " " + req.path).split("[ /]+");
        for (Route r : patterns) {
            if (r.parts.length != parts.length) {
                continue;
            }
            Map<String, String> found = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) {
                    found.put(r.parts[i].substring(1, r.parts[i].length() - 1), parts[i]);
                } else {
                    ok = r.parts[i].equals(parts[i]);
                }
            }
            if (ok) {
                req.pathParams.putAll(found);
                return r;
            }
        }
        return null;
    }

    /** Data null becomes {} on success and is left out on errors. */
    private String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        if (data != null || code == 0) {
            o.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
        }
        return o.toString();
    }
}
