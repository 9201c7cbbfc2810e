/*
 * Shows another user's profile: initParams reads the viewed user_id, initView wires a three-tab
 * pager of work and info fragments, and initData requests the user's detail and records a lookat.
 * The detail callback fills the header and sets the shared fields (data, user, im_username,
 * video_url, share fields) that the click handlers later read. The contact buttons require a
 * nonzero jobhunting_release_count and a loaded user. The phone route confirms in a dialog and
 * sends goSpeedLinkup type 1. The chat route may first send type 0, then opens ChatActivity,
 * logging in to the EMClient chat client when MyApplication reports it is not logged in. initView
 * depends on user_id, so params must be parsed before it runs.
 */
package com.ixralix.yizhipin.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.chat.ChatActivity;
import com.ixralix.yizhipin.dialog.JifenNotTipsDialog;
import com.ixralix.yizhipin.fragment.PersonalInfoDataFragment;
import com.ixralix.yizhipin.fragment.PersonalInfoGraphicWorksFragment;
import com.ixralix.yizhipin.fragment.PersonalInfoVideoWorksFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.GoSpeedLinkupData;
import com.ixralix.yizhipin.model.UserDetailData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.widgets.FixedViewPager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseActivity {
    /**
     * Holds the three FRAGMENTS pages; the tab clicks in onClick select pages 0, 1 and 2.
     */
    @BindView(R.id.activity_personal_information_viewpager)
    FixedViewPager mViewPager;
    /**
     * Shown only when the loaded profile has a non-empty video URL; tapping it opens
     * PlayerActivity with that URL.
     */
    @BindView(R.id.activity_personal_information_play_iv)
    ImageView playIv;
    //平面作品
    @BindView(R.id.graphic_works_tv)
    TextView graphicWorksTv;
    /**
     * Underline of the graphic tab. It and the video and info underlines are blue for the selected
     * tab and transparent otherwise.
     */
    @BindView(R.id.graphic_works_view)
    View graphicWorksView;
    //视频作品
    @BindView(R.id.video_works_tv)
    TextView videoWorksTv;
    @BindView(R.id.video_works_view)
    View videoWorksView;
    //个人信息
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.info_view)
    View infoView;
    @BindView(R.id.activity_personal_information_person_name)
    TextView personNameTv;
    @BindView(R.id.activity_personal_information_post_name)
    TextView personPostTv;
    /**
     * Favorite icon: first chosen from is_collect in the detail response, then from the collect
     * value each toggle response returns.
     */
    @BindView(R.id.activity_personal_information_title_collect)
    ImageView titleCollect;
    @BindView(R.id.activity_personal_information_personal_view)
    View personalView;
    @BindView(R.id.activity_personal_information_personal_iv)
    ImageView personalIv;
    @BindView(R.id.activity_personal_information_personal_avatar)
    ImageView personalAvatar;
    private Dialog shareDialog;
    private MyViewPagerAdapter mAdapter;
    /**
     * Share title, text, image and link are replaced by the detail response's share values
     * whenever its data is non-null, even if it carries no user.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImg = "";
    private String shareUrl = "http://sharesdk.cn";
    /**
     * Array order is the tab order: index 0 graphic works, 1 video works, 2 info. The adapter
     * hands out these same instances, so their arguments can be set in initView.
     */
    private final Fragment[] FRAGMENTS = new Fragment[]{
            new PersonalInfoGraphicWorksFragment(),
            new PersonalInfoVideoWorksFragment(),
            new PersonalInfoDataFragment()
    };
    /**
     * Null until the detail request succeeds, and stays null if the response carries no data.
     */
    private UserDetailData.DataBean data;
    /**
     * Only the values 0 and 1 are checked, and both read user_id the same way.
     */
    private int from;
    /**
     * Viewed user's id, 0 when the extras lack it. It is sent with the detail, lookat and collect
     * requests and passed to every fragment.
     */
    private int user_id = 0;
    /**
     * The viewed user's chat id. Chat launches return early when it is empty, and it is compared
     * with the stored own id to block self-chat.
     */
    private String im_username;
    private String personName;
    private int collect;
    private String video_url = "";
    /**
     * Never reassigned here, so createLookat always receives 0.
     */
    private int jobhunting_release_id = 0;
    /**
     * Read once from preferences in initView. A value of 0 makes both contact buttons show a toast
     * and stop.
     */
    private int jobhunting_release_count;
    /**
     * Set only by a successful detail response with a user. The contact handlers check it for null
     * because the dial dialog and every chat launch dereference it.
     */
    private UserDetailData.DataBean.UserBean user;

    @Override
    public int bindLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initParams(Bundle params) {
        // With null params, from and user_id keep their defaults of 0.
        if (params != null) {
            from = params.getInt("from");
            if (from == 0) {
                user_id = params.getInt("user_id");
            } else if (from == 1) {
                user_id = params.getInt("user_id");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        // The adapter is created before the pager receives it, and offscreen limit 3 covers all
        // three pages.
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setCanScroll(false);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        // One Bundle holding user_id is shared as the arguments of all three fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", user_id);
        FRAGMENTS[0].setArguments(bundle);
        FRAGMENTS[1].setArguments(bundle);
        FRAGMENTS[2].setArguments(bundle);
        initData();
        // The stored count of the current user's job postings, defaulting to 0, gates the contact
        // buttons.
        jobhunting_release_count = SPUtils.getIntData(this, "jobhunting_release_count", 0);
    }

    private void initData() {
        // The detail request and the lookat request below are sent back to back without waiting
        // for each other.
        HttpManager.getUserDetail(user_id, new BaseCallback() {
            @Override
            public void onSuccess(String responseInfo, Call call, Response response) {
                super.onSuccess(responseInfo, call, response);
                // A non-null bean is assumed here; a null data inside it skips all updates.
                UserDetailData userDetailData = JsonUtil.parseJsonToBean(responseInfo, UserDetailData.class);
                data = userDetailData.getData();
                if (data != null) {
                    user = data.getUser();
                    if (user != null) {
                        personNameTv.setText(user.getRealname());
                        // Assumes user.getInfo() is non-null whenever a user is present.
                        personPostTv.setText(user.getInfo().getPost_name());
                        // Tab labels carry the counts, for example 12 graphic works gives
                        // "平面作品(12)".
                        graphicWorksTv.setText("平面作品(" + user.getPlane_production_count() + ")");
                        videoWorksTv.setText("视频作品(" + user.getVideo_production_count() + ")");
                        String avatar_url = user.getAvatar();
                        GlideUtils.loadCircleImageSmall(PersonalInformationActivity.this, avatar_url, personalAvatar);
                        im_username = user.getIm_username();
                        personName = user.getRealname();
                        collect = user.getIs_collect();
                        // An is_collect of 0 shows the white outline icon; any other value shows
                        // the collected icon.
                        titleCollect.setImageResource(collect == 0 ? R.mipmap.collect_white : R.mipmap.icon_collected);
                        video_url = data.getUser().getInfo().getVideo();
                        // Play button hidden for a null or empty URL, visible otherwise.
                        playIv.setVisibility(TextUtils.isEmpty(video_url) ? View.GONE : View.VISIBLE);
                        // The avatar URL loads twice: small and circular into personalAvatar,
                        // large into personalIv.
                        GlideUtils.loadImageBig(PersonalInformationActivity.this, avatar_url, personalIv);
                    }
                    // Share fields are assigned outside the user check, so they update whenever
                    // data is present.
                    shareContent = data.getShare_desc();
                    shareTitle = data.getShare_title();
                    shareImg = data.getShare_img();
                    shareUrl = data.getShare_url();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        // Records that the profile was viewed; the response is not inspected.
        HttpManager.createLookat(user_id, jobhunting_release_id, new BaseCallback() {
            @Override
            public void onSuccess(String responseInfo, Call call, Response response) {
                super.onSuccess(responseInfo, call, response);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    @Override
    public void doBusiness(final Context mContext) {

    }

    @OnClick({R.id.activity_personal_information_title_back,
            R.id.graphic_works_ll,
            R.id.video_works_ll,
            R.id.info_ll,
            R.id.activity_personal_information_title_collect,
            R.id.activity_personal_information_title_share,
            R.id.activity_personal_information_play_iv,
            R.id.activity_personal_information_fastest_communication,
            R.id.activity_personal_information_immediately_communication,
    })
    public void onClick(View v) {
        // Tab cases recolor all three tabs so exactly one is blue, then move the pager to the
        // matching index.
        switch (v.getId()) {
            case R.id.activity_personal_information_title_back:
                finish();
                break;
            case R.id.activity_personal_information_title_share:
                showShareDialog();
                break;
            case R.id.graphic_works_ll:
                graphicWorksTv.setTextColor(getResources().getColor(R.color.btn_text_blue));
                graphicWorksView.setBackgroundColor(getResources().getColor(R.color.btn_text_blue));
                videoWorksTv.setTextColor(getResources().getColor(R.color.text_color_black));
                videoWorksView.setBackgroundColor(getResources().getColor(R.color.transparent));
                infoTv.setTextColor(getResources().getColor(R.color.text_color_black));
                infoView.setBackgroundColor(getResources().getColor(R.color.transparent));
                // Index 0 matches FRAGMENTS[0], the graphic works fragment.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.video_works_ll:
                graphicWorksTv.setTextColor(getResources().getColor(R.color.text_color_black));
                graphicWorksView.setBackgroundColor(getResources().getColor(R.color.transparent));
                videoWorksTv.setTextColor(getResources().getColor(R.color.btn_text_blue));
                videoWorksView.setBackgroundColor(getResources().getColor(R.color.btn_text_blue));
                infoTv.setTextColor(getResources().getColor(R.color.text_color_black));
                infoView.setBackgroundColor(getResources().getColor(R.color.transparent));
                mViewPager.setCurrentItem(1);
                break;
            case R.id.info_ll:
                graphicWorksTv.setTextColor(getResources().getColor(R.color.text_color_black));
                graphicWorksView.setBackgroundColor(getResources().getColor(R.color.transparent));
                videoWorksTv.setTextColor(getResources().getColor(R.color.text_color_black));
                videoWorksView.setBackgroundColor(getResources().getColor(R.color.transparent));
                infoTv.setTextColor(getResources().getColor(R.color.btn_text_blue));
                infoView.setBackgroundColor(getResources().getColor(R.color.btn_text_blue));
                mViewPager.setCurrentItem(2);
                break;
            case R.id.activity_personal_information_title_collect:
                sendCollectRequest();
                break;
            case R.id.activity_personal_information_play_iv:
                // video_url is empty unless the detail response supplied one, and the button is
                // hidden in that case.
                Intent intent = new Intent(this, PlayerActivity.class);
                intent.putExtra("video_url", video_url);
                startActivity(intent);
                break;
            case R.id.activity_personal_information_fastest_communication:
                // The job count is checked before the user, so a user with no postings gets the
                // posting toast even while the profile is loading.
                if (jobhunting_release_count == 0) {
                    T.showShort(this, "您还没有发布职位，不能在线沟通");
                    return;
                }
                // The dial confirm sends the profile's user id, so nothing opens before the
                // profile has loaded a user.
                if (user == null) {
                    T.showShort(this, "请稍后再试~");
                    return;
                }
                // The dial dialog sends the paid linkup only when confirmed; cancel does nothing.
                showDialDialog(getString(R.string.tel_jifen));

                break;
            case R.id.activity_personal_information_immediately_communication:
                if (jobhunting_release_count == 0) {
                    T.showShort(this, "您还没有发布职位，不能在线沟通");
                    return;
                }
                // Until the profile request has brought a user (still loading, failed or empty)
                // there is no one to chat with.
                if (user == null) {
                    T.showShort(this, "请稍后再试~");
                    return;
                }
                // The stored own chat id defaults to "". For example, stored "abc" and a profile
                // im_username "abc" show the self-chat toast, and so do two empty ids.
                if (SPUtils.getStringData(this, "im_username", "").equals(im_username)) {
                    T.showShort(this, "亲，自己不能和自己聊天的哟~~");
                    return;
                }
                // A linkup_id of -1 means no linkup exists yet, so one is requested with type 0
                // before chatting. Any other value opens chat directly.
                if (data.getUser().getLinkup_id() == -1) {
                    HttpManager.goSpeedLinkup(0, user.getUser_id(), new BaseCallback() {
                        @Override
                        public void onSuccess(String responseInfo, Call call, Response response) {
                            super.onSuccess(responseInfo, call, response);
                            try {
                                JSONObject object = new JSONObject(responseInfo);
                                int error_code = object.optInt("error_code");
                                // Error code 0 means the linkup was created; chat opens at once if
                                // already logged in, otherwise after loginEmChat.
                                if (error_code == 0) {
                                    if (MyApplication.getInstance().loginChat) {
                                        // 获取所有会话
                                        EMClient.getInstance().groupManager().loadAllGroups();
                                        EMClient.getInstance().chatManager().loadAllConversations();
                                        Intent intent = new Intent(PersonalInformationActivity.this, ChatActivity.class);
                                        intent.putExtra("toUserName", user.getRealname());
                                        intent.putExtra("linkup_id", user.getLinkup_id());
                                        intent.putExtra("toUserID", im_username);
                                        intent.putExtra("fromUserID", SPUtils.getStringData(PersonalInformationActivity.this, "im_username", ""));
                                        intent.putExtra("fromUserAvatar", SPUtils.getStringData(PersonalInformationActivity.this, "avatar_url", ""));
                                        intent.putExtra("toUserAvatar", user.getAvatar());
                                        // initiator_id is the current user's stored id (0 if
                                        // missing); responder_id is the viewed user.
                                        intent.putExtra("initiator_id", SPUtils.getIntData(PersonalInformationActivity.this, "user_id", 0));
                                        intent.putExtra("responder_id", user.getUser_id());
                                        intent.putExtra("jobhunting_release_id", 0);
                                        // The conversations are already loaded, but with no peer
                                        // chat id the chat screen is not opened.
                                        if (TextUtils.isEmpty(im_username)) {
                                            return;
                                        }
                                        startActivity(intent);
                                    } else {
                                        // loginEmChat builds the same intent after a successful
                                        // login.
                                        loginEmChat();
                                    }
                                } else if (error_code == 4) {
                                    JifenNotTipsDialog dialog = new JifenNotTipsDialog(PersonalInformationActivity.this);
                                    dialog.setOnClickNextBtnListener(new JifenNotTipsDialog.OnClickNextBtnListener() {
                                        @Override
                                        public void onNext() {
                                            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                                            phoneIntent.setData(Uri.parse("tel:" + getString(R.string.hotline)));
                                            // ACTION_DIAL only opens the dialer, so no permission
                                            // is needed.
                                            startActivity(phoneIntent);
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    String error_msg = object.optString("error_msg");
                                    T.showShort(PersonalInformationActivity.this, error_msg);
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
                } else {
                    // An existing linkup skips the request and goes straight to the chat launch.
                    if (MyApplication.getInstance().loginChat) {
                        // 获取所有会话
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        // Reuses the intent local declared in the play case. Switch cases share
                        // one scope, so it is assigned here, not redeclared.
                        intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("toUserName", user.getRealname());
                        intent.putExtra("linkup_id", user.getLinkup_id());
                        intent.putExtra("toUserID", im_username);
                        intent.putExtra("fromUserID", SPUtils.getStringData(this, "im_username", ""));
                        intent.putExtra("fromUserAvatar", SPUtils.getStringData(this, "avatar_url", ""));
                        intent.putExtra("toUserAvatar", user.getAvatar());
                        intent.putExtra("initiator_id", SPUtils.getIntData(this, "user_id", 0));
                        intent.putExtra("responder_id", user.getUser_id());
                        intent.putExtra("jobhunting_release_id", 0);
                        if (TextUtils.isEmpty(im_username)) {
                            return;
                        }
                        startActivity(intent);
                    } else {
                        loginEmChat();
                    }
                }
                break;
        }
    }

    /**
     * On success this opens ChatActivity with the same extras as onClick's chat launch. It reads
     * user and im_username, so it is called only after the user checks in onClick.
     */
    private void loginEmChat() {
        // The IM credentials come from preferences. A failure logs out, tells the user and stops;
        // another tap tries again.
        EMClient.getInstance().login(SPUtils.getStringData(this, "im_username", ""), SPUtils.getStringData(this, "im_password", ""), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.d("main", "登录聊天服务器成功！");
                // 获取所有会话
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Intent intent = new Intent(PersonalInformationActivity.this, ChatActivity.class);
                intent.putExtra("toUserName", user.getRealname());
                intent.putExtra("linkup_id", user.getLinkup_id());
                intent.putExtra("toUserID", im_username);
                intent.putExtra("fromUserID", SPUtils.getStringData(PersonalInformationActivity.this, "im_username", ""));
                intent.putExtra("fromUserAvatar", SPUtils.getStringData(PersonalInformationActivity.this, "avatar_url", ""));
                intent.putExtra("toUserAvatar", user.getAvatar());
                intent.putExtra("initiator_id", SPUtils.getIntData(PersonalInformationActivity.this, "user_id", 0));
                intent.putExtra("responder_id", user.getUser_id());
                intent.putExtra("jobhunting_release_id", 0);
                if (TextUtils.isEmpty(im_username)) {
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
                EMClient.getInstance().logout(true);
                // The chat client calls back on its own thread, so the toast goes to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(PersonalInformationActivity.this, "登录聊天服务器失败！");
                    }
                });
            }
        });
    }


    /**
     * Each call toggles the favorite on the server. The icon and message follow the returned
     * collect value, and the local collect field is not changed.
     */
    private void sendCollectRequest() {
        HttpManager.userCollect(user_id, new BaseCallback() {
            @Override
            public void onSuccess(String responseInfo, Call call, Response response) {
                super.onSuccess(responseInfo, call, response);
                try {
                    JSONObject object = new JSONObject(responseInfo);
                    int err = object.optInt("error_code");
                    JSONObject obj = object.optJSONObject("data");
                    if (err == 0) {
                        // A collect of 1 means now collected; anything else means removed.
                        if (obj.optInt("collect") == 1) {
                            titleCollect.setImageResource(R.mipmap.icon_collected);
                            showMsg("收藏成功");
                        } else {
                            titleCollect.setImageResource(R.mipmap.collect_white);
                            showMsg("取消收藏成功");
                        }

                    } else {
                        // A nonzero error_code shows error_msg and leaves the icon as it was.
                        T.showShort(PersonalInformationActivity.this, object.optString("error_msg"));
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
     * Serves the fixed FRAGMENTS instances by position and never creates new ones.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FRAGMENTS[position];
        }

        @Override
        public int getCount() {
            // Must equal FRAGMENTS.length, because getItem indexes that array directly.
            return 3;
        }
    }

    /**
     * Shows message in the dialog. Confirming sends goSpeedLinkup type 1 and dials the number the
     * server returns.
     */
    private void showDialDialog(String message) {
        // Inflated with no parent; setContentView attaches it below.
        View inflaterDl = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        // 获取屏幕宽高
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Dialog alertDialog = new Dialog(this, R.style.AlertDialogStyle);
        alertDialog.setContentView(inflaterDl);
        RelativeLayout layout = inflaterDl.findViewById(R.id.dialog_simple_rl);

        TextView titleTv = alertDialog.findViewById(R.id.simple_dialog_title);
        TextView cancelBtn = alertDialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView confirmBtn = alertDialog.findViewById(R.id.simple_dialog_confirm_btn);
        TextView messageTv = alertDialog.findViewById(R.id.simple_dialog_message);
        messageTv.setText(message);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Uses the loaded user's id, which onClick checks before opening this dialog.
                HttpManager.goSpeedLinkup(1, user.getUser_id(), new BaseCallback() {
                    @Override
                    public void onSuccess(String responseInfo, Call call, Response response) {
                        super.onSuccess(responseInfo, call, response);
                        GoSpeedLinkupData goSpeedLinkupData = JsonUtil.parseJsonToBean(responseInfo, GoSpeedLinkupData.class);
                        // This local data shadows the activity's data field, which stays
                        // unchanged. It is read before the error code check.
                        GoSpeedLinkupData.DataBean data = goSpeedLinkupData.getData();
                        // With code 0 and non-null data, the dialer opens with the returned
                        // mobile. Code 0 with null data does nothing.
                        if (goSpeedLinkupData.getError_code() == 0) {
                            if (data != null) {
                                String mobile = data.getMobile();
                                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                                phoneIntent.setData(Uri.parse("tel:" + mobile));
                                // As with the hotline, the dialer opens without any permission.
                                startActivity(phoneIntent);
                            }
                        } else if (goSpeedLinkupData.getError_code() == 4) {
                            JifenNotTipsDialog dialog = new JifenNotTipsDialog(PersonalInformationActivity.this);
                            dialog.setOnClickNextBtnListener(new JifenNotTipsDialog.OnClickNextBtnListener() {
                                @Override
                                public void onNext() {
                                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                                    phoneIntent.setData(Uri.parse("tel:" + getString(R.string.hotline)));
                                    startActivity(phoneIntent);
                                }
                            });
                            dialog.show();
                        } else {
                            T.showShort(PersonalInformationActivity.this, goSpeedLinkupData.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

            }
        });
        // setContentView places the view in the dialog's FrameLayout content area, so FrameLayout
        // params apply. The width is 80% of the screen, for example 1080 px gives 864 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        alertDialog.show();
    }

    /**
     * Toast helper used by the favorite toggle.
     */
    public void showMsg(String msg) {
        T.showShort(this, msg);
    }

    private void showShareDialog() {

    }

}
