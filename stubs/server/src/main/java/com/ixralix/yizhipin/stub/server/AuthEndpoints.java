package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Network stand-in: sign-in (a plain stand-in: SMS codes are made here and written to the log,
 * not sent), the signed-in user's info, token check and the upload token.
 */
public class AuthEndpoints implements Api.Endpoints {

    /** Fields a user may not change through USER_INFO. */
    private static final String[] FIXED = {"user_id", "mobile", "genre", "choose_type", "im_username",
            "im_password", "yzp_alias", "score", "token"};

    private final Map<String, String> pending = new HashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Qiniu qiniu;
    private Store store;
    private Store.Table users;

    AuthEndpoints(Qiniu qiniu) {
        this.qiniu = qiniu;
    }

    @Override
    public void register(Api api, Store store) {
        this.store = store;
        users = store.table("users", "user_id");
        // SEND_SMS_CODE and SEND_SMS_CODE_V2 (same path), SOUND_CODE
        api.open("POST /api/v4/code/sms", req -> sendCode(req, "SMS"));
        api.open("POST /api/v4/voice/sms", req -> sendCode(req, "voice"));
        api.open("POST /api/v4/user/login", this::login);
        api.open("POST /api/v4/token/check", this::tokenCheck);
        api.on("POST /api/v4/user/mobile", this::modifyMobile);
        api.on("GET /api/user/info", req -> userInfo(req.user()));
        api.on("POST /api/user/info", this::updateInfo);
        // CHANGE_GENRE and CHANGE_GENRE_IND_CITY (same path)
        api.on("POST /api/user/genre", this::changeGenre);
        api.on("GET /api/qiniu/settings", req -> {
            req.user();
            JsonObject d = new JsonObject();
            d.addProperty("token", qiniu.uploadToken());
            d.addProperty("domain", Store.FILES);
            return d;
        });
    }

    /** The last code made for this phone (for tests), or null. */
    String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    private Object sendCode(Req req, String how) {
        String mobile = mobile(req);
        // SEND_SMS_CODE_V2 with the picture code of CHECK_IMAGE_CODE (OldSeekerEndpoints)
        String key = req.str("captcha_key");
        if (key != null && !key.isEmpty()) {
            JsonObject captcha = store.table("captchas", "captcha_id").first("captcha_key", key);
            if (captcha == null || !Store.text(captcha, "captcha", "").equals(req.str("captcha"))) {
                throw new Api.ApiError(1, "图形验证码错误");
            }
        }
        String code = String.format("%04d", random.nextInt(10000));
        pending.put(mobile, code);
        lastCodes.put(mobile, code);
        // A voice-code request takes this same path as an SMS request: the four-digit code is only
        // printed to the console with the word "voice", and no phone call is placed, unlike a real
        // voice-code service, which would call the number.
        System.out.println("[stand-in] " + how + " code for " + mobile + ": " + code);
        return new Api.Reply(null, "发送成功");
    }

    private String mobile(Req req) {
        String mobile = req.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Api.ApiError(1, "您输入的手机号码无效，请重新输入！");
        }
        return mobile;
    }

    private void checkCode(String mobile, String code) {
        String want = pending.get(mobile);
        if (want == null) {
            throw new Api.ApiError(1, "请先获取验证码");
        }
        if (!want.equals(code)) {
            throw new Api.ApiError(1, "验证码错误");
        }
        pending.remove(mobile);
    }

    // login_type 1: phone and code; 2 WeChat, 3 QQ, 4 Weibo: the platform uid (unionid) of a
    // bound user, or with phone and code to bind it; an unbound uid answers 6.
    private Object login(Req req) {
        int type = req.integer("login_type", 1);
        JsonObject user;
        if (type <= 1) {
            String mobile = mobile(req);
            checkCode(mobile, req.need("sms_code"));
            user = userFor(mobile);
        } else if (type <= 4) {
            String uid = req.need("unionid");
            String bindKey = "bind_" + type;
            JsonObject bound = users.first(bindKey, uid);
            if (req.str("mobile") == null || req.str("mobile").isEmpty()) {
                if (bound == null) {
                    throw new Api.ApiError(6, "请先绑定手机号");
                }
                user = bound;
            } else {
                String mobile = mobile(req);
                checkCode(mobile, req.need("sms_code"));
                user = userFor(mobile);
                if (bound != null && bound != user) {
                    throw new Api.ApiError(1, "该账号已绑定其他手机号");
                }
                user.addProperty(bindKey, uid);
            }
        } else {
            throw new Api.ApiError(2, "login_type 无效");
        }
        return new Api.Reply(loginData(user, store.signIn(user)), "登录成功");
    }

    /** The user with this phone; a new one (choose_type 0: not set up yet) on first login. */
    private JsonObject userFor(String mobile) {
        JsonObject user = users.first("mobile", mobile);
        if (user != null) {
            return user;
        }
        user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("realname", "");
        user.addProperty("avatar_url", "");
        user.addProperty("genre", 0);
        user.addProperty("choose_type", 0);
        user.addProperty("gender", 0);
        user.addProperty("score", 0);
        users.insert(user);
        int id = Store.num(user, "user_id");
        user.addProperty("im_username", "yzp" + id);
        user.addProperty("im_password", Long.toHexString(random.nextLong()));
        user.addProperty("yzp_alias", "yzp_" + id);
        return user;
    }

    private Object tokenCheck(Req req) {
        String token = req.str("token");
        JsonObject u = store.userByToken(token == null || token.isEmpty() ? req.token() : token);
        int userId = req.integer("user_id", 0);
        JsonObject d = new JsonObject();
        d.addProperty("token_change", u == null || (userId != 0 && Store.num(u, "user_id") != userId) ? 1 : 0);
        return d;
    }

    private Object modifyMobile(Req req) {
        JsonObject user = req.user();
        String mobile = mobile(req);
        checkCode(mobile, req.need("sms_code"));
        JsonObject other = users.first("mobile", mobile);
        if (other != null && other != user) {
            throw new Api.ApiError(1, "该手机号已被其他账号使用");
        }
        user.addProperty("mobile", mobile);
        JsonObject d = new JsonObject();
        d.addProperty("token", req.token());
        d.add("user", view(user));
        return new Api.Reply(d, "修改成功");
    }

    private Object updateInfo(Req req) {
        JsonObject user = req.user();
        JsonObject body = req.body();
        for (String key : body.keySet()) {
            if (!java.util.Arrays.asList(FIXED).contains(key) && !key.startsWith("bind_")
                    && body.get(key).isJsonPrimitive()) {
                user.add(key, body.get(key));
            }
        }
        if (body.has("avatar")) {
            user.addProperty("avatar_url", Store.fileUrl(Store.text(body, "avatar", "")));
        }
        // a company user who names a company here gets that company
        Store.Table companies = store.table("companies", "company_id");
        String companyName = Store.text(body, "company_name", "");
        if (Store.num(user, "genre") == 1 && !companyName.isEmpty() && companies.get(Store.num(user, "company_id")) == null) {
            OrgMineEndpoints.newCompany(companies, user, companyName);
        }
        JsonObject d = userInfo(user);
        // the older profile screen (ModifyAvatarActivity) stores the token it answers
        d.addProperty("token", req.token());
        return new Api.Reply(d, "修改成功");
    }

    private Object changeGenre(Req req) {
        JsonObject user = req.user();
        int genre = req.needInt("genre");
        if (genre != 0 && genre != 1) {
            throw new Api.ApiError(2, "genre 无效");
        }
        user.addProperty("genre", genre);
        user.addProperty("choose_type", 1);
        if (req.integer("industry", 0) > 0) {
            user.addProperty("industry", req.integer("industry", 0));
        }
        if (req.integer("city_id", 0) > 0) {
            user.addProperty("city_id", req.integer("city_id", 0));
        }
        JsonObject d = loginData(user, req.token());
        // the older identity screens read these beside the login answer
        d.addProperty("genre", genre);
        d.addProperty("has_user_info", Store.text(user, "realname", "").isEmpty() ? 0 : 1);
        d.addProperty("has_company_info", store.count("companies", "company_id", Store.num(user, "company_id")) > 0 ? 1 : 0);
        return d;
    }

    /** The login answer: token, user (with IM credentials) and the set-up steps left. */
    JsonObject loginData(JsonObject user, String token) {
        // steps: seeker 1 basic info, 2 resume; company 1 company info, 2 real name
        boolean company = Store.num(user, "genre") == 1;
        boolean[] done = company
                ? new boolean[]{store.count("companies", "company_id", Store.num(user, "company_id")) > 0,
                Store.num(user, "certified") == 1}
                : new boolean[]{!Store.text(user, "realname", "").isEmpty(),
                store.count("resumes", "user_id", Store.num(user, "user_id")) > 0};
        JsonArray unfinish = new JsonArray();
        JsonArray finish = new JsonArray();
        for (int i = 0; i < done.length; i++) {
            (done[i] ? finish : unfinish).add(i + 1);
        }
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.add("user", view(user));
        d.add("unfinish", unfinish);
        d.add("new_unfinish", unfinish.deepCopy());
        d.add("finish", finish);
        return d;
    }

    private static JsonObject view(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.keySet().removeIf(k -> k.startsWith("bind_"));
        return u;
    }

    /** USER_INFO: the user with company, resume and counts computed from the records. */
    JsonObject userInfo(JsonObject user) {
        int id = Store.num(user, "user_id");
        JsonObject u = view(user);
        u.remove("im_password");
        JsonObject company = store.table("companies", "company_id").get(Store.num(user, "company_id"));
        u.addProperty("company_name", company != null ? Store.text(company, "company_name", "")
                : Store.text(user, "company_name", ""));
        u.addProperty("company_status", company != null ? Store.num(company, "status") : 0);
        JsonObject resume = store.table("resumes", "resume_id").first("user_id", id);
        u.addProperty("resume_id", resume == null ? -1 : Store.num(resume, "resume_id"));
        for (String k : new String[]{"experience", "diploma", "status"}) {
            u.addProperty(k, Store.text(resume, k, "无"));
        }
        Store.Table jobs = store.table("jobs", "jobhunting_release_id");
        u.addProperty("jobhunting_release_count", jobs.count("user_id", id));
        int online = 0;
        for (JsonObject job : jobs.where("user_id", id)) {
            online += "1".equals(Store.text(job, "status", "")) ? 1 : 0;
        }
        u.addProperty("job_post_count", online);
        u.addProperty("collect_count", store.count("collects", "to_user_id", id));
        u.addProperty("linkup_count", store.count("linkups", "user_id", id));
        u.addProperty("interview_count", store.count("interviews", "user_id", id));
        u.addProperty("score", Store.num(user, "score"));
        JsonObject d = new JsonObject();
        d.add("user", u);
        return d;
    }
}
