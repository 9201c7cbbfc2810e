package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Network stand-in: the older mine tab's lists (G15) that no other group answers: the question
 * list (GET_FAQS), the user's notices (USER_MESSAGES, table messages {message_id, user_id, title,
 * content, created}) and the service settings (GET_SETTINGS: service phone, points rule).
 */
public class OldListsEndpoints implements Api.Endpoints {

    private Store store;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        on(api, "GET /api/faqs", req -> {
            JsonObject d = new JsonObject();
            d.add("faqs", array(store.table("faqs", "faq_id").rows()));
            return d;
        });
        on(api, "GET /api/user/messages", this::messages);
        on(api, "GET /api/settings", req -> {
            JsonElement s = store.dict("settings");
            return s == null ? new JsonObject() : s.deepCopy();
        });
    }

    /** Adds an endpoint unless another group already answers it (then that one is used). */
    private static void on(Api api, String key, Api.Handler h) {
        try {
            api.on(key, h);
        } catch (IllegalStateException e) {
            System.out.println("[stand-in] OldListsEndpoints uses the existing " + key);
        }
    }

    // the signed-in user's notices, newest first, by page and page_size
    private Object messages(Req req) {
        int me = Store.num(req.user(), "user_id");
        List<JsonObject> rows = new ArrayList<>(store.table("messages", "message_id").where("user_id", me));
        Collections.reverse(rows);
        int size = req.integer("page_size", 10);
        int from = (req.integer("page", 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i).deepCopy());
        }
        JsonObject d = new JsonObject();
        d.add("message_list", list);
        return d;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o.deepCopy());
        }
        return a;
    }
}
