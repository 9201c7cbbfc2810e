/*
 * Wraps each server endpoint the app calls in a static method that builds one OkGo request and
 * passes the response text to the caller's StringCallback. initOkGo must run once with the
 * Application before any request, because it initialises the OkGo singleton and sets its timeouts,
 * retry count and HTTP/1.1-only client. Nearly every request method first calls getOkGo, which
 * copies the token saved in SPUtils into the singleton's common Authorization header. Bodies go
 * out in one of three ways: as JSON from a request object's toJson or a map, as OkGo params, or as
 * query text joined into the URL. downloadFile fetches an APK to external storage and opens the
 * system installer.
 */
package com.ixralix.yizhipin.http;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ixralix.yizhipin.Common.ContantsYZP;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.model.home.CheckTokenRequest;
import com.ixralix.yizhipin.model.home.CollectedData;
import com.ixralix.yizhipin.model.home.HomeResultRequest;
import com.ixralix.yizhipin.model.home.LookAtData;
import com.ixralix.yizhipin.model.home.ReadData;
import com.ixralix.yizhipin.model.mine.CollectClickQuest;
import com.ixralix.yizhipin.model.mine.CollectClickQuest2;
import com.ixralix.yizhipin.model.mine.DellEducationRequsest;
import com.ixralix.yizhipin.model.mine.DellWordRequsest;
import com.ixralix.yizhipin.model.mine.DellWorkData;
import com.ixralix.yizhipin.model.mine.JobCollectRequest;
import com.ixralix.yizhipin.model.push.HwPushTokenData;
import com.ixralix.yizhipin.model.reslogin.InputOneRequest;
import com.ixralix.yizhipin.request.AddShieldingCompanyRequest;
import com.ixralix.yizhipin.request.BaseRequest;
import com.ixralix.yizhipin.request.ChangeGenreIndCityRequest;
import com.ixralix.yizhipin.request.ChangeGenreRequest;
import com.ixralix.yizhipin.request.ComplaintRequest;
import com.ixralix.yizhipin.request.CourseApplyRequest;
import com.ixralix.yizhipin.request.CourseCollectRequest;
import com.ixralix.yizhipin.request.CreateEducationRequest;
import com.ixralix.yizhipin.request.CreateLinkupRequest;
import com.ixralix.yizhipin.request.CreateLookatRequest;
import com.ixralix.yizhipin.request.CreateResumeRequest;
import com.ixralix.yizhipin.request.CreateScoreRequest;
import com.ixralix.yizhipin.request.CreateWorkExperienceRequest;
import com.ixralix.yizhipin.request.DeleteShieldingCompanyRequest;
import com.ixralix.yizhipin.request.EditAdvantageRequest;
import com.ixralix.yizhipin.request.EditCompanyAddressRequest;
import com.ixralix.yizhipin.request.EditCompanyBusinessLicenseRequest;
import com.ixralix.yizhipin.request.EditCompanyCompanyPicturesRequest;
import com.ixralix.yizhipin.request.EditCompanyHistoryRequest;
import com.ixralix.yizhipin.request.EditCompanyProductionRequest;
import com.ixralix.yizhipin.request.EditEducationRequest;
import com.ixralix.yizhipin.request.EditJobObjectiveRequest;
import com.ixralix.yizhipin.request.EditMyVideoRequest;
import com.ixralix.yizhipin.request.EditWorkExperienceRequest;
import com.ixralix.yizhipin.request.FeedbackRequest;
import com.ixralix.yizhipin.request.GoSpeedLinkupRequest;
import com.ixralix.yizhipin.request.JobReleaseRequest;
import com.ixralix.yizhipin.request.KnowledgeCollectRequest;
import com.ixralix.yizhipin.request.LoginRequest;
import com.ixralix.yizhipin.request.ModifyEnterpriseUserInfoRequest;
import com.ixralix.yizhipin.request.ModifyUserInfoRequest;
import com.ixralix.yizhipin.request.PositionEditRequest;
import com.ixralix.yizhipin.request.PostCertificateRequest;
import com.ixralix.yizhipin.request.ProductionComplaintRequest;
import com.ixralix.yizhipin.request.ProductionCreateRequest;
import com.ixralix.yizhipin.request.ProgramCodeRequest;
import com.ixralix.yizhipin.request.SearchResultRequest;
import com.ixralix.yizhipin.request.SendCodeRequest;
import com.ixralix.yizhipin.request.SendInterviewInvitationRequest;
import com.ixralix.yizhipin.request.SoundCodeRequest;
import com.ixralix.yizhipin.request.SpeedLinkupRequest;
import com.ixralix.yizhipin.request.TrainingApplyRequest;
import com.ixralix.yizhipin.request.TrainingCollectRequest;
import com.ixralix.yizhipin.request.UpdateInterviewStatusRequest;
import com.ixralix.yizhipin.request.UpdateLinkupRequest;
import com.ixralix.yizhipin.request.UpdateLinkupRequest1;
import com.ixralix.yizhipin.request.UpdateUserInfoRequest;
import com.ixralix.yizhipin.request.UploadRequest;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * Every method is static. The state the calls share is the OkGo singleton, its common headers and
 * the token kept in SPUtils, so a token written to SPUtils takes effect on the next request built
 * here. Each request runs asynchronously through execute, and the caller's StringCallback receives
 * the raw body as a String and does any parsing.
 */
public class HttpManager {
    private static Context context;
    /**
     * Resolved once, when the class loads, from the external storage root plus "/download".
     * downloadFile deletes yizhipin.apk under this directory and passes the same directory to
     * FileCallback, so the delete and the write refer to the same file.
     */
    private static final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download";

    /**
     * The cast needs the Application object itself, for example from Application.onCreate. Passing
     * an Activity throws ClassCastException before any setting is applied. The settings below
     * belong to the singleton, so every later request inherits the 60-second timeouts and the
     * three retries.
     */
    public static void initOkGo(Context context) {
        // 必须调用初始化
        OkGo.init((Application) context);

        // Each setter returns the singleton so the chain can continue. getOkHttpClientBuilder ends
        // the chain, and the protocol list is applied to that builder, which limits the client to
        // HTTP/1.1 so HTTP/2 is not negotiated.
        try {
            OkGo.getInstance()
                    // 打开该调试开关,并设置TAG,最后的true表示是否打印okgo的内部异常
                    .debug("OkGo", Level.INFO, true)
                    .setConnectTimeout(60000)  //全局的连接超时时间
                    .setReadTimeOut(60000)     //全局的读取超时时间
                    .setWriteTimeOut(60000)    //全局的写入超时时间
                    // 超时重连次数
                    .setRetryCount(3)
                    .getOkHttpClientBuilder()
                    // 只使用 HTTP/1.1
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        } catch (Exception e) {
            // A failure while configuring is only printed. OkGo was already initialised by the
            // call above, so requests still run, with whichever settings were applied before the
            // exception.
            e.printStackTrace();
        }
    }

    /**
     * Request methods call this first only for its side effect and ignore the returned instance.
     * When no token has been saved, the default "" is put as the Authorization value.
     */
    public static OkGo getOkGo() {
        Context context = MyApplication.getContext();
        String token = SPUtils.getStringData(context, "token","");
        HttpHeaders headers = new HttpHeaders();
        // The stored token becomes the whole header value as it stands. No scheme prefix is added
        // here.
        headers.put("Authorization", token);
        // Common headers are attached to every request OkGo builds afterwards, not just the next
        // one. Requests built without calling this first, downloadFile for example, therefore
        // carry whatever token the most recent getOkGo call set.
        OkGo.getInstance().addCommonHeaders(headers);
        return OkGo.getInstance();
    }

    /**
     * This three-argument overload posts account, code and key as JSON to the V2 endpoint. The
     * phone-only overload below builds SendCodeRequest from the phone alone and posts it to a
     * different endpoint.
     */
    public static void sendSmsCode(String account, String code, String key, StringCallback stringCallback) {//发送短信
        getOkGo();
        OkGo.post(ContantsYZP.SEND_SMS_CODE_V2).upJson(new SendCodeRequest(account, code, key).toJson()).execute(stringCallback);
    }

    public static void sendSmsCode(String phone, StringCallback stringCallback) {//发送短信
        getOkGo();
        OkGo.post(ContantsYZP.SEND_SMS_CODE).upJson(new SendCodeRequest(phone).toJson()).execute(stringCallback);
    }

    public static void sendImgCode(StringCallback stringCallback) {//获取图形验证码
        getOkGo();
        OkGo.get(ContantsYZP.CHECK_IMAGE_CODE).execute(stringCallback);
    }

    /**
     * LoginRequest is built here with phone, device, code and deviceType. modifyPhoneNum reuses
     * the same class with only phone and code, for the mobile-change endpoint.
     */
    public static void login(String phone, String device, String code, int deviceType, StringCallback stringCallback) {//登陆
        getOkGo();
        OkGo.post(ContantsYZP.LOGIN).upJson(new LoginRequest(phone, device, code, deviceType).toJson()).execute(stringCallback);
    }

    public static void soundCode(String phone, StringCallback stringCallback) {//获取切换语音验证码
        getOkGo();
        OkGo.post(ContantsYZP.SOUND_CODE).upJson(new SoundCodeRequest(phone).toJson()).execute(stringCallback);
    }

    public static void modifyPhoneNum(String phone, String code, StringCallback stringCallback) {//修改手机号
        getOkGo();
        OkGo.post(ContantsYZP.MODIFY_MOBILE).upJson(new LoginRequest(phone, code).toJson()).execute(stringCallback);
    }

    public static void getUserInfo(StringCallback stringCallback) {//用户信息获取
        getOkGo();
        OkGo.get(ContantsYZP.USER_INFO).execute(stringCallback);
    }

    /**
     * Sends only gtype. changeGenreIndCity below posts to a separate endpoint and adds idustry and
     * city alongside gtype.
     */
    public static void changeGenre(int gtype, StringCallback stringCallback) {//切换个人企业
        getOkGo();
        OkGo.post(ContantsYZP.CHANGE_GENRE).upJson(new ChangeGenreRequest(gtype).toJson()).execute(stringCallback);
    }

    public static void changeGenreIndCity(int gtype, int idustry, int city, StringCallback stringCallback) {//切换个人企业
        getOkGo();
        OkGo.post(ContantsYZP.CHANGE_GENRE_IND_CITY).upJson(new ChangeGenreIndCityRequest(gtype, idustry, city).toJson()).execute(stringCallback);
    }

    /**
     * The value of type selects the body. With 0, ModifyUserInfoRequest is built from avatar,
     * type, birth, homePage, name and city. With 1, ModifyEnterpriseUserInfoRequest is built from
     * avatar, type, birth, position, companyId and companyAddress. Arguments outside the chosen
     * branch are not sent, and any other type value sends no request and never calls the callback.
     */
    public static void modifyUserInfo(String avatar, int type, String birth, String homePage, String name, int city, String position, String companyId, String companyAddress, StringCallback stringCallback) {//修改用户信息
        // Both branches post to USER_INFO, the same URL that getUserInfo reads with GET.
        if (type == 0) {//个人
            getOkGo();
            OkGo.post(ContantsYZP.USER_INFO).upJson(new ModifyUserInfoRequest(avatar, type, birth, homePage, name, city).toJson()).execute(stringCallback);
        } else if (type == 1) {
            getOkGo();
            OkGo.post(ContantsYZP.USER_INFO).upJson(new ModifyEnterpriseUserInfoRequest(avatar, type, birth, position, companyId, companyAddress).toJson()).execute(stringCallback);
        }
    }

    public static void cityList(StringCallback stringCallback) {//查询城市列表
        getOkGo();
        OkGo.get(ContantsYZP.CITY_LIST).execute(stringCallback);
    }

    public static void feedback(String absomuch, String content, String telephone, StringCallback stringCallback) {//意见反馈
        getOkGo();
        OkGo.post(ContantsYZP.FEED_BACK).upJson(new FeedbackRequest(absomuch, content, telephone).toJson()).execute(stringCallback);
    }

    public static void getFAQS(StringCallback stringCallback) {//获取问题列表
        getOkGo();
        OkGo.get(ContantsYZP.GET_FAQS).execute(stringCallback);
    }

    /**
     * On a GET, OkGo appends params to the URL, so page, page_size and production_type travel as
     * query parameters.
     */
    public static void getMyWorks(int page, int pageSize, int productionType, StringCallback stringCallback) {//我的作品列表
        getOkGo();
        OkGo.get(ContantsYZP.GET_WORKS).params("page", page).params("page_size", pageSize).params("production_type", productionType).execute(stringCallback);

    }

    /**
     * Posts the reason and the reported item's id to the production-specific endpoint. complaint
     * below instead takes a complete request object for COMPLAINT_URL.
     */
    public static void productionComplaint(String reason, int reportId, StringCallback stringCallback) {//举报作品
        getOkGo();
        OkGo.post(ContantsYZP.PRODUCTION_COMPLAINT).upJson(new ProductionComplaintRequest(reason, reportId).toJson()).execute(stringCallback);
    }

    /**
     * The caller builds the whole ComplaintRequest, and only its toJson output is sent.
     */
    public static void complaint(ComplaintRequest complaintRequest, StringCallback stringCallback) {//举报
        getOkGo();
        OkGo.post(ContantsYZP.COMPLAINT_URL).upJson(complaintRequest.toJson()).execute(stringCallback);
    }

    /**
     * The content travels inside the JSON body as the img string, together with filename and type,
     * not as a multipart part. The caller who builds img decides its encoding.
     */
    public static void upload(String filename, int type, String img, StringCallback stringCallback) {//上传
        getOkGo();
        OkGo.post(ContantsYZP.UPLOAD).upJson(new UploadRequest(filename, type, img).toJson()).execute(stringCallback);
    }

    public static void getPostTypes(int profession, StringCallback stringCallback) {//岗位类型列表
        getOkGo();
        OkGo.get(ContantsYZP.POST_TYPE).params("profession", profession).execute(stringCallback);
    }

    public static void getPosts(int postTypeId, StringCallback stringCallback) {//岗位列表
        getOkGo();
        OkGo.get(ContantsYZP.POSTS).params("post_type_id", postTypeId).execute(stringCallback);
    }

    /**
     * Calls the same POSTS endpoint as getPosts, but without the post_type_id filter.
     */
    public static void getPostManagements(StringCallback stringCallback) {//岗位列表
        getOkGo();
        OkGo.get(ContantsYZP.POSTS).execute(stringCallback);
    }

    /**
     * page and page_size go into the query of the GET through params.
     */
    public static void getUserNoticeList(int page, int pageSize, StringCallback stringCallback) {//获取系统消息列表
        getOkGo();
        OkGo.get(ContantsYZP.USER_MESSAGES)
                .params("page", page)
                .params("page_size", pageSize)
                .execute(stringCallback);
    }

    /**
     * The user id is appended directly to USER_COLLECT, followed by "/collect", so the constant
     * supplies any separator before the id. For userId 42 the URL ends "42/collect".
     */
    public static void userCollect(int userId, StringCallback stringCallback) {//个人收藏帖子
        getOkGo();
        OkGo.get(ContantsYZP.USER_COLLECT + userId + "/collect").execute(stringCallback);
    }

    /**
     * Collecting sends a GET to COMPANY_DETAIL + "/" + id + "/collect". getCompanyDetail uses the
     * same base with a ?company_id= query instead.
     */
    public static void collectCompany(int companyId, StringCallback stringCallback) {//收藏企业
        getOkGo();
        OkGo.get(ContantsYZP.COMPANY_DETAIL + "/" + companyId + "/collect").execute(stringCallback);
    }

    /**
     * On a POST, params are sent as a form body rather than JSON, unlike most posts here, which
     * use upJson.
     */
    public static void collectPost(int postId, StringCallback stringCallback) {//企业收藏岗位
        getOkGo();
        OkGo.post(ContantsYZP.POST_COLLECT).params("jobhunting_release_id", postId).execute(stringCallback);
    }

    public static void productionCreate(String title, int type, String content, String fileMark, String address, StringCallback stringCallback) {//发布作品
        getOkGo();
        OkGo.post(ContantsYZP.PRODUCTION_CREATE).upJson(new ProductionCreateRequest(title, type, content, fileMark, address).toJson()).execute(stringCallback);
    }

    /**
     * Uses the same request class as productionCreate, but with an array of file marks and the V2
     * endpoint. ProductionCreateRequest therefore has constructors for both a single mark and an
     * array.
     */
    public static void productionCreateV2(String title, int type, String content, String[] fileMark, String address, StringCallback stringCallback) {//发布作品，多图
        getOkGo();
        OkGo.post(ContantsYZP.PRODUCTION_CREATE_V2).upJson(new ProductionCreateRequest(title, type, content, fileMark, address).toJson()).execute(stringCallback);
    }

    /**
     * Updates post to PRODUCTION + id. productionDetail reads that same path with GET and
     * productionDelete removes it with DELETE, so the HTTP method alone decides the action. The
     * two overloads differ only in whether fileMark is an array or a single string.
     */
    public static void productionUpdate(int id, String title, int type, String content, String[] fileMark, String address, StringCallback stringCallback) {//修改作品
        getOkGo();
        OkGo.post(ContantsYZP.PRODUCTION + id).upJson(new ProductionCreateRequest(title, type, content, fileMark, address).toJson()).execute(stringCallback);
    }

    public static void productionUpdate(int id, String title, int type, String content, String fileMark, String address, StringCallback stringCallback) {//修改作品
        getOkGo();
        OkGo.post(ContantsYZP.PRODUCTION + id).upJson(new ProductionCreateRequest(title, type, content, fileMark, address).toJson()).execute(stringCallback);
    }

    public static void productionDelete(int id, StringCallback stringCallback) {//删除作品
        getOkGo();
        OkGo.delete(ContantsYZP.PRODUCTION + id).execute(stringCallback);
    }

    public static void productionDetail(int id, StringCallback stringCallback) {//作品详情
        getOkGo();
        OkGo.get(ContantsYZP.PRODUCTION + id).execute(stringCallback);
    }

    public static void productionLike(int id, StringCallback stringCallback) {//点赞
        getOkGo();
        OkGo.get(ContantsYZP.PRODUCTION + id + "/like").execute(stringCallback);
    }

    /**
     * The comment text is sent as the form field content on a POST to PRODUCTION + id +
     * "/comment/create".
     */
    public static void productionCommentCreat(int id, String content, StringCallback stringCallback) {//评论
        getOkGo();
        OkGo.post(ContantsYZP.PRODUCTION + id + "/comment/create").params("content", content).execute(stringCallback);
    }

    /**
     * The production id goes into the path, while page and page_size travel as query parameters.
     */
    public static void productionComments(int id, int page, int pageSize, StringCallback stringCallback) {//作品的评论列表
        getOkGo();
        OkGo.get(ContantsYZP.PRODUCTION + id + "/comments").params("page", page).params("page_size", pageSize).execute(stringCallback);
    }

    public static void getCompanyInfoEdit(StringCallback stringCallback) {//获取可编辑的企业信息
        getOkGo();
        OkGo.get(ContantsYZP.COMPANY_EDIT).execute(stringCallback);
    }

    /**
     * Every company edit method here targets COMPANY_EDIT with PUT. The logo, size, financing and
     * intro edits each send one form field; the rest send a JSON body. Apart from the URL, the
     * field that is sent is the only difference between them.
     */
    public static void editCompanyLogo(String logo, StringCallback stringCallback) {//编辑企业信息
        getOkGo();
        OkGo.put(ContantsYZP.COMPANY_EDIT).params("mark", logo).execute(stringCallback);
    }

    public static void editCompanySize(int size, StringCallback stringCallback) {//编辑企业信息
        getOkGo();
        OkGo.put(ContantsYZP.COMPANY_EDIT).params("size", size).execute(stringCallback);
    }

    public static void editCompanyFinancing(int financing, StringCallback stringCallback) {//编辑企业信息
        getOkGo();
        OkGo.put(ContantsYZP.COMPANY_EDIT).params("financing", financing).execute(stringCallback);
    }

    public static void editCompanyBriefIntro(String intro, StringCallback stringCallback) {//编辑企业信息
        getOkGo();
        OkGo.put(ContantsYZP.COMPANY_EDIT).params("intro", intro).execute(stringCallback);
    }

    /**
     * The whole preview list is serialised by EditCompanyCompanyPicturesRequest into the JSON body
     * of the PUT.
     */
    public static void editCompanyPictures(List<String> preview, StringCallback stringCallback) {//编辑企业信息
        getOkGo();
        OkGo.put(ContantsYZP.COMPANY_EDIT).upJson(new EditCompanyCompanyPicturesRequest(preview).toJson()).execute(stringCallback);
    }

    /**
     * The item is built as a nested EditCompanyProductionRequest.CompanyProduction, then wrapped
     * in the outer request before toJson. editCompanyHistory follows the same wrap-then-serialise
     * pattern with CompanyHistory.
     */
    public static void editCompanyProduction(int companyId, String images, String intro, int type, String name, StringCallback stringCallback) {//编辑企业信息
        getOkGo();
        OkGo.put(ContantsYZP.COMPANY_EDIT).upJson(new EditCompanyProductionRequest(new EditCompanyProductionRequest.CompanyProduction(companyId, images, intro, type, name)).toJson()).execute(stringCallback);
    }

    /**
     * type and item_id are joined into the query string of a DELETE. deleteCompanyHistory builds
     * exactly the same request, so what gets removed depends entirely on the type and itemId
     * passed.
     */
    public static void deleteCompanyProduction(int type, int itemId, StringCallback stringCallback) {//删除企业信息项
        getOkGo();
        OkGo.delete(ContantsYZP.COMPANY_EDIT + "?type=" + type + "&item_id=" + itemId).execute(stringCallback);
    }

    public static void editCompanyHistory(int companyId, String content, String date, StringCallback stringCallback) {//编辑企业信息
        getOkGo();
        OkGo.put(ContantsYZP.COMPANY_EDIT).upJson(new EditCompanyHistoryRequest(new EditCompanyHistoryRequest.CompanyHistory(companyId, content, date)).toJson()).execute(stringCallback);
    }

    public static void deleteCompanyHistory(int type, int itemId, StringCallback stringCallback) {//删除企业信息项
        getOkGo();
        OkGo.delete(ContantsYZP.COMPANY_EDIT + "?type=" + type + "&item_id=" + itemId).execute(stringCallback);
    }

    public static void editCompanyAddress(String address, StringCallback stringCallback) {//编辑企业信息
        getOkGo();
        OkGo.put(ContantsYZP.COMPANY_EDIT).upJson(new EditCompanyAddressRequest(address).toJson()).execute(stringCallback);
    }

    /**
     * Uses the same request class, endpoint and body as editIncumbencyCertification; for a given
     * image, the two calls send identical requests.
     */
    public static void editBusinessLicense(String image, StringCallback stringCallback) {//营业执照
        getOkGo();
        OkGo.put(ContantsYZP.COMPANY_EDIT).upJson(new EditCompanyBusinessLicenseRequest(image).toJson()).execute(stringCallback);
    }

    public static void editIncumbencyCertification(String image, StringCallback stringCallback) {//在职证明
        getOkGo();
        OkGo.put(ContantsYZP.COMPANY_EDIT).upJson(new EditCompanyBusinessLicenseRequest(image).toJson()).execute(stringCallback);
    }

    public static void getJobRelease(StringCallback stringCallback) {//获取发布岗位接口
        getOkGo();
        OkGo.get(ContantsYZP.JOB_RELEASE).execute(stringCallback);
    }

    /**
     * Reads the edit data for one posting. Here the id goes out as job_hunting_release_id, while
     * getPostDetail and collectPost call it jobhunting_release_id, so each spelling has to stay
     * with its own endpoint.
     */
    public static void getJobReleaseEdit(int jobId, StringCallback stringCallback) {//获取岗位编辑信息
        getOkGo();
        OkGo.get(ContantsYZP.JOB_RELEASE_EDIT).params("job_hunting_release_id", jobId).execute(stringCallback);
    }

    public static void getJobManagementList(StringCallback stringCallback) {//岗位列表
        getOkGo();
        OkGo.get(ContantsYZP.JOB_MANAGEMENT_LIST).execute(stringCallback);
    }

    public static void getPostDetail(int jobId, StringCallback stringCallback) {//岗位详情
        getOkGo();
        OkGo.get(ContantsYZP.JOB_Detail).params("jobhunting_release_id", jobId).execute(stringCallback);
    }

    public static void getCompanyDetail(int companyId, StringCallback stringCallback) {//企业详情
        getOkGo();
        // company_id is joined onto the URL by concatenation rather than passed through params.
        OkGo.get(ContantsYZP.COMPANY_DETAIL + "?company_id=" + companyId).execute(stringCallback);
    }

    /**
     * A PUT carrying only the form parameter job_hunting_release_id. The request names the posting
     * but carries no target state.
     */
    public static void editPostOnLineOffLine(int jobId, StringCallback stringCallback) {//岗位在下线
        getOkGo();
        OkGo.put(ContantsYZP.EDIT_ONLINE_OFFLINE).params("job_hunting_release_id", jobId).execute(stringCallback);
    }

    /**
     * All values, including the postTypeIds list, are serialised by JobReleaseRequest.toJson into
     * one JSON POST to JOB_RELEASE. getJobRelease reads that same URL with GET, and
     * sendPositionAddRequest also posts to it.
     */
    public static void sendJobReleaseRequest(int cityId, int postId, int postTypeId, int salaryId, int recruitmentPeople, int experienceId, int educationId, String introduce, List<Integer> postTypeIds, String company, StringCallback stringCallback) {//发布招聘
        getOkGo();
        OkGo.post(ContantsYZP.JOB_RELEASE).upJson(new JobReleaseRequest(cityId, postId, postTypeId, salaryId, recruitmentPeople, experienceId, educationId, introduce, postTypeIds, company).toJson()).execute(stringCallback);

    }

    /**
     * sendPositionEditRequest PUTs a JSON body to the same JOB_RELEASE_EDIT URL. This method
     * instead sends all eleven fields as form parameters in the PUT body.
     */
    public static void sendJobEditRequest(int jobId, int cityId, int postId, int work, int pay, int recruitmentPeople, int experience, int diploma, String address, String jobTags, String intro, StringCallback stringCallback) {//修改岗位信息
        getOkGo();
        OkGo.put(ContantsYZP.JOB_RELEASE_EDIT)
                .params("job_hunting_release_id", jobId)
                .params("city_id", cityId)
                .params("post_id", postId)
                .params("work", work)
                .params("pay", pay)
                .params("recruitment_people", recruitmentPeople)
                .params("experience", experience)
                .params("diploma", diploma)
                .params("address", address)
                .params("job_tags", jobTags)
                .params("intro", intro)
                .execute(stringCallback);
    }

    /**
     * sendPositionAddRequest posts the same PositionEditRequest type to JOB_RELEASE, so one
     * request class serves both editing (PUT here) and adding (POST there).
     */
    public static void sendPositionEditRequest(PositionEditRequest ed, StringCallback stringCallback) {//岗位编辑
        getOkGo();
        OkGo.put(ContantsYZP.JOB_RELEASE_EDIT).upJson(ed.toJson()).execute(stringCallback);
    }

    public static void sendPositionAddRequest(PositionEditRequest ed, StringCallback stringCallback) {//岗位发布
        getOkGo();
        OkGo.post(ContantsYZP.JOB_RELEASE).upJson(ed.toJson()).execute(stringCallback);
    }

    /**
     * This method, getHomeNewV4Request and getHomeNewListRequest post the same city, sort and page
     * body and differ only in endpoint. getTotalConfig below sends a GET to HOME_NEW with no body.
     */
    public static void getHomeNewRequest(int city, int sort, int page, StringCallback stringCallback) {//获取最新的总配置
        getOkGo();
        OkGo.post(ContantsYZP.HOME_NEW).upJson(new HomeResultRequest(city, sort, page).toJson()).execute(stringCallback);
    }

    public static void getHomeNewV4Request(int city, int sort, int page, StringCallback stringCallback) {//获取最新的v4版本总配置
        getOkGo();
        OkGo.post(ContantsYZP.HOME_NEW_V4).upJson(new HomeResultRequest(city, sort, page).toJson()).execute(stringCallback);
    }

    public static void getHomeNewListRequest(int city, int sort, int page, StringCallback stringCallback) {//获取首页列表
        getOkGo();
        OkGo.post(ContantsYZP.HOME_NEW_LIST).upJson(new HomeResultRequest(city, sort, page).toJson()).execute(stringCallback);
    }


    /**
     * Uses HomeResultRequest from the request package, written out in full because the imported
     * model.home HomeResultRequest has the same simple name and takes different arguments.
     */
    public static void getHomeRequest(int city, int sort, int postTypeId, int salaryId, int industryId, int scaleId, StringCallback stringCallback) {//旧版首页列表(page, page_size, city_id, experience, diploma, pay)
        getOkGo();
        OkGo.post(ContantsYZP.HOME).upJson(new com.ixralix.yizhipin.request.HomeResultRequest(city, sort, postTypeId, salaryId, industryId, scaleId).toJson()).execute(stringCallback);
    }

    public static void getTotalConfig(StringCallback stringCallback) {//获取最新的总配置
        getOkGo();
        OkGo.get(ContantsYZP.HOME_NEW).execute(stringCallback);
    }

    /**
     * The SearchResultRequest constructor takes the ten filters in exactly this order. Swapping
     * two of the int arguments would still compile but would send values under the wrong fields.
     */
    public static void search(int genre, int city, String keywords, int num, int salary, int experience, int education, int industry, int sort, int page, StringCallback stringCallback) {//搜索页面的搜索
        getOkGo();
        OkGo.post(ContantsYZP.SEARCH).upJson(new SearchResultRequest(genre, city, keywords, num, salary, experience, education, industry, sort, page).toJson()).execute(stringCallback);
    }


    /**
     * A GET on HOME with no parameters; getHomeRequest posts its filters to that same URL.
     */
    public static void getSreeningRequest(StringCallback stringCallback) {//总接口
        getOkGo();
        OkGo.get(ContantsYZP.HOME).execute(stringCallback);
    }

    public static void getReadMeRequest(int page, int pageSize, StringCallback stringCallback) {//看过我
        getOkGo();
        OkGo.get(ContantsYZP.READ_ME).params("page", page).params("page_size", pageSize).execute(stringCallback);
    }


    public static void getBeInterestedInMeRequest(int page, int pageSize, StringCallback stringCallback) {//收藏过我
        getOkGo();
        OkGo.get(ContantsYZP.COLLECTED_ME).params("page", page).params("page_size", pageSize).execute(stringCallback);
    }

    /**
     * collect_type is passed through as given next to the paging values, so one endpoint serves
     * every collect type.
     */
    public static void getMyInterestedRequest(int page, int pageSize, int collectType, StringCallback stringCallback) {//我的感兴趣
        getOkGo();
        OkGo.get(ContantsYZP.USER_COLLECTS).params("page", page).params("page_size", pageSize).params("collect_type", collectType).execute(stringCallback);
    }


    /**
     * status, page and page_size are all sent as query parameters.
     */
    public static void getLinkupsRequest(int status, int page, int pageSize, StringCallback stringCallback) {//速约列表
        getOkGo();
        OkGo.get(ContantsYZP.USER_LINKUPS).params("status", status).params("page", page).params("page_size", pageSize).execute(stringCallback);
    }

    public static void getNewPostRequest(int page, int pageSize, StringCallback stringCallback) {//最新岗位列表
        getOkGo();
        OkGo.get(ContantsYZP.NEW_POST).params("page", page).params("page_size", pageSize).execute(stringCallback);
    }

    public static void getNewTalentsRequest(int page, int pageSize, StringCallback stringCallback) {//最新人才列表
        getOkGo();
        OkGo.get(ContantsYZP.NEW_TALENTS).params("page", page).params("page_size", pageSize).execute(stringCallback);
    }

    /**
     * page_size is fixed at 5 here, whereas most list methods take a size from the caller and
     * several below fix it at 10.
     */
    public static void getScoreRecord(int page, StringCallback stringCallback) {//积分记录列表
        getOkGo();
        OkGo.get(ContantsYZP.SCORE_RECORD).params("page", page).params("page_size", 5).execute(stringCallback);
    }

    /**
     * The id passed in becomes the only field of CreateScoreRequest.
     */
    public static void getScorelogCreate(int id, StringCallback stringCallback) {//创建积分记录
        getOkGo();
        OkGo.post(ContantsYZP.SCORE_CREATE).upJson(new CreateScoreRequest(id).toJson()).execute(stringCallback);
    }


    public static void getUserDetail(int id, StringCallback stringCallback) {//用户详情
        getOkGo();
        // The query is built by concatenation, so for id 7 the URL is USERDETAIL + "?user_id=7".
        // getUserDetailRequest further down uses USER_DETAIL, which is a different constant.
        OkGo.get(ContantsYZP.USERDETAIL + "?user_id=" + id).execute(stringCallback);
    }

    public static void createLookat(int toId, int source, StringCallback stringCallback) {//看过
        getOkGo();
        OkGo.post(ContantsYZP.LOOKAT_CREATE).upJson(new CreateLookatRequest(toId, source).toJson()).execute(stringCallback);
    }

    public static void getSkills(StringCallback stringCallback) {//获取技能列表
        getOkGo();
        OkGo.get(ContantsYZP.SKILLS).execute(stringCallback);
    }

    /**
     * createSkill and createJobSkill both post name as a form field and differ only in endpoint.
     */
    public static void createSkill(String name, StringCallback stringCallback) {//创建我的技能
        getOkGo();
        OkGo.post(ContantsYZP.SKILL_CREATE).params("name", name).execute(stringCallback);
    }

    public static void createJobSkill(String name, StringCallback stringCallback) {//创建我的岗位技能
        getOkGo();
        OkGo.post(ContantsYZP.SKILL_JOB_CREATE).params("name", name).execute(stringCallback);
    }

    /**
     * skillIds is serialised together with the other five fields by CreateResumeRequest into one
     * JSON POST.
     */
    public static void createResume(String name, String mobile, String position, int experience, List<Integer> skillIds, String intro, StringCallback stringCallback) {//创建我的简历
        getOkGo();
        OkGo.post(ContantsYZP.RESUME_CREATE).upJson(new CreateResumeRequest(name, mobile, position, experience, skillIds, intro).toJson()).execute(stringCallback);
    }


    public static void getEducationDiploma(StringCallback stringCallback) {//学历列表
        getOkGo();
        OkGo.get(ContantsYZP.DIPLOMAS).execute(stringCallback);
    }

    /**
     * Creation posts to EDUCATION + "/create", while editEducationExperience posts to EDUCATION
     * itself with the same fields. The path is therefore what separates adding from editing. The
     * work-experience pair below follows the same pattern with WORK.
     */
    public static void createEducationExperience(int resumeId, String school, String subject, int diplomaId, String startDate, String endDate, StringCallback stringCallback) {//添加教育经历
        getOkGo();
        OkGo.post(ContantsYZP.EDUCATION + "/create").upJson(new CreateEducationRequest(resumeId, school, subject, diplomaId, startDate, endDate).toJson()).execute(stringCallback);
    }

    public static void editEducationExperience(int resumeId, String school, String subject, int diplomaId, String startDate, String endDate, StringCallback stringCallback) {//编辑教育经历
        getOkGo();
        OkGo.post(ContantsYZP.EDUCATION).upJson(new EditEducationRequest(resumeId, school, subject, diplomaId, startDate, endDate).toJson()).execute(stringCallback);
    }

    public static void createWorkExperience(int resumeId, String company, String position, String content, int postTypeId, String startDate, int status, StringCallback stringCallback) {//添加工作经历
        getOkGo();
        OkGo.post(ContantsYZP.WORK + "/create").upJson(new CreateWorkExperienceRequest(resumeId, company, position, content, postTypeId, startDate, status).toJson()).execute(stringCallback);
    }

    public static void editWorkExperience(int resumeId, String company, String position, String content, int postTypeId, String startDate, int status, StringCallback stringCallback) {//编辑工作经历
        getOkGo();
        OkGo.post(ContantsYZP.WORK).upJson(new EditWorkExperienceRequest(resumeId, company, position, content, postTypeId, startDate, status).toJson()).execute(stringCallback);
    }

    /**
     * The id is appended after "/" as a path segment. editUserIntention, editMyAdvantage and
     * editMyVideo all post to this same MY_RESUME path.
     */
    public static void getMyResume(int reusmeId, StringCallback stringCallback) {//我的简历
        getOkGo();
        OkGo.get(ContantsYZP.MY_RESUME + "/" + reusmeId).execute(stringCallback);
    }

    /**
     * Sends the same GET on USER_INTENTION as getUserIntention, so the two calls produce identical
     * requests.
     */
    public static void getIntentionCondition(StringCallback stringCallback) {//完善简历-求职意向的下拉框筛选条件等信息
        getOkGo();
        OkGo.get(ContantsYZP.USER_INTENTION).execute(stringCallback);
    }

    public static void getUserIntention(StringCallback stringCallback) {//用户简历intention
        getOkGo();
        OkGo.get(ContantsYZP.USER_INTENTION).execute(stringCallback);
    }

    /**
     * The leading 3 passed to EditJobObjectiveRequest is fixed. editMyAdvantage passes 2 and
     * editMyVideo passes 4 to their own request classes for the same URL, so each constant must
     * stay paired with its method.
     */
    public static void editUserIntention(int resumeId, int genre, int postTypeId, int cityId, int salaryId, int isConfirm, StringCallback stringCallback) {//编辑求职意向
        getOkGo();
        OkGo.post(ContantsYZP.MY_RESUME + "/" + resumeId).upJson(new EditJobObjectiveRequest(3, genre, postTypeId, cityId, salaryId, isConfirm).toJson()).execute(stringCallback);
    }

    public static void getMyAdvantage(StringCallback stringCallback) {//用户优势
        getOkGo();
        OkGo.get(ContantsYZP.ADVANTAGE).execute(stringCallback);
    }

    public static void editMyAdvantage(int resumeId, String content, StringCallback stringCallback) {//编辑用户优势
        getOkGo();
        OkGo.post(ContantsYZP.MY_RESUME + "/" + resumeId).upJson(new EditAdvantageRequest(2, content).toJson()).execute(stringCallback);
    }

    public static void getMyVideo(StringCallback stringCallback) {//用户视频简历
        getOkGo();
        OkGo.get(ContantsYZP.VIDEO).execute(stringCallback);
    }

    /**
     * escape is placed in EditMyVideoRequest as given, with the fixed leading 4; no escaping
     * happens here.
     */
    public static void editMyVideo(int resumeId, String escape, StringCallback stringCallback) {//编辑视频简历
        getOkGo();
        OkGo.post(ContantsYZP.MY_RESUME + "/" + resumeId).upJson(new EditMyVideoRequest(4, escape).toJson()).execute(stringCallback);
    }

    public static void getMyInterview(int page, int pageSize, StringCallback stringCallback) {//用户我的面试
        getOkGo();
        OkGo.get(ContantsYZP.MY_INTERVIEWS).params("page", page).params("page_size", pageSize).execute(stringCallback);
    }

    /**
     * type and parameter are the only fields of the JSON body.
     */
    public static void goSpeedLinkup(int type, int parameter, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.QO_SPEED_LINKUP).upJson(new GoSpeedLinkupRequest(type, parameter).toJson()).execute(stringCallback);
    }


    /**
     * querySpeedLinkup and addSpeedLinkup build the same SpeedLinkupRequest from one id and differ
     * only in endpoint.
     */
    public static void querySpeedLinkup(int id, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.QUERY_SPEED_LINKUP).upJson(new SpeedLinkupRequest(id).toJson()).execute(stringCallback);
    }

    public static void addSpeedLinkup(int id, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.CREATE_SPEED_LINKUP).upJson(new SpeedLinkupRequest(id).toJson()).execute(stringCallback);
    }

    /**
     * All five ids and flags go into one CreateLinkupRequest body posted to CREATE_LINKUP.
     */
    public static void createLinkup(int teacherId, int trainingId, int mstatus, int linkupType, int source, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.CREATE_LINKUP).upJson(new CreateLinkupRequest(teacherId, trainingId, mstatus, linkupType, source).toJson()).execute(stringCallback);
    }

    /**
     * updateLinkup, updateLinkup1 and updateLinkupDellMsg all post to UPDATE_LINKUP + "/" +
     * linkupId but send different bodies. The first sends UpdateLinkupRequest with status and
     * callMe. The second sends UpdateLinkupRequest1 with those two plus a fixed 1. The third sends
     * UpdateLinkupRequest1 built from the fixed 1 alone.
     */
    public static void updateLinkup(int linkupId, int status, int callMe, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.UPDATE_LINKUP + "/" + linkupId).upJson(new UpdateLinkupRequest(status, callMe).toJson()).execute(stringCallback);
    }

    public static void updateLinkup1(int linkupId, int status, int callMe, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.UPDATE_LINKUP + "/" + linkupId).upJson(new UpdateLinkupRequest1(status, callMe, 1).toJson()).execute(stringCallback);
    }

    public static void updateLinkupDellMsg(int linkupId, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.UPDATE_LINKUP + "/" + linkupId).upJson(new UpdateLinkupRequest1(1).toJson()).execute(stringCallback);
    }

    /**
     * interviewId is placed between UPDATE_INTERVIEW_STATUS and "/status", so for id 12 the URL
     * ends "12/status".
     */
    public static void updateInterviewStatus(int interviewId, int status, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.UPDATE_INTERVIEW_STATUS + interviewId + "/status").upJson(new UpdateInterviewStatusRequest(status).toJson()).execute(stringCallback);
    }

    /**
     * Posts bizNo, verifiedResult and openid together as JSON. queryCertificateBizno and
     * queryCertificateResult below are GETs carrying real_name and id_card, or biz_no, as query
     * parameters.
     */
    public static void postCertificate(String bizNo, int verifiedResult, String openid, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.CERTIFICATE_STATUS).upJson(new PostCertificateRequest(bizNo, verifiedResult, openid).toJson()).execute(stringCallback);
    }

    public static void queryCertificateBizno(String idCard, String realName, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.BIZ_NO).params("real_name", realName).params("id_card", idCard).execute(stringCallback);
    }

    public static void queryCertificateResult(String bizNo, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.ZHIMA_RESULT).params("biz_no", bizNo).execute(stringCallback);
    }

    public static void getServiceMobile(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.GET_SETTINGS).execute(stringCallback);
    }

    public static void getInterviewConditionInfo(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.INTERVIEW_INFO).execute(stringCallback);
    }

    /**
     * SendInterviewInvitationRequest takes hr before interviewAdress, the reverse of this method's
     * parameter order, so the reordering happens in this call.
     */
    public static void sendInterviewInvitation(int recommendId, int interviewType, String interviewTime, String contantNumber, String interviewAdress, int hr, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.INTERVIEW_CREATE).upJson(new SendInterviewInvitationRequest(recommendId, interviewType, interviewTime, contantNumber, hr, interviewAdress).toJson()).execute(stringCallback);
    }

    public static void getInterviewDetail(int interviewId, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.INTERVIEW_DETAIL + "/" + interviewId).execute(stringCallback);
    }

    /**
     * This two-argument getTrainingList calls GET_TRAINS with a caller-chosen page size. The
     * one-argument overload further down calls TRAINING_LIST with the size fixed at 10.
     */
    public static void getTrainingList(int page, int pageSize, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.GET_TRAINS).params("page", page).params("page_size", pageSize).execute(stringCallback);
    }

    public static void getQiniuToken(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.GET_QINIU_TOKEN).execute(stringCallback);
    }

    /**
     * sendHiddenResume sends a PUT and getResumeStatus a GET to the same HIDDEN_RESUME URL,
     * neither with a body or parameters.
     */
    public static void sendHiddenResume(StringCallback stringCallback) {
        getOkGo();
        OkGo.put(ContantsYZP.HIDDEN_RESUME).execute(stringCallback);
    }

    public static void getResumeStatus(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.HIDDEN_RESUME).execute(stringCallback);
    }

    public static void getShieldingList(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.COMPANY_SHIELDING_LIST).execute(stringCallback);
    }

    /**
     * Adding and deleting use separate endpoints and separate one-field request classes, each
     * built from companyId.
     */
    public static void addShieldingCompany(int companyId, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.COMPANY_SHIELDING_ADD).upJson(new AddShieldingCompanyRequest(companyId).toJson()).execute(stringCallback);
    }

    public static void deleteShieldingCompany(int companyId, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.COMPANY_SHIELDING_DELETE).upJson(new DeleteShieldingCompanyRequest(companyId).toJson()).execute(stringCallback);

    }

    public static void getTopTeacherListRequest(int page, int pageSize, StringCallback stringCallback) {
        getOkGo();
        // page and pageSize are joined into the query string by hand; the next several list
        // methods build their queries the same way.
        OkGo.get(ContantsYZP.TOP_TEATHER + "?page=" + page + "&page_size=" + pageSize).execute(stringCallback);
    }

    public static void getTalentsListRequest(int page, int pageSize, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.TALENTS + "?page=" + page + "&page_size=" + pageSize).execute(stringCallback);

    }

    public static void getCorpsListRequest(int page, int pageSize, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.CORPS + "?page=" + page + "&page_size=" + pageSize).execute(stringCallback);
    }

    public static void getNewsListRequest(int page, int pageSize, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.NEWS + "?page=" + page + "&page_size=" + pageSize).execute(stringCallback);
    }

    /**
     * page_size is fixed at 10 and source at 0, so only page varies.
     */
    public static void getFindNewsList(int page, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.NEWS).params("page", page).params("page_size", 10).params("source", 0).execute(stringCallback);
    }

    public static void getPremiereList(int page, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.PREMIERE_LIST).params("page", page).params("page_size", 10).execute(stringCallback);
    }

    public static void getTeacherDetailRequest(int teacherId, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.TEACHER_DEATIL + "?teacher_id=" + teacherId).execute(stringCallback);
    }

    public static void getTalentDetailRequest(int id, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.TALENT_DEATIL + "?talent_id=" + id).execute(stringCallback);
    }

    public static void getFindRequest(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.FIND_MAIN).execute(stringCallback);
    }

    public static void getCorpRequest(int corp_id, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.CORP_DETAIL + "?corp_id=" + corp_id).execute(stringCallback);
    }

    /**
     * name, city and studio are URL-encoded as UTF-8 before being joined into the query of a POST,
     * so spaces and non-ASCII characters survive in the URL. teacherId and mobile are appended as
     * they are, and the POST has no body.
     */
    public static void getApplyRequest(int teacherId, String name, String mobile, String city, String studio, StringCallback stringCallback) {
        try {
            getOkGo();
            OkGo.post(ContantsYZP.APPLY_DETAIL + "?teacher_id=" + teacherId + "&name=" + URLEncoder.encode(name, "utf-8") + "&mobile=" + mobile + "&city=" + URLEncoder.encode(city, "utf-8") + "&studio=" + URLEncoder.encode(studio, "utf-8")).execute(stringCallback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * source=0 is fixed in the query, the same source value getFindNewsList sends.
     */
    public static void getNewRequest(int id, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.NEW_DETAIL + "?news_id=" + id + "&source=0").execute(stringCallback);
    }

    /**
     * Follows the same pattern as getCollectUserRequest and getXQCollectRequest: page, page_size
     * and collect_type are joined into the query of different endpoints.
     */
    public static void getCollectRequest(int page, int pageSize, int collectType, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.COLLECTS + "?page=" + page + "&page_size=" + pageSize + "&collect_type=" + collectType).execute(stringCallback);
    }

    public static void getTourCourseList(int page, int teacherId, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.TOUR_COURSE_LIST).params("page", page).params("page_size", 10).params("teacher_id", teacherId).execute(stringCallback);
    }

    public static void getTrainingList(int page, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.TRAINING_LIST).params("page", page).params("page_size", 10).execute(stringCallback);
    }

    /**
     * appId and path go into ProgramCodeRequest as the JSON body of a POST.
     */
    public static void getProgramCode(String appId, String path, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.PROGRAM_CODE).upJson(new ProgramCodeRequest(appId, path).toJson()).execute(stringCallback);
    }

    /**
     * course_type is sent alongside course_id, so one endpoint serves every course type.
     */
    public static void getCourseDetail(int courseId, int courseType, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.COURSE_DETAIL).params("course_id", courseId).params("course_type", courseType).execute(stringCallback);
    }

    public static void getNewCollectsList(int page, int pageSize, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.NEW_COLLECTS + "?page=" + page + "&page_size=" + pageSize).execute(stringCallback);
    }

    public static void getKnowledgeCollectList(int page, int pageSize, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.KNOWLEDGE_COLLECTS + "?page=" + page + "&page_size=" + pageSize).execute(stringCallback);
    }


    public static void getCollectUserRequest(int page, int pageSize, int collectType, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.COLLECTS_USER + "?page=" + page + "&page_size=" + pageSize + "&collect_type=" + collectType).execute(stringCallback);
    }

    public static void getXQCollectRequest(int page, int pageSize, int collectType, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.XINGQU + "?page=" + page + "&page_size=" + pageSize + "&collect_type=" + collectType).execute(stringCallback);
    }

    /**
     * targetId and targetType go into one CollectClickQuest JSON body. jx below uses
     * CollectClickQuest2 with type and parameter instead.
     */
    public static void getCollectClickRequest(int targetId, int targetType, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.COLLECT_CLICK).upJson(new CollectClickQuest(targetId, targetType).toJson()).execute(stringCallback);
    }

    public static void getExcerptsRequest(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.EXCERPTS).execute(stringCallback);
    }

    public static void getSearchRequest(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.SEARCH_V4).execute(stringCallback);
    }

    public static void getUserDetailRequest(int user_id, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.USER_DETAIL + "?user_id=" + user_id).execute(stringCallback);
    }


    /**
     * myself is passed through unchanged as a query value, next to company_id.
     */
    public static void getCompanyDetailRequest(int company_id, int myself, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.COMPANY_DETAIL_NEW + "?company_id=" + company_id + "&myself=" + myself).execute(stringCallback);
    }

    /**
     * The id is sent as jobhunting_release_id in a query joined onto JOB_RELEASE_NEW.
     */
    public static void getJobNewlRequest(int detail_id, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.JOB_RELEASE_NEW + "?jobhunting_release_id=" + detail_id).execute(stringCallback);
    }


    public static void Ad(StringCallback stringCallback) {//广告图
        getOkGo();
        OkGo.get(ContantsYZP.AD).execute(stringCallback);
    }

    /**
     * The id is inserted between "/api/user/" and "/collect" after the USER_Collect base, so for
     * user_id 5 that part of the URL is "/api/user/5/collect".
     */
    public static void User_collect(int user_id, StringCallback stringCallback) {//收藏用户
        getOkGo();
        OkGo.get(ContantsYZP.USER_Collect + "/api/user/" + user_id + "/collect").execute(stringCallback);
    }

    /**
     * Builds the same shape of URL with "/api/company/". Company_Job_collect below uses the same
     * Company_Collect_1 base but POSTs a JSON body.
     */
    public static void Company_collect1(int company_id, StringCallback stringCallback) {//收藏企业
        getOkGo();
        OkGo.get(ContantsYZP.Company_Collect_1 + "/api/company/" + company_id + "/collect").execute(stringCallback);
    }

    public static void Company_Job_collect(int jobhunting_release_id, StringCallback stringCallback) {//收藏岗位
        getOkGo();
        OkGo.post(ContantsYZP.Company_Collect_1 + "/api/job_release/collect").upJson(new JobCollectRequest(jobhunting_release_id).toJson()).execute(stringCallback);
    }


    public static void jx(int type, int parameter, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.gospeedlinkup).upJson(new CollectClickQuest2(type, parameter).toJson()).execute(stringCallback);
    }

    /**
     * Three methods post to LOGIN_INPUT_INFO. This overload builds InputOneRequest from name,
     * gender, birthday, email and city, while updateUserInfo and the BaseRequest overload send
     * whatever object the caller has built.
     */
    public static void getUserInput(
            int genre,
            String name,
            int gender,
            String birthday,
            String email,
            int city, StringCallback stringCallback) {//填写用户信息
        getOkGo();
        OkGo.post(ContantsYZP.LOGIN_INPUT_INFO).upJson(new InputOneRequest(name, gender, birthday, email, city).toJson()).execute(stringCallback);
    }

    public static void updateUserInfo(UpdateUserInfoRequest updateUserInfoRequest, StringCallback stringCallback) {//更新用户信息
        getOkGo();
        OkGo.post(ContantsYZP.LOGIN_INPUT_INFO).upJson(updateUserInfoRequest.toJson()).execute(stringCallback);
    }

    public static void getUserInput(
            BaseRequest baseRequest, StringCallback stringCallback) {//填写用户信息
        getOkGo();
        OkGo.post(ContantsYZP.LOGIN_INPUT_INFO).upJson(baseRequest.toJson()).execute(stringCallback);
    }

    /**
     * getCompanyInput, getCompanyJob, getCompanyJobStick and postInvited all post the toJson of a
     * caller-built BaseRequest, each to its own endpoint.
     */
    public static void getCompanyInput(
            BaseRequest baseRequest, StringCallback stringCallback) {//填写企业信息
        getOkGo();
        OkGo.post(ContantsYZP.COMPANY_EDIT_NEW).upJson(baseRequest.toJson()).execute(stringCallback);
    }

    public static void getCompanyJob(
            BaseRequest baseRequest, StringCallback stringCallback) {//企业发布岗位
        getOkGo();
        OkGo.post(ContantsYZP.COMPANY_JOB_RELEASE).upJson(baseRequest.toJson()).execute(stringCallback);
    }

    /**
     * The job id goes in the query string of a POST that has no body.
     */
    public static void getCompanyJobStatus(
            int job_id, StringCallback stringCallback) {//岗位状态
        getOkGo();
        OkGo.post(ContantsYZP.COMPANY_JOB_MANAGE_STATUS + "?job_hunting_release_id=" + job_id).execute(stringCallback);
    }

    public static void getMiniInforFinish(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.MINE_USER_FINISH).execute(stringCallback);
    }

    /**
     * page, page_size and status are joined into the query of the GET.
     */
    public static void getInterviewsRequest(int page, int pageSize, int status, StringCallback stringCallback) {//面试列表
        getOkGo();
        OkGo.get(ContantsYZP.MINE_USER_INTERVIEWS + "?page=" + page + "&page_size=" + pageSize + "&status=" + status).execute(stringCallback);
    }

    public static void getJobManage(
            StringCallback stringCallback) {//岗位管理
        getOkGo();
        OkGo.get(ContantsYZP.COMPANY_JOB_MANAGE).execute(stringCallback);
    }

    public static void getIntroList(
            StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.USER_INTRO_LIST).execute(stringCallback);
    }

    public static void getNewIntroList(
            StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.USER_NEW_INTRO_LIST).execute(stringCallback);
    }

    public static void getIntroWorkList(
            StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.INTRO_WORK).execute(stringCallback);
    }

    public static void getIntroListId(
            int id, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.INTRO_LIST + "?post_id=" + id).execute(stringCallback);
    }

    /**
     * Sends a DELETE with a JSON body built from the id. geDellEducation does the same with its
     * own request class and endpoint, while dellWorkData below POSTs DellWorkData to a separate
     * endpoint.
     */
    public static void geDellWork(
            int id, StringCallback stringCallback) {//删除工作经历
        getOkGo();
        OkGo.delete(ContantsYZP.DELL_WORK).upJson(new DellWordRequsest(id).toJson()).execute(stringCallback);
    }

    public static void geDellEducation(
            int id, StringCallback stringCallback) {//删除教育经历
        getOkGo();
        OkGo.delete(ContantsYZP.DELL_EDUCATION).upJson(new DellEducationRequsest(id).toJson()).execute(stringCallback);
    }

    public static void getShielding(
            StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.SHIELDING).execute(stringCallback);
    }

    public static void getCompanyTag(
            StringCallback stringCallback) {//企业标签
        getOkGo();
        OkGo.get(ContantsYZP.COMANY_TAGS).execute(stringCallback);
    }

    public static void getCompanySearch(
            String keywords, StringCallback stringCallback) {//搜索企业
        getOkGo();
        OkGo.get(ContantsYZP.COMPANY_SEARCH).params("keywords", keywords).execute(stringCallback);
    }

    /**
     * Both values are joined into the query string by concatenation.
     */
    public static void getFaceData(
            String idCard, String realName, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.FACE_BIZTOKEN + "?id_card=" + idCard + "&real_name=" + realName).execute(stringCallback);
    }

    public static void getSelectRequest(
            int page, int pageSize, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.SELECTIONS_API + "?page=" + page + "&page_size=" + pageSize).execute(stringCallback);
    }

    /**
     * version and device go in the query string. Only the response reaches the callback;
     * downloadFile is a separate step.
     */
    public static void getAppUpdate(
            String version, String device, StringCallback stringCallback) {//检查更新
        getOkGo();
        OkGo.get(ContantsYZP.APP_VISITION_UPDATE + "?version=" + version + "&device=" + device).execute(stringCallback);
    }

    public static void getYzpAlias(
            StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.YZP_ALIAS).execute(stringCallback);
    }

    public static void getUnRead(
            StringCallback stringCallback) {//未读消息
        getOkGo();
        OkGo.get(ContantsYZP.MESSAGE_UNREAD).execute(stringCallback);
    }

    public static void getCompanyJobStick(
            BaseRequest baseRequest, StringCallback stringCallback) {//岗位置顶
        getOkGo();
        OkGo.post(ContantsYZP.COMANY_JOB_STICK).upJson(baseRequest.toJson()).execute(stringCallback);
    }

    public static void postInvited(
            BaseRequest baseRequest, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.INTERVIEW_STATUS).upJson(baseRequest.toJson()).execute(stringCallback);
    }
    /**
     * Posts the push-token model's JSON to HE_TOKEN.
     */
    public static void postHuaWeiTaken(
            HwPushTokenData baseRequest, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.HE_TOKEN).upJson(baseRequest.toJson()).execute(stringCallback);
    }

    /**
     * This overload of getCompanyInfoEdit does not GET COMPANY_EDIT like the no-argument version.
     * It sends a PUT with the caller's JSON to COMANY_JOB_EDIT.
     */
    public static void getCompanyInfoEdit(BaseRequest baseRequest, StringCallback stringCallback) {//编辑岗位
        getOkGo();
        OkGo.put(ContantsYZP.COMANY_JOB_EDIT).upJson(baseRequest.toJson()).execute(stringCallback);
    }

    /**
     * dellWorkData and SendWorkData build the same DellWorkData from an id and post it to two
     * different endpoints.
     */
    public static void dellWorkData(int id, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.DELL_WORK_API).upJson(new DellWorkData(id).toJson()).execute(stringCallback);
    }

    public static void SendWorkData(int id, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.SED_WORK_API).upJson(new DellWorkData(id).toJson()).execute(stringCallback);
    }


    /**
     * Does not call getOkGo, so the request uses whatever common headers earlier calls left on the
     * singleton. Nothing is reported back to the caller: success opens the installer, and the
     * other overrides only call FileCallback's defaults.
     */
    public static void downloadFile(Context context, String urlPath) {
        // Any earlier file at this path is removed first, so the new download is written fresh and
        // an old APK does not remain under the same name.
        File apkFile = new File(filePath + "/" + "yizhipin.apk");
        if (apkFile.exists()) {
            apkFile.delete();
        }
        // tag(context) attaches the caller's context to the request as its OkGo tag.
        OkGo.get(urlPath)
                .tag(context)
                .execute(new FileCallback(filePath, "yizhipin.apk") {  //文件下载时，需要指定下载的文件目录和文件名
                    @Override
                    public void onBefore(com.lzy.okgo.request.BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri;
                        // 由于没有在Activity环境下启动Activity,设置下面的标签
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                            // The authority string must match the provider declared in the
                            // manifest, and that provider's paths must cover the download
                            // directory; otherwise getUriForFile throws.
                            uri = FileProvider.getUriForFile(context, "com.ixralix.yizhipin.fileprovider", file);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        // The package-archive MIME type is what sends this view intent to the
                        // system installer.
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // Relies on the NEW_TASK flag set above, which starting an activity from a
                        // non-Activity context requires.
                        context.startActivity(intent);
                    }

                    // These overrides only call super, so they keep FileCallback's default
                    // behaviour.
                    @Override
                    public void onAfter(File file, Exception e) {
                        super.onAfter(file, e);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);

                    }
                });
    }


    /**
     * Reads user_id, defaulting to 0, and token, defaulting to "", from SPUtils and posts both in
     * the JSON body. getOkGo also puts the same token in the Authorization header, so with nothing
     * stored the body carries user id 0 and the token is empty in both body and header.
     */
    public static void postTokenCheck(StringCallback stringCallback) {//校验 token
        Context context = MyApplication.getContext();

        int user_id = SPUtils.getIntData(context, "user_id",0);

        String token = SPUtils.getStringData(context, "token","");

        getOkGo();
        OkGo.post(ContantsYZP.TOKEN_CHECK).upJson(new CheckTokenRequest(token,user_id).toJson()).execute(stringCallback);
    }

    public static void getSalaryImage(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.SALARY_IMG).execute(stringCallback);
    }

    /**
     * is_home_ad, page and page_size are all sent as query parameters of the GET.
     */
    public static void getSalary(int is_home_ad,int page,int page_size, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.SALARY).params("is_home_ad", is_home_ad).params("page", page).params("page_size", page_size).execute(stringCallback);
    }

    public static void getNewFind(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.NEW_FIND).execute(stringCallback);
    }

    /**
     * page_size is fixed at 10, and knowledge_id is sent with page to select the list.
     */
    public static void getKnowledgeList(int page, int knowledgeId, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.KNOWLEDGE_VIDEO_LIST).params("page", page).params("page_size", 10).params("knowledge_id", knowledgeId).execute(stringCallback);
    }

    public static void getTeacherList(int page, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.TEACHER_LIST).params("page", page).params("page_size", 10).execute(stringCallback);
    }

    /**
     * courseCollect and trainingCollect follow the same pattern: a single-id JSON body, with their
     * own request classes and endpoints.
     */
    public static void setKnowledgeCollect(int id, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.KNOWLEDGE_COLLECT).upJson(new KnowledgeCollectRequest(id).toJson()).execute(stringCallback);
    }

    public static void courseCollect(int id, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.COURSE_COLLECT).upJson(new CourseCollectRequest(id).toJson()).execute(stringCallback);
    }

    public static void trainingCollect(int id, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.TRAINING_COLLECT).upJson(new TrainingCollectRequest(id).toJson()).execute(stringCallback);
    }

    public static void getHotTeacherList(int page, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.HOT_TEACHER_LIST).params("page", page).params("page_size", 10).execute(stringCallback);
    }

    public static void getMyApply(int page, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.MY_APPLY).params("page", page).params("page_size", 10).execute(stringCallback);
    }

    /**
     * courseApply and trainingApply send the same four fields through different request classes
     * and endpoints.
     */
    public static void courseApply(int courseId, String name, String mobile, String remark, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.COURSE_APPLY).upJson(new CourseApplyRequest(courseId, name, mobile, remark).toJson()).execute(stringCallback);
    }

    public static void trainingApply(int trainingId, String name, String mobile, String remark, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.TRAINING_APPLY).upJson(new TrainingApplyRequest(trainingId, name, mobile, remark).toJson()).execute(stringCallback);
    }

    /**
     * Sends banner_id with a fixed source of 0 as query parameters.
     */
    public static void getStudyBanner(int banner_id, StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.FIND_BANNER_DETAIL).params("banner_id", banner_id).params("source", 0).execute(stringCallback);
    }

    public static void getOnline(StringCallback stringCallback) {
        getOkGo();
        OkGo.get(ContantsYZP.ONLINE).execute(stringCallback);
    }

    /**
     * getLookat, getCollected and getRead each post to_id with a fixed second value of 1, each in
     * its own data class.
     */
    public static void getLookat(int to_id, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.LOOK_AT).upJson(new LookAtData(to_id, 1).toJson()).execute(stringCallback);

    }

    public static void getCollected(int to_id, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.COLLECTED).upJson(new CollectedData(to_id, 1).toJson()).execute(stringCallback);

    }

    public static void getRead(int to_id, StringCallback stringCallback) {
        getOkGo();
        OkGo.post(ContantsYZP.READ).upJson(new ReadData(to_id, 1).toJson()).execute(stringCallback);
    }

    /**
     * A one-entry map serialised by JsonUtil replaces a request class, so the body holds only
     * knowledge_id; for knowledge_id 9 it carries knowledge_id 9 and nothing else.
     * knowledgeBannerPoint and bannerPoint do the same with banner_id and advertising_id.
     */
    public static void knowledgePoint(int knowledge_id,StringCallback stringCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("knowledge_id", knowledge_id);
        getOkGo();
        // The map is built before getOkGo runs, but neither step depends on the other, so their
        // order does not matter.
        OkGo.post(ContantsYZP.KNOWLEDGE_POINT).upJson(JsonUtil.toJson(map)).execute(stringCallback);
    }
    public static void knowledgeBannerPoint(int banner_id,StringCallback stringCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("banner_id", banner_id);
        getOkGo();
        OkGo.post(ContantsYZP.KNOWLEDGE_BANNER_POINT).upJson(JsonUtil.toJson(map)).execute(stringCallback);
    }

    /**
     * Same map-to-JSON pattern, with advertising_id as the only key, posted to BANNER_POINT.
     */
    public static void bannerPoint(int advertising_id,StringCallback stringCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("advertising_id", advertising_id);
        getOkGo();
        OkGo.post(ContantsYZP.BANNER_POINT).upJson(JsonUtil.toJson(map)).execute(stringCallback);
    }
}
