package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Network stand-in: settings and privacy (hide the resume, shield companies from seeing it) and
 * the Huawei push token.
 */
public class SettingsEndpoints implements Api.Endpoints {

    private Store store;
    private Store.Table shieldings;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        shieldings = store.table("shieldings", "shielding_id");
        // HIDDEN_RESUME: GET reads, PUT flips
        api.on("GET /api/resume/hidden", req -> hidden(req.user()));
        api.on("PUT /api/resume/hidden", req -> {
            JsonObject user = req.user();
            user.addProperty("hidden", Store.num(user, "hidden") == 1 ? 0 : 1);
            return hidden(user);
        });
        // SHIELDING and COMPANY_SHIELDING_LIST (same path)
        api.on("GET /api/user/company/shielding", req -> companys(shielded(req.user())));
        api.on("GET /api/company/search", this::search);
        api.on("POST /api/user/company/shielding/add", this::add);
        api.on("POST /api/user/company/shielding/del", this::delete);
        api.on("POST /api/v4/huawei_token", req -> {
            req.user().addProperty("huawei_token", req.need("huawei_token"));
            return null;
        });
    }

    private static JsonObject hidden(JsonObject user) {
        JsonObject d = new JsonObject();
        d.addProperty("hidden", Store.num(user, "hidden"));
        return d;
    }

    private JsonArray shielded(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject s : shieldings.where("user_id", Store.num(user, "user_id"))) {
            JsonObject c = store.table("companies", "company_id").get(Store.num(s, "company_id"));
            if (c != null) {
                out.add(brief(c));
            }
        }
        return out;
    }

    private static JsonObject brief(JsonObject company) {
        JsonObject o = new JsonObject();
        o.addProperty("company_id", Store.num(company, "company_id"));
        o.addProperty("company_name", Store.text(company, "company_name", ""));
        return o;
    }

    private static JsonObject companys(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("companys", list);
        return d;
    }

    // COMPANY_SEARCH ?keywords=: companies whose name holds the words (all for none)
    private Object search(Req req) {
        req.user();
        String words = req.str("keywords") == null ? "" : req.str("keywords").trim();
        JsonArray out = new JsonArray();
        for (JsonObject c : store.table("companies", "company_id").rows()) {
            if (Store.text(c, "company_name", "").contains(words)) {
                out.add(brief(c));
            }
        }
        return companys(out);
    }

    private Object add(Req req) {
        JsonObject user = req.user();
        int companyId = req.integer("company_id", 0);
        if (companyId <= 0) {
            throw new Api.ApiError(2, "请选择要屏蔽的公司");
        }
        store.table("companies", "company_id").need(companyId);
        int userId = Store.num(user, "user_id");
        for (JsonObject s : shieldings.where("user_id", userId)) {
            if (Store.num(s, "company_id") == companyId) {
                return new Api.Reply(null, "已屏蔽");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("company_id", companyId);
        shieldings.insert(row);
        return new Api.Reply(null, "屏蔽成功");
    }

    private Object delete(Req req) {
        int userId = Store.num(req.user(), "user_id");
        int companyId = req.needInt("company_id");
        for (JsonObject s : shieldings.where("user_id", userId)) {
            if (Store.num(s, "company_id") == companyId) {
                shieldings.remove(Store.num(s, "shielding_id"));
                return new Api.Reply(null, "解除屏蔽成功");
            }
        }
        throw new Api.ApiError(3, "该公司未被屏蔽");
    }
}
