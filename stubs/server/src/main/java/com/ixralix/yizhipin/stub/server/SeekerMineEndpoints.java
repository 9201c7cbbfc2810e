package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Network stand-in: the job seeker's mine tab, profile and resume: user detail (home page and
 * resume), the profile form (LOGIN_INPUT_INFO), job intention, work and education entries,
 * skills, self-intro templates, interview records, collections, course applications, feedback
 * and the set-up steps left. A resume row (table resumes) holds work_list and education_list;
 * works are rows of user_productions (kind "plane" or "video"), which OrgHomeEndpoints reads too.
 */
public class SeekerMineEndpoints implements Api.Endpoints {

    /** Diplomas (DIPLOMAS), by id. */
    static final String[] DIPLOMAS = {"高中", "大专", "本科", "硕士", "博士"};
    /** Job-seeking states (qiuzhis), by id from 1. */
    static final String[] STATES = {"离职-随时到岗", "在职-月内到岗", "在职-考虑机会", "在校-考虑机会"};
    /** Interview states by ChatEndpoints' status code. */
    static final String[] INTERVIEW_STATES = {"待接受", "已接受", "已拒绝", "已录用", "不合适", "待反馈"};
    /** Set-up steps (MINE_USER_FINISH finish_dict), by number from 1. */
    static final String[] STEPS = {"基本信息", "个性主页", "工作与教育经历", "作品展示", "求职意向"};
    /** Profile fields kept on the user row; the others go to the resume. */
    private static final List<String> USER_KEYS = Arrays.asList("realname", "gender", "birthday", "email");

    private Store store;
    private Store.Table users;
    private Store.Table resumes;
    private int nextEntryId = 1;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        users = store.table("users", "user_id");
        resumes = store.table("resumes", "resume_id");
        for (JsonObject r : resumes.rows()) {
            numberEntries(r, "work_list", "work_id");
            numberEntries(r, "education_list", "education_id");
        }
        on(api, "GET /api/user/detail", req -> detail(req));
        on(api, "POST /api/v4/user/info", this::saveInfo);
        on(api, "GET /api/user/intention", this::intention);
        on(api, "GET /api/v4/user/finish", req -> finish(req.user()));
        on(api, "GET /api/diplomas", req -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < DIPLOMAS.length; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("diploma", i + 1);
                d.addProperty("name", DIPLOMAS[i]);
                list.add(d);
            }
            return obj("diplomas", list);
        });
        on(api, "POST /api/work/create", req -> saveEntry(req, "work_list", "work_id", true));
        on(api, "POST /api/work", req -> saveEntry(req, "work_list", "work_id", false));
        on(api, "DELETE /api/work", req -> deleteEntry(req, "work_list", "work_id"));
        on(api, "POST /api/education/create", req -> saveEntry(req, "education_list", "education_id", true));
        on(api, "POST /api/education", req -> saveEntry(req, "education_list", "education_id", false));
        on(api, "DELETE /api/education", req -> deleteEntry(req, "education_list", "education_id"));
        on(api, "GET /api/skills", req -> obj("skills", array(store.table("skills", "skill_id").rows())));
        on(api, "POST /api/skill/create", this::createSkill);
        // INTRO_LIST / USER_NEW_INTRO_LIST (self-intro templates by post), INTRO_WORK (work content)
        on(api, "GET /api/v4/post/intro/list", req -> intros("intro", req.integer("post_id", 0)));
        on(api, "GET /api/v4/jobcontent/list", req -> intros("work", 0));
        on(api, "GET /api/v4/user/interviews", this::interviews);
        on(api, "POST /api/v4/interview/read", this::read);
        on(api, "GET /api/user/collects", this::collects);
        // COLLECTS (find_collects by collect_type: 0 tutors, 1 talents, 2 corps, 3 news),
        // NEW_COLLECTS (the trainings, which the app's collect list opens), KNOWLEDGE_COLLECTS: what
        // FindEndpoints' collect calls stored
        on(api, "GET /api/v3/collects", req -> obj("collection_list", collected(req, "find_collects",
                new String[]{"tutors", "talents", "corps", "news"}[Math.max(0, Math.min(3, req.integer("collect_type", 0)))],
                req.integer("collect_type", 0))));
        on(api, "GET /api/v4/course/collects", req -> obj("collect_list", collected(req, "training_collects", "trainings", -1)));
        on(api, "GET /api/v4/knowledge/collects", req -> obj("collect_list", collected(req, "knowledge_collects", "knowledges", -1)));
        on(api, "GET /api/v4/user/apply", this::applies);
        on(api, "POST /api/user/feedback", this::feedback);
    }

    /** Adds an endpoint unless another group already answers it (then that one is used). */
    private static void on(Api api, String key, Api.Handler h) {
        try {
            api.on(key, h);
        } catch (IllegalStateException e) {
            System.out.println("[stand-in] SeekerMineEndpoints uses the existing " + key);
        }
    }

    private void numberEntries(JsonObject resume, String list, String idKey) {
        if (!resume.has(list)) {
            resume.add(list, new JsonArray());
        }
        for (JsonElement e : resume.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has(idKey)) {
                o.addProperty(idKey, nextEntryId++);
            }
            nextEntryId = Math.max(nextEntryId, Store.num(o, idKey) + 1);
        }
    }

    /** The user's resume; a new empty one when create is set, else null. */
    private JsonObject resume(JsonObject user, boolean create) {
        JsonObject r = resumes.first("user_id", Store.num(user, "user_id"));
        if (r == null && create) {
            r = new JsonObject();
            r.addProperty("user_id", Store.num(user, "user_id"));
            r.add("work_list", new JsonArray());
            r.add("education_list", new JsonArray());
            resumes.insert(r);
        }
        return r;
    }

    // USER_DETAIL ?user_id=: the home page and resume of a user
    private Object detail(Req req) {
        JsonObject user = users.need(req.needInt("user_id"));
        int id = Store.num(user, "user_id");
        JsonObject viewer = req.userOrNull();
        JsonObject r = resume(user, false);
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("realname", Store.text(user, "realname", ""));
        u.addProperty("im_username", Store.text(user, "im_username", ""));
        if (viewer == user) {
            u.addProperty("mobile", Store.text(user, "mobile", ""));
        }
        u.addProperty("nickname", Store.text(user, "realname", ""));
        u.addProperty("avatar", Store.text(user, "avatar_url", ""));
        String bg = Store.text(user, "img_url", "");
        u.addProperty("img_url", bg);
        u.addProperty("img_url1", bg);
        u.addProperty("background_type", Store.num(user, "background_type"));
        u.addProperty("is_collect", viewer == null ? 0
                : collected(Store.num(viewer, "user_id"), "to_user_id", id) ? 1 : 0);
        u.addProperty("fans_count", store.count("collects", "to_user_id", id));
        u.addProperty("follow_count", store.count("collects", "user_id", id));
        u.addProperty("visit_count", store.count("lookats", "to_user_id", id));
        u.addProperty("linkup_id", viewer == null ? -1 : ChatEndpoints.linkupId(store, Store.num(viewer, "user_id"), id));
        for (String kind : new String[]{"plane", "video"}) {
            JsonArray list = productions(user, kind);
            u.add(kind + "_productions", list);
            u.addProperty(kind + "_production_count", list.size());
        }
        JsonObject info = new JsonObject();
        info.addProperty("resume_id", r == null ? 0 : Store.num(r, "resume_id"));
        info.addProperty("gender", Store.num(user, "gender"));
        String birthday = Store.text(user, "birthday", "");
        info.addProperty("birthday", birthday);
        info.addProperty("age", birthday.length() >= 4 ? Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()))
                - Integer.parseInt(birthday.substring(0, 4)) : 0);
        for (String k : new String[]{"post", "work", "working_time", "status", "school",
                "video", "advantage", "pay", "content", "video_img_url", "diploma", "city"}) {
            info.addProperty(k, Store.text(r, k, ""));
        }
        info.addProperty("working", Store.text(r, "experience", ""));
        info.addProperty("live_city", Store.text(store.table("cities", "city_id").get(Store.num(user, "city_id")), "name", ""));
        info.addProperty("post_name", Store.text(r, "expected_post_name", ""));
        info.addProperty("pay_min", Store.num(r, "pay_min"));
        info.addProperty("pay_max", Store.num(r, "pay_max"));
        info.add("works", Store.list(r, "work_list"));
        info.add("educations", Store.list(r, "education_list"));
        info.add("resume_skills", Store.list(r, "resume_skills"));
        u.add("info", info);
        JsonObject d = new JsonObject();
        JsonArray bgs = new JsonArray();
        for (JsonObject b : store.table("backgrounds", "_id").rows()) {
            bgs.add(b.deepCopy());
        }
        d.add("background_imgs", bgs);
        d.addProperty("share_title", Store.text(user, "realname", "") + "的个人主页");
        d.addProperty("share_desc", Store.text(r, "advantage", ""));
        d.addProperty("share_url", "https://yizhipin.net/h5/user/" + id);
        d.addProperty("share_img", Store.text(user, "avatar_url", ""));
        d.addProperty("invitation_url", "https://yizhipin.net/h5/invite/" + id);
        d.add("user", u);
        return d;
    }

    private JsonArray productions(JsonObject user, String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.table("user_productions", "production_id").where("user_id", Store.num(user, "user_id"))) {
            if (kind.equals(Store.text(p, "kind", ""))) {
                out.add(p.deepCopy());
            }
        }
        return out;
    }

    // LOGIN_INPUT_INFO: every profile form posts here the fields it edits (-1 or absent: unchanged)
    private Object saveInfo(Req req) {
        JsonObject user = req.user();
        JsonObject body = req.body();
        JsonObject r = resume(user, true);
        for (String key : body.keySet()) {
            JsonElement v = body.get(key);
            if (v.isJsonNull() || v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsInt() == -1) {
                continue;
            }
            if (USER_KEYS.contains(key)) {
                user.add(key, v);
                continue;
            }
            switch (key) {
                case "avatar":
                    user.addProperty("avatar_url", Store.fileUrl(v.getAsString()));
                    break;
                case "img":
                    user.addProperty("img_url", Store.fileUrl(v.getAsString()));
                    user.addProperty("background_type", 0);
                    break;
                case "video":
                    r.addProperty("video", Store.fileUrl(v.getAsString()));
                    break;
                case "video_img":
                    r.addProperty("video_img_url", Store.fileUrl(v.getAsString()));
                    user.addProperty("background_type", 1);
                    break;
                case "post_id":
                    r.addProperty("post_id", v.getAsInt());
                    r.addProperty("post", postName(v.getAsInt()));
                    break;
                case "expected_post_id":
                    r.addProperty("expected_post_id", v.getAsInt());
                    r.addProperty("expected_post_name", postName(v.getAsInt()));
                    break;
                case "live_city_id":
                    cityName(v.getAsInt());
                    user.addProperty("city_id", v.getAsInt());
                    break;
                case "city_id":
                    r.addProperty("city_id", v.getAsInt());
                    r.addProperty("city", cityName(v.getAsInt()));
                    break;
                case "diploma":
                    r.addProperty("diploma", name(DIPLOMAS, v.getAsInt()));
                    break;
                case "status":
                    r.addProperty("status", name(STATES, v.getAsInt()));
                    break;
                case "work":
                    r.addProperty("work", dictName("works", v.getAsInt()));
                    break;
                case "skill_ids":
                    JsonArray skills = new JsonArray();
                    for (JsonElement s : v.getAsJsonArray()) {
                        skills.add(store.table("skills", "skill_id").need(s.getAsInt()).deepCopy());
                    }
                    r.add("resume_skills", skills);
                    break;
                case "plane_productions":
                case "video_productions":
                    changeProductions(user, key.startsWith("plane") ? "plane" : "video", v.getAsJsonArray());
                    break;
                default:
                    if (v.isJsonPrimitive()) {
                        r.add(key, v);
                    }
            }
        }
        if (Store.num(r, "pay_max") > 0) {
            r.addProperty("pay", Store.num(r, "pay_min") + "k-" + Store.num(r, "pay_max") + "k");
        }
        return new Api.Reply(null, "保存成功");
    }

    // change_type 1 add, 2 replace, 3 delete (production_id names the entry)
    private void changeProductions(JsonObject user, String kind, JsonArray changes) {
        Store.Table t = store.table("user_productions", "production_id");
        for (JsonElement e : changes) {
            JsonObject c = e.getAsJsonObject();
            int type = Store.num(c, "change_type");
            JsonObject p = type == 1 ? new JsonObject() : t.get(Store.num(c, "production_id"));
            if (p == null || type != 1 && Store.num(p, "user_id") != Store.num(user, "user_id")) {
                continue;
            }
            if (type == 3) {
                t.remove(Store.num(p, "production_id"));
                continue;
            }
            p.addProperty("user_id", Store.num(user, "user_id"));
            p.addProperty("kind", kind);
            // a replacement keeps what it does not send
            if (type == 1 || c.has("img")) {
                String img = Store.fileUrl(Store.text(c, "img", ""));
                p.addProperty("img", img);
                p.addProperty("img1", img);
                p.addProperty("new_img_url", img);
            }
            if (type == 1 || c.has("video")) {
                p.addProperty("video", Store.fileUrl(Store.text(c, "video", "")));
            }
            p.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            if (type == 1) {
                t.insert(p);
            }
        }
    }

    private String postName(int postId) {
        for (JsonElement a : dict().getAsJsonArray("professions")) {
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

    private String cityName(int cityId) {
        return Store.text(store.table("cities", "city_id").need(cityId), "name", "");
    }

    private String dictName(String list, int id) {
        for (JsonElement e : dict().getAsJsonArray(list)) {
            if (Store.num(e.getAsJsonObject(), "_id") == id) {
                return Store.text(e.getAsJsonObject(), "name", "");
            }
        }
        return "";
    }

    private static String name(String[] names, int id) {
        if (id < 1 || id > names.length) {
            throw new Api.ApiError(2, "参数无效");
        }
        return names[id - 1];
    }

    private JsonObject dict() {
        return store.dict("search").getAsJsonObject();
    }

    // USER_INTENTION: the current intention and the options to choose from
    private Object intention(Req req) {
        JsonObject r = resume(req.user(), false);
        JsonObject item = new JsonObject();
        item.addProperty("status", Store.text(r, "status", ""));
        item.addProperty("expected_post_name", Store.text(r, "expected_post_name", ""));
        item.addProperty("expected_post_id", Store.num(r, "expected_post_id"));
        item.addProperty("city", Store.text(r, "city", ""));
        item.addProperty("city_id", Store.num(r, "city_id"));
        item.addProperty("pay", Store.text(r, "pay", ""));
        JsonArray professions = new JsonArray();
        int n = 0;
        for (JsonElement a : dict().getAsJsonArray("professions")) {
            JsonObject p = new JsonObject();
            p.addProperty("profession", ++n);
            p.addProperty("name", Store.text(a.getAsJsonObject(), "name", ""));
            JsonArray posts = new JsonArray();
            for (JsonElement b : a.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement c : b.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject post = new JsonObject();
                    post.addProperty("post_id", Store.num(c.getAsJsonObject(), "_id"));
                    post.addProperty("name", Store.text(c.getAsJsonObject(), "name", ""));
                    posts.add(post);
                }
            }
            p.add("posts", posts);
            professions.add(p);
        }
        JsonArray pays = new JsonArray();
        for (JsonElement e : dict().getAsJsonArray("pays")) {
            JsonObject p = new JsonObject();
            p.addProperty("pay", Store.num(e.getAsJsonObject(), "_id"));
            p.addProperty("name", Store.text(e.getAsJsonObject(), "name", ""));
            pays.add(p);
        }
        JsonArray states = new JsonArray();
        for (int i = 0; i < STATES.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("status", i + 1);
            s.addProperty("name", STATES[i]);
            states.add(s);
        }
        JsonObject d = new JsonObject();
        d.addProperty("resume_id", Store.num(r, "resume_id"));
        d.add("item", item);
        d.add("professions", professions);
        d.add("pays", pays);
        d.add("qiuzhis", states);
        return d;
    }

    // MINE_USER_FINISH: the set-up steps done and left
    JsonObject finish(JsonObject user) {
        JsonObject r = resume(user, false);
        boolean[] done = {
                !Store.text(user, "realname", "").isEmpty() && !Store.text(user, "birthday", "").isEmpty(),
                !Store.text(user, "avatar_url", "").isEmpty() && !Store.text(r, "advantage", "").isEmpty(),
                Store.list(r, "work_list").size() > 0 && Store.list(r, "education_list").size() > 0,
                store.count("user_productions", "user_id", Store.num(user, "user_id")) > 0,
                !Store.text(r, "expected_post_name", "").isEmpty()};
        JsonArray finish = new JsonArray();
        JsonArray unfinish = new JsonArray();
        JsonObject dict = new JsonObject();
        for (int i = 0; i < done.length; i++) {
            (done[i] ? finish : unfinish).add(i + 1);
            dict.addProperty(String.valueOf(i + 1), STEPS[i]);
        }
        JsonObject d = new JsonObject();
        d.add("finish", finish);
        d.add("unfinish", unfinish);
        d.add("new_unfinish", unfinish.deepCopy());
        d.add("show_unfinish", unfinish.deepCopy());
        d.add("finish_dict", dict);
        return d;
    }

    // WORK / EDUCATION (+ "/create"): resume entries
    private Object saveEntry(Req req, String list, String idKey, boolean create) {
        JsonObject r = resume(req.user(), true);
        JsonObject body = req.body();
        JsonObject e;
        if (create) {
            int resumeId = req.integer("resume_id", 0);
            if (resumeId > 0 && resumeId != Store.num(r, "resume_id")) {
                throw new Api.ApiError(3, "简历不存在");
            }
            e = new JsonObject();
            e.addProperty(idKey, nextEntryId++);
        } else {
            e = entry(r, list, idKey, req.needInt(idKey));
        }
        if (list.equals("work_list")) {
            for (String k : new String[]{"company_name", "start_time", "end_time", "content"}) {
                e.addProperty(k, req.need(k));
            }
            // an edit that picked no post (0 or -1) keeps the entry's post
            if (create || req.integer("post_id", 0) > 0) {
                e.addProperty("post_id", req.needInt("post_id"));
                e.addProperty("post_name", postName(req.needInt("post_id")));
            }
            e.addProperty("shield", req.integer("shield", 0));
        } else {
            for (String k : new String[]{"school", "major", "start_study", "end_study"}) {
                e.addProperty(k, req.need(k));
            }
            // likewise an edit with no diploma picked (0) keeps the entry's diploma
            if (create || req.integer("diploma", 0) > 0) {
                e.addProperty("diploma", name(DIPLOMAS, req.needInt("diploma")));
                e.addProperty("diploma_id", req.needInt("diploma"));
            }
        }
        if (create) {
            r.getAsJsonArray(list).add(e);
        }
        JsonObject d = new JsonObject();
        d.addProperty(idKey, Store.num(e, idKey));
        return new Api.Reply(d, "保存成功");
    }

    private Object deleteEntry(Req req, String list, String idKey) {
        JsonObject r = resume(req.user(), true);
        r.getAsJsonArray(list).remove(entry(r, list, idKey, req.needInt(idKey)));
        return new Api.Reply(null, "删除成功");
    }

    private static JsonObject entry(JsonObject resume, String list, String idKey, int id) {
        for (JsonElement e : resume.getAsJsonArray(list)) {
            if (Store.num(e.getAsJsonObject(), idKey) == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Api.ApiError(3, "记录不存在");
    }

    // SKILL_CREATE (form field name): a new skill, or the one with that name
    private Object createSkill(Req req) {
        req.user();
        String name = req.need("name").trim();
        if (name.isEmpty()) {
            throw new Api.ApiError(2, "标签不能为空");
        }
        Store.Table skills = store.table("skills", "skill_id");
        JsonObject s = skills.first("name", name);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("name", name);
            skills.insert(s);
        }
        return s.deepCopy();
    }

    private Object intros(String type, int postId) {
        JsonArray list = new JsonArray();
        for (JsonObject t : store.table("intros", "_id").where("type", type)) {
            if (postId == 0 || Store.num(t, "post_id") == 0 || Store.num(t, "post_id") == postId) {
                list.add(Store.text(t, "text", ""));
            }
        }
        return obj("intro_list", list);
    }

    // MINE_USER_INTERVIEWS ?status=1 in process, 2 finished (status as ChatEndpoints keeps it)
    private Object interviews(Req req) {
        JsonObject me = req.user();
        int id = Store.num(me, "user_id");
        boolean ended = req.integer("status", 1) == 2;
        List<JsonObject> rows = new ArrayList<>(store.table("interviews", "interview_id")
                .where(company(me) ? "company_user_id" : "user_id", id));
        rows.removeIf(i -> (ChatEndpoints.status(i) >= 2 && ChatEndpoints.status(i) <= 4) != ended);
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject i : page(req, rows)) {
            JsonObject job = store.table("jobs", "jobhunting_release_id").get(Store.num(i, "jobhunting_release_id"));
            JsonObject company = store.table("companies", "company_id").get(Store.num(job, "company_id"));
            JsonObject o = new JsonObject();
            o.addProperty("interview_id", Store.num(i, "interview_id"));
            o.addProperty("read", Store.num(i, "read"));
            o.addProperty("status_code", ChatEndpoints.status(i));
            o.addProperty("status", INTERVIEW_STATES[ChatEndpoints.status(i)]);
            o.addProperty("interview_time", Store.text(i, "interview_time", ""));
            // a seeker sees the company's HR and the job's needs; a company sees the seeker
            JsonObject seeker = users.get(Store.num(i, "user_id"));
            JsonObject resume = company(me) ? resumes.first("user_id", Store.num(i, "user_id")) : null;
            JsonObject who = company(me) ? seeker : users.get(Store.num(company, "user_id"));
            o.addProperty("realname", Store.text(who, "realname", ""));
            o.addProperty("avatar_url", company(me) ? Store.text(seeker, "avatar_url", "") : Store.text(company, "avatar_url", ""));
            o.addProperty("user_status", Store.text(resume, "status", ""));
            o.addProperty("company_name", Store.text(company, "company_name", ""));
            o.addProperty("job", Store.text(job, "post_name", ""));
            o.addProperty("experience", company(me) ? Store.text(resume, "experience", "") : Store.text(job, "experience_require", ""));
            o.addProperty("diploma", company(me) ? Store.text(resume, "diploma", "") : Store.text(job, "diploma", ""));
            o.addProperty("work", Store.text(job, "work", ""));
            o.add("job_tags", job != null && job.has("job_tags") ? job.get("job_tags").deepCopy() : new JsonArray());
            list.add(o);
        }
        return obj("interview_list", list);
    }

    // READ {interview_id, read}: marks an interview of the user as read
    private Object read(Req req) {
        int id = Store.num(req.user(), "user_id");
        JsonObject i = store.table("interviews", "interview_id").need(req.needInt("interview_id"));
        if (Store.num(i, "user_id") != id && Store.num(i, "company_user_id") != id) {
            throw new Api.ApiError(3, "记录不存在");
        }
        i.addProperty("read", req.integer("read", 1));
        return new Api.Reply(null, "success");
    }

    // XINGQU ?collect_type=1 jobs, 2 companies: what the seeker collected (table seeker_collects
    // {collect_id, user_id, company_id or jobhunting_release_id, created})
    private Object collects(Req req) {
        int id = Store.num(req.user(), "user_id");
        int type = req.integer("collect_type", 1);
        if (type == 0) {
            // COLLECTS_USER: the talents a company collected
            return obj("collect_list", OrgMineEndpoints.collectedTalents(store, req.user(),
                    req.integer("page", 1), req.integer("page_size", 20)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.table("seeker_collects", "collect_id").where("user_id", id)) {
            if (type == 1 && Store.num(c, "jobhunting_release_id") > 0 || type == 2 && Store.num(c, "company_id") > 0) {
                rows.add(c);
            }
        }
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject c : page(req, rows)) {
            JsonObject job = store.table("jobs", "jobhunting_release_id").get(Store.num(c, "jobhunting_release_id"));
            int companyId = type == 1 ? Store.num(job, "company_id") : Store.num(c, "company_id");
            JsonObject company = store.table("companies", "company_id").get(companyId);
            JsonObject o = new JsonObject();
            o.addProperty("collect_id", Store.num(c, "collect_id"));
            o.addProperty("diff_release_time", Store.text(c, "created", ""));
            if (company != null) {
                JsonObject co = company.deepCopy();
                co.addProperty("job_count", store.count("jobs", "company_id", companyId));
                o.add("company", co);
            }
            if (job != null) {
                o.add("jobhunting_release", job.deepCopy());
                o.add("job_tags", job.has("job_tags") ? job.get("job_tags").deepCopy() : new JsonArray());
            }
            list.add(o);
        }
        return obj("collect_list", list);
    }

    /** The rows of table the user collected (newest first), from collect rows {user_id, target_id[, collect_type]}. */
    private JsonArray collected(Req req, String collects, String table, int type) {
        List<JsonObject> rows = new ArrayList<>(store.table(collects, "collect_id").where("user_id", Store.num(req.user(), "user_id")));
        rows.removeIf(c -> type >= 0 && Store.num(c, "collect_type") != type);
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject c : page(req, rows)) {
            JsonObject row = store.table(table, "_id").get(Store.num(c, "target_id"));
            if (row != null) {
                JsonObject o = row.deepCopy();
                o.addProperty("is_collect", 1);
                JsonObject teacher = store.table("tutors", "_id").get(Store.num(row, "teacher_id"));
                if (teacher != null && !o.has("teacher_name")) {
                    o.addProperty("teacher_name", Store.text(teacher, "name", ""));
                    o.addProperty("teacher_avatar_url", Store.text(teacher, "img_url", ""));
                }
                list.add(o);
            }
        }
        return list;
    }

    private boolean collected(int userId, String key, int value) {
        return first(store.table("collects", "collect_id").where("user_id", userId), key, value) != null;
    }

    // MY_APPLY: the trainings the user signed up for (TRAINING_APPLY), which the app's list opens
    private Object applies(Req req) {
        int id = Store.num(req.user(), "user_id");
        List<JsonObject> rows = new ArrayList<>(store.table("training_applies", "apply_id").where("user_id", id));
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject a : page(req, rows)) {
            JsonObject c = store.table("trainings", "_id").get(Store.num(a, "target_id"));
            if (c != null) {
                JsonObject o = c.deepCopy();
                o.addProperty("created", Store.text(a, "created", ""));
                list.add(o);
            }
        }
        JsonObject d = obj("course_list", list);
        d.addProperty("total", rows.size());
        return d;
    }

    // FEED_BACK {content, email, img}
    private Object feedback(Req req) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", Store.num(req.user(), "user_id"));
        f.addProperty("content", req.need("content"));
        f.addProperty("email", req.str("email") == null ? "" : req.str("email"));
        f.addProperty("img", Store.fileUrl(req.str("img") == null ? "" : req.str("img")));
        store.table("feedbacks", "feedback_id").insert(f);
        return new Api.Reply(null, "提交成功");
    }

    private static boolean company(JsonObject user) {
        return Store.num(user, "genre") == 1;
    }

    private static List<JsonObject> page(Req req, List<JsonObject> rows) {
        int size = req.integer("page_size", 10);
        int from = (req.integer("page", 1) - 1) * size;
        return from >= rows.size() || from < 0 ? Collections.emptyList()
                : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonObject first(List<JsonObject> rows, String key, int value) {
        for (JsonObject o : rows) {
            if (Store.num(o, key) == value) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o.deepCopy());
        }
        return a;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
