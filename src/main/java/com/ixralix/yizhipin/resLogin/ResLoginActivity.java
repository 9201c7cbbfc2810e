/*
 * Entry screen for signing in. It plays a frame animation on start, skipped when launched with the
 * "mine" extra true, then loops a bundled video full screen, and the login button opens
 * LoginActivityV2. The "isShowVideo" preference decides whether the bottom buttons and the
 * seen_view overlay start hidden; they appear once the user touches the video or it completes. A
 * WeChat authorization path sends the returned unionid to HttpManager.login and stores the session
 * fields through SPUtils, and goNext then picks the next screen from the user's choose_type, genre
 * and unfinished/finished step arrays. The lifecycle callbacks suspend, resume and release the
 * video.
 */
package com.ixralix.yizhipin.resLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.EnterInfoActivity;
import com.ixralix.yizhipin.activity.LoginActivity;
import com.ixralix.yizhipin.activity.LoginActivityV2;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.http.LoginCallback;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.reslogin.ResLoginData;
import com.ixralix.yizhipin.resLogin.widget.FullScreenVideoView;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.util.AnimationDrawableUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ResLoginActivity extends BaseNewActivity implements View.OnClickListener{

    private Context mContext;
    private AnimationDrawable mUploadAnimation;
    private TextView mPhoneBtn;
    private ImageView mMoreBtn;
    private LinearLayout mWxBtn;
    private FullScreenVideoView mVideoView;

    private ImageView start_animation,seen_view;

    private String videoUrl1;

    private RelativeLayout animation_layout;

    private LinearLayout bottom_layout;
    private ImageView start_animation_view;

    /**
     * True when started through launch(context, true); then the start animation is hidden and the
     * video begins at once.
     */
    private boolean isMine;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // Defaults to true when nothing is stored; the branch below writes false, so the
        // hidden-controls start happens only on the first launch.
        boolean isShowVideo = SPUtils.getBooleanData(this, "isShowVideo",true);

        isMine = getIntent().getBooleanExtra("mine",false);

        setContentView(R.layout.activity_res_login);
        animation_layout = (RelativeLayout) findViewById(R.id.animation_layout);


        seen_view = (ImageView) findViewById(R.id.seen_view);
        // Tapping the overlay reveals the controls and restarts playback. bottom_layout is looked
        // up further down, which is fine because this listener only runs after onCreate returns.
        seen_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_layout.setVisibility(View.VISIBLE);
                seen_view.setVisibility(View.VISIBLE);
                UIUtil.setRelativeLayoutParams(seen_view, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext));
                mVideoView.start();
            }
        });

        start_animation_view = (ImageView) findViewById(R.id.start_animation_view);

        mVideoView = (FullScreenVideoView) findViewById(R.id.full_video);
        // Any touch on the video reveals the controls and overlay and restarts playback; returning
        // false leaves the event unconsumed.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bottom_layout.setVisibility(View.VISIBLE);
                seen_view.setVisibility(View.VISIBLE);
                UIUtil.setRelativeLayoutParams(seen_view, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext));
                mVideoView.start();
                return false;
            }
        });

        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);

        findViewById(R.id.activity_res_login_btn).setOnClickListener(this);

        // First launch: keep the controls hidden while the video plays and record that the video
        // has been shown. Later launches show them immediately, with the current screen width and
        // height passed for seen_view.
        if (isShowVideo) {
            bottom_layout.setVisibility(View.GONE);
            seen_view.setVisibility(View.GONE);
            SPUtils.saveBooleanData(mContext,"isShowVideo",false);
        } else {
            bottom_layout.setVisibility(View.VISIBLE);
            seen_view.setVisibility(View.VISIBLE);
            UIUtil.setRelativeLayoutParams(seen_view, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext));
        }

        if (isMine) {
            animation_layout.setVisibility(View.GONE);
            setVideo();
        } else {
            // The first Runnable does nothing. The second hides the animation layer and calls
            // setVideo, so on this path the video starts only when the utility invokes it.
            AnimationDrawableUtils.animateRawManuallyFromXML(R.drawable.start_animation, start_animation_view,
                    new Runnable() {
                        @Override
                        public void run() {}
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            animation_layout.setVisibility(View.GONE);
                            setVideo();
                        }
                    });
        }
    }

    private void setVideo () {
        if (mVideoView != null) {

            // Builds an android.resource URI for the raw video bundled in the app, so playback
            // needs no network.
            videoUrl1 = "android.resource://" + getPackageName() + "/" + R.raw.re_login_video;

            mUri = Uri.parse(videoUrl1);

            mVideoView.setVideoURI(mUri);

            // Playback starts once the media is prepared; the null check covers a callback
            // arriving after onDestroy has cleared the view.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if(mVideoView!=null)
                        mVideoView.start();
                }
            });

            // At the end of each pass the controls are shown and playback starts again, so the
            // video loops and the controls appear after the first full play even without a touch.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    bottom_layout.setVisibility(View.VISIBLE);
                    seen_view.setVisibility(View.VISIBLE);
                    UIUtil.setRelativeLayoutParams(seen_view, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext));
                    mVideoView.start();
                }
            });

            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // the completion listener is not called for it.
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
        }
    }

    private Uri mUri;

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback whenever the screen returns to the foreground; onRestart runs before
        // this, so a suspended view is resumed first.
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    protected void onRestart() {
        super.onRestart();
        if (mVideoView != null){
            mVideoView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null){
            // suspend releases the player while the screen is not visible, and the resume call in
            // onRestart reopens it on return.
            mVideoView.suspend();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the player, and the field is cleared so the lifecycle methods and
        // the prepared callback skip the view; any failure is only logged.
        try {
            if (mVideoView != null){
                mVideoView.stopPlayback();
                mVideoView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Records a statistics event before opening the login screen; this activity stays in the
        // back stack.
        if (view.getId() == R.id.activity_res_login_btn) {
            StatisticsUtil.onEvent(mContext,"loginRegister","点击登录/点击注册");
            LoginActivityV2.launch(mContext);
        }
    }

    /**
     * Convenience overloads that start an activity by class; when the bundle is non-null it is
     * added as extras.
     */
    public void startActivity(Class<?> cls) {
        this.startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // 正常跳转
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Nothing happens when the authorization data carries no unionid.
            String unionid = data.get("unionid");
            if (!TextUtils.isEmpty(unionid)) {
                // Logs in by unionid alone, with the first two arguments null and 2 as the fourth.
                HttpManager.login(null, null, unionid, 2, new LoginCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        ResLoginData loginData = JsonUtil.parseJsonToBean(s, ResLoginData.class);
                        // error_code 0 with a user object stores the session and routes on.
                        // error_code 6, or a response that fails to parse or lacks data, opens
                        // LoginActivity with the unionid. Any other code, or code 0 without a
                        // user, leaves the user on this screen.
                        if (loginData != null && loginData.getData() != null) {
                            if (loginData.getError_code() == 0) {
                                ResLoginData.UserData userData = loginData.getData().getUser();
                                if (userData != null) {
                                    // The token comes from the data block and the remaining fields
                                    // from the user object.
                                    SPUtils.saveStringData(mContext, "token", loginData.getData().getToken());//保存token
                                    SPUtils.saveStringData(mContext, "realname", userData.getRealname());
                                    SPUtils.saveStringData(mContext, "im_username", userData.getIm_username());
                                    SPUtils.saveStringData(mContext, "im_password", userData.getIm_password());
                                    SPUtils.saveIntData(mContext, "user_id", userData.getUser_id());
                                    SPUtils.saveStringData(mContext, "mobile", userData.getMobile());
                                    SPUtils.saveIntData(mContext, "genre", userData.getGenre());
                                    // Registers the IM username as this device's push alias.
                                    MiPushClient.setAlias(mContext, "YOUR_MIPUSH_APP_ID", userData.getIm_username());
                                    goNext(loginData);
                                }
                            } else if (loginData.getError_code() == 6) {
                                LoginActivity.launch(mContext, true,unionid);
                            }
                        } else {
                            LoginActivity.launch(mContext, true,unionid);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any request failure is reported only as a network-check toast, and the
                        // user stays on this screen.
                        T.showShort(mContext, "请检查网络");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization failure and cancellation only show a toast.
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Two entry points. The plain one leaves the "mine" extra unset, which onCreate reads as
     * false, so the start animation plays.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ResLoginActivity.class));
    }
    public static void launch(Context context,boolean isMine) {
        context.startActivity(new Intent(context, ResLoginActivity.class).putExtra("mine",isMine));
    }

    private void goNext(ResLoginData loginData) {
        // choose_type 0 sends the user to EnterInfoActivity, and choose_type 1 branches on genre.
        // Any other value navigates nowhere and leaves this screen open.
        if (loginData.getData().getUser().getChoose_type() == 0) {
            startActivity(EnterInfoActivity.class);
            finish();
        } else if (loginData.getData().getUser().getChoose_type() == 1) {
            if (loginData.getData().getUser().getGenre() == 0) {
                // Both step arrays present and empty means no steps are recorded, so the personal
                // input flow starts from the beginning.
                if ((loginData.getData().getUnfinish() != null && loginData.getData().getUnfinish().length == 0) &&
                        (loginData.getData().getFinish() != null && loginData.getData().getFinish().length == 0)) {
                    UserInputActivity.launch(mContext);
                } else {
                    // For genre 0 only steps 1 and 2 count as unfinished: unfinish [3] goes to
                    // MainActivity, while [3, 2] reopens UserInputActivity. A null or empty
                    // unfinish array also counts as done.
                    if (loginData.getData().getUnfinish() != null && loginData.getData().getUnfinish().length > 0) {
                        boolean isUnfinished = false;
                        for (int i = 0; i < loginData.getData().getUnfinish().length; i++) {
                            if (loginData.getData().getUnfinish()[i] == 1 || loginData.getData().getUnfinish()[i] == 2) {
                                isUnfinished = true;
                            }
                        }
                        if (isUnfinished) {
                            UserInputActivity.launch(mContext);
                        } else {
                            SPUtils.saveBooleanData(mContext, "userFinish", true);
                            startActivity(MainActivity.class);
                        }
                    } else {
                        SPUtils.saveBooleanData(mContext, "userFinish", true);
                        startActivity(MainActivity.class);
                    }
                }
                // The screen closes for every genre 0 outcome.
                finish();
            } else if (loginData.getData().getUser().getGenre() == 1) {
                // Both arrays empty starts the company input flow.
                if ((loginData.getData().getUnfinish() != null && loginData.getData().getUnfinish().length == 0) &&
                        (loginData.getData().getFinish() != null && loginData.getData().getFinish().length == 0)) {
                    CompanyInputActivity.launch(mContext);
                    finish();
                } else {
                    // For genre 1 any value other than 3 counts as unfinished: [3, 3] marks
                    // companyFinish and opens MainActivity, while [3, 1] reopens
                    // CompanyInputActivity.
                    if (loginData.getData().getUnfinish() != null && loginData.getData().getUnfinish().length > 0) {
                        boolean isUnfinished = false;
                        for (int i = 0; i < loginData.getData().getUnfinish().length; i++) {
                            if (loginData.getData().getUnfinish()[i] != 3) {
                                isUnfinished = true;
                            }
                        }
                        if (isUnfinished) {
                            CompanyInputActivity.launch(mContext);
                        } else {
                            SPUtils.saveBooleanData(mContext, "companyFinish", true);
                            startActivity(MainActivity.class);
                        }
                        finish();
                    } else {
                        // With no unfinished company steps, the company's review status decides
                        // the destination. It is fetched first, and this screen stays open until
                        // the reply arrives.
                        HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {

                            CompanyData companyData;

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (!TextUtils.isEmpty(s)) {
                                    companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                                    if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                                        CompanyData.Company company = companyData.getData().getCompany();
                                        // Status 0 and status 2 both open AuditActivity, with the
                                        // "error" extra false and true respectively. Status 1
                                        // marks companyFinish and opens MainActivity. Other
                                        // statuses navigate nowhere.
                                        if (company.getStatus() == 0) {
                                            Intent intent = new Intent(mContext, AuditActivity.class);
                                            intent.putExtra("error", false);
                                            startActivity(intent);
                                        } else if (company.getStatus() == 1) {
                                            SPUtils.saveBooleanData(mContext, "companyFinish", true);
                                            startActivity(MainActivity.class);
                                        } else if (company.getStatus() == 2) {
                                            Intent intent = new Intent(mContext, AuditActivity.class);
                                            intent.putExtra("error", true);
                                            startActivity(intent);
                                        }
                                    }
                                    // Runs for any non-empty body, whether or not a company was
                                    // parsed; an empty body leaves this screen open.
                                    finish();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Starts WeChat authorization for this activity; the result arrives in authListener.
     */
    private void authListener() {
        UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN, authListener);
    }
}
