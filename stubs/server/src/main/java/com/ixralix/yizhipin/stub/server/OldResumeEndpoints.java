/*
 * Serves the older resume and works screens from the resumes, user_productions, production_likes,
 * production_comments and production_complaints tables, editing the stored rows in place. A user
 * with no resume gets an empty one when no id is given, and another user's resume is rejected. New
 * work entry ids are one above the highest work or education id across all resumes. Works of kind
 * video are production_type 1 and all others 0. Lists reverse the table's row order and are paged
 * with page from 1. A like request adds the caller's like or removes it. Routes whose registration
 * throws IllegalStateException are only logged.
 */
package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Network stand-in: the older (v3) resume and works screens. MY_RESUME/{id} (read, and the step
 * edits 2 advantage, 3 intention, 4 video), ADVANTAGE, VIDEO, RESUME_CREATE (the first work entry
 * with skills), GET_WORKS, PRODUCTION{id} (detail, update, delete, like, comments),
 * PRODUCTION_CREATE_V2 and PRODUCTION_COMPLAINT. They use SeekerMineEndpoints' records: resumes
 * (work_list, education_list) and user_productions (kind "plane" is production_type 0, "video" 1).
 */
public class OldResumeEndpoints implements Api.Endpoints {

    private Store store;
    private Store.Table users;
    private Store.Table resumes;
    private Store.Table works;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        users = store.table("users", "user_id");
        resumes = store.table("resumes", "resume_id");
        works = store.table("user_productions", "production_id");
        on(api, "GET /api/resume/{id}", req -> obj("resume", resume(resumes.need(req.needInt("id")))));
        on(api, "POST /api/resume/{id}", this::editStep);
        on(api, "POST /api/resume/create", this::create);
        on(api, "GET /api/user/advantage", req -> {
            JsonObject r = resumes.first("user_id", Store.num(req.user(), "user_id"));
            JsonObject d = new JsonObject();
            d.addProperty("resume_id", Store.num(r, "resume_id"));
            d.addProperty("advantage", Store.text(r, "advantage", ""));
            return d;
        });
        on(api, "GET /api/user/video", req -> {
            JsonObject r = resumes.first("user_id", Store.num(req.user(), "user_id"));
            JsonObject d = new JsonObject();
            d.addProperty("resume_id", Store.num(r, "resume_id"));
            d.addProperty("video_url", Store.text(r, "video", ""));
            return d;
        });
        on(api, "GET /api/user/productions", this::list);
        on(api, "POST /api/v2/production/create", req -> save(req, null));
        on(api, "GET /api/production/{id}", req -> detail(req, works.need(req.needInt("id"))));
        on(api, "POST /api/production/{id}", req -> save(req, own(req)));
        on(api, "DELETE /api/production/{id}", req -> {
            works.remove(Store.num(own(req), "production_id"));
            return new Api.Reply(null, "删除成功");
        });
        on(api, "GET /api/production/{id}/like", this::like);
        on(api, "GET /api/production/{id}/comments", this::comments);
        on(api, "POST /api/production/{id}/comment/create", this::comment);
        on(api, "POST /api/production/complaint", req -> {
            JsonObject c = new JsonObject();
            c.addProperty("user_id", Store.num(req.user(), "user_id"));
            c.addProperty("production_id", Store.num(works.need(req.needInt("production_id")), "production_id"));
            c.addProperty("reason", req.need("reason"));
            c.addProperty("created", now());
            store.table("production_complaints", "complaint_id").insert(c);
            return new Api.Reply(null, "举报成功");
        });
    }

    /** Adds an endpoint unless another group already answers it (then that one is used). */
    private static void on(Api api, String key, Api.Handler h) {
        try {
            api.on(key, h);
        } catch (IllegalStateException e) {
            System.out.println("[stand-in] OldResumeEndpoints uses the existing " + key);
        }
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // MY_RESUME/{id}: the resume with its owner, entries and skill names
    private JsonObject resume(JsonObject r) {
        JsonObject user = users.get(Store.num(r, "user_id"));
        JsonObject u = new JsonObject();
        u.addProperty("user_id", Store.num(user, "user_id"));
        u.addProperty("realname", Store.text(user, "realname", ""));
        u.addProperty("avatar_url", Store.text(user, "avatar_url", ""));
        u.addProperty("gender", Store.num(user, "gender"));
        String birthday = Store.text(user, "birthday", "");
        u.addProperty("age", birthday.length() >= 4 ? Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()))
                - Integer.parseInt(birthday.substring(0, 4)) : 0);
        u.addProperty("experience", Store.text(r, "experience", ""));
        JsonObject o = new JsonObject();
        o.addProperty("resume_id", Store.num(r, "resume_id"));
        o.add("user", u);
        for (String k : new String[]{"expected_post_name", "status", "advantage", "pay", "diploma", "city"}) {
            o.addProperty(k, Store.text(r, k, ""));
        }
        o.addProperty("video_url", Store.text(r, "video", ""));
        JsonArray skills = new JsonArray();
        if (r.has("resume_skills")) {
            for (JsonElement s : r.getAsJsonArray("resume_skills")) {
                skills.add(Store.text(s.getAsJsonObject(), "name", ""));
            }
        }
        o.add("skills", skills);
        o.add("education_list", Store.list(r, "education_list"));
        o.add("work_list", Store.list(r, "work_list"));
        return o;
    }

    /** The user's resume: the one with this id (0: the user's own, made when there is none). */
    private JsonObject ownResume(JsonObject user, int id) {
        JsonObject r = id > 0 ? resumes.get(id) : resumes.first("user_id", Store.num(user, "user_id"));
        if (r == null && id <= 0) {
            r = new JsonObject();
            r.addProperty("user_id", Store.num(user, "user_id"));
            r.add("work_list", new JsonArray());
            r.add("education_list", new JsonArray());
            resumes.insert(r);
        }
        if (r == null || Store.num(r, "user_id") != Store.num(user, "user_id")) {
            throw new Api.ApiError(3, "简历不存在");
        }
        return r;
    }

    // MY_RESUME/{id} {step}: 2 advantage, 3 intention (0: unchanged), 4 video (an upload key)
    private Object editStep(Req req) {
        JsonObject r = ownResume(req.user(), req.integer("id", 0));
        switch (req.needInt("step")) {
            case 2:
                r.addProperty("advantage", req.need("advantage"));
                break;
            case 3:
                if (req.integer("status", 0) > 0) {
                    int status = req.integer("status", 0);
                    if (status > SeekerMineEndpoints.STATES.length) {
                        throw new Api.ApiError(2, "参数无效");
                    }
                    r.addProperty("status", SeekerMineEndpoints.STATES[status - 1]);
                }
                if (req.integer("expected_post_id", 0) > 0) {
                    r.addProperty("expected_post_id", req.integer("expected_post_id", 0));
                    r.addProperty("expected_post_name", postName(req.integer("expected_post_id", 0)));
                }
                if (req.integer("city_id", 0) > 0) {
                    r.addProperty("city_id", req.integer("city_id", 0));
                    r.addProperty("city", Store.text(store.table("cities", "city_id").need(req.integer("city_id", 0)), "name", ""));
                }
                if (req.integer("pay", 0) > 0) {
                    r.addProperty("pay", dictName("pays", req.integer("pay", 0)));
                }
                break;
            case 4:
                r.addProperty("video", Store.fileUrl(req.need("video")));
                break;
            default:
                throw new Api.ApiError(2, "参数无效");
        }
        JsonObject d = new JsonObject();
        d.addProperty("resume_id", Store.num(r, "resume_id"));
        return new Api.Reply(d, "保存成功");
    }

    // RESUME_CREATE: the first work entry and the skills of a new (or the user's) resume
    private Object create(Req req) {
        JsonObject r = ownResume(req.user(), 0);
        JsonObject e = new JsonObject();
        e.addProperty("work_id", nextWorkId());
        for (String k : new String[]{"company_name", "start_time", "end_time", "content"}) {
            e.addProperty(k, req.need(k));
        }
        e.addProperty("post_id", req.needInt("post_id"));
        e.addProperty("post_name", postName(req.needInt("post_id")));
        e.addProperty("shield", 0);
        JsonArray skills = new JsonArray();
        JsonElement ids = req.body().get("skill_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement s : ids.getAsJsonArray()) {
                skills.add(store.table("skills", "skill_id").need(s.getAsInt()).deepCopy());
            }
        }
        r.getAsJsonArray("work_list").add(e);
        r.add("resume_skills", skills);
        JsonObject d = new JsonObject();
        d.addProperty("resume_id", Store.num(r, "resume_id"));
        return new Api.Reply(d, "创建成功");
    }

    private int nextWorkId() {
        int max = 0;
        for (JsonObject r : resumes.rows()) {
            for (JsonElement e : Store.list(r, "work_list")) {
                max = Math.max(max, Store.num(e.getAsJsonObject(), "work_id"));
            }
            for (JsonElement e : Store.list(r, "education_list")) {
                max = Math.max(max, Store.num(e.getAsJsonObject(), "education_id"));
            }
        }
        return max + 1;
    }

    private String postName(int postId) {
        for (JsonElement a : store.dict("search").getAsJsonObject().getAsJsonArray("professions")) {
            for (JsonElement b : a.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement c : b.getAsJsonObject().getAsJsonArray("items")) {
                    if (Store.num(c.getAsJsonObject(), "_id") == postId) {
                        return Store.text(c.getAsJsonObject(), "name", "");
                    }
                }
            }
        }
        throw new Api.ApiError(3, "职位不存在");
    }

    private String dictName(String list, int id) {
        for (JsonElement e : store.dict("search").getAsJsonObject().getAsJsonArray(list)) {
            if (Store.num(e.getAsJsonObject(), "_id") == id) {
                return Store.text(e.getAsJsonObject(), "name", "");
            }
        }
        throw new Api.ApiError(2, "参数无效");
    }

    private static int type(JsonObject p) {
        return "video".equals(Store.text(p, "kind", "")) ? 1 : 0;
    }

    // GET_WORKS ?page, page_size, production_type (-1 all): the signed-in user's works, newest first
    private Object list(Req req) {
        int type = req.integer("production_type", -1);
        List<JsonObject> mine = works.where("user_id", Store.num(req.user(), "user_id"));
        List<JsonObject> rows = new ArrayList<>();
        int images = 0;
        for (JsonObject p : mine) {
            images += type(p) == 0 ? 1 : 0;
            if (type < 0 || type(p) == type) {
                rows.add(p);
            }
        }
        Collections.reverse(rows);
        int size = Math.max(1, req.integer("page_size", 10));
        int from = Math.max(0, req.integer("page", 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject p : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            list.add(item(p));
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", rows.size());
        d.addProperty("img_count", images);
        d.addProperty("video_count", mine.size() - images);
        d.add("production_list", list);
        return d;
    }

    private JsonObject item(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("production_id", Store.num(p, "production_id"));
        o.addProperty("production_type", type(p));
        o.addProperty("name", Store.text(p, "name", ""));
        o.addProperty("intro", Store.text(p, "intro", ""));
        o.addProperty("img_url", Store.text(p, "img", ""));
        o.addProperty("video_url", Store.text(p, "video", ""));
        o.addProperty("created", Store.text(p, "created", ""));
        return o;
    }

    private Object detail(Req req, JsonObject p) {
        JsonObject o = item(p);
        int id = Store.num(p, "production_id");
        o.addProperty("like_count", store.count("production_likes", "production_id", id));
        o.addProperty("comment_count", store.count("production_comments", "production_id", id));
        o.addProperty("like", liked(req, id) == null ? 0 : 1);
        return o;
    }

    /** The work named by the path, which must be the signed-in user's. */
    private JsonObject own(Req req) {
        JsonObject p = works.get(req.needInt("id"));
        if (p == null || Store.num(p, "user_id") != Store.num(req.user(), "user_id")) {
            throw new Api.ApiError(3, "作品不存在");
        }
        return p;
    }

    // PRODUCTION_CREATE_V2 (p null) and PRODUCTION{id}: name, production_type, intro, imgs or img, video
    private Object save(Req req, JsonObject p) {
        JsonObject user = req.user();
        boolean create = p == null;
        String name = req.need("name");
        String intro = req.need("intro");
        int type = create ? req.integer("production_type", 0) : type(p);
        JsonArray imgs = new JsonArray();
        JsonElement given = req.body().get("imgs");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                imgs.add(Store.fileUrl(e.getAsString()));
            }
        }
        if (req.str("img") != null && !req.str("img").isEmpty()) {
            imgs.add(Store.fileUrl(req.str("img")));
        }
        String video = req.str("video");
        if (create && imgs.size() == 0) {
            throw new Api.ApiError(2, type == 1 ? "请上传视频封面" : "请上传作品图片");
        }
        if (create && type == 1 && (video == null || video.isEmpty())) {
            throw new Api.ApiError(2, "请上传视频");
        }
        if (create) {
            p = new JsonObject();
            p.addProperty("user_id", Store.num(user, "user_id"));
            p.addProperty("kind", type == 1 ? "video" : "plane");
            p.addProperty("video", "");
            p.addProperty("created", now());
        }
        p.addProperty("name", name);
        p.addProperty("intro", intro);
        if (imgs.size() > 0) {
            String img = imgs.get(0).getAsString();
            p.addProperty("img", img);
            p.addProperty("img1", img);
            p.addProperty("new_img_url", img);
            p.add("imgs", imgs);
        }
        if (video != null && !video.isEmpty()) {
            p.addProperty("video", Store.fileUrl(video));
        }
        if (create) {
            works.insert(p);
        }
        JsonObject d = new JsonObject();
        d.addProperty("production_id", Store.num(p, "production_id"));
        return new Api.Reply(d, create ? "上传成功" : "更新成功");
    }

    private JsonObject liked(Req req, int id) {
        JsonObject user = req.userOrNull();
        if (user == null) {
            return null;
        }
        for (JsonObject l : store.table("production_likes", "like_id").where("production_id", id)) {
            if (Store.num(l, "user_id") == Store.num(user, "user_id")) {
                return l;
            }
        }
        return null;
    }

    // PRODUCTION{id}/like: likes the work, or takes the like back
    private Object like(Req req) {
        int id = Store.num(works.need(req.needInt("id")), "production_id");
        Store.Table likes = store.table("production_likes", "like_id");
        JsonObject l = liked(req, id);
        if (l != null) {
            likes.remove(Store.num(l, "like_id"));
        } else {
            l = new JsonObject();
            l.addProperty("production_id", id);
            l.addProperty("user_id", Store.num(req.user(), "user_id"));
            likes.insert(l);
        }
        JsonObject d = new JsonObject();
        d.addProperty("like", liked(req, id) == null ? 0 : 1);
        d.addProperty("like_count", likes.count("production_id", id));
        return d;
    }

    private Object comments(Req req) {
        int id = Store.num(works.need(req.needInt("id")), "production_id");
        List<JsonObject> rows = new ArrayList<>(store.table("production_comments", "comment_id").where("production_id", id));
        Collections.reverse(rows);
        int size = Math.max(1, req.integer("page_size", 10));
        int from = Math.max(0, req.integer("page", 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject c : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            JsonObject user = users.get(Store.num(c, "user_id"));
            JsonObject o = c.deepCopy();
            o.addProperty("realname", Store.text(user, "realname", ""));
            o.addProperty("avatar_url", Store.text(user, "avatar_url", ""));
            list.add(o);
        }
        return obj("comments", list);
    }

    private Object comment(Req req) {
        int id = Store.num(works.need(req.needInt("id")), "production_id");
        String content = req.need("content").trim();
        if (content.isEmpty()) {
            throw new Api.ApiError(2, "请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("production_id", id);
        c.addProperty("user_id", Store.num(req.user(), "user_id"));
        c.addProperty("content", content);
        c.addProperty("created", now());
        store.table("production_comments", "comment_id").insert(c);
        return new Api.Reply(null, "评论成功");
    }
}
