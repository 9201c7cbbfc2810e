/*
 * Edits the signed-in user's company row in place and serves the older job list, job edit form and
 * interview list from the jobs, interviews and users tables. Routes whose registration throws
 * IllegalStateException are only logged and left to the group already holding them. Dictionary ids
 * from requests become names from the store's search dictionary on save, and names go back to ids
 * for the edit form, which is built on a copy of OrgMineEndpoints' release form. History and
 * production entries sent with id 0 get the highest existing id plus one; other ids must already
 * exist.
 */
package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Network stand-in: the older company admin screens. Their edits of the company (COMPANY_EDIT
 * PUT / DELETE: logo, size, financing, intro, address, pictures, history, productions, licence),
 * the older job list and job edit form, the interview list (MY_INTERVIEWS). The company form (COMPANY_EDIT GET), job detail and posting are served by the
 * groups of the current screens, from the same records.
 */
public class OldAdminEndpoints implements Api.Endpoints {

    /** COMPANY_EDIT DELETE ?type=: 1 a production, 2 a history entry. */
    private static final int PRODUCTION = 1;
    private static final int HISTORY = 2;

    private Store store;
    private Store.Table companies;
    private Store.Table jobs;
    private OrgMineEndpoints jobForms;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        companies = store.table("companies", "company_id");
        jobs = store.table("jobs", "jobhunting_release_id");
        // the job form's choices are OrgMineEndpoints' (JOB_RELEASE GET); a copy bound to this store
        jobForms = new OrgMineEndpoints();
        jobForms.register(new Api(store), store);
        on(api, "PUT /api/company/edit", this::edit);
        on(api, "DELETE /api/company/edit", this::deleteItem);
        // JOB_MANAGEMENT_LIST: the user's jobs, newest first
        on(api, "GET /api/user/job_releases", req -> {
            JsonArray list = new JsonArray();
            List<JsonObject> own = jobs.where("user_id", Store.num(req.user(), "user_id"));
            Collections.reverse(own);
            for (JsonObject j : own) {
                JsonObject o = new JsonObject();
                o.addProperty("job_hunting_release_id", Store.num(j, "jobhunting_release_id"));
                o.addProperty("post_name", Store.text(j, "post_name", ""));
                o.addProperty("recruitment_people", Store.num(j, "recruitment_people"));
                o.addProperty("pay", Store.text(j, "pay", ""));
                // shown after "已"
                o.addProperty("status", "1".equals(Store.text(j, "status", "")) ? "上线" : "下线");
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("job_hunting_releases", list);
            return d;
        });
        on(api, "GET /api/user/job_release/edit", this::jobEditForm);
        on(api, "GET /api/user/interviews", this::interviews);
    }

    /** Adds an endpoint unless another group already serves it (then that one answers). */
    private static void on(Api api, String key, Api.Handler h) {
        try {
            api.on(key, h);
        } catch (IllegalStateException e) {
            System.out.println("[stand-in] OldAdminEndpoints uses the existing " + key);
        }
    }

    private JsonObject ownCompany(JsonObject user) {
        JsonObject c = companies.get(Store.num(user, "company_id"));
        if (c == null) {
            throw new Api.ApiError(3, "请先完善公司信息");
        }
        return c;
    }

    // COMPANY_EDIT PUT: each screen sends its own part
    private Object edit(Req req) {
        JsonObject c = ownCompany(req.user());
        JsonObject body = req.body();
        if (req.str("mark") != null) {
            c.addProperty("mark", Store.fileUrl(req.need("mark")));
        }
        if (req.str("size") != null) {
            c.addProperty("size", name("sizes", req.needInt("size")));
        }
        if (req.str("financing") != null) {
            c.addProperty("financing", name("financings", req.needInt("financing")));
        }
        for (String k : new String[]{"intro", "address"}) {
            if (req.str(k) != null) {
                c.addProperty(k, req.need(k));
            }
        }
        if (body.has("business_license")) {
            c.addProperty("business_license", Store.fileUrl(req.need("business_license")));
            // a new licence is reviewed again
            c.addProperty("status", 0);
        }
        if (body.has("company_pictures")) {
            JsonArray pictures = new JsonArray();
            for (JsonElement key : body.getAsJsonArray("company_pictures")) {
                JsonObject p = new JsonObject();
                p.addProperty("company_picture_id", pictures.size() + 1);
                p.addProperty("img", Store.fileUrl(key.getAsString()));
                p.addProperty("img1", Store.fileUrl(key.getAsString()));
                p.addProperty("type", 0);
                pictures.add(p);
            }
            c.add("pictures", pictures);
        }
        if (body.has("company_history")) {
            JsonObject h = body.getAsJsonObject("company_history");
            JsonObject item = new JsonObject();
            item.addProperty("history_time", need(h, "history_time"));
            item.addProperty("intro", need(h, "intro"));
            put(c, "historys", "company_history_id", Store.num(h, "company_history_id"), item);
        }
        if (body.has("company_production")) {
            JsonObject p = body.getAsJsonObject("company_production");
            JsonObject item = new JsonObject();
            int type = Store.num(p, "type");
            item.addProperty("name", need(p, "name"));
            item.addProperty("intro", need(p, "intro"));
            item.addProperty("type", type);
            String file = Store.fileUrl(need(p, "file"));
            item.addProperty("img", type == 0 ? file : "");
            item.addProperty("video", type == 0 ? "" : file);
            put(c, "productions", "company_production_id", Store.num(p, "company_production_id"), item);
        }
        return new Api.Reply(new JsonObject(), "保存成功");
    }

    private static String need(JsonObject o, String key) {
        String v = Store.text(o, key, "");
        if (v.isEmpty()) {
            throw new Api.ApiError(2, "缺少参数 " + key);
        }
        return v;
    }

    /** Adds the item to the company's list (id 0) or replaces the entry with this id. */
    private static void put(JsonObject company, String listKey, String idKey, int id, JsonObject item) {
        JsonArray list = company.has(listKey) ? company.getAsJsonArray(listKey) : new JsonArray();
        company.add(listKey, list);
        JsonObject old = find(list, idKey, id);
        if (id != 0 && old == null) {
            throw new Api.ApiError(3, "记录不存在(" + idKey + " " + id + ")");
        }
        int next = 0;
        for (JsonElement e : list) {
            next = Math.max(next, Store.num(e.getAsJsonObject(), idKey));
        }
        item.addProperty(idKey, id != 0 ? id : next + 1);
        if (old != null) {
            list.set(indexOf(list, old), item);
        } else {
            list.add(item);
        }
    }

    private static JsonObject find(JsonArray list, String idKey, int id) {
        for (JsonElement e : list) {
            if (id != 0 && Store.num(e.getAsJsonObject(), idKey) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int indexOf(JsonArray list, JsonObject o) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == o) {
                return i;
            }
        }
        return -1;
    }

    // COMPANY_EDIT DELETE ?type=&item_id=
    private Object deleteItem(Req req) {
        JsonObject c = ownCompany(req.user());
        int type = req.needInt("type");
        if (type != PRODUCTION && type != HISTORY) {
            throw new Api.ApiError(2, "参数 type 不对");
        }
        String listKey = type == HISTORY ? "historys" : "productions";
        String idKey = type == HISTORY ? "company_history_id" : "company_production_id";
        JsonArray list = c.has(listKey) ? c.getAsJsonArray(listKey) : new JsonArray();
        JsonObject old = find(list, idKey, req.needInt("item_id"));
        if (old == null) {
            throw new Api.ApiError(3, "记录不存在(" + idKey + " " + req.needInt("item_id") + ")");
        }
        list.remove(old);
        return new Api.Reply(new JsonObject(), "删除成功");
    }

    // JOB_RELEASE_EDIT GET: the job's current choices as ids, with the form's choices
    private Object jobEditForm(Req req) {
        JsonObject job = jobs.need(req.needInt("job_hunting_release_id"));
        if (Store.num(job, "user_id") != Store.num(req.user(), "user_id")) {
            throw new Api.ApiError(3, "不是您发布的职位");
        }
        JsonObject d = ((JsonObject) jobForms.releaseConfig()).deepCopy();
        JsonObject j = new JsonObject();
        j.addProperty("city_id", Store.num(job, "city_id"));
        j.addProperty("post_id", Store.num(job, "post_id") > 0 ? Store.num(job, "post_id") : postId(Store.text(job, "post_name", "")));
        j.addProperty("work", id("works", Store.text(job, "work", "")));
        j.addProperty("pay", id("pays", Store.text(job, "pay", "")));
        j.addProperty("experience", id("experiences", Store.text(job, "experience_require", "")));
        j.addProperty("diploma", id("diplomas", Store.text(job, "diploma", "")));
        j.addProperty("recruitment_people", Store.num(job, "recruitment_people"));
        j.addProperty("address", Store.text(job, "address", ""));
        j.addProperty("intro", Store.text(job, "intro", ""));
        JsonArray tagIds = new JsonArray();
        for (JsonElement t : job.has("job_tags") ? job.getAsJsonArray("job_tags") : new JsonArray()) {
            JsonObject tag = store.table("jobtags", "job_tag_id").first("name", t.getAsString());
            if (tag != null) {
                tagIds.add(Store.num(tag, "job_tag_id"));
            }
        }
        j.add("job_tag", tagIds);
        d.add("job_hunting_release", j);
        return d;
    }

    // MY_INTERVIEWS: the user's interviews (a company's sent, a seeker's received), newest first
    private Object interviews(Req req) {
        JsonObject me = req.user();
        boolean company = Store.num(me, "genre") == 1;
        List<JsonObject> rows = new ArrayList<>(store.table("interviews", "interview_id")
                .where(company ? "company_user_id" : "user_id", Store.num(me, "user_id")));
        Collections.reverse(rows);
        int page = Math.max(1, req.integer("page", 1));
        int size = Math.max(1, req.integer("page_size", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            JsonObject row = rows.get(i);
            JsonObject seeker = store.table("users", "user_id").get(Store.num(row, "user_id"));
            JsonObject job = jobs.get(Store.num(row, "jobhunting_release_id"));
            JsonObject c = companies.get(Store.num(row, "company_id"));
            JsonObject o = new JsonObject();
            o.addProperty("interview_id", Store.num(row, "interview_id"));
            o.addProperty("realname", Store.text(seeker, "realname", ""));
            o.addProperty("avatar_url", Store.text(seeker, "avatar_url", ""));
            o.addProperty("age", Store.text(seeker, "age", ""));
            o.addProperty("gender", Store.num(seeker, "gender"));
            o.addProperty("job", Store.text(job, "post_name", ""));
            o.addProperty("company_name", Store.text(c, "company_name", ""));
            o.addProperty("interview_time", Store.text(row, "interview_time", ""));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("interview_list", list);
        return d;
    }

    // ---- the seed's "search" dictionaries

    private JsonArray dict(String name) {
        JsonElement d = store.dict("search");
        return d != null && d.getAsJsonObject().has(name) ? d.getAsJsonObject().getAsJsonArray(name) : new JsonArray();
    }

    /** The name of a dictionary id, else error 2. */
    private String name(String dict, int id) {
        for (JsonElement e : dict(dict)) {
            if (Store.num(e.getAsJsonObject(), "_id") == id) {
                return Store.text(e.getAsJsonObject(), "name", "");
            }
        }
        throw new Api.ApiError(2, "参数不对(" + dict + " " + id + ")");
    }

    private int id(String dict, String name) {
        for (JsonElement e : dict(dict)) {
            if (Store.text(e.getAsJsonObject(), "name", "").equals(name)) {
                return Store.num(e.getAsJsonObject(), "_id");
            }
        }
        return 0;
    }

    private int postId(String name) {
        for (JsonElement p : dict("professions")) {
            for (JsonElement g : p.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                    if (Store.text(i.getAsJsonObject(), "name", "").equals(name)) {
                        return Store.num(i.getAsJsonObject(), "_id");
                    }
                }
            }
        }
        return 0;
    }
}
