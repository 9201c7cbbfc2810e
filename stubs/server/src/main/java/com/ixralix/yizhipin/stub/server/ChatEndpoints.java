package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Network stand-in: messages and chat. Linkups (table linkups {linkup_id, initiator_id,
 * responder_id, user_id (= initiator), jobhunting_release_id, exchange_wx, exchange_mobile, look,
 * updated, seq, hidden: [user ids that deleted it]}), who is interested in me (collects
 * {collect_id, user_id, to_user_id, read}), who viewed me (lookats {lookat_id, user_id,
 * to_user_id, read}), new jobs / new talents, and interview invitations (interviews
 * {interview_id, user_id (the seeker), company_user_id, company_id, jobhunting_release_id,
 * interview_time, location, default_location, remark, status, read}).
 * Interview status: 0 invited, 1 accepted, 2 declined, 3 hired, 4 not suitable; an accepted
 * interview whose time has passed answers 5 (waiting for the result).
 */
public class ChatEndpoints implements Api.Endpoints {

    private Store store;
    private Store.Table users;
    private Store.Table linkups;
    private int seq;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        users = store.table("users", "user_id");
        linkups = store.table("linkups", "linkup_id");
        // USER_LINKUPS (also MINE_USER_LINKUPS), CREATE_LINKUP, UPDATE_LINKUP
        api.on("GET /api/v4/user/linkups", this::linkupList);
        api.on("POST /api/linkup/create", this::createLinkup);
        api.on("POST /api/linkup/{id}", this::updateLinkup);
        api.on("GET /api/v4/user/unread", this::unread);
        // COLLECTED_ME / COLLECTED, READ_ME / LOOK_AT
        api.on("GET /api/v4/user/collecteds", req -> visitors(req, "collects", "collect_id", "collect_list"));
        api.on("POST /api/v4/user/collected", req -> markRead(req, "collects", "collect_id"));
        api.on("GET /api/v4/lookats", req -> visitors(req, "lookats", "lookat_id", "lookat_list"));
        api.on("POST /api/v4/lookat", req -> markRead(req, "lookats", "lookat_id"));
        // NEW_POST, NEW_TALENTS
        api.on("GET /api/v4/recommend/jobs", this::newJobs);
        api.on("GET /api/v4/recommend/users", this::newTalents);
        // INTERVIEW_INFO, INTERVIEW_CREATE, INTERVIEW_DETAIL, UPDATE_INTERVIEW_STATUS, INTERVIEW_STATUS
        api.on("GET /api/interview/info", this::interviewInfo);
        api.on("POST /api/interview/create", this::createInterview);
        api.on("GET /api/interview/{id}", req -> interviewDetail(req.user(), interview(req.needInt("id"))));
        api.on("POST /api/interview/{id}/status", req -> setStatus(req.user(), interview(req.needInt("id")),
                req.integer("accept", 0) == 1 ? 1 : 2));
        api.on("POST /api/v4/interview/status", req -> setStatus(req.user(), interview(req.needInt("interview_id")),
                req.needInt("status")));
    }

    /** The linkup between two users (either side may have started it), or -1: for detail answers. */
    public static int linkupId(Store store, int userA, int userB) {
        JsonObject l = between(store.table("linkups", "linkup_id"), userA, userB);
        return l == null ? -1 : Store.num(l, "linkup_id");
    }

    private static JsonObject between(Store.Table linkups, int a, int b) {
        for (JsonObject l : linkups.rows()) {
            int i = Store.num(l, "initiator_id");
            int r = Store.num(l, "responder_id");
            if ((i == a && r == b) || (i == b && r == a)) {
                return l;
            }
        }
        return null;
    }

    // ---- linkups

    private Object linkupList(Req req) {
        int me = Store.num(req.user(), "user_id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject l : linkups.rows()) {
            if (party(l, me) && !hidden(l, me)) {
                mine.add(l);
            }
        }
        mine.sort(Comparator.comparingInt((JsonObject l) -> Store.num(l, "seq")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject l : page(mine, req)) {
            int other = Store.num(l, "initiator_id") == me ? Store.num(l, "responder_id") : Store.num(l, "initiator_id");
            JsonObject o = new JsonObject();
            o.addProperty("linkup_id", Store.num(l, "linkup_id"));
            o.addProperty("updated", Store.text(l, "updated", ""));
            o.add("user", contact(users.get(other), l));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("linkup_list", list);
        return d;
    }

    /** The other side of a linkup as both linkup beans read it. */
    private JsonObject contact(JsonObject user, JsonObject linkup) {
        JsonObject u = new JsonObject();
        int id = Store.num(user, "user_id");
        u.addProperty("user_id", id);
        for (String k : new String[]{"realname", "avatar_url", "im_username"}) {
            u.addProperty(k, Store.text(user, k, ""));
        }
        JsonObject company = store.table("companies", "company_id").get(Store.num(user, "company_id"));
        u.addProperty("company_id", company == null ? 0 : Store.num(company, "company_id"));
        u.addProperty("company_name", Store.text(company, "company_name", ""));
        u.addProperty("company_job", Store.text(user, "job", ""));
        u.addProperty("company_status", company == null ? 0 : Store.num(company, "status"));
        JsonObject job = store.table("jobs", "jobhunting_release_id").get(Store.num(linkup, "jobhunting_release_id"));
        u.addProperty("jobhunting_release_id", job == null ? 0 : Store.num(job, "jobhunting_release_id"));
        u.addProperty("jobhunting_release_name", Store.text(job, "post_name", ""));
        u.addProperty("pay", Store.text(job, "pay", ""));
        u.addProperty("experience_require", Store.text(job, "experience_require", ""));
        u.addProperty("diploma", Store.text(job, "diploma", ""));
        u.addProperty("work", Store.text(job, "work", ""));
        if (job != null && job.has("job_tags")) {
            u.add("job_tags", job.get("job_tags").deepCopy());
        }
        JsonObject resume = store.table("resumes", "resume_id").first("user_id", id);
        u.addProperty("user_status", Store.text(resume, "status", ""));
        u.addProperty("read", Store.num(linkup, "look"));
        if (Store.num(linkup, "exchange_mobile") == 1) {
            u.addProperty("mobile", Store.text(user, "mobile", ""));
        }
        return u;
    }

    private Object createLinkup(Req req) {
        JsonObject me = req.user();
        JsonObject a = users.need(req.needInt("initiator_id"));
        JsonObject b = users.need(req.needInt("responder_id"));
        int ia = Store.num(a, "user_id");
        int ib = Store.num(b, "user_id");
        if (ia == ib || (Store.num(me, "user_id") != ia && Store.num(me, "user_id") != ib)) {
            throw new Api.ApiError(1, "不能创建该沟通");
        }
        JsonObject l = between(linkups, ia, ib);
        if (l == null) {
            l = new JsonObject();
            l.addProperty("initiator_id", ia);
            l.addProperty("responder_id", ib);
            l.addProperty("user_id", ia);
            l.addProperty("jobhunting_release_id", req.integer("jobhunting_release_id", 0));
            l.addProperty("exchange_wx", 0);
            l.addProperty("exchange_mobile", 0);
            l.addProperty("look", 0);
            linkups.insert(l);
        } else if (req.integer("jobhunting_release_id", 0) > 0) {
            l.addProperty("jobhunting_release_id", req.integer("jobhunting_release_id", 0));
        }
        touch(l);
        return idOf(l);
    }

    // exchange_wx / exchange_mobile 1: that exchange was accepted; look 1: the profile was seen;
    // unshow 1: the caller deletes it from the message list (a later message shows it again)
    private Object updateLinkup(Req req) {
        int me = Store.num(req.user(), "user_id");
        JsonObject l = linkups.need(req.needInt("id"));
        if (!party(l, me)) {
            throw new Api.ApiError(3, "记录不存在(linkups " + req.needInt("id") + ")");
        }
        if (req.integer("unshow", 0) == 1) {
            JsonArray hidden = l.has("hidden") ? l.getAsJsonArray("hidden") : new JsonArray();
            if (!hidden(l, me)) {
                hidden.add(me);
            }
            l.add("hidden", hidden);
            return new Api.Reply(idOf(l), "删除成功");
        }
        for (String k : new String[]{"exchange_wx", "exchange_mobile", "look"}) {
            if (req.integer(k, -1) == 1) {
                l.addProperty(k, 1);
            }
        }
        if (req.integer("look", -1) != 1) {
            touch(l);
        }
        return idOf(l);
    }

    /** A new contact: the time moves on and the linkup shows again for both sides. */
    private void touch(JsonObject l) {
        l.addProperty("updated", now());
        l.addProperty("seq", ++seq);
        l.remove("hidden");
    }

    private static JsonObject idOf(JsonObject l) {
        JsonObject d = new JsonObject();
        d.addProperty("linkup_id", Store.num(l, "linkup_id"));
        return d;
    }

    private static boolean party(JsonObject l, int me) {
        return Store.num(l, "initiator_id") == me || Store.num(l, "responder_id") == me;
    }

    private static boolean hidden(JsonObject l, int me) {
        if (!l.has("hidden")) {
            return false;
        }
        for (com.google.gson.JsonElement e : l.getAsJsonArray("hidden")) {
            if (e.getAsInt() == me) {
                return true;
            }
        }
        return false;
    }

    // ---- unread counts, who is interested in me, who viewed me

    private Object unread(Req req) {
        int me = Store.num(req.user(), "user_id");
        JsonObject d = new JsonObject();
        d.addProperty("collect_number", unreadCount("collects", me));
        d.addProperty("lookat_number", unreadCount("lookats", me));
        int linkupCount = 0;
        for (JsonObject l : linkups.rows()) {
            linkupCount += party(l, me) && !hidden(l, me) ? 1 : 0;
        }
        d.addProperty("linkup_count", linkupCount);
        int number = 0;
        int end = 0;
        int process = 0;
        for (JsonObject i : myInterviews(me)) {
            int s = status(i);
            number += Store.num(i, "read") == 0 ? 1 : 0;
            if (s == 2 || s == 3 || s == 4) {
                end++;
            } else {
                process++;
            }
        }
        d.addProperty("interview_number", number);
        d.addProperty("interview_end", end);
        d.addProperty("interview_process", process);
        return d;
    }

    private int unreadCount(String table, int me) {
        int n = 0;
        for (JsonObject r : store.table(table).where("to_user_id", me)) {
            n += Store.num(r, "read") == 0 ? 1 : 0;
        }
        return n;
    }

    /** The rows naming me as to_user_id, newest first, each with the visitor's profile. */
    private Object visitors(Req req, String table, String idKey, String listKey) {
        int me = Store.num(req.user(), "user_id");
        List<JsonObject> rows = new ArrayList<>(store.table(table, idKey).where("to_user_id", me));
        rows.sort(Comparator.comparingInt((JsonObject r) -> Store.num(r, idKey)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : page(rows, req)) {
            JsonObject o = profile(users.get(Store.num(r, "user_id")));
            o.addProperty(idKey, Store.num(r, idKey));
            o.addProperty("read", Store.num(r, "read"));
            o.addProperty("created", Store.text(r, "created", ""));
            o.addProperty("diff_release_time", Store.text(r, "created", ""));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add(listKey, list);
        return d;
    }

    /** A company user shows as the company, a seeker as the resume. */
    private JsonObject profile(JsonObject user) {
        JsonObject o = new JsonObject();
        int id = Store.num(user, "user_id");
        o.addProperty("user_id", id);
        o.addProperty("realname", Store.text(user, "realname", ""));
        JsonObject company = store.table("companies", "company_id").get(Store.num(user, "company_id"));
        if (Store.num(user, "genre") == 1 && company != null) {
            o.addProperty("company_id", Store.num(company, "company_id"));
            for (String k : new String[]{"company_name", "avatar_url", "industry", "size", "intro"}) {
                o.addProperty(k, Store.text(company, k, ""));
            }
            JsonObject c = new JsonObject();
            c.addProperty("company_id", Store.num(company, "company_id"));
            // the older lists (COLLECTED_ME of a seeker) read the company and its latest job here
            c.addProperty("company_name", Store.text(company, "company_name", ""));
            c.addProperty("avatar_url", Store.text(company, "avatar_url", ""));
            c.addProperty("company_status", Store.num(company, "status"));
            c.addProperty("company_job", Store.text(user, "job", ""));
            JsonObject job = store.table("jobs", "jobhunting_release_id").first("company_id", Store.num(company, "company_id"));
            c.addProperty("jobhunting_release_name", Store.text(job, "post_name", ""));
            for (String k : new String[]{"experience_require", "diploma", "pay"}) {
                c.addProperty(k, Store.text(job, k, ""));
            }
            o.add("company", c);
        } else {
            JsonObject resume = store.table("resumes", "resume_id").first("user_id", id);
            o.addProperty("avatar_url", Store.text(user, "avatar_url", ""));
            o.addProperty("experience", Store.text(resume, "experience", ""));
            o.addProperty("diploma", Store.text(resume, "diploma", ""));
            o.addProperty("user_status", Store.text(resume, "status", ""));
            o.addProperty("jobhunting_release_name", Store.text(resume, "expected_post_name", ""));
            o.add("productions", new JsonArray());
            // the older lists (COLLECTED_ME, READ_ME of a company) read the seeker under "user"
            JsonObject u = o.deepCopy();
            u.addProperty("status", Store.text(resume, "status", ""));
            u.addProperty("expected_post_name", Store.text(resume, "expected_post_name", ""));
            o.add("user", u);
        }
        return o;
    }

    private Object markRead(Req req, String table, String idKey) {
        int me = Store.num(req.user(), "user_id");
        JsonObject r = store.table(table, idKey).need(req.needInt(idKey));
        if (Store.num(r, "to_user_id") != me) {
            throw new Api.ApiError(3, "记录不存在(" + table + " " + Store.num(r, idKey) + ")");
        }
        r.addProperty("read", 1);
        return new JsonObject();
    }

    // ---- new jobs, new talents

    private Object newJobs(Req req) {
        req.user();
        List<JsonObject> jobs = new ArrayList<>(store.table("jobs", "jobhunting_release_id").where("status", "1"));
        jobs.sort(Comparator.comparingInt((JsonObject j) -> Store.num(j, "jobhunting_release_id")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject j : page(jobs, req)) {
            JsonObject company = store.table("companies", "company_id").get(Store.num(j, "company_id"));
            JsonObject o = new JsonObject();
            o.addProperty("jobhunting_release_id", Store.num(j, "jobhunting_release_id"));
            o.addProperty("jobhunting_release_name", Store.text(j, "post_name", ""));
            o.addProperty("company_id", Store.num(j, "company_id"));
            o.addProperty("user_id", Store.num(j, "user_id"));
            o.addProperty("company_name", Store.text(company, "company_name", ""));
            o.addProperty("avatar_url", Store.text(company, "avatar_url", ""));
            o.addProperty("pay", Store.text(j, "pay", ""));
            o.addProperty("work", Store.text(j, "work", ""));
            o.addProperty("experience", Store.text(j, "experience_require", ""));
            o.addProperty("diploma", Store.text(j, "diploma", ""));
            o.add("job_tags", j.has("job_tags") ? j.get("job_tags").deepCopy() : new JsonArray());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("job_list", list);
        return d;
    }

    private Object newTalents(Req req) {
        req.user();
        List<JsonObject> talents = new ArrayList<>();
        for (JsonObject u : users.where("genre", 0)) {
            if (store.count("resumes", "user_id", Store.num(u, "user_id")) > 0) {
                talents.add(u);
            }
        }
        talents.sort(Comparator.comparingInt((JsonObject u) -> Store.num(u, "user_id")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject u : page(talents, req)) {
            list.add(profile(u));
        }
        JsonObject d = new JsonObject();
        d.add("user_list", list);
        return d;
    }

    // ---- interviews

    private Object interviewInfo(Req req) {
        JsonObject me = req.user();
        JsonObject company = store.table("companies", "company_id").get(Store.num(me, "company_id"));
        if (company == null) {
            throw new Api.ApiError(1, "请先完善公司信息");
        }
        JsonObject d = new JsonObject();
        d.addProperty("company_name", Store.text(company, "company_name", ""));
        d.addProperty("realname", Store.text(me, "realname", ""));
        d.addProperty("mobile", Store.text(me, "mobile", ""));
        d.addProperty("avatar_url", Store.text(company, "avatar_url", ""));
        d.addProperty("location", Store.text(company, "address", ""));
        JsonArray jobs = new JsonArray();
        for (JsonObject j : store.table("jobs", "jobhunting_release_id").where("user_id", Store.num(me, "user_id"))) {
            if ("1".equals(Store.text(j, "status", ""))) {
                JsonObject o = new JsonObject();
                o.addProperty("jobhunting_release_id", Store.num(j, "jobhunting_release_id"));
                o.addProperty("jobhunting_release_name", Store.text(j, "post_name", ""));
                o.addProperty("address", Store.text(j, "address", ""));
                o.addProperty("pay", Store.text(j, "pay", ""));
                jobs.add(o);
            }
        }
        d.add("jobhunting_release_list", jobs);
        return d;
    }

    private Object createInterview(Req req) {
        JsonObject me = req.user();
        JsonObject seeker = users.need(req.needInt("user_id"));
        JsonObject job = store.table("jobs", "jobhunting_release_id").need(req.needInt("jobhunting_release_id"));
        if (Store.num(job, "user_id") != Store.num(me, "user_id")) {
            throw new Api.ApiError(1, "只能邀约自己发布的职位");
        }
        JsonObject i = new JsonObject();
        i.addProperty("user_id", Store.num(seeker, "user_id"));
        i.addProperty("company_user_id", Store.num(me, "user_id"));
        i.addProperty("company_id", Store.num(job, "company_id"));
        i.addProperty("jobhunting_release_id", Store.num(job, "jobhunting_release_id"));
        i.addProperty("interview_time", req.need("interview_time"));
        i.addProperty("location", req.need("location"));
        i.addProperty("default_location", req.integer("default_location", 1));
        i.addProperty("remark", req.str("remark") == null ? "" : req.str("remark"));
        i.addProperty("status", 0);
        i.addProperty("read", 0);
        i.addProperty("created", now());
        store.table("interviews", "interview_id").insert(i);
        JsonObject d = new JsonObject();
        d.addProperty("interview_id", Store.num(i, "interview_id"));
        return new Api.Reply(d, "邀约成功");
    }

    private JsonObject interview(int id) {
        return store.table("interviews", "interview_id").need(id);
    }

    private List<JsonObject> myInterviews(int me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : store.table("interviews", "interview_id").rows()) {
            if (Store.num(i, "user_id") == me || Store.num(i, "company_user_id") == me) {
                out.add(i);
            }
        }
        return out;
    }

    /** The stored status; accepted and past its time: 5. */
    static int status(JsonObject interview) {
        int s = Store.num(interview, "status");
        if (s == 1 && Store.text(interview, "interview_time", "").compareTo(now()) < 0) {
            return 5;
        }
        return s;
    }

    private Object interviewDetail(JsonObject me, JsonObject i) {
        int uid = Store.num(me, "user_id");
        if (Store.num(i, "user_id") != uid && Store.num(i, "company_user_id") != uid) {
            throw new Api.ApiError(3, "记录不存在(interviews " + Store.num(i, "interview_id") + ")");
        }
        JsonObject seeker = users.get(Store.num(i, "user_id"));
        JsonObject boss = users.get(Store.num(i, "company_user_id"));
        JsonObject company = store.table("companies", "company_id").get(Store.num(i, "company_id"));
        JsonObject job = store.table("jobs", "jobhunting_release_id").get(Store.num(i, "jobhunting_release_id"));
        JsonObject resume = store.table("resumes", "resume_id").first("user_id", Store.num(seeker, "user_id"));
        JsonObject d = new JsonObject();
        d.addProperty("interview_id", String.valueOf(Store.num(i, "interview_id")));
        d.addProperty("interview_status", status(i));
        d.addProperty("interview_time", Store.text(i, "interview_time", ""));
        d.addProperty("location", Store.text(i, "location", ""));
        d.addProperty("job_address", Store.text(i, "location", ""));
        d.addProperty("job_location", Store.text(i, "location", ""));
        d.addProperty("remark", Store.text(i, "remark", ""));
        d.addProperty("interviewee_name", Store.text(seeker, "realname", ""));
        d.addProperty("avatar_url", Store.text(seeker, "avatar_url", ""));
        d.addProperty("expected_city", Store.text(resume, "city", ""));
        d.addProperty("expected_post", Store.text(resume, "expected_post_name", ""));
        d.addProperty("boss_name", Store.text(boss, "realname", ""));
        d.addProperty("realname", Store.text(boss, "realname", ""));
        d.addProperty("company_job", Store.text(boss, "job", ""));
        d.addProperty("mobile", Store.text(boss, "mobile", ""));
        d.addProperty("company_name", Store.text(company, "company_name", ""));
        d.addProperty("mark_url", Store.text(company, "avatar_url", ""));
        d.addProperty("job", Store.text(job, "post_name", ""));
        d.addProperty("pay", Store.text(job, "pay", ""));
        d.addProperty("job_city", Store.text(job, "city_name", ""));
        d.addProperty("job_province", Store.text(job, "province", ""));
        return d;
    }

    // the seeker answers an invitation (1 accept, 2 decline); the company gives the result
    // (3 hired, 4 not suitable)
    private Object setStatus(JsonObject me, JsonObject i, int status) {
        int uid = Store.num(me, "user_id");
        boolean seeker = Store.num(i, "user_id") == uid;
        boolean company = Store.num(i, "company_user_id") == uid;
        if (!(seeker && (status == 1 || status == 2)) && !(company && (status == 3 || status == 4))) {
            throw new Api.ApiError(2, "无法设置该面试状态");
        }
        i.addProperty("status", status);
        JsonObject d = new JsonObject();
        d.addProperty("interview_id", Store.num(i, "interview_id"));
        d.addProperty("interview_status", status(i));
        return new Api.Reply(d, "操作成功");
    }

    // ---- helpers

    private static <T> List<T> page(List<T> rows, Req req) {
        int page = Math.max(1, req.integer("page", 1));
        int size = Math.max(1, req.integer("page_size", 20));
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
