package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Network stand-in: what the start, the onboarding and the main screen call: the splash ad, the
 * search dictionaries with the provinces, the industries, the face check (a plain stand-in: an ID
 * number with a valid check digit gets a biz token; only liveness data made from a token it issued
 * certifies),
 * the online ping, the app update check, the push alias and the excerpts.
 */
public class StartEndpoints implements Api.Endpoints {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    private final SecureRandom random = new SecureRandom();
    private Store store;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        // AD: the newest splash ad ({} when there is none)
        api.on("GET /api/v4/ad", req -> {
            List<JsonObject> ads = store.table("ads", "ad_id").rows();
            return ads.isEmpty() ? new JsonObject() : ads.get(ads.size() - 1);
        });
        // SEARCH_V4 (and SEARCH): the option lists, with the provinces built from the cities
        api.on("GET /api/v4/search", req -> search());
        // HOME_NEW read as the total config (EnterInfoActivity): the industries
        api.on("GET /api/v4/home", req -> {
            JsonObject d = new JsonObject();
            d.add("industry", rows("industries", "_id"));
            return d;
        });
        api.on("GET /api/v4/face/biztoken", this::bizToken);
        api.on("POST /api/v4/face/status", this::faceStatus);
        // ONLINE: the time the user was last seen
        api.on("GET /api/v4/online", req -> {
            req.user().addProperty("online_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return new JsonObject();
        });
        api.on("GET /api/v4/update", this::update);
        api.on("GET /api/v4/yzp_alias", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("yzp_alias", Store.text(req.user(), "yzp_alias", ""));
            return d;
        });
        api.on("GET /api/v3/excerpts", req -> {
            JsonObject d = new JsonObject();
            d.add("excerpt_list", rows("excerpts", "excerpt_id"));
            return d;
        });
    }

    private JsonArray rows(String table, String idKey) {
        JsonArray a = new JsonArray();
        for (JsonObject r : store.table(table, idKey).rows()) {
            a.add(r);
        }
        return a;
    }

    private JsonObject search() {
        JsonElement dict = store.dict("search");
        JsonObject d = dict == null ? new JsonObject() : dict.getAsJsonObject().deepCopy();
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
        d.add("province_list", list);
        return d;
    }

    // FACE_BIZTOKEN: a token for one check of this name and ID number
    private Object bizToken(Req req) {
        JsonObject user = req.user();
        String name = req.need("real_name").trim();
        String id = req.need("id_card").trim().toUpperCase();
        if (!validId(id)) {
            throw new Api.ApiError(1, "身份证号码无效");
        }
        JsonObject check = new JsonObject();
        check.addProperty("user_id", Store.num(user, "user_id"));
        check.addProperty("real_name", name);
        check.addProperty("id_card", id);
        check.addProperty("biz_token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        check.addProperty("status", 0);
        store.table("face_checks", "face_check_id").insert(check);
        JsonObject d = new JsonObject();
        d.addProperty("biz_token", Store.text(check, "biz_token", ""));
        return d;
    }

    /** 18 characters: 17 digits, then the check character of the GB 11643 weights. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS.charAt(sum % 11) == id.charAt(17);
    }

    // FACE_STATUS: the liveness data for a token of this user; data made from that token certifies the user
    private Object faceStatus(Req req) {
        JsonObject user = req.user();
        JsonObject check = store.table("face_checks", "face_check_id").first("biz_token", req.need("biz_token"));
        if (check == null || Store.num(check, "user_id") != Store.num(user, "user_id")) {
            throw new Api.ApiError(3, "biz_token 无效");
        }
        Req.Part data = req.files.get("meglive_data");
        String token = Store.text(check, "biz_token", "");
        int status = data != null && new String(data.data, StandardCharsets.UTF_8).contains("\"biz_token\":\"" + token + "\"") ? 1 : 0;
        check.addProperty("status", status);
        if (status == 1) {
            user.addProperty("certified", 1);
            user.addProperty("realname", Store.text(check, "real_name", ""));
            user.addProperty("id_card", Store.text(check, "id_card", ""));
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        return d;
    }

    // APP_VISITION_UPDATE: update 1 when a newer release for the device exists
    private Object update(Req req) {
        String version = req.need("version");
        String device = req.need("device");
        JsonObject newest = null;
        boolean force = false;
        for (JsonObject r : store.table("app_versions", "app_version_id").where("device", device)) {
            if (compare(Store.text(r, "version", ""), version) > 0) {
                force |= Store.num(r, "force_update") == 1;
                if (newest == null || compare(Store.text(r, "version", ""), Store.text(newest, "version", "")) > 0) {
                    newest = r;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("update", newest == null ? 0 : 1);
        d.addProperty("force_update", force ? 1 : 0);
        d.addProperty("version_new", newest == null ? version : Store.text(newest, "version", ""));
        return d;
    }

    // "3.10.0" > "3.9.1"
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] p, int i) {
        try {
            return i < p.length ? Integer.parseInt(p[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
