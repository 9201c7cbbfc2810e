package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Network stand-in: the older (v3) discover tab and trainings, and the older points log.
 * FIND_MAIN menus are computed from the tables each section lists (tutors, talents, corps,
 * news); GET_TRAINS lists the trainings table; SCORE_RECORD lists the user's rows of score_logs
 * {user_id, reason, change_score, created}, newest first.
 */
public class OldDiscoverEndpoints implements Api.Endpoints {

    private Store store;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        api.on("GET /api/v3/menus", req -> menus());
        api.on("GET /api/v3/talents", req -> page("talent_list", brief(byPv("talents")), req));
        api.on("GET /api/trains", this::trains);
        api.on("GET /api/user/scorelogs", this::scoreLogs);
    }

    /** One menu per section, in menu_type order: 0 tutors, 1 talents, 2 corps, 3 news. */
    private Object menus() {
        String[][] sections = {{"tutors", "名师优选", "位名师"}, {"talents", "优才", "位优才"},
                {"corps", "机构", "家机构"}, {"news", "资讯", "条资讯"}};
        JsonArray menus = new JsonArray();
        for (int type = 0; type < sections.length; type++) {
            // the section's most viewed row; for news the newest
            List<JsonObject> rows = type == 3 ? newest("news") : byPv(sections[type][0]);
            if (rows.isEmpty()) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("menu_type", type);
            m.addProperty("name", sections[type][1]);
            m.addProperty("intro", rows.size() + sections[type][2] + "，" + Store.text(rows.get(0), "name", ""));
            m.addProperty("img_url", Store.text(rows.get(0), "img_url", ""));
            menus.add(m);
        }
        JsonObject d = new JsonObject();
        d.add("menu_list", menus);
        return d;
    }

    /** Trainings, newest start first; a tap opens the training's h5 page. */
    private Object trains(Req req) {
        List<JsonObject> rows = new ArrayList<>(store.table("trainings", "_id").rows());
        rows.sort(Comparator.comparing((JsonObject r) -> Store.text(r, "start_time", "")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject t = new JsonObject();
            t.addProperty("name", Store.text(r, "name", ""));
            t.addProperty("img", Store.text(r, "img_url", ""));
            t.addProperty("advertising_url", "https://yizhipin.net/h5/training/" + Store.num(r, "_id"));
            out.add(t);
        }
        return page("train_list", out, req);
    }

    private Object scoreLogs(Req req) {
        List<JsonObject> rows = new ArrayList<>(store.table("score_logs", "score_log_id")
                .where("user_id", Store.num(req.user(), "user_id")));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.text(r, "created", "")).reversed());
        return page("log_list", rows, req);
    }

    /** One page (page from 1, page_size default 10) of rows under key. */
    private static JsonObject page(String key, List<JsonObject> rows, Req req) {
        int page = Math.max(1, req.integer("page", 1));
        int size = Math.max(1, req.integer("page_size", 10));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            a.add(rows.get(i));
        }
        JsonObject d = new JsonObject();
        d.add(key, a);
        return d;
    }

    private List<JsonObject> byPv(String table) {
        List<JsonObject> rows = new ArrayList<>(store.table(table, "_id").rows());
        rows.sort(Comparator.comparingInt((JsonObject r) -> Store.num(r, "pv")).reversed());
        return rows;
    }

    private List<JsonObject> newest(String table) {
        List<JsonObject> rows = new ArrayList<>(store.table(table, "_id").rows());
        rows.sort(Comparator.comparing((JsonObject r) -> Store.text(r, "created", "")).reversed());
        return rows;
    }

    /** List rows: id, name, intro and pictures, without the detail's long texts. */
    private static List<JsonObject> brief(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject b = new JsonObject();
            for (String k : new String[]{"_id", "name", "intro", "img_url", "img_url1", "pv"}) {
                if (r.has(k)) {
                    b.add(k, r.get(k));
                }
            }
            out.add(b);
        }
        return out;
    }
}
