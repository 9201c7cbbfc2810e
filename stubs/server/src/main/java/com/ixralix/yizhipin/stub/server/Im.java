/*
 * Keeps IM logins and undelivered messages in memory only, all under the store's lock. Login
 * matches im_username and im_password in the users table and maps a random token to that username
 * until logout. Send checks that the recipient exists, forces from to the caller and queues a copy
 * of the body. Fetch hands over and empties the caller's queue, so each message comes back once.
 */
package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Network stand-in for the Hyphenate IM service (host a1.easemob.com), answering the Hyphenate
 * client stand-in: POST /im/login {username,password} (the im_username/im_password the backend issued),
 * POST /im/send {msgId,from,to,text,attrs,time}, GET /im/fetch (messages not fetched before),
 * POST /im/logout; the last three with Authorization: Bearer token.
 */
public class Im {

    private final Store store;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<JsonObject>> queues = new HashMap<>();

    Im(Store store) {
        this.store = store;
    }

    /** Answers one call: [HTTP status, JSON text]. */
    Object[] answer(Req req) {
        synchronized (store) {
            String route = req.method + " " + req.path;
            if (route.equals("POST /im/login")) {
                JsonObject user = store.table("users", "user_id").first("im_username", req.str("username"));
                if (user == null || !Store.text(user, "im_password", "").equals(req.str("password"))) {
                    return fail(401, "wrong username or password");
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, req.str("username"));
                JsonObject o = ok();
                o.addProperty("token", token);
                return new Object[]{200, o.toString()};
            }
            String me = sessions.get(req.token());
            if (me == null && route.matches("(POST /im/send|GET /im/fetch|POST /im/logout)")) {
                return fail(401, "not logged in");
            }
            switch (route) {
                case "POST /im/send":
                    return send(req, me);
                case "GET /im/fetch":
                    JsonArray list = new JsonArray();
                    List<JsonObject> queue = queues.remove(me);
                    if (queue != null) {
                        queue.forEach(list::add);
                    }
                    JsonObject o = new JsonObject();
                    o.add("messages", list);
                    return new Object[]{200, o.toString()};
                case "POST /im/logout":
                    sessions.remove(req.token());
                    return new Object[]{200, ok().toString()};
                default:
                    return fail(404, "no such api");
            }
        }
    }

    private Object[] send(Req req, String me) {
        JsonObject msg = req.body().deepCopy();
        String to = req.str("to");
        if (to == null || to.isEmpty()) {
            return fail(400, "missing to");
        }
        if (store.table("users", "user_id").first("im_username", to) == null) {
            return fail(404, "no such user " + to);
        }
        JsonElement from = msg.get("from");
        if (from != null && !from.isJsonNull() && !from.getAsString().equals(me)) {
            return fail(403, "from is not the logged-in user");
        }
        msg.addProperty("from", me);
        if (!msg.has("msgId")) {
            msg.addProperty("msgId", UUID.randomUUID().toString());
        }
        if (!msg.has("time")) {
            msg.addProperty("time", System.currentTimeMillis());
        }
        queues.computeIfAbsent(to, k -> new ArrayList<>()).add(msg);
        return new Object[]{200, ok().toString()};
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        return o;
    }

    private static Object[] fail(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", false);
        o.addProperty("error", error);
        return new Object[]{status, o.toString()};
    }
}
