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
 * Network stand-in: the company's own records. The company detail (COMPANY_DETAIL_NEW, also for
 * other companies), its edits (COMPANY_EDIT_NEW: basics, publisher, pictures, employees,
 * productions), job management, posting and editing jobs, job welfare tags.
 */
public class OrgMineEndpoints implements Api.Endpoints {

    /** Usage rights of every company: posts, chats, phone numbers, stuck jobs. */
    private static final int PUBLISH_QUOTA = 10;
    private static final int LINKUP_QUOTA = 50;
    private static final int MOBILE_QUOTA = 20;
    private static final int TOP_QUOTA = 3;

    private Store store;
    private Store.Table companies;
    private Store.Table jobs;
    private Store.Table tags;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        companies = store.table("companies", "company_id");
        jobs = store.table("jobs", "jobhunting_release_id");
        tags = store.table("jobtags", "job_tag_id");
        // COMPANY_DETAIL_NEW: company_id, or myself=1 for the user's own
        on(api, "GET /api/company", this::companyDetail);
        // COMPANY_EDIT_NEW
        on(api, "POST /api/v4/company/edit", this::companyEdit);
        // COMPANY_JOB_MANAGE
        on(api, "GET /api/v4/user/job_releases", req -> {
            JsonArray list = new JsonArray();
            List<JsonObject> own = jobs.where("user_id", Store.num(req.user(), "user_id"));
            Collections.reverse(own);
            for (JsonObject job : own) {
                list.add(manageItem(job));
            }
            JsonObject d = new JsonObject();
            d.add("job_hunting_releases", list);
            return d;
        });
        // EDIT_ONLINE_OFFLINE (PUT) and COMPANY_JOB_MANAGE_STATUS (POST): online <-> offline
        on(api, "PUT /api/user/job_release/status", this::toggleStatus);
        on(api, "POST /api/user/job_release/status", this::toggleStatus);
        // JOB_RELEASE: the form's choices, and a new job
        on(api, "GET /api/company/job_release", req -> releaseConfig());
        on(api, "POST /api/company/job_release", this::createJob);
        // JOB_RELEASE_EDIT
        on(api, "PUT /api/user/job_release/edit", this::editJob);
        // COMPANY_EDIT read: the company form with its choices
        on(api, "GET /api/company/edit", this::companyConfig);
        // COMANY_TAGS and SKILL_JOB_CREATE
        on(api, "GET /api/v4/jobtags", req -> {
            JsonObject d = new JsonObject();
            d.add("job_tags", tagList());
            return d;
        });
        on(api, "POST /api/v4/jobtag/create", req -> {
            req.user();
            String name = req.need("name").trim();
            if (tags.first("name", name) != null) {
                throw new Api.ApiError(1, "已有该技能标签");
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("name", name);
            return new Api.Reply(tags.insert(tag), "添加成功");
        });
    }

    /** Adds an endpoint unless another group already serves it (then that one answers). */
    private static void on(Api api, String key, Api.Handler h) {
        try {
            api.on(key, h);
        } catch (IllegalStateException e) {
            System.out.println("[stand-in] OrgMineEndpoints uses the existing " + key);
        }
    }

    // ---- company

    /** The signed-in user's company, else error 3. */
    private JsonObject ownCompany(JsonObject user) {
        JsonObject c = companies.get(Store.num(user, "company_id"));
        if (c == null) {
            throw new Api.ApiError(3, "请先完善公司信息");
        }
        return c;
    }

    private Object companyDetail(Req req) {
        JsonObject me = req.userOrNull();
        boolean myself = req.integer("myself", 0) == 1;
        JsonObject row = myself ? ownCompany(req.user()) : companies.need(req.needInt("company_id"));
        JsonObject c = companyView(row, myself);
        int[] left = rightsLeft(row);
        // member: what the membership grants; company: what is left of it
        JsonObject member = new JsonObject();
        member.addProperty("member_name", Store.text(row, "member_name", "普通会员"));
        member.addProperty("publish_number", PUBLISH_QUOTA);
        member.addProperty("linkup_number", LINKUP_QUOTA);
        member.addProperty("mobile_number", MOBILE_QUOTA);
        member.addProperty("top_number", TOP_QUOTA);
        c.addProperty("publish_number", left[0]);
        c.addProperty("linkup_number", left[1]);
        c.addProperty("mobile_number", left[2]);
        c.addProperty("top_number", left[3]);
        c.addProperty("is_collect", me != null && store.table("seeker_collects", "collect_id").rows().stream().anyMatch(r ->
                Store.num(r, "user_id") == Store.num(me, "user_id")
                        && Store.num(r, "company_id") == Store.num(row, "company_id")) ? 1 : 0);
        JsonObject d = new JsonObject();
        d.add("company", c);
        d.add("member", member);
        String id = Store.text(row, "company_id", "");
        d.addProperty("share_title", Store.text(row, "company_name", ""));
        d.addProperty("share_desc", Store.text(row, "intro", ""));
        d.addProperty("share_url", "https://yizhipin.net/h5/company/" + id);
        d.addProperty("share_logo", Store.text(c, "mark", ""));
        d.addProperty("share_img", Store.text(c, "mark", ""));
        return d;
    }

    /** Rights left: posts, chats, phone numbers, stuck jobs. */
    private int[] rightsLeft(JsonObject company) {
        int id = Store.num(company, "company_id");
        int posted = jobs.count("company_id", id);
        int stuck = 0;
        for (JsonObject j : jobs.where("company_id", id)) {
            stuck += Store.num(j, "stick");
        }
        int owner = Store.num(company, "user_id");
        int linkups = store.count("linkups", "initiator_id", owner) + store.count("linkups", "responder_id", owner);
        return new int[]{Math.max(0, PUBLISH_QUOTA - posted), Math.max(0, LINKUP_QUOTA - linkups),
                Math.max(0, MOBILE_QUOTA - Store.num(company, "mobile_used")), Math.max(0, TOP_QUOTA - stuck)};
    }

    /** The company as CompanyData.Company reads it: logo in mark, the publisher, its lists. */
    JsonObject companyView(JsonObject row, boolean all) {
        JsonObject c = row.deepCopy();
        c.addProperty("mark", logo(row));
        JsonObject owner = store.table("users", "user_id").get(Store.num(row, "user_id"));
        for (String k : new String[]{"realname", "job", "email", "avatar_url"}) {
            c.addProperty(k, Store.text(owner, k, ""));
        }
        JsonArray posts = new JsonArray();
        List<JsonObject> list = jobs.where("company_id", Store.num(row, "company_id"));
        Collections.reverse(list);
        for (JsonObject j : list) {
            if (all || "1".equals(Store.text(j, "status", ""))) {
                posts.add(jobPost(j));
            }
        }
        c.add("job_posts", posts);
        c.addProperty("post_count", posts.size());
        for (String k : new String[]{"employees", "pictures", "productions", "historys"}) {
            if (!c.has(k)) {
                c.add(k, new JsonArray());
            }
        }
        JsonObject detail = new JsonObject();
        String[] slot = {"", "2", "3"};
        for (String n : slot) {
            detail.addProperty("name" + n, Store.text(row, "team_name" + n, ""));
            detail.addProperty("img_url" + n, Store.fileUrl(Store.text(row, "team_img" + n, "")));
            detail.addProperty("content" + n, Store.text(row, "team_content" + n, ""));
        }
        c.add("detail", detail);
        return c;
    }

    /** The logo: mark when it is an address (set by the logo upload), else the seed's avatar_url. */
    static String logo(JsonObject company) {
        String mark = Store.text(company, "mark", "");
        return mark.matches("(?i)https?://.*") ? mark : Store.text(company, "avatar_url", "");
    }

    /** Makes the user's company under this name. */
    static JsonObject newCompany(Store.Table companies, JsonObject user, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("user_id", Store.num(user, "user_id"));
        c.addProperty("company_name", name);
        c.addProperty("status", 0);
        // the short name starts as the full one
        c.addProperty("name", name);
        for (String k : new String[]{"size", "industry", "financing", "address", "intro", "mark"}) {
            c.addProperty(k, "");
        }
        companies.insert(c);
        user.addProperty("company_id", Store.num(c, "company_id"));
        return c;
    }

    // COMPANY_EDIT_NEW: each request sends its own part. A user without a company gets one made.
    private Object companyEdit(Req req) {
        JsonObject user = req.user();
        JsonObject body = req.body();
        JsonObject c = companies.get(Store.num(user, "company_id"));
        if (c == null) {
            c = newCompany(companies, user, Store.text(body, "company_name", ""));
        }
        for (String k : new String[]{"company_name", "address", "intro", "location", "business_license", "licence",
                "team_name", "team_content", "team_name2", "team_content2", "team_name3", "team_content3"}) {
            String v = Store.text(body, k, null);
            if (v != null) {
                c.addProperty(k, v);
            }
        }
        // the company's pages show the short name, which follows a new full name
        if (body.has("company_name")) {
            c.addProperty("name", Store.text(body, "company_name", ""));
        }
        // new licences put a failed audit (2) under review again
        if (Store.num(c, "status") == 2 && (body.has("business_license") || body.has("licence"))) {
            c.addProperty("status", 0);
        }
        for (String k : new String[]{"team_img", "team_img2", "team_img3"}) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                c.addProperty(k, Store.fileUrl(Store.text(body, k, "")));
            }
        }
        if (!Store.text(body, "mark", "").isEmpty()) {
            c.addProperty("mark", Store.fileUrl(Store.text(body, "mark", "")));
        }
        if (Store.num(body, "size") > 0) {
            c.addProperty("size", dictName("sizes", Store.num(body, "size"), Store.text(c, "size", "")));
        }
        if (Store.num(body, "city_id") > 0) {
            JsonObject city = store.table("cities", "city_id").get(Store.num(body, "city_id"));
            c.addProperty("city_id", Store.num(body, "city_id"));
            c.addProperty("city", Store.text(city, "name", ""));
            c.addProperty("province", Store.text(city, "province", ""));
        }
        // the publisher: CompanyOneRequest
        for (String k : new String[]{"realname", "job", "email"}) {
            String v = Store.text(body, k, null);
            if (v != null && !v.isEmpty()) {
                user.addProperty(k, v);
            }
        }
        if (!Store.text(body, "avatar", "").isEmpty()) {
            user.addProperty("avatar_url", Store.fileUrl(Store.text(body, "avatar", "")));
        }
        change(c, body, "company_pictures", "pictures", "company_picture_id");
        change(c, body, "employees", "employees", "employee_id");
        change(c, body, "company_productions", "productions", "company_production_id");
        return new Api.Reply(companyView(c, true), "保存成功");
    }

    /**
     * Applies a list of changes to one of the company's lists: change_type 1 (or 0 without an
     * id) adds, 2 replaces, 3 deletes, -1 keeps.
     */
    private void change(JsonObject company, JsonObject body, String key, String listKey, String idKey) {
        if (!body.has(key) || !body.get(key).isJsonArray()) {
            return;
        }
        JsonArray list = company.has(listKey) ? company.getAsJsonArray(listKey) : new JsonArray();
        company.add(listKey, list);
        for (JsonElement e : body.getAsJsonArray(key)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            int type = Store.num(item, "change_type");
            int id = Store.num(item, idKey);
            JsonObject old = null;
            for (JsonElement o : list) {
                if (id != 0 && Store.num(o.getAsJsonObject(), idKey) == id) {
                    old = o.getAsJsonObject();
                }
            }
            if (type == 3 || type == 2) {
                if (old == null) {
                    throw new Api.ApiError(3, "记录不存在(" + idKey + " " + id + ")");
                }
                list.remove(old);
            }
            // a picture the list already holds (the environment screen saved it before) is not added again
            boolean held = false;
            for (JsonElement o : list) {
                held |= "pictures".equals(listKey) && type != 2
                        && Store.text(o.getAsJsonObject(), "img", "").equals(Store.fileUrl(Store.text(item, "img", "")));
            }
            if (!held && (type == 1 || type == 2 || (type == 0 && id == 0))) {
                if (type != 2) {
                    id = nextId(list, idKey);
                }
                item.addProperty(idKey, id);
                item.remove("change_type");
                for (String f : new String[]{"img", "img1", "video", "img_url"}) {
                    if (item.has(f) && !item.get(f).isJsonNull()) {
                        item.addProperty(f, Store.fileUrl(item.get(f).getAsString()));
                    }
                }
                // pictures are read as img1, employees as img_url
                for (String f : new String[]{"img1", "img_url"}) {
                    if (item.has("img") && !item.has(f)) {
                        item.addProperty(f, Store.text(item, "img", ""));
                    }
                }
                list.add(item);
            }
        }
    }

    private static int nextId(JsonArray list, String idKey) {
        int max = 0;
        for (JsonElement o : list) {
            max = Math.max(max, Store.num(o.getAsJsonObject(), idKey));
        }
        return max + 1;
    }

    // COMPANY_EDIT: the company form with the sizes and financings to choose from
    private Object companyConfig(Req req) {
        JsonObject row = ownCompany(req.user());
        JsonObject c = new JsonObject();
        c.addProperty("company_id", Store.num(row, "company_id"));
        c.addProperty("name", Store.text(row, "company_name", ""));
        c.addProperty("mark", logo(row));
        c.addProperty("address", Store.text(row, "address", ""));
        c.addProperty("intro", Store.text(row, "intro", ""));
        c.addProperty("size", dictId("sizes", Store.text(row, "size", "")));
        c.addProperty("financing", dictId("financings", Store.text(row, "financing", "")));
        // the older admin screens' lists (CompanyInfoForEditData)
        c.add("company_historys", row.has("historys") ? row.get("historys").deepCopy() : new JsonArray());
        c.add("company_pictures", row.has("pictures") ? row.get("pictures").deepCopy() : new JsonArray());
        c.add("company_productions", row.has("productions") ? row.get("productions").deepCopy() : new JsonArray());
        JsonObject d = new JsonObject();
        d.add("company", c);
        d.add("sizes", renamed("sizes", "size"));
        d.add("financings", renamed("financings", "financing"));
        return d;
    }

    /**
     * COLLECTS_USER ?collect_type=0 (served with XINGQU by SeekerMineEndpoints): the talents the
     * company collected (table collects {user_id, to_user_id}), newest first, as HomeData.Items2.
     */
    static JsonArray collectedTalents(Store store, JsonObject me, int page, int size) {
        List<JsonObject> rows = new ArrayList<>(store.table("collects", "collect_id").where("user_id", Store.num(me, "user_id")));
        Collections.reverse(rows);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) {
            JsonObject u = store.table("users", "user_id").get(Store.num(rows.get(i), "to_user_id"));
            if (u == null) {
                continue;
            }
            JsonObject r = store.table("resumes", "resume_id").first("user_id", Store.num(u, "user_id"));
            JsonObject user = new JsonObject();
            user.addProperty("user_id", Store.num(u, "user_id"));
            user.addProperty("realname", Store.text(u, "realname", ""));
            user.addProperty("avatar", Store.text(u, "avatar_url", ""));
            user.addProperty("post_name", Store.text(r, "expected_post_name", ""));
            for (String k : new String[]{"experience", "diploma", "status", "school", "advantage"}) {
                user.addProperty(k, Store.text(r, k, ""));
            }
            user.addProperty("is_collect", 1);
            JsonObject item = new JsonObject();
            item.add("user", user);
            item.add("productions", new JsonArray());
            out.add(item);
        }
        return out;
    }

    // ---- jobs

    /** A dictionary list of the seed's "search" dict ({_id, name}). */
    private JsonArray dict(String name) {
        JsonElement d = store.dict("search");
        return d != null && d.getAsJsonObject().has(name) ? d.getAsJsonObject().getAsJsonArray(name) : new JsonArray();
    }

    /** The same list with _id under another key. */
    private JsonArray renamed(String name, String idKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : dict(name)) {
            JsonObject o = new JsonObject();
            o.addProperty(idKey, Store.num(e.getAsJsonObject(), "_id"));
            o.addProperty("name", Store.text(e.getAsJsonObject(), "name", ""));
            out.add(o);
        }
        return out;
    }

    private String dictName(String name, int id, String def) {
        for (JsonElement e : dict(name)) {
            if (Store.num(e.getAsJsonObject(), "_id") == id) {
                return Store.text(e.getAsJsonObject(), "name", def);
            }
        }
        return def;
    }

    private int dictId(String name, String text) {
        for (JsonElement e : dict(name)) {
            if (Store.text(e.getAsJsonObject(), "name", "").equals(text)) {
                return Store.num(e.getAsJsonObject(), "_id");
            }
        }
        return 0;
    }

    /** The profession (post) name of a post_id, from the professions tree; null when unknown. */
    private String postName(int postId) {
        for (JsonElement p : dict("professions")) {
            for (JsonElement g : p.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                    if (Store.num(i.getAsJsonObject(), "_id") == postId) {
                        return Store.text(i.getAsJsonObject(), "name", "");
                    }
                }
            }
        }
        return null;
    }

    private JsonArray tagList() {
        JsonArray a = new JsonArray();
        for (JsonObject t : tags.rows()) {
            a.add(t.deepCopy());
        }
        return a;
    }

    Object releaseConfig() {
        JsonObject d = new JsonObject();
        JsonArray citys = new JsonArray();
        for (JsonObject c : store.table("cities", "city_id").rows()) {
            JsonObject o = new JsonObject();
            o.addProperty("city_id", Store.num(c, "city_id"));
            o.addProperty("name", Store.text(c, "name", ""));
            citys.add(o);
        }
        d.add("citys", citys);
        JsonArray postys = new JsonArray();
        for (JsonElement p : dict("professions")) {
            JsonObject group = new JsonObject();
            group.addProperty("name", Store.text(p.getAsJsonObject(), "name", ""));
            JsonArray posts = new JsonArray();
            for (JsonElement g : p.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("post_id", Store.num(i.getAsJsonObject(), "_id"));
                    o.addProperty("name", Store.text(i.getAsJsonObject(), "name", ""));
                    posts.add(o);
                }
            }
            group.add("posts", posts);
            postys.add(group);
        }
        d.add("postys", postys);
        d.add("works", renamed("works", "work"));
        d.add("pays", renamed("pays", "pay"));
        d.add("experiences", renamed("experiences", "experience"));
        d.add("diplomas", renamed("diplomas", "diploma"));
        d.add("job_tags", tagList());
        return d;
    }

    /** [min, max] in k from the job's pay_min/pay_max, else from its pay text ("8k-12k"). */
    static int[] payRange(JsonObject job) {
        if (Store.num(job, "pay_max") > 0) {
            return new int[]{Store.num(job, "pay_min"), Store.num(job, "pay_max")};
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)k?-(\\d+)k?")
                .matcher(Store.text(job, "pay", ""));
        return m.find() ? new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))} : new int[]{0, 0};
    }

    /** A row of the job management list (JobManageData.JobHuntingReleases). */
    private JsonObject manageItem(JsonObject job) {
        JsonObject o = jobPost(job);
        JsonObject company = companies.get(Store.num(job, "company_id"));
        o.addProperty("status", "1".equals(Store.text(job, "status", "")) ? "招聘中" : "已下线");
        o.addProperty("experience", Store.text(job, "experience_require", ""));
        int[] pay = payRange(job);
        o.addProperty("pay_min", String.valueOf(pay[0]));
        o.addProperty("pay_max", String.valueOf(pay[1]));
        o.addProperty("recruitment_people", Store.num(job, "recruitment_people"));
        o.addProperty("size", Store.text(company, "size", ""));
        o.addProperty("financing", Store.text(company, "financing", ""));
        return o;
    }

    /** A job as CompanyData.JobPosts reads it. */
    private JsonObject jobPost(JsonObject job) {
        JsonObject company = companies.get(Store.num(job, "company_id"));
        JsonObject o = new JsonObject();
        o.addProperty("jobhunting_release_id", Store.num(job, "jobhunting_release_id"));
        for (String k : new String[]{"post_name", "pay", "work", "experience_require", "diploma"}) {
            o.addProperty(k, Store.text(job, k, ""));
        }
        o.add("job_tags", job.has("job_tags") ? job.get("job_tags").deepCopy() : new JsonArray());
        o.addProperty("company_name", Store.text(company, "company_name", ""));
        o.addProperty("mark", company == null ? "" : logo(company));
        o.addProperty("diff_release_time", Store.text(job, "created", "").replaceFirst(" .*", ""));
        return o;
    }

    private Object toggleStatus(Req req) {
        JsonObject job = ownJob(req);
        boolean online = "1".equals(Store.text(job, "status", ""));
        job.addProperty("status", online ? "0" : "1");
        JsonObject d = new JsonObject();
        // the new status as PostDetailActivity reads it
        d.addProperty("status", online ? "下线" : "上线");
        return new Api.Reply(d, online ? "职位已下线" : "职位已上线");
    }

    /** The signed-in user's job named by job_hunting_release_id, else error 3. */
    private JsonObject ownJob(Req req) {
        JsonObject user = req.user();
        JsonObject job = jobs.need(req.needInt("job_hunting_release_id"));
        if (Store.num(job, "user_id") != Store.num(user, "user_id")) {
            throw new Api.ApiError(3, "不是您发布的职位");
        }
        return job;
    }

    // JOB_RELEASE POST: PositionEditRequest
    private Object createJob(Req req) {
        JsonObject user = req.user();
        JsonObject company = ownCompany(user);
        if (rightsLeft(company)[0] <= 0) {
            throw new Api.ApiError(6, "发布职位次数已用完");
        }
        req.need("post_id");
        for (String k : new String[]{"work", "experience", "diploma", "intro", "address"}) {
            req.need(k);
        }
        JsonObject job = new JsonObject();
        job.addProperty("company_id", Store.num(company, "company_id"));
        job.addProperty("user_id", Store.num(user, "user_id"));
        job.addProperty("city_id", Store.num(company, "city_id"));
        job.addProperty("latitude", Store.text(company, "latitude", ""));
        job.addProperty("longitude", Store.text(company, "longitude", ""));
        job.addProperty("img_url", logo(company));
        job.addProperty("status", "1");
        job.addProperty("stick", 0);
        job.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        fillJob(job, req);
        // the older ReleasePostActivity picks a pays id instead of a range
        if (req.integer("pay", 0) <= 0 && (Store.num(job, "pay_min") <= 0 || Store.num(job, "pay_max") < Store.num(job, "pay_min"))) {
            throw new Api.ApiError(2, "请选择薪资范围");
        }
        if (!job.has("job_tags")) {
            job.add("job_tags", new JsonArray());
        }
        return new Api.Reply(jobs.insert(job), "发布成功");
    }

    // JOB_RELEASE_EDIT PUT: the fields sent replace the job's
    private Object editJob(Req req) {
        JsonObject job = ownJob(req);
        fillJob(job, req);
        return new Api.Reply(job, "更新成功");
    }

    /** Copies the request's fields (those present) into the job, ids turned into names. */
    private void fillJob(JsonObject job, Req req) {
        if (req.integer("post_id", 0) > 0) {
            String name = postName(req.integer("post_id", 0));
            if (name == null) {
                throw new Api.ApiError(3, "职位类型不存在");
            }
            job.addProperty("post_id", req.integer("post_id", 0));
            job.addProperty("post_name", name);
        }
        String[][] picks = {{"work", "works", "work"}, {"experience", "experiences", "experience_require"},
                {"diploma", "diplomas", "diploma"}};
        for (String[] p : picks) {
            if (req.integer(p[0], 0) > 0) {
                job.addProperty(p[2], dictName(p[1], req.integer(p[0], 0), Store.text(job, p[2], "")));
            }
        }
        if (req.integer("pay_max", 0) > 0) {
            job.addProperty("pay_min", req.integer("pay_min", 0));
            job.addProperty("pay_max", req.integer("pay_max", 0));
            job.addProperty("pay", req.integer("pay_min", 0) + "k-" + req.integer("pay_max", 0) + "k");
        }
        // the older EditPostActivity sends a pays id, the head count and tag ids as text "[1,2,]"
        if (req.integer("pay", 0) > 0) {
            job.addProperty("pay", dictName("pays", req.integer("pay", 0), Store.text(job, "pay", "")));
        }
        if (req.integer("recruitment_people", 0) > 0) {
            job.addProperty("recruitment_people", req.integer("recruitment_people", 0));
        }
        for (String k : new String[]{"intro", "address"}) {
            if (req.str(k) != null && !req.str(k).isEmpty()) {
                job.addProperty(k, req.str(k));
            }
        }
        if (req.integer("city_id", 0) > 0) {
            JsonObject city = store.table("cities", "city_id").get(req.integer("city_id", 0));
            if (city != null) {
                job.addProperty("city_id", Store.num(city, "city_id"));
                job.addProperty("city_name", Store.text(city, "name", ""));
                job.addProperty("province", Store.text(city, "province", ""));
            }
        }
        JsonElement ids = req.body().get("job_tags");
        if (ids == null && req.str("job_tags") != null) {
            ids = com.google.gson.JsonParser.parseString(req.str("job_tags").replaceAll(",\\s*]", "]").replaceAll("^$", "[]"));
        }
        if (ids != null && ids.isJsonArray()) {
            List<String> names = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject tag = tags.get(id.getAsInt());
                if (tag != null && !names.contains(Store.text(tag, "name", ""))) {
                    names.add(Store.text(tag, "name", ""));
                }
            }
            JsonArray a = new JsonArray();
            names.forEach(a::add);
            job.add("job_tags", a);
        }
    }
}
