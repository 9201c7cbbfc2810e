package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Network stand-in: what the older company wizard (CompanyInputActivity) calls beyond the
 * company's own records (OrgMineEndpoints): deleting and sticking a job, and the Zhima real-name
 * certification (BIZ_NO, ZHIMA_RESULT). The Zhima face step happens in Alipay, which is not here:
 * a certification issued by BIZ_NO counts as done when its result is asked for.
 */
public class OldWizardEndpoints implements Api.Endpoints {

    /** Stuck jobs a company may have at once (OrgMineEndpoints.TOP_QUOTA). */
    private static final int TOP_QUOTA = 3;

    private Store store;
    private Store.Table jobs;
    private Store.Table certs;

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        jobs = store.table("jobs", "jobhunting_release_id");
        certs = store.table("zhima_certs", "zhima_cert_id");
        // DELL_WORK_API
        on(api, "POST /api/v4/job_release/delete", req -> {
            JsonObject job = ownJob(req);
            jobs.remove(Store.num(job, "jobhunting_release_id"));
            return new Api.Reply(null, "删除成功");
        });
        // COMANY_JOB_STICK: one request turns sticking on or off
        on(api, "POST /api/v4/job_release/stick", this::stick);
        on(api, "GET /api/zhima/bizno", this::bizNo);
        on(api, "GET /api/zhima/status", this::zhimaStatus);
    }

    /** Adds an endpoint unless another group already serves it (then that one answers). */
    private static void on(Api api, String key, Api.Handler h) {
        try {
            api.on(key, h);
        } catch (IllegalStateException e) {
            System.out.println("[stand-in] OldWizardEndpoints uses the existing " + key);
        }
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

    private Object stick(Req req) {
        JsonObject job = ownJob(req);
        if (Store.num(job, "stick") == 1) {
            job.addProperty("stick", 0);
            return new Api.Reply(null, "已取消置顶");
        }
        int stuck = 0;
        for (JsonObject j : jobs.where("company_id", Store.num(job, "company_id"))) {
            stuck += Store.num(j, "stick");
        }
        if (stuck >= TOP_QUOTA) {
            throw new Api.ApiError(6, "置顶次数已用完，开通会员可获得更多置顶");
        }
        job.addProperty("stick", 1);
        return new Api.Reply(null, "置顶成功");
    }

    // BIZ_NO: a certification for this name and ID number; zhima_status 1 when already certified
    private Object bizNo(Req req) {
        JsonObject user = req.user();
        String name = req.need("real_name").trim();
        String id = req.need("id_card").trim().toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            throw new Api.ApiError(2, "身份证号码有误");
        }
        JsonObject d = new JsonObject();
        for (JsonObject c : certs.where("user_id", Store.num(user, "user_id"))) {
            if (Store.num(c, "zhima_status") == 1 && id.equals(Store.text(c, "id_card", ""))
                    && name.equals(Store.text(c, "real_name", ""))) {
                d.addProperty("biz_no", Store.text(c, "biz_no", ""));
                d.addProperty("zhima_status", 1);
                return d;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", Store.num(user, "user_id"));
        c.addProperty("real_name", name);
        c.addProperty("id_card", id);
        c.addProperty("biz_no", "ZM" + UUID.randomUUID().toString().replace("-", ""));
        c.addProperty("zhima_status", 0);
        certs.insert(c);
        d.addProperty("biz_no", Store.text(c, "biz_no", ""));
        d.addProperty("zhima_status", 0);
        return d;
    }

    // ZHIMA_RESULT: the certification of this biz_no, done once asked for; the user is certified
    private Object zhimaStatus(Req req) {
        JsonObject user = req.user();
        String bizNo = req.need("biz_no");
        JsonObject c = certs.first("biz_no", bizNo);
        if (c == null || Store.num(c, "user_id") != Store.num(user, "user_id")) {
            throw new Api.ApiError(3, "认证记录不存在");
        }
        c.addProperty("zhima_status", 1);
        user.addProperty("certified", 1);
        user.addProperty("cert_name", Store.text(c, "real_name", ""));
        JsonObject d = new JsonObject();
        d.addProperty("biz_no", bizNo);
        d.addProperty("zhima_status", 1);
        d.addProperty("cert_name", Store.text(c, "real_name", ""));
        return d;
    }
}
