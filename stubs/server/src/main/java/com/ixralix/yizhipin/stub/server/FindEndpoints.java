/*
 * Serves the find tab's requests from an in-memory Store. Each route bound in register reads that
 * Store, which register sets, so register must run before any handler is called. Listed rows are
 * deep copies given the caller's apply and collect flags and then paged by list. The view counter
 * (pv) is raised on the stored row itself by look, courseDetail and detail, and collect and
 * sign-up calls insert rows into or remove rows from their tables. A mini-program code picture is
 * drawn once per page and scene and kept in the Qiniu store under a key made from both.
 */
package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Network stand-in: the find tab. Study page (banners, courses, trainings, knowledge videos),
 * course and training detail, collect and sign-up, hot tutors (table tutors) with their courses
 * and apply form, lecturers (talents), news and organisations (corps).
 * Collects of the v3 detail screens are rows of find_collects {user_id, collect_type, target_id}
 * (collect_type 0 tutor, 1 talent, 2 corp, 3 news); courses, trainings and knowledge videos
 * have their own collect tables.
 */
public class FindEndpoints implements Api.Endpoints {

    private Store store;
    private final Qiniu qiniu;

    FindEndpoints(Qiniu qiniu) {
        this.qiniu = qiniu;
    }

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        // 学习页
        api.on("GET /api/v4/wx/home", req -> home());
        api.on("GET /api/v4/wx/banner", req -> banner(req));
        api.on("POST /api/v4/wx/banner/look", req -> look("banners", req.needInt("banner_id")));
        api.on("GET /api/v4/courses", req -> list("course_list", items("courses", req), req));
        api.on("GET /api/v4/trainings", req -> list("training_list", items("trainings", req), req));
        api.on("GET /api/v4/knowledges", this::knowledges);
        api.on("POST /api/v4/knowledge/collect", req -> toggle("knowledge_collects", "knowledges", req.user(), req.needInt("knowledge_id")));
        api.on("POST /api/v4/knowledge/look", req -> look("knowledges", req.needInt("knowledge_id")));
        // 课程 / 培训
        api.on("GET /api/v4/course/detail", this::courseDetail);
        api.on("POST /api/v4/course/collect", req -> toggle("course_collects", "courses", req.user(), req.needInt("course_id")));
        api.on("POST /api/v4/training/collect", req -> toggle("training_collects", "trainings", req.user(), req.needInt("training_id")));
        api.on("POST /api/v4/course/apply", req -> apply("courses", req, req.needInt("course_id")));
        api.on("POST /api/v4/training/apply", req -> apply("trainings", req, req.needInt("training_id")));
        api.on("POST /api/v4/wx/program/qrcode", this::programCode);
        // 导师 (HOT_TEACHER_LIST and TOP_TEATHER, same path)
        api.on("GET /api/v3/teachers", req -> list("teacher_list", brief("tutors", byPv("tutors")), req));
        api.on("GET /api/v3/teacher", req -> detail("tutors", "teacher_id", 0, req));
        api.on("GET /api/v3/teacher/courses", this::tutorCourses);
        api.on("POST /api/v3/teacher/apply/create", this::tutorApply);
        api.on("POST /api/v3/collect", this::collect);
        // 优才
        api.on("GET /api/v4/wx/talents", this::talents);
        api.on("GET /api/v3/talent", req -> detail("talents", "talent_id", 1, req));
        // 资讯
        api.on("GET /api/v3/news", req -> list("news", brief("news", newest("news")), req));
        api.on("GET /api/v3/new", this::newsDetail);
        // 机构
        api.on("GET /api/v3/corps", req -> list("corp_list", brief("corps", store.table("corps", "_id").rows()), req));
        api.on("GET /api/v3/corp", req -> detail("corps", "corp_id", 2, req));
    }

    // ---- lists ----

    /** One page (page from 1, page_size default 10) of rows under key. */
    private static JsonObject list(String key, List<JsonObject> rows, Req req) {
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

    /** List rows of a v3 table: without the long texts and nested lists of the detail. */
    private static List<JsonObject> brief(String table, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject b = new JsonObject();
            for (String k : new String[]{"_id", "name", "intro", "img_url", "img_url1", "mark_url", "news_url", "banner_url", "pv"}) {
                if (r.has(k)) {
                    b.add(k, r.get(k));
                }
            }
            if (!b.has("img_url1")) {
                b.add("img_url1", r.get("img_url"));
            }
            out.add(b);
        }
        return out;
    }

    /** Courses or trainings, newest start first, with their tutor's name and avatar. */
    private List<JsonObject> items(String table, Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.table(table, "_id").rows()) {
            out.add(item(table, r, req.userOrNull()));
        }
        out.sort(Comparator.comparing((JsonObject r) -> Store.text(r, "start_time", "")).reversed());
        return out;
    }

    /** A course or training row as the app reads it (course_type 1 course, 2 training). */
    private JsonObject item(String table, JsonObject row, JsonObject user) {
        JsonObject r = row.deepCopy();
        boolean course = table.equals("courses");
        r.addProperty("course_type", course ? 1 : 2);
        JsonObject tutor = store.table("tutors", "_id").get(Store.num(row, "teacher_id"));
        if (tutor != null) {
            r.addProperty("teacher_name", Store.text(tutor, "name", ""));
            r.addProperty("teacher_avatar_url", Store.text(tutor, "img_url", ""));
            r.addProperty("teacher_intro", Store.text(tutor, "intro", ""));
        }
        int id = Store.num(row, "_id");
        Store.Table applies = store.table(course ? "course_applies" : "training_applies", "apply_id");
        r.addProperty("apply_count", applies.count("target_id", id));
        int uid = user == null ? 0 : Store.num(user, "user_id");
        r.addProperty("is_apply", has(applies, uid, id) ? 1 : 0);
        r.addProperty("is_collect", has(store.table(course ? "course_collects" : "training_collects", "collect_id"), uid, id) ? 1 : 0);
        return r;
    }

    private static boolean has(Store.Table t, int userId, int targetId) {
        for (JsonObject r : t.where("user_id", userId)) {
            if (Store.num(r, "target_id") == targetId) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray array(List<JsonObject> rows, int max) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(max, rows.size()); i++) {
            a.add(rows.get(i));
        }
        return a;
    }

    // ---- study page ----

    private Object home() {
        JsonObject d = new JsonObject();
        d.add("banner_list", array(store.table("banners", "_id").rows(), 5));
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject r : store.table("courses", "_id").rows()) {
            courses.add(item("courses", r, null));
        }
        d.add("course_list", array(courses, 5));
        d.add("knowledge_list", array(knowledgeRows(null, 0), 2));
        List<JsonObject> trainings = new ArrayList<>();
        for (JsonObject r : store.table("trainings", "_id").rows()) {
            trainings.add(item("trainings", r, null));
        }
        d.add("training_list", array(trainings, 10));
        return d;
    }

    private Object banner(Req req) {
        JsonObject b = store.table("banners", "_id").need(req.needInt("banner_id"));
        JsonObject d = new JsonObject();
        d.add("banner", b);
        return d;
    }

    /** Counts one view. */
    private Object look(String table, int id) {
        JsonObject r = store.table(table, "_id").need(id);
        r.addProperty("pv", Store.num(r, "pv") + 1);
        JsonObject d = new JsonObject();
        d.addProperty("pv", Store.num(r, "pv"));
        return d;
    }

    /** Knowledge videos, most viewed first; the one asked for (knowledge_id) comes first. */
    private List<JsonObject> knowledgeRows(JsonObject user, int firstId) {
        List<JsonObject> out = new ArrayList<>();
        int uid = user == null ? 0 : Store.num(user, "user_id");
        Store.Table collects = store.table("knowledge_collects", "collect_id");
        for (JsonObject row : byPv("knowledges")) {
            JsonObject r = row.deepCopy();
            JsonObject tutor = store.table("tutors", "_id").get(Store.num(row, "teacher_id"));
            r.addProperty("teacher_name", Store.text(tutor, "name", ""));
            r.addProperty("teacher_avatar_url", Store.text(tutor, "img_url", ""));
            r.addProperty("is_collect", has(collects, uid, Store.num(row, "_id")) ? 1 : 0);
            share(r, "knowledge", Store.num(row, "_id"), Store.text(row, "name", ""), Store.text(tutor, "name", ""),
                    Store.text(row, "img_url", ""));
            if (Store.num(row, "_id") == firstId) {
                out.add(0, r);
            } else {
                out.add(r);
            }
        }
        return out;
    }

    private Object knowledges(Req req) {
        return list("knowledge_list", knowledgeRows(req.userOrNull(), req.integer("knowledge_id", -1)), req);
    }

    /** Share fields of a detail: the H5 page, and the mini-program page with its scene. */
    private static void share(JsonObject d, String kind, int id, String title, String desc, String img) {
        d.addProperty("share_title", title);
        d.addProperty("share_desc", desc);
        d.addProperty("share_img", img);
        d.addProperty("share_url", "https://yizhipin.net/h5/" + kind + "/" + id);
        d.addProperty("share_page", "pages/" + kind + "/detail");
        d.addProperty("share_scene", "id=" + id);
        d.addProperty("share_path", "pages/" + kind + "/detail?id=" + id);
    }

    /** Adds the user's row to (or removes it from) a collect table; answers is_collect. */
    private Object toggle(String collects, String table, JsonObject user, int id) {
        store.table(table, "_id").need(id);
        Store.Table t = store.table(collects, "collect_id");
        int uid = Store.num(user, "user_id");
        boolean on = !has(t, uid, id);
        if (on) {
            JsonObject r = new JsonObject();
            r.addProperty("user_id", uid);
            r.addProperty("target_id", id);
            t.insert(r);
        } else {
            t.rows().removeIf(r -> Store.num(r, "user_id") == uid && Store.num(r, "target_id") == id);
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_collect", on ? 1 : 0);
        return new Api.Reply(d, on ? "收藏成功" : "已取消收藏");
    }

    // ---- course and training ----

    private Object courseDetail(Req req) {
        String table = req.integer("course_type", 1) == 1 ? "courses" : "trainings";
        JsonObject row = store.table(table, "_id").need(req.needInt("course_id"));
        row.addProperty("pv", Store.num(row, "pv") + 1);
        JsonObject course = item(table, row, req.userOrNull());
        JsonObject d = new JsonObject();
        d.add("course", course);
        share(d, table.equals("courses") ? "course" : "training", Store.num(row, "_id"), Store.text(row, "name", ""),
                Store.text(course, "teacher_name", ""), Store.text(row, "img_url", ""));
        return d;
    }

    // status 0: open; 1: full; else closed. One sign-up per user.
    private Object apply(String table, Req req, int id) {
        JsonObject user = req.user();
        JsonObject row = store.table(table, "_id").need(id);
        if (Store.num(row, "status") != 0) {
            throw new Api.ApiError(1, Store.num(row, "status") == 1 ? "已满员" : "报名已截止");
        }
        Store.Table applies = store.table(table.equals("courses") ? "course_applies" : "training_applies", "apply_id");
        if (has(applies, Store.num(user, "user_id"), id)) {
            throw new Api.ApiError(1, "您已报名");
        }
        JsonObject a = new JsonObject();
        a.addProperty("user_id", Store.num(user, "user_id"));
        a.addProperty("target_id", id);
        a.addProperty("realname", req.need("realname"));
        a.addProperty("mobile", req.need("mobile"));
        a.addProperty("email", req.need("email"));
        a.addProperty("created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        applies.insert(a);
        return new Api.Reply(null, "报名成功");
    }

    // The mini-program code of a page: a plain placeholder picture, stored under its own key.
    private Object programCode(Req req) {
        String key = "wxcode/" + req.need("page").replace('/', '_') + "_"
                + req.need("scene").replaceAll("[^A-Za-z0-9]", "_") + ".png";
        if (qiniu.file(key) == null) {
            BufferedImage code = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics g = code.getGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 120, 120);
            g.setColor(Color.DARK_GRAY);
            g.fillOval(10, 10, 100, 100);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(code, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            qiniu.put(key, "image/png", png.toByteArray());
        }
        JsonObject d = new JsonObject();
        d.addProperty("img_url", Store.FILES + key);
        return d;
    }

    // ---- tutors, talents, corps, news ----

    /** TEACHER_DEATIL, TALENT_DEATIL, CORP_DETAIL: the row as "teacher" (and "talent"), share fields. */
    private Object detail(String table, String idKey, int collectType, Req req) {
        JsonObject row = store.table(table, "_id").need(req.needInt(idKey));
        row.addProperty("pv", Store.num(row, "pv") + 1);
        JsonObject t = row.deepCopy();
        int id = Store.num(row, "_id");
        t.addProperty("is_collect", collected(req.userOrNull(), collectType, id) ? 1 : 0);
        if (table.equals("tutors")) {
            // the bar under the tutor leads to the tutor's courses
            t.addProperty("is_apply", tutorCourseRows(id, null).isEmpty() ? 0 : 1);
        }
        JsonObject d = new JsonObject();
        d.add("teacher", t);
        if (table.equals("talents")) {
            d.add("talent", t);
        }
        share(d, table.equals("tutors") ? "teacher" : table.equals("talents") ? "talent" : "corp", id,
                Store.text(row, "name", ""), Store.text(row, "intro", ""), Store.text(row, "img_url", ""));
        return d;
    }

    private boolean collected(JsonObject user, int type, int id) {
        if (user == null) {
            return false;
        }
        for (JsonObject r : store.table("find_collects", "collect_id").where("user_id", Store.num(user, "user_id"))) {
            if (Store.num(r, "collect_type") == type && Store.num(r, "target_id") == id) {
                return true;
            }
        }
        return false;
    }

    private static final String[] COLLECT_TABLES = {"tutors", "talents", "corps", "news"};

    private Object collect(Req req) {
        JsonObject user = req.user();
        int type = req.needInt("collect_type");
        if (type < 0 || type >= COLLECT_TABLES.length) {
            throw new Api.ApiError(2, "collect_type 无效");
        }
        int id = req.needInt("_id");
        store.table(COLLECT_TABLES[type], "_id").need(id);
        int uid = Store.num(user, "user_id");
        boolean on = !collected(user, type, id);
        Store.Table t = store.table("find_collects", "collect_id");
        if (on) {
            JsonObject r = new JsonObject();
            r.addProperty("user_id", uid);
            r.addProperty("collect_type", type);
            r.addProperty("target_id", id);
            t.insert(r);
        } else {
            t.rows().removeIf(r -> Store.num(r, "user_id") == uid && Store.num(r, "collect_type") == type
                    && Store.num(r, "target_id") == id);
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_collect", on ? 1 : 0);
        return new Api.Reply(d, on ? "收藏成功" : "已取消收藏");
    }

    private List<JsonObject> tutorCourseRows(int tutorId, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (String table : new String[]{"courses", "trainings"}) {
            for (JsonObject r : store.table(table, "_id").where("teacher_id", tutorId)) {
                out.add(item(table, r, user));
            }
        }
        out.sort(Comparator.comparing((JsonObject r) -> Store.text(r, "start_time", "")).reversed());
        return out;
    }

    private Object tutorCourses(Req req) {
        int tutorId = req.needInt("teacher_id");
        store.table("tutors", "_id").need(tutorId);
        List<JsonObject> rows = tutorCourseRows(tutorId, req.userOrNull());
        JsonObject d = list("course_list", rows, req);
        d.addProperty("total", rows.size());
        return d;
    }

    private Object tutorApply(Req req) {
        int tutorId = req.needInt("teacher_id");
        store.table("tutors", "_id").need(tutorId);
        JsonObject a = new JsonObject();
        JsonObject user = req.userOrNull();
        a.addProperty("user_id", user == null ? 0 : Store.num(user, "user_id"));
        a.addProperty("teacher_id", tutorId);
        for (String k : new String[]{"name", "mobile", "city", "studio"}) {
            a.addProperty(k, req.need(k));
        }
        store.table("tutor_applies", "apply_id").insert(a);
        return new Api.Reply(null, "报名成功");
    }

    // star talents head the first page; the others are paged below them
    private Object talents(Req req) {
        List<JsonObject> star = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject r : brief("talents", byPv("talents"))) {
            JsonObject row = store.table("talents", "_id").get(Store.num(r, "_id"));
            (Store.num(row, "star") == 1 ? star : rest).add(r);
        }
        JsonObject d = list("talent_list", rest, req);
        d.add("star_talent_list", req.integer("page", 1) == 1 ? array(star, star.size()) : new JsonArray());
        return d;
    }

    private Object newsDetail(Req req) {
        JsonObject row = store.table("news", "_id").need(req.needInt("news_id"));
        int id = Store.num(row, "_id");
        JsonObject n = new JsonObject();
        n.addProperty("_id", id);
        n.addProperty("name", Store.text(row, "name", ""));
        n.addProperty("is_collect", collected(req.userOrNull(), 3, id) ? 1 : 0);
        JsonObject d = new JsonObject();
        d.add("news", n);
        share(d, "news", id, Store.text(row, "name", ""), Store.text(row, "intro", ""), Store.text(row, "img_url", ""));
        return d;
    }
}
