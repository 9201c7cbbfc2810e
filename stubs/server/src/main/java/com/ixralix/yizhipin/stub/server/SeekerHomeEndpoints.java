/*
 * Registers seeker-home handlers on the Api, each reading and changing rows of the shared Store
 * tables and answering JsonObjects built field by field from them. A route that another endpoint
 * group registered first is kept, because the IllegalStateException from api.on is only logged.
 * Job lists start from online(), the jobs whose status text is "1", and are then filtered, sorted
 * and cut by page(), whose page and size are clamped to at least 1, before items() joins each job
 * with its company's name and logo. Search filters turn dictionary ids into names through
 * store.dict("search") and compare pay texts as ranges from payRange, so "8k-12k" and "10-15"
 * overlap. Signed-in calls need req.user(), which throws when no user was set, and a collect call
 * toggles one seeker_collects row and answers collect 1 or 0.
 */
package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Network stand-in: the seeker's home. The city list (CITY_LIST), the high-salary and home-ad job
 * lists (SALARY: is_home_ad 1 gives the stuck jobs, else all jobs by top pay; titles from dict
 * fat_salary), banner clicks (BANNER_POINT, pv of advertisings), job search with its filters
 * (SEARCH: jobs for seekers, talents for companies, both under "items"), the job detail
 * (JOB_RELEASE_NEW) and collecting a job or a company (rows of seeker_collects {user_id,
 * jobhunting_release_id} or {user_id, company_id}).
 */
public class SeekerHomeEndpoints implements Api.Endpoints {

    private Store store;
    private Store.Table jobs;
    private Store.Table companies;
    private Store.Table users;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        jobs = store.table("jobs", "jobhunting_release_id");
        companies = store.table("companies", "company_id");
        users = store.table("users", "user_id");
        on(api, "GET /api/city/list", req -> cityList());
        on(api, "GET /api/v4/fat/salarys", this::salary);
        on(api, "POST /api/v4/advertising/look", req -> {
            JsonObject ad = store.table("advertisings", "advertising_id").need(req.needInt("advertising_id"));
            ad.addProperty("pv", Store.num(ad, "pv") + 1);
            return new JsonObject();
        });
        on(api, "POST /api/v4/search", this::search);
        on(api, "GET /api/job_release", this::jobDetail);
        on(api, "POST /api/job_release/collect", req -> {
            JsonObject job = jobs.need(req.needInt("jobhunting_release_id"));
            return toggle(req.user(), "jobhunting_release_id", Store.num(job, "jobhunting_release_id"));
        });
        on(api, "GET /api/company/{id}/collect", req -> {
            JsonObject c = companies.need(req.needInt("id"));
            return toggle(req.user(), "company_id", Store.num(c, "company_id"));
        });
    }

    /** Adds an endpoint unless another group already answers it (then that one is used). */
    private static void on(Api api, String key, Api.Handler h) {
        try {
            api.on(key, h);
        } catch (IllegalStateException e) {
            System.out.println("[stand-in] SeekerHomeEndpoints uses the existing " + key);
        }
    }

    // CITY_LIST: the cities under their provinces
    private Object cityList() {
        Map<String, JsonArray> provinces = new LinkedHashMap<>();
        for (JsonObject c : store.table("cities", "city_id").rows()) {
            JsonObject city = new JsonObject();
            city.addProperty("city_id", Store.num(c, "city_id"));
            city.addProperty("name", Store.text(c, "name", ""));
            provinces.computeIfAbsent(Store.text(c, "province", ""), k -> new JsonArray()).add(city);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : provinces.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("name", e.getKey());
            p.add("city_list", e.getValue());
            list.add(p);
        }
        JsonObject d = new JsonObject();
        d.add("province_list", list);
        return d;
    }

    // ---- job lists ----

    private List<JsonObject> online() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : jobs.rows()) {
            if ("1".equals(Store.text(j, "status", ""))) {
                out.add(j);
            }
        }
        return out;
    }

    /** The numbers of a pay text in thousands ("8k-12k" -> [8, 12]); null for 面议 and the like. */
    static int[] payRange(String pay) {
        Matcher m = Pattern.compile("(\\d+)\\s*[kK]?\\s*[-~至]\\s*(\\d+)").matcher(pay == null ? "" : pay);
        if (m.find()) {
            return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
        }
        m = Pattern.compile("(\\d+)").matcher(pay == null ? "" : pay);
        return m.find() ? new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(1))} : null;
    }

    // SALARY: one page of jobs with the list's title and banner
    private Object salary(Req req) {
        List<JsonObject> list = online();
        if (req.integer("is_home_ad", 0) == 1) {
            list.removeIf(j -> Store.num(j, "stick") == 0);
        } else {
            list.sort(Comparator.comparingInt((JsonObject j) -> {
                int[] r = payRange(Store.text(j, "pay", ""));
                return r == null ? 0 : -r[1];
            }));
        }
        JsonElement dict = store.dict("fat_salary");
        JsonObject info = dict != null && dict.isJsonObject() ? dict.getAsJsonObject() : new JsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("fat_salary_title", Store.text(info, "title", "高薪职位"));
        d.addProperty("fat_salary_intro", Store.text(info, "intro", ""));
        d.addProperty("fat_salary_banner", Store.text(info, "banner", ""));
        d.add("fat_salarys", items(page(list, req.integer("page", 1), req.integer("page_size", 10))));
        return d;
    }

    private static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.max(0, (Math.max(1, page) - 1) * Math.max(1, size));
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    /** HomeData.Items2 of jobs: the job with its company's name and logo. */
    private JsonArray items(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject j : list) {
            JsonObject c = companies.get(Store.num(j, "company_id"));
            JsonObject item = new JsonObject();
            for (String k : new String[]{"post_name", "pay", "experience_require", "diploma", "work"}) {
                item.addProperty(k, Store.text(j, k, ""));
            }
            item.addProperty("jobhunting_release_id", Store.num(j, "jobhunting_release_id"));
            JsonArray tags = new JsonArray();
            for (String t : tags(j)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", t);
                tags.add(o);
            }
            item.add("job_tags", tags);
            item.addProperty("company_name", Store.text(c, "company_name", ""));
            item.addProperty("mark", c == null ? "" : OrgMineEndpoints.logo(c));
            out.add(item);
        }
        return out;
    }

    private static List<String> tags(JsonObject job) {
        List<String> out = new ArrayList<>();
        if (job.has("job_tags") && job.get("job_tags").isJsonArray()) {
            for (JsonElement t : job.getAsJsonArray("job_tags")) {
                out.add(t.isJsonObject() ? Store.text(t.getAsJsonObject(), "name", "") : t.getAsString());
            }
        }
        return out;
    }

    // ---- search ----

    /** The name of a dictionary entry of SEARCH_V4 (null for 0 or an unknown id). */
    private String dictName(String list, int id) {
        JsonElement dict = store.dict("search");
        if (id <= 0 || dict == null || !dict.getAsJsonObject().has(list)) {
            return null;
        }
        for (JsonElement e : dict.getAsJsonObject().getAsJsonArray(list)) {
            if (Store.num(e.getAsJsonObject(), "_id") == id) {
                return Store.text(e.getAsJsonObject(), "name", null);
            }
        }
        return null;
    }

    /** A profession (post) name of any level of the dictionary's tree. */
    private String postName(JsonArray level, int id) {
        for (JsonElement e : level) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("_id") && Store.num(o, "_id") == id) {
                return Store.text(o, "name", null);
            }
            if (o.has("items")) {
                String n = postName(o.getAsJsonArray("items"), id);
                if (n != null) {
                    return n;
                }
            }
        }
        return null;
    }

    /** A filter choice matches when it is absent, a 不限 choice, or the job's own value. */
    private static boolean matches(String choice, String value) {
        return choice == null || choice.contains("不限") || choice.equals(value);
    }

    // SEARCH: keywords in the post, company or intro; city; experience, diploma, work, pay; post
    private Object search(Req req) {
        JsonObject me = req.user();
        String keywords = req.str("keywords") == null ? "" : req.str("keywords").trim();
        int city = req.integer("city_id", 0);
        int page = req.integer("page", 1);
        int size = req.integer("page_size", 10);
        JsonObject d = new JsonObject();
        if (Store.num(me, "genre") == 1) {
            d.add("items", talents(keywords, city, page, size));
            return d;
        }
        String experience = dictName("experiences", req.integer("experience", 0));
        String diploma = dictName("diplomas", req.integer("diploma", 0));
        String work = dictName("works", req.integer("work", 0));
        String pay = dictName("pays", req.integer("pay", 0));
        JsonElement dict = store.dict("search");
        String post = req.integer("post_id", 0) <= 0 || dict == null ? null
                : postName(dict.getAsJsonObject().getAsJsonArray("professions"), req.integer("post_id", 0));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject j : online()) {
            JsonObject c = companies.get(Store.num(j, "company_id"));
            String text = Store.text(j, "post_name", "") + " " + Store.text(c, "company_name", "") + " "
                    + Store.text(j, "intro", "") + " " + String.join(" ", tags(j));
            if (!keywords.isEmpty() && !text.contains(keywords)) {
                continue;
            }
            if (city > 0 && Store.num(j, "city_id") != city) {
                continue;
            }
            if (!matches(experience, Store.text(j, "experience_require", "")) || !matches(diploma, Store.text(j, "diploma", ""))
                    || !matches(work, Store.text(j, "work", "")) || post != null && !post.equals(Store.text(j, "post_name", ""))) {
                continue;
            }
            if (pay != null && !payMatches(pay, Store.text(j, "pay", ""))) {
                continue;
            }
            found.add(j);
        }
        // rank 2 (最新发布): the newest first; else stuck jobs first
        if (req.integer("rank", -1) == 2) {
            found.sort(Comparator.comparing((JsonObject j) -> Store.text(j, "created", "")).reversed());
        } else {
            found.sort(Comparator.comparingInt((JsonObject j) -> -Store.num(j, "stick")));
        }
        d.add("items", items(page(found, page, size)));
        return d;
    }

    /** A pay range choice matches a job whose range overlaps it; 面议 matches only itself. */
    static boolean payMatches(String choice, String pay) {
        int[] a = payRange(choice);
        int[] b = payRange(pay);
        if (a == null || b == null) {
            return choice.equals(pay);
        }
        return a[0] <= b[1] && b[0] <= a[1];
    }

    /** Seekers whose resume or name holds the keywords, for a company's search. */
    private JsonArray talents(String keywords, int city, int page, int size) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : users.rows()) {
            JsonObject r = store.table("resumes", "resume_id").first("user_id", Store.num(u, "user_id"));
            if (Store.num(u, "genre") == 1 || r == null || city > 0 && Store.num(r, "city_id") != city) {
                continue;
            }
            String text = Store.text(u, "realname", "") + " " + Store.text(r, "expected_post_name", "") + " "
                    + Store.text(r, "advantage", "");
            if (keywords.isEmpty() || text.contains(keywords)) {
                found.add(u);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : page(found, page, size)) {
            JsonObject r = store.table("resumes", "resume_id").first("user_id", Store.num(u, "user_id"));
            JsonObject user = new JsonObject();
            user.addProperty("user_id", Store.num(u, "user_id"));
            user.addProperty("realname", Store.text(u, "realname", ""));
            user.addProperty("avatar", Store.text(u, "avatar_url", ""));
            user.addProperty("post_name", Store.text(r, "expected_post_name", ""));
            for (String k : new String[]{"school", "advantage", "experience", "diploma", "status"}) {
                user.addProperty(k, Store.text(r, k, ""));
            }
            JsonObject resume = new JsonObject();
            resume.addProperty("post_name", Store.text(r, "expected_post_name", ""));
            resume.addProperty("diploma", Store.text(r, "diploma", ""));
            resume.addProperty("status", Store.text(r, "status", ""));
            // the image works shown in the row's strip
            JsonArray works = new JsonArray();
            for (JsonObject p : store.table("user_productions", "production_id").where("user_id", Store.num(u, "user_id"))) {
                if (!"video".equals(Store.text(p, "kind", ""))) {
                    JsonObject w = new JsonObject();
                    w.addProperty("name", Store.text(p, "name", ""));
                    for (String k : new String[]{"img", "img1", "img_url"}) {
                        w.addProperty(k, Store.text(p, "img", ""));
                    }
                    w.addProperty("width", Store.num(p, "img_width"));
                    w.addProperty("height", Store.num(p, "img_height"));
                    works.add(w);
                }
            }
            JsonObject item = new JsonObject();
            item.add("user", user);
            item.add("resume", resume);
            item.add("productions", works);
            out.add(item);
        }
        return out;
    }

    // ---- job detail and collects ----

    // JOB_RELEASE_NEW: the job, its company and publisher, the company's other online jobs
    private Object jobDetail(Req req) {
        JsonObject me = req.user();
        JsonObject job = jobs.need(req.needInt("jobhunting_release_id"));
        int id = Store.num(job, "jobhunting_release_id");
        JsonObject company = companies.get(Store.num(job, "company_id"));
        JsonObject owner = users.get(Store.num(job, "user_id"));
        int meId = Store.num(me, "user_id");

        JsonObject release = job.deepCopy();
        release.addProperty("img_url1", Store.text(job, "img_url", ""));
        release.addProperty("is_colect", collect(meId, "jobhunting_release_id", id) == null ? 0 : 1);
        release.addProperty("is_user", Store.num(job, "user_id") == meId ? "1" : "0");
        // status as the older PostDetailActivity reads it
        release.addProperty("status", "1".equals(Store.text(job, "status", "")) ? "上线" : "下线");
        release.addProperty("diff_release_time", Store.text(job, "created", "").replaceFirst(" .*", ""));
        JsonArray tags = new JsonArray();
        tags(job).forEach(tags::add);
        release.add("job_tags", tags);
        int[] range = payRange(Store.text(job, "pay", ""));
        release.addProperty("pay_min", range == null ? 0 : range[0]);
        release.addProperty("pay_max", range == null ? 0 : range[1]);

        JsonObject c = new JsonObject();
        if (company != null) {
            for (String k : new String[]{"company_name", "size", "industry", "address", "intro", "financing"}) {
                c.addProperty(k, Store.text(company, k, ""));
            }
            c.addProperty("company_id", Store.num(company, "company_id"));
            c.addProperty("mark", OrgMineEndpoints.logo(company));
            c.addProperty("status", Store.num(company, "status"));
        }
        JsonObject u = new JsonObject();
        u.addProperty("user_id", Store.num(owner, "user_id"));
        for (String k : new String[]{"mobile", "job", "realname", "im_username"}) {
            u.addProperty(k, Store.text(owner, k, ""));
        }
        u.addProperty("avatar", Store.text(owner, "avatar_url", ""));

        JsonArray others = new JsonArray();
        for (JsonObject j : online()) {
            if (Store.num(j, "company_id") == Store.num(job, "company_id") && Store.num(j, "jobhunting_release_id") != id) {
                JsonObject o = new JsonObject();
                o.addProperty("jobhunting_release_id", Store.num(j, "jobhunting_release_id"));
                for (String k : new String[]{"post_name", "pay", "work", "experience_require", "diploma"}) {
                    o.addProperty(k, Store.text(j, k, ""));
                }
                JsonArray t = new JsonArray();
                tags(j).forEach(t::add);
                o.add("job_tags", t);
                o.addProperty("company_name", Store.text(company, "company_name", ""));
                o.addProperty("mark", c.has("mark") ? c.get("mark").getAsString() : "");
                o.addProperty("diff_release_time", Store.text(j, "created", "").replaceFirst(" .*", ""));
                others.add(o);
            }
        }

        JsonObject d = new JsonObject();
        d.add("jobhunting_release", release);
        d.add("company", c);
        d.add("user", u);
        d.add("jobhunting_releases", others);
        d.addProperty("linkup_id", linkupId(meId, Store.num(owner, "user_id")));
        d.addProperty("share_title", Store.text(job, "post_name", "") + " | " + Store.text(company, "company_name", ""));
        d.addProperty("share_desc", Store.text(job, "intro", ""));
        d.addProperty("share_url", "https://yizhipin.net/h5/job/" + id);
        d.addProperty("share_img", c.has("mark") ? c.get("mark").getAsString() : "");
        return d;
    }

    /** The chat between these two users (-1 when they have none yet: ChatActivity then makes one). */
    private int linkupId(int a, int b) {
        for (JsonObject l : store.table("linkups", "linkup_id").rows()) {
            int i = Store.num(l, "initiator_id");
            int r = Store.num(l, "responder_id");
            if (i == a && r == b || i == b && r == a) {
                return Store.num(l, "linkup_id");
            }
        }
        return -1;
    }

    private JsonObject collect(int userId, String key, int id) {
        for (JsonObject r : store.table("seeker_collects", "collect_id").where("user_id", userId)) {
            if (Store.num(r, key) == id) {
                return r;
            }
        }
        return null;
    }

    /** Collects or uncollects; answers the new state (collect 1 = collected). */
    private Object toggle(JsonObject me, String key, int id) {
        Store.Table collects = store.table("seeker_collects", "collect_id");
        JsonObject row = collect(Store.num(me, "user_id"), key, id);
        if (row != null) {
            collects.rows().remove(row);
        } else {
            row = new JsonObject();
            row.addProperty("user_id", Store.num(me, "user_id"));
            row.addProperty(key, id);
            row.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            collects.insert(row);
        }
        boolean on = collects.rows().contains(row);
        JsonObject d = new JsonObject();
        d.addProperty("collect", on ? 1 : 0);
        return new Api.Reply(d, on ? "收藏成功" : "已取消收藏");
    }
}
