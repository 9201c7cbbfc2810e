package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Network stand-in: the older login, home and talent profile. CHECK_IMAGE_CODE makes a picture
 * code (a plain stand-in: the code is written to the log, no image is drawn) kept in table
 * captchas {captcha_key, captcha}, which SEND_SMS_CODE_V2 (AuthEndpoints) checks when a key is
 * sent; HOME GET gives the filter dictionaries, HOME POST the older home list (jobs for seekers,
 * talents for companies) filtered by city, experience, diploma and pay; QO_SPEED_LINKUP spends
 * points (10, logged in score_logs) to chat with (score_type 0) or call (1) a talent.
 */
public class OldSeekerEndpoints implements Api.Endpoints {

    /** Points one speed linkup costs. */
    static final int SPEED_COST = 10;

    private final SecureRandom random = new SecureRandom();
    private Store store;
    private Store.Table users;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        users = store.table("users", "user_id");
        api.open("GET /api/v2/code/image", req -> captcha());
        api.on("GET /api/home", req -> dictionaries());
        api.on("POST /api/home", this::home);
        api.on("POST /api/gospeedlinkup", this::speedLinkup);
    }

    private Object captcha() {
        String key = Long.toHexString(random.nextLong());
        String code = String.format("%04d", random.nextInt(10000));
        JsonObject row = new JsonObject();
        row.addProperty("captcha_key", key);
        row.addProperty("captcha", code);
        store.table("captchas", "captcha_id").insert(row);
        System.out.println("[stand-in] image code " + key + ": " + code);
        JsonObject d = new JsonObject();
        d.addProperty("captcha_key", key);
        d.addProperty("captcha_img", "/api/v2/code/image/" + key);
        return d;
    }

    // ---- the older home ----

    private Object dictionaries() {
        JsonObject d = new JsonObject();
        JsonArray citys = new JsonArray();
        for (JsonObject c : store.table("cities", "city_id").rows()) {
            JsonObject o = new JsonObject();
            o.addProperty("city_id", Store.num(c, "city_id"));
            o.addProperty("name", Store.text(c, "name", ""));
            citys.add(o);
        }
        d.add("citys", citys);
        for (String[] k : new String[][]{{"experiences", "experience"}, {"diplomas", "diploma"}, {"pays", "pay"}}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.dict("search").getAsJsonObject().getAsJsonArray(k[0])) {
                JsonObject o = new JsonObject();
                o.addProperty(k[1], Store.num(e.getAsJsonObject(), "_id"));
                o.addProperty("name", Store.text(e.getAsJsonObject(), "name", ""));
                list.add(o);
            }
            d.add(k[0], list);
        }
        return d;
    }

    /** The name of a dictionary entry, or null for none / "不限". */
    private String dictName(String dict, int id) {
        for (JsonElement e : store.dict("search").getAsJsonObject().getAsJsonArray(dict)) {
            String name = Store.text(e.getAsJsonObject(), "name", "");
            if (Store.num(e.getAsJsonObject(), "_id") == id && !name.contains("不限")) {
                return name;
            }
        }
        return null;
    }

    private Object home(Req req) {
        JsonObject me = req.user();
        boolean company = Store.num(me, "genre") == 1;
        int city = req.integer("city_id", 0);
        String experience = dictName("experiences", req.integer("experience", 0));
        String diploma = dictName("diplomas", req.integer("diploma", 0));
        String pay = dictName("pays", req.integer("pay", 0));
        JsonObject d = new JsonObject();
        JsonArray ads = new JsonArray();
        for (JsonObject a : store.table("advertisings", "advertising_id").rows()) {
            if (Store.num(a, "genre") == Store.num(me, "genre")) {
                ads.add(a.deepCopy());
            }
        }
        d.add("advertisings", ads);
        Set<String> posts = new LinkedHashSet<>();
        List<JsonObject> found = new ArrayList<>();
        if (company) {
            for (JsonObject r : store.table("resumes", "resume_id").rows()) {
                posts.add(Store.text(r, "expected_post_name", ""));
                if ((city == 0 || Store.num(r, "city_id") == city) && matches(r, "experience", experience)
                        && matches(r, "diploma", diploma)) {
                    found.add(r);
                }
            }
        } else {
            for (JsonObject j : store.table("jobs", "jobhunting_release_id").rows()) {
                if (!"1".equals(Store.text(j, "status", ""))) {
                    continue;
                }
                posts.add(Store.text(j, "post_name", ""));
                if ((city == 0 || Store.num(j, "city_id") == city) && matches(j, "experience_require", experience)
                        && matches(j, "diploma", diploma) && payMatches(j, pay)) {
                    found.add(j);
                }
            }
        }
        JsonArray p = new JsonArray();
        for (String s : posts) {
            JsonObject o = new JsonObject();
            o.addProperty("name", s);
            p.add(o);
        }
        d.add("posts", p);
        int size = Math.max(1, req.integer("page_size", 20));
        int from = Math.max(0, (req.integer("page", 1) - 1) * size);
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            items.add(company ? talentItem(found.get(i)) : jobItem(found.get(i)));
        }
        d.add(company ? "items1" : "items2", items);
        return d;
    }

    private static boolean matches(JsonObject row, String key, String want) {
        return want == null || want.equals(Store.text(row, key, ""));
    }

    /** A pay band ("5k-10k") matches jobs whose range meets it; "面议" matches jobs without one. */
    private static boolean payMatches(JsonObject job, String band) {
        if (band == null) {
            return true;
        }
        JsonObject b = new JsonObject();
        b.addProperty("pay", band);
        int[] want = OrgMineEndpoints.payRange(b);
        int[] has = OrgMineEndpoints.payRange(job);
        return want[1] == 0 ? has[1] == 0 : has[1] > 0 && has[0] <= want[1] && has[1] >= want[0];
    }

    private JsonObject jobItem(JsonObject j) {
        JsonObject c = store.table("companies", "company_id").get(Store.num(j, "company_id"));
        JsonObject item = new JsonObject();
        for (String k : new String[]{"jobhunting_release_id", "post_name", "pay", "experience_require", "diploma", "work"}) {
            item.add(k, j.get(k));
        }
        JsonArray tags = new JsonArray();
        if (j.has("job_tags")) {
            for (JsonElement t : j.getAsJsonArray("job_tags")) {
                JsonObject o = new JsonObject();
                o.addProperty("name", t.isJsonObject() ? Store.text(t.getAsJsonObject(), "name", "") : t.getAsString());
                tags.add(o);
            }
        }
        item.add("job_tags", tags);
        item.addProperty("diff_release_time", Store.text(j, "created", ""));
        for (String k : new String[]{"company_name", "size", "financing"}) {
            item.addProperty(k, Store.text(c, k, ""));
        }
        item.addProperty("mark", Store.text(c, "avatar_url", ""));
        return item;
    }

    private JsonObject talentItem(JsonObject r) {
        JsonObject u = users.get(Store.num(r, "user_id"));
        JsonObject user = new JsonObject();
        user.addProperty("user_id", Store.num(u, "user_id"));
        user.addProperty("realname", Store.text(u, "realname", ""));
        user.addProperty("avatar", Store.text(u, "avatar_url", ""));
        user.addProperty("experience", Store.text(r, "experience", ""));
        JsonObject resume = new JsonObject();
        for (String k : new String[]{"experience", "diploma", "status"}) {
            resume.addProperty(k, Store.text(r, k, ""));
        }
        resume.addProperty("post_name", Store.text(r, "expected_post_name", ""));
        JsonArray works = new JsonArray();
        for (JsonObject w : store.table("user_productions", "production_id").where("user_id", Store.num(u, "user_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("production_id", Store.num(w, "production_id"));
            o.addProperty("name", Store.text(w, "name", ""));
            o.addProperty("img", Store.text(w, "img", ""));
            works.add(o);
        }
        JsonObject item = new JsonObject();
        item.add("user", user);
        item.add("resume", resume);
        item.add("productions", works);
        return item;
    }

    // ---- speed linkup ----

    // score_type 0: chat (a linkup is made), 1: call (the talent's phone is answered). Each kind
    // is paid once per talent; error 4 when the points do not cover it.
    private Object speedLinkup(Req req) {
        JsonObject me = req.user();
        int type = req.integer("score_type", 0);
        JsonObject other = users.need(req.needInt("responder_id"));
        int myId = Store.num(me, "user_id");
        int otherId = Store.num(other, "user_id");
        if (myId == otherId) {
            throw new Api.ApiError(1, "亲，自己不能和自己沟通的哟~~");
        }
        Store.Table paid = store.table("speed_linkups", "speed_linkup_id");
        boolean already = false;
        for (JsonObject s : paid.where("user_id", myId)) {
            already |= Store.num(s, "responder_id") == otherId && Store.num(s, "score_type") == type;
        }
        if (!already) {
            if (Store.num(me, "score") < SPEED_COST) {
                throw new Api.ApiError(4, "积分不足");
            }
            me.addProperty("score", Store.num(me, "score") - SPEED_COST);
            JsonObject s = new JsonObject();
            s.addProperty("user_id", myId);
            s.addProperty("responder_id", otherId);
            s.addProperty("score_type", type);
            paid.insert(s);
            JsonObject log = new JsonObject();
            log.addProperty("user_id", myId);
            log.addProperty("reason", type == 1 ? "极速沟通" : "快速沟通");
            log.addProperty("change_score", "-" + SPEED_COST);
            log.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.table("score_logs", "score_log_id").insert(log);
        }
        JsonObject d = new JsonObject();
        if (type == 1) {
            d.addProperty("mobile", Store.text(other, "mobile", ""));
        } else {
            int linkup = ChatEndpoints.linkupId(store, myId, otherId);
            if (linkup == -1) {
                JsonObject l = new JsonObject();
                l.addProperty("initiator_id", myId);
                l.addProperty("responder_id", otherId);
                l.addProperty("user_id", myId);
                l.addProperty("jobhunting_release_id", 0);
                l.addProperty("exchange_wx", 0);
                l.addProperty("exchange_mobile", 0);
                l.addProperty("look", 0);
                l.addProperty("updated", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                linkup = Store.num(store.table("linkups", "linkup_id").insert(l), "linkup_id");
            }
            d.addProperty("linkup_id", linkup);
        }
        d.addProperty("score", Store.num(me, "score"));
        return d;
    }
}
