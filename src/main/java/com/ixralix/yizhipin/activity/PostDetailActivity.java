/*
 * Shows the detail screen for one job posting, whose id and display mode come from the launch
 * bundle. initParams must run before initView and onResume, because both read from, where 0 gives
 * viewer controls (share, collect, chat) and any other value gives the owner's edit and
 * online/offline row. doBusiness fetches the posting, fills the views and keeps the response in
 * data along with the address and share fields. onClick then routes each tap: company detail, chat
 * (directly, or through loginEmChat first), edit, online toggle, map chooser or collect.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.chat.ChatActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.PostDetailData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//招聘职位详情
public class PostDetailActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.title_share_black)
    ImageView titleShare;
    @BindView(R.id.activity_post_detail_post_name)
    TextView postName;
    @BindView(R.id.activity_post_detail_post_pay)
    TextView postPay;
    @BindView(R.id.activity_post_detail_post_desc)
    TextView postDesc;
    @BindView(R.id.activity_post_detail_job_tag1)
    TextView jobTag1;
    @BindView(R.id.activity_post_detail_job_tag2)
    TextView jobTag2;
    @BindView(R.id.activity_post_detail_job_tag3)
    TextView jobTag3;
    @BindView(R.id.activity_post_detail_company_detail_ll)
    LinearLayout companyDetailLl;
    @BindView(R.id.activity_post_detail_company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.activity_post_detail_company_vip_iv)
    ImageView companyVipIv;
    @BindView(R.id.activity_post_detail_company_vip_tv)
    TextView companyVipTv;
    @BindView(R.id.activity_post_detail_company_logo)
    ImageView companyLogo;
    @BindView(R.id.activity_post_detail_company_financing_num)
    TextView companyFinancingNum;
    @BindView(R.id.activity_post_detail_company_detail_into)
    ImageView companyDetailInto;
    @BindView(R.id.activity_post_detail_post_intro)
    TextView postIntro;
    @BindView(R.id.activity_post_detail_company_address_rl)
    RelativeLayout companyAddressRl;
    @BindView(R.id.locate)
    ImageView locate;
    @BindView(R.id.activity_post_detail_company_name_rl)
    LinearLayout companyNameRl;
    @BindView(R.id.activity_post_detail_company_address)
    TextView companyAddress;
    @BindView(R.id.activity_post_detail_post_release_avatar)
    ImageView postReleaseAvatar;
    @BindView(R.id.activity_post_detail_post_release_name)
    TextView postReleaseName;
    @BindView(R.id.activity_post_detail_post_release_position)
    TextView postReleasePosition;
    @BindView(R.id.activity_post_detail_post_release_time_tv)
    TextView postReleaseTimeTv;
    @BindView(R.id.activity_post_detail_communication_btn)
    TextView communicationBtn;
    @BindView(R.id.activity_post_detail_edit_post_ll)
    LinearLayout editPostLl;
    @BindView(R.id.activity_post_detail_edit_post)
    TextView editPostTv;
    @BindView(R.id.activity_post_detail_offline)
    TextView offlineTv;
    @BindView(R.id.title_collect_black)
    ImageView titleCollect;
    /**
     * Null until the detail request succeeds with a non-null data object. The company-detail and
     * chat clicks stop with a toast while it is null.
     */
    private PostDetailData.DataBean data;
    /**
     * Kept as a field so the dialog's own click listeners can dismiss it; showMapDialog replaces
     * it with a new Dialog on each address tap.
     */
    private Dialog mapDialog;
    /**
     * Filled from the posting's address in the detail response and passed to showMapDialog; it
     * stays null until that response arrives.
     */
    private String address;
    /**
     * The four share fields start as empty strings and are overwritten by the share_desc,
     * share_title, share_img and share_url values of a successful detail response.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImg = "";
    private String shareUrl = "";
    /**
     * The poster's chat account from the detail response; the chat paths read the same value again
     * from data rather than from this field.
     */
    private String im_username;
    /**
     * Keeps -1 only when initParams gets a null bundle; Bundle.getInt returns 0 for a missing key,
     * so a bundle without this key gives 0, and that id is sent to the server.
     */
    private int jobhunting_release_id = -1;
    /**
     * 0 selects viewer mode; any other value, including the -1 left by a null bundle or the 0
     * returned for a missing key, is compared as is against 0.
     */
    private int from = -1;
    /**
     * 0 means not collected. It is set from is_colect in the detail response; the collect
     * request's callback only swaps the icon and does not write this field.
     */
    private int collect = 0;
    private Dialog shareDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void initParams(Bundle bundle) {
        // With a null bundle both fields keep -1, so from != 0 and the screen opens in owner mode.
        if (bundle != null) {
            jobhunting_release_id = bundle.getInt("jobhunting_release_id");
            from = bundle.getInt("from");
        }

    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        // Share and collect icons show only in viewer mode (from == 0).
        titleShare.setVisibility(from == 0 ? View.VISIBLE : View.GONE);
        titleCollect.setVisibility(from == 0 ? View.VISIBLE : View.GONE);
        titleHead.setText("职位详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        int genre = SPUtils.getIntData(this, "genre", -1);
        // Reapplied on every resume. For from == 0 only the chat button shows; for any other value
        // only the edit/offline row shows, so the two are never visible together.
        communicationBtn.setVisibility(from == 0 ? View.VISIBLE : View.GONE);
        editPostLl.setVisibility(from == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void doBusiness(Context mContext) {
        // All view updates and the view-record request happen inside this success callback, so the
        // screen shows layout defaults until the response arrives.
        HttpManager.getPostDetail(jobhunting_release_id, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                PostDetailData detailData = JsonUtil.parseJsonToBean(result, PostDetailData.class);
                data = detailData.getData();
                // A response without a data object returns before any view is filled, leaving data
                // null so the company and chat taps stop at their guards.
                if (data == null) {
                    return;
                }
                postName.setText(data.getJobhunting_release().getPost_name());
                postPay.setText(data.getJobhunting_release().getPay());
                // Joins four posting fields with " | ", e.g. "CityA", "1-3y", "BSc" and
                // "full-time" give "CityA | 1-3y | BSc | full-time".
                postDesc.setText(data.getJobhunting_release().getCity_name()
                        + " | " + data.getJobhunting_release().getExperience_require() + " | " + data.getJobhunting_release().getDiploma() + " | " + data.getJobhunting_release().getWork());
                List<String> job_tags = data.getJobhunting_release().getJob_tags();
                // Only sizes 1, 2 and 3 are handled. For 2 tags, tag1 and tag2 get texts and show
                // while tag3 is hidden. With 0 or more than 3 tags no branch runs and the three
                // tag views keep their layout state.
                int tagSize = job_tags.size();
                if (tagSize == 1) {
                    jobTag1.setText(job_tags.get(0));
                    jobTag1.setVisibility(View.VISIBLE);
                    jobTag2.setVisibility(View.GONE);
                    jobTag3.setVisibility(View.GONE);
                } else if (tagSize == 2) {
                    jobTag1.setText(job_tags.get(0));
                    jobTag2.setText(job_tags.get(1));
                    jobTag1.setVisibility(View.VISIBLE);
                    jobTag2.setVisibility(View.VISIBLE);
                    jobTag3.setVisibility(View.GONE);
                } else if (tagSize == 3) {
                    jobTag1.setText(job_tags.get(0));
                    jobTag2.setText(job_tags.get(1));
                    jobTag3.setText(job_tags.get(2));
                    jobTag1.setVisibility(View.VISIBLE);
                    jobTag2.setVisibility(View.VISIBLE);
                    jobTag3.setVisibility(View.VISIBLE);
                }
                // is_colect 0 shows the outline icon; any other value shows the collected icon.
                collect = detailData.getData().getJobhunting_release().getIs_colect();
                titleCollect.setImageResource(collect == 0 ? R.mipmap.collect_black : R.mipmap.icon_collected);

                PostDetailData.DataBean.CompanyBean company = data.getCompany();
                companyNameTv.setText(company.getCompany_name());
                // Company status 1 shows the verified badge and "认证企业"; any other status hides the
                // badge and shows "未认证".
                companyVipIv.setVisibility(company.getStatus() == 1 ? View.VISIBLE : View.GONE);
                companyVipTv.setText(company.getStatus() == 1 ? "认证企业" : "未认证");
                GlideUtils.loadRoundImageSmall(PostDetailActivity.this, company.getMark(), companyLogo);
                // Financing stage and company size, joined as "financing | size".
                companyFinancingNum.setText(company.getFinancing() + " | " + company.getSize());
                postIntro.setText(data.getJobhunting_release().getIntro());
                // Stored in the field so a later tap on the address row can hand it to
                // showMapDialog.
                address = data.getJobhunting_release().getAddress();
                companyAddress.setText(address);
                GlideUtils.loadRoundImageSmall(PostDetailActivity.this, company.getMark(), companyLogo);
                GlideUtils.loadCircleImageSmall(PostDetailActivity.this, data.getUser().getAvatar(), postReleaseAvatar);
                postReleaseName.setText(data.getUser().getRealname());
                postReleasePosition.setText(data.getUser().getJob());
                postReleaseTimeTv.setText(data.getJobhunting_release().getDiff_release_time());
                // The button offers the opposite of the current state: status "上线" gives "下线职位",
                // any other status gives "上线职位". sendOnOffLinePostRequest repeats this mapping on
                // its response.
                String status = data.getJobhunting_release().getStatus();
                offlineTv.setText(status.equals("上线") ? "下线职位" : "上线职位");

                im_username = detailData.getData().getUser().getIm_username();
                //职位帖子的查看记录
                HttpManager.createLookat(data.getUser().getUser_id(), jobhunting_release_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        super.onSuccess(result, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
                shareContent = data.getShare_desc();
                shareTitle = data.getShare_title();
                shareImg = data.getShare_img();
                shareUrl = data.getShare_url();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    @OnClick({R.id.activity_post_detail_communication_btn,
            R.id.activity_post_detail_edit_post,
            R.id.activity_post_detail_offline,
            R.id.activity_post_detail_company_detail_ll,
            R.id.title_share_black,
            R.id.title_back_black,
            R.id.title_collect_black,
            R.id.activity_post_detail_company_address_rl})
    public void onClick(View v) {
        // Each case matches one id listed in @OnClick; the data-dependent cases guard against data
        // being null before reading it.
        switch (v.getId()) {
            case R.id.title_back_black:
                // Closes the screen without sending a result.
                finish();
                break;
            case R.id.activity_post_detail_company_detail_ll:
                //查看企业详情
                if (data == null) {
                    T.showShort(PostDetailActivity.this, "请稍后再试~");
                    return;
                }
                // company_id comes from the loaded detail, and from = 0 is passed to the company
                // screen.
                Intent intent2 = new Intent(this, CompanyDetailActivity.class);
                intent2.putExtra("company_id", data.getCompany().getCompany_id());
                intent2.putExtra("from", 0);
                startActivity(intent2);
                break;
            case R.id.activity_post_detail_communication_btn:
                if (data == null) {
                    T.showShort(PostDetailActivity.this, "请稍后再试~");
                    return;
                }
                // Compares the stored own chat account with the poster's; when they match, the
                // user is told and no chat opens.
                if (SPUtils.getStringData(this, "im_username", "").equals(data.getUser().getIm_username())) {
                    T.showShort(PostDetailActivity.this, "亲，自己不能和自己聊天的哟~~");
                    return;
                }
                // When the app already holds a chat login, groups and conversations are loaded
                // into memory and ChatActivity opens at once. Otherwise loginEmChat logs in first
                // and then does the same steps.
                if (MyApplication.getInstance().loginChat) {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Intent intent = new Intent(this, ChatActivity.class);
                 /* 对方的信息
                    *toUserID 对方环信用户ID
                    *toUserAvatar 对方头像
                    *toUserName 对方姓名
                    *linkup_id 联系id
                    *jobhunting_release_id 招聘id
                    *jobhunting_release_name 招聘职位名称
                    */

                    intent.putExtra("linkup_id", data.getLinkup_id());
                    // These extras identify both sides of the chat: the poster as the target and
                    // the stored own account, avatar and user_id as the sender.
                    intent.putExtra("toUserName", data.getUser().getRealname());
                    intent.putExtra("toUserID", data.getUser().getIm_username());
                    intent.putExtra("company_id", data.getCompany().getCompany_id());
                    intent.putExtra("fromUserID", SPUtils.getStringData(this, "im_username", ""));// 当前账户的环信账号
                    intent.putExtra("fromUserAvatar", SPUtils.getStringData(this, "avatar_url", ""));//当前账号的头像
                    intent.putExtra("toUserAvatar", data.getUser().getAvatar());// 对方付头像
                    // Own user_id from preferences with default 0; responder_id is the poster's
                    // user_id.
                    intent.putExtra("initiator_id", SPUtils.getIntData(this, "user_id", 0));
                    intent.putExtra("responder_id", data.getUser().getUser_id());
                    intent.putExtra("jobhunting_release_id", data.getJobhunting_release().getJobhunting_release_id()); // 联系的职位ID
                    intent.putExtra("jobhunting_release_name", data.getJobhunting_release().getPost_name()); // 联系的职位名字

                    // The intent is built first, but with an empty poster chat account nothing
                    // opens and the tap ends without feedback.
                    if (TextUtils.isEmpty(data.getUser().getIm_username())) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    loginEmChat();
                }
                break;
            case R.id.activity_post_detail_edit_post:
                //编辑职位
                Intent intent3 = new Intent(this, EditPostActivity.class);
                // The extra key is spelled "job_hunting_release_id", which differs from the
                // "jobhunting_release_id" key this screen reads.
                intent3.putExtra("job_hunting_release_id", jobhunting_release_id);
                startActivity(intent3);
                // Finishing removes this screen from the back stack, so returning from the edit
                // screen does not land on this possibly outdated detail.
                finish();
                break;
            case R.id.activity_post_detail_offline:
                //上下线职位
                sendOnOffLinePostRequest();
                break;
            case R.id.activity_post_detail_company_address_rl:
                //调起第三方地图
                showMapDialog(address);
                break;
            case R.id.title_share_black:
                //分享
                showShareDialog();

                break;
            case R.id.title_collect_black:
                //进行收藏操作
                sendCollectRequest();
                break;
        }
    }

    /**
     * Logs in to the chat server with the stored IM account and password. On success it opens
     * ChatActivity with the same extras as the direct path, plus the poster's mobile. On failure
     * it tells the user and stops; another tap tries again.
     */
    private void loginEmChat() {
        // Uses the stored chat account and password from preferences. This is reached only from
        // the chat case after its data null check, so data is set by the time the callbacks read
        // it.
        EMClient.getInstance().login(SPUtils.getStringData(this, "im_username", ""), SPUtils.getStringData(this, "im_password", ""), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Unlike the direct path, the extras here also carry the poster's mobile number.
                Log.d("main", "登录聊天服务器成功！");
                //加载所有会话到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Intent intent = new Intent(PostDetailActivity.this, ChatActivity.class);
                intent.putExtra("linkup_id", data.getLinkup_id());
                intent.putExtra("toUserName", data.getUser().getRealname());
                intent.putExtra("toUserID", data.getUser().getIm_username());
                intent.putExtra("mobile", data.getUser().getMobile());
                intent.putExtra("company_id", data.getCompany().getCompany_id());
                intent.putExtra("fromUserID", SPUtils.getStringData(PostDetailActivity.this, "im_username", ""));// 当前账户的环信账号
                intent.putExtra("fromUserAvatar", SPUtils.getStringData(PostDetailActivity.this, "avatar_url", ""));//当前账号的头像
                intent.putExtra("toUserAvatar", data.getUser().getAvatar());// 对方付头像
                intent.putExtra("initiator_id", SPUtils.getIntData(PostDetailActivity.this, "user_id", 0));
                intent.putExtra("responder_id", data.getUser().getUser_id());
                intent.putExtra("jobhunting_release_id", data.getJobhunting_release().getJobhunting_release_id()); // 联系的职位ID
                intent.putExtra("jobhunting_release_name", data.getJobhunting_release().getPost_name()); // 联系的职位名字
                if (TextUtils.isEmpty(data.getUser().getIm_username())) {
                    return;
                }
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("main", "登录聊天服务器中！");
            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
                // Logs out of the chat client after the failed login before the failure message is
                // shown.
                EMClient.getInstance().logout(true);
                // The chat client calls back on its own thread, so the toast goes to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(PostDetailActivity.this, "登录聊天服务器失败！");
                    }
                });
            }
        });
    }

    /**
     * Sends only the posting id; the reply's data.collect gives the new state, 1 for collected and
     * anything else for not collected.
     */
    private void sendCollectRequest() {
        HttpManager.collectPost(jobhunting_release_id, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(result);
                    // optInt returns 0 for a missing key, so a reply without error_code is handled
                    // like a success; a non-zero code changes nothing on screen.
                    int code = jsonObject.optInt("error_code");
                    JSONObject object = jsonObject.optJSONObject("data");
                    if (code == 0) {
                        // Reply collect 1 sets the collected icon with "收藏成功"; any other value
                        // sets the outline icon with "取消收藏成功".
                        if (object.optInt("collect") == 1) {
                            titleCollect.setImageResource(R.mipmap.icon_collected);
                            showMsg("收藏成功");
                        } else {
                            titleCollect.setImageResource(R.mipmap.collect_black);
                            showMsg("取消收藏成功");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    // 上下线职位
    private void sendOnOffLinePostRequest() {
        // The server switches the posting's state; the reply's data.status then sets the button
        // text with the same "上线" mapping used when the detail loads.
        HttpManager.editPostOnLineOffLine(jobhunting_release_id, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int error_code = jsonObject.optInt("error_code");
                    if (error_code == 0) {
                        JSONObject object = jsonObject.optJSONObject("data");
                        // optString returns an empty string for a missing status, which is not
                        // "上线", so the label becomes "上线职位".
                        String s = object.optString("status");
                        offlineTv.setText(s.equals("上线") ? "下线职位" : "上线职位");
                    } else {
                        String error_msg1 = jsonObject.optString("error_msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }


    /**
     * Builds a new bottom-anchored chooser for two map apps each time it is called; each option
     * opens its app on the address when installed, or the store page for its package when not.
     */
    private void showMapDialog(final String address) {
        mapDialog = new Dialog(this, R.style.custom_dialog);
        // Touches outside the dialog do not close it; the cancel text and the two map options call
        // dismiss.
        mapDialog.setCanceledOnTouchOutside(false);
        Window window = mapDialog.getWindow();
        // Fresh LayoutParams replace the window attributes: full width, height fitted to content,
        // and BOTTOM gravity places it along the screen's lower edge.
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        mapDialog.setContentView(R.layout.dialog_map);
        LinearLayout baiduLayout = mapDialog.findViewById(R.id.dialog_map_baidu);
        ImageView baiduChecked = mapDialog.findViewById(R.id.dialog_map_baidu_checked);
        ImageView baiduDownload = mapDialog.findViewById(R.id.dialog_map_baidu_download);
        ImageView gaodeChecked = mapDialog.findViewById(R.id.dialog_map_gaode_checked);
        ImageView gaodeDownload = mapDialog.findViewById(R.id.dialog_map_gaode_download);
        LinearLayout amapLayout = mapDialog.findViewById(R.id.dialog_map_amap);
        TextView cancelTv = mapDialog.findViewById(R.id.dialog_map_cancel);
        // The installed check for each package picks which icon shows, checked or download, and
        // the same captured flag later picks the click action.
        final boolean baiduInstallByread = Utils.isInstallByread("com.baidu.BaiduMap");
        baiduChecked.setVisibility(baiduInstallByread ? View.VISIBLE : View.GONE);
        baiduDownload.setVisibility(baiduInstallByread ? View.GONE : View.VISIBLE);
        final boolean gaodeInstallByread = Utils.isInstallByread("com.autonavi.minimap");
        gaodeChecked.setVisibility(gaodeInstallByread ? View.VISIBLE : View.GONE);
        gaodeDownload.setVisibility(gaodeInstallByread ? View.GONE : View.VISIBLE);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapDialog.dismiss();
            }
        });

        baiduLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When installed, the intent targets the map package with a geocoder URI carrying
                // the encoded address, e.g. "A B" becomes "A%20B".
                if (baiduInstallByread) {
                    Intent intent = null;
                    try {
                        intent = new Intent();
                        intent.setPackage("com.baidu.BaiduMap");
                        intent.setData(Uri.parse("baidumap://map/geocoder?src=com.ixralix.yizhipin&address=" + Uri.encode(address)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                    mapDialog.dismiss();

                } else {
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    mapDialog.dismiss();
                }

            }
        });
        amapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The POI search intent is built before the check but is started only when the
                // package is installed; otherwise the store intent is used.
                Intent intent = new Intent();
                intent.setPackage("com.autonavi.minimap");
                intent.setData(Uri.parse("androidamap://poi?sourceApplication=com.ixralix.yizhipin&keywords=" + Uri.encode(address)));
                if (gaodeInstallByread) {
                    startActivity(intent);
                    mapDialog.dismiss();
                } else {
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent2);
                    mapDialog.dismiss();
                }
            }
        });
        // Shown only after both option listeners and the cancel listener are set.
        mapDialog.show();
    }

    private void showShareDialog() {
    }

    /**
     * Used by the collect callback for its two result messages, passing each to T.showShort with
     * this activity as context.
     */
    public void showMsg(String msg) {
        T.showShort(this, msg);
    }
}
