package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Network stand-in: the home feeds (HOME_NEW, HOME_NEW_V4 = HOME_NEW_LIST, answered by the caller's
 * genre: talents for companies, jobs for seekers), featured talents (SELECTIONS_API), the
 * high-salary image (dict fat_salary_img), collecting a user (USER_Collect), a visit to a user's
 * homepage (LOOKAT_CREATE) and complaints (COMPLAINT_URL). USER_DETAIL is SeekerMineEndpoints'.
 * Tables: user_productions (works, kind "plane" or "video"), collects (user_id collects
 * to_user_id), lookats (user_id viewed to_user_id), advertisings (banners by genre), complaints.
 */
public class OrgHomeEndpoints implements Api.Endpoints {

    private Store store;
    private Store.Table users;
    private Store.Table resumes;
    private Store.Table productions;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        users = store.table("users", "user_id");
        resumes = store.table("resumes", "resume_id");
        productions = store.table("user_productions", "production_id");
        on(api, "POST /api/v4/home", this::home);
        // HOME_NEW_V4 and HOME_NEW_LIST (same path): items1 recommended, items2 newest
        on(api, "POST /api/v4/home/new", this::homeNew);
        on(api, "GET /api/v4/selections", this::selections);
        on(api, "GET /api/v4/fat/salary/img", req -> {
            JsonObject d = new JsonObject();
            d.add("fat_salary_img", store.dict("fat_salary_img"));
            return d;
        });
        on(api, "GET /api/user/{id}/collect", this::collectUser);
        on(api, "POST /api/lookat/create", this::lookatCreate);
        on(api, "POST /api/v4/complaint", this::complaint);
    }

    /** Adds an endpoint unless another group already answers it (then that one is used). */
    private static void on(Api api, String key, Api.Handler h) {
        try {
            api.on(key, h);
        } catch (IllegalStateException e) {
            System.out.println("[stand-in] OrgHomeEndpoints uses the existing " + key);
        }
    }

    private static boolean company(JsonObject user) {
        return Store.num(user, "genre") == 1;
    }

    // ---- home feeds ----

    private Object home(Req req) {
        JsonObject me = req.user();
        JsonObject d = new JsonObject();
        JsonArray ads = new JsonArray();
        for (JsonObject a : store.table("advertisings", "advertising_id").rows()) {
            if (Store.num(a, "genre") == Store.num(me, "genre")) {
                ads.add(a);
            }
        }
        d.add("advertisings", ads);
        d.add("posts", posts(me));
        if (company(me)) {
            JsonArray sel = new JsonArray();
            for (JsonObject u : page(featured(), 1, 5)) {
                sel.add(selection(u));
            }
            d.add("selections1", sel);
        } else {
            JsonObject resume = resumes.first("user_id", Store.num(me, "user_id"));
            d.addProperty("expected_post", Store.text(resume, "expected_post_name", ""));
            // the three ad slots of the seeker home (dict home_ads)
            d.add("ads", store.dict("home_ads"));
            // the older home's 精选机构 strip (tab.HomeFragment)
            d.add("selections1", ((JsonObject) selections(req)).get("selections"));
            List<JsonObject> jobs = onlineJobs(req.integer("city_id", 0));
            jobs.sort(Comparator.comparingInt((JsonObject j) -> -Store.num(j, "stick")));
            d.add("items2", jobItems(page(jobs, req)));
        }
        return d;
    }

    /** Hot words for the search screen: the posts talents hope for (companies) or jobs offer. */
    private JsonArray posts(JsonObject me) {
        Set<String> posts = new LinkedHashSet<>();
        if (company(me)) {
            for (JsonObject r : resumes.rows()) {
                posts.add(Store.text(r, "expected_post_name", ""));
            }
        } else {
            for (JsonObject j : onlineJobs(0)) {
                posts.add(Store.text(j, "post_name", ""));
            }
        }
        JsonArray p = new JsonArray();
        for (String s : posts) {
            if (!s.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", s);
                p.add(o);
            }
        }
        return p;
    }

    private Object homeNew(Req req) {
        JsonObject me = req.user();
        int city = req.integer("city_id", 0);
        JsonObject d = new JsonObject();
        d.add("posts", posts(me));
        if (company(me)) {
            List<JsonObject> talents = talents(city);
            // recommended: talents with the most works first
            List<JsonObject> rec = new ArrayList<>(talents);
            rec.sort(Comparator.comparingInt((JsonObject u) -> -productions.count("user_id", Store.num(u, "user_id")))
                    .thenComparingInt(u -> -Store.num(u, "score")));
            d.add("items1", talentItems(page(rec, req), me));
            // newest: the latest to join first
            List<JsonObject> newest = new ArrayList<>(talents);
            newest.sort(Comparator.comparingInt(u -> -Store.num(u, "user_id")));
            d.add("items2", talentItems(page(newest, req), me));
        } else {
            List<JsonObject> jobs = onlineJobs(city);
            jobs.sort(Comparator.comparing((JsonObject j) -> Store.text(j, "created", "")).reversed());
            d.add("items2", jobItems(page(jobs, req)));
        }
        return d;
    }

    /** Seekers with a resume, in the city when one is given. */
    private List<JsonObject> talents(int city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.rows()) {
            JsonObject r = resumes.first("user_id", Store.num(u, "user_id"));
            if (!company(u) && r != null && (city == 0 || Store.num(r, "city_id") == city)) {
                out.add(u);
            }
        }
        return out;
    }

    /** Talents with works, the most works first. */
    private List<JsonObject> featured() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : talents(0)) {
            if (productions.count("user_id", Store.num(u, "user_id")) > 0) {
                out.add(u);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject u) -> -productions.count("user_id", Store.num(u, "user_id")))
                .thenComparingInt(u -> -Store.num(u, "score")));
        return out;
    }

    private List<JsonObject> onlineJobs(int city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : store.table("jobs", "jobhunting_release_id").rows()) {
            if ("1".equals(Store.text(j, "status", "")) && (city == 0 || Store.num(j, "city_id") == city)) {
                out.add(j);
            }
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> all, Req req) {
        return page(all, req.integer("page", 1), req.integer("page_size", 20));
    }

    private static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** HomeData.Items2 of talents: user, resume, works split into images and videos. */
    private JsonArray talentItems(List<JsonObject> list, JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonObject u : list) {
            int id = Store.num(u, "user_id");
            JsonObject r = resumes.first("user_id", id);
            JsonObject user = new JsonObject();
            user.addProperty("user_id", id);
            user.addProperty("realname", Store.text(u, "realname", ""));
            user.addProperty("avatar", Store.text(u, "avatar_url", ""));
            user.addProperty("post_name", Store.text(r, "expected_post_name", ""));
            user.addProperty("age", age(u));
            user.addProperty("school", Store.text(r, "school", ""));
            user.addProperty("advantage", Store.text(r, "advantage", ""));
            user.addProperty("experience", Store.text(r, "experience", ""));
            user.addProperty("diploma", Store.text(r, "diploma", ""));
            user.addProperty("status", Store.text(r, "status", ""));
            user.addProperty("is_collect", collected(me, id) ? 1 : 0);
            JsonObject resume = new JsonObject();
            resume.addProperty("post_name", Store.text(r, "expected_post_name", ""));
            resume.addProperty("diploma", Store.text(r, "diploma", ""));
            resume.addProperty("status", Store.text(r, "status", ""));
            JsonArray images = new JsonArray();
            JsonArray videos = new JsonArray();
            for (JsonObject p : productions.where("user_id", id)) {
                JsonObject w = new JsonObject();
                w.addProperty("name", Store.text(p, "name", ""));
                w.addProperty("img", Store.text(p, "img", ""));
                w.addProperty("img1", Store.text(p, "img", ""));
                w.addProperty("img_url", Store.text(p, "img", ""));
                w.addProperty("width", Store.num(p, "img_width"));
                w.addProperty("height", Store.num(p, "img_height"));
                if ("video".equals(Store.text(p, "kind", ""))) {
                    w.addProperty("video_url", Store.text(p, "video", ""));
                    videos.add(w);
                } else {
                    images.add(w);
                }
            }
            JsonObject item = new JsonObject();
            item.add("user", user);
            item.add("resume", resume);
            item.add("productions", images);
            item.add("video_productions", videos);
            out.add(item);
        }
        return out;
    }

    /** HomeData.Items2 of jobs, with the company's name and logo. */
    private JsonArray jobItems(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject j : list) {
            JsonObject c = store.table("companies", "company_id").get(Store.num(j, "company_id"));
            JsonObject item = new JsonObject();
            for (String k : new String[]{"jobhunting_release_id", "post_name", "pay", "experience_require", "diploma", "work"}) {
                item.add(k, j.get(k));
            }
            JsonArray tags = new JsonArray();
            if (j.has("job_tags") && j.get("job_tags").isJsonArray()) {
                for (JsonElement t : j.getAsJsonArray("job_tags")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", t.isJsonObject() ? Store.text(t.getAsJsonObject(), "name", "") : t.getAsString());
                    tags.add(o);
                }
            }
            item.add("job_tags", tags);
            item.addProperty("company_name", Store.text(c, "company_name", ""));
            item.addProperty("mark", Store.text(c, "avatar_url", ""));
            out.add(item);
        }
        return out;
    }

    // ---- featured talents (companies) / organisations (seekers) ----

    private Object selections(Req req) {
        JsonObject me = req.user();
        JsonArray sel = new JsonArray();
        if (company(me)) {
            for (JsonObject u : page(featured(), req)) {
                sel.add(selection(u));
            }
        } else {
            for (JsonObject c : page(store.table("companies", "company_id").rows(), req)) {
                JsonObject s = new JsonObject();
                s.addProperty("_id", Store.num(c, "company_id"));
                s.addProperty("name", Store.text(c, "company_name", ""));
                s.addProperty("expected_post", Store.text(c, "industry", ""));
                s.addProperty("avatar", Store.text(c, "avatar_url", ""));
                s.addProperty("img_url", Store.text(c, "avatar_url", ""));
                s.addProperty("img_url1", Store.text(c, "avatar_url", ""));
                s.addProperty("mark_url", Store.text(c, "avatar_url", ""));
                sel.add(s);
            }
        }
        JsonObject d = new JsonObject();
        d.add("selections", sel);
        return d;
    }

    /** A featured talent: the cover is the first work's image. */
    private JsonObject selection(JsonObject u) {
        int id = Store.num(u, "user_id");
        List<JsonObject> works = productions.where("user_id", id);
        String cover = works.isEmpty() ? "" : Store.text(works.get(0), "img", "");
        JsonObject s = new JsonObject();
        s.addProperty("_id", id);
        s.addProperty("name", Store.text(u, "realname", ""));
        s.addProperty("expected_post", Store.text(resumes.first("user_id", id), "expected_post_name", ""));
        s.addProperty("avatar", Store.text(u, "avatar_url", ""));
        s.addProperty("img_url", cover);
        s.addProperty("img_url1", cover);
        s.addProperty("mark_url", "");
        return s;
    }

    private static int age(JsonObject u) {
        try {
            return Period.between(LocalDate.parse(Store.text(u, "birthday", "")), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- collect, visits, complaints ----

    private boolean collected(JsonObject me, int id) {
        return find(store.table("collects", "collect_id").where("user_id", Store.num(me, "user_id")), "to_user_id", id) != null;
    }

    private static JsonObject find(List<JsonObject> rows, String key, int value) {
        for (JsonObject r : rows) {
            if (Store.num(r, key) == value) {
                return r;
            }
        }
        return null;
    }

    /** USER_Collect: toggles; answers the new state (collect 1 = collected). */
    private Object collectUser(Req req) {
        JsonObject me = req.user();
        int id = Store.num(users.need(req.needInt("id")), "user_id");
        Store.Table collects = store.table("collects", "collect_id");
        JsonObject row = find(collects.where("user_id", Store.num(me, "user_id")), "to_user_id", id);
        boolean collect = row == null;
        if (!collect) {
            collects.rows().remove(row);
        } else {
            row = new JsonObject();
            row.addProperty("user_id", Store.num(me, "user_id"));
            row.addProperty("to_user_id", id);
            row.addProperty("read", 0);
            row.addProperty("created", now());
            collects.insert(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("collect", collect ? 1 : 0);
        return new Api.Reply(d, collect ? "收藏成功" : "已取消收藏");
    }

    /** LOOKAT_CREATE: the signed-in user viewed looker_id (the viewed user, despite the name). */
    private Object lookatCreate(Req req) {
        JsonObject me = req.user();
        int to = Store.num(users.need(req.needInt("looker_id")), "user_id");
        if (to == Store.num(me, "user_id")) {
            return new Api.Reply(null, "自己的主页不记访客");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", Store.num(me, "user_id"));
        row.addProperty("to_user_id", to);
        row.addProperty("jobhunting_release_id", req.integer("jobhunting_release_id", 0));
        row.addProperty("read", 0);
        row.addProperty("created", now());
        store.table("lookats", "lookat_id").insert(row);
        return row;
    }

    /** COMPLAINT_URL: type 0 a work, 1 a job, 2 a company; the reason is required. */
    private Object complaint(Req req) {
        JsonObject me = req.user();
        String reason = req.need("reason");
        int type = req.needInt("complaint_type");
        if (type < 0 || type > 2) {
            throw new Api.ApiError(2, "complaint_type 无效");
        }
        int id = req.needInt(new String[]{"production_id", "job_hunting_release_id", "company_id"}[type]);
        Store.Table t = type == 0 ? productions : type == 1
                ? store.table("jobs", "jobhunting_release_id") : store.table("companies", "company_id");
        t.need(id);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", Store.num(me, "user_id"));
        row.addProperty("complaint_type", type);
        row.addProperty("target_id", id);
        row.addProperty("reason", reason);
        row.addProperty("created", now());
        store.table("complaints", "complaint_id").insert(row);
        return new Api.Reply(row, "举报成功");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
