/*
 * Shows a screen where the user submits production images and video, hosting a UserFourFragment in
 * the fragment container. onCreate resets the shared static
 * UserInputActivity.mInputMessageEventData, reads the intent extras, adds the fragment and passes
 * it the UserHomeData, then requests camera and audio permissions. The next button builds an
 * InputThreeRequest from that shared static data and sends it through HttpManager.getUserInput. On
 * success the code records completion in SPUtils, clears the static data, posts a RefreshUserEvent
 * and closes the screen. finish() is overridden so that leaving before a successful upload, while
 * the button is enabled, asks for confirmation first.
 */
package com.ixralix.yizhipin.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.global.RefreshUserEvent;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.model.reslogin.InputThreeRequest;
import com.ixralix.yizhipin.request.BaseRequest;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.resLogin.event.InputMessageEvent;
import com.ixralix.yizhipin.resLogin.fragment.UserFourFragment;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.NetworkUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions.RxPermissions;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class UploadProductionsActivity extends BaseNewActivity {

    @BindView(R.id.base_back_view)
    ImageView backView;
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.max_title)
    TextView maxTitle;
    @BindView(R.id.min_title)
    TextView minTitle;
    @BindView(R.id.btn_next)
    TextView btnNext;

    /**
     * Intent extra keys read in onCreate. KEY_DATA must hold a serializable UserHomeData.
     */
    public static final String FROM_MINE = "fromMine";
    public static final String NEED_ANIM = "needAnim";
    public static final String KEY_DATA = "data";

    /**
     * needAnim only affects the exit path through the confirm dialog; the direct path in finish()
     * always plays the slide-out animation.
     */
    private boolean isFromMine, needAnim;
    private UserHomeData userHomeData;
    /**
     * Set on a successful response so that the finish() called right after skips the confirmation
     * dialog.
     */
    private boolean isUploaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_products);

        // A fresh event object is created here so that onClick reads a non-null object. It is set
        // back to null only after a successful upload.
        UserInputActivity.mInputMessageEventData = new InputMessageEvent();
        isFromMine = getIntent().getBooleanExtra(FROM_MINE, false);
        needAnim = getIntent().getBooleanExtra(NEED_ANIM, false);
        userHomeData = (UserHomeData) getIntent().getSerializableExtra(KEY_DATA);
        // Binding must follow setContentView so the views exist, and must precede the status bar
        // sizing below, which uses a bound view.
        ButterKnife.bind(this);

        // Sizes the status bar spacer to the full screen width and the system status bar height.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils
                .getStatusBarHeight(this));
        maxTitle.setText("请上传你的作品");
        minTitle.setText("优秀的作品将收获更多高薪机会");
        backView.setImageResource(R.drawable.ac_new_hx);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final UserFourFragment userFourFragment = new UserFourFragment();
        transaction.add(R.id.fragment_container, userFourFragment);
        transaction.commit();

        // Pass the data once the fragment has been attached
        minTitle.post(new Runnable() {
            @Override
            public void run() {
                // Without the KEY_DATA extra the fragment is given no data.
                if (userHomeData != null) {
                    userFourFragment.setData(userHomeData);
                }
            }
        });

        // Both permissions are requested together, and a single Boolean arrives that is true only
        // if every requested permission was granted.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    // The activity is registered with AppManager only after permission is granted.
                    AppManager.getAppManager().addActivity(UploadProductionsActivity.this);

                    // The "ISWIFI" preference defaults to true, so the warning shows unless the
                    // user turned it off while not on Wi-Fi.
                    if (SPUtils.getBooleanData(UploadProductionsActivity.this, "ISWIFI", true) &&
                            !NetworkUtils.isWIFIConnection(UploadProductionsActivity.this)) {
                        T.showShort(UploadProductionsActivity.this, "当前处于非wifi状态下");
                    }
                } else {
                    Toast toast = Toast.makeText(UploadProductionsActivity.this, "请在设置中打开权限", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }

    @OnClick({R.id.btn_next, R.id.base_back_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Image and video values are taken from the shared static event data created in
                // onCreate.
                InputThreeRequest inputThreeRequest = new InputThreeRequest(UserInputActivity.mInputMessageEventData.getmPlaneProductionsImage(), UserInputActivity.mInputMessageEventData.getmPlaneProductionsVideo());
                sendRequest(inputThreeRequest);
                break;
            case R.id.base_back_layout:
                finish();
                break;
        }
    }

    private void sendRequest(BaseRequest request) {
        // Disabling blocks duplicate submits. It also makes finish() close without a dialog while
        // the request is in flight.
        btnNext.setEnabled(false);
        HttpManager.getUserInput(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Must be set before finish() below, otherwise the override could show the exit
                // dialog.
                isUploaded = true;
                SPUtils.saveIntData(UploadProductionsActivity.this, "genre", 0);
                SPUtils.saveBooleanData(UploadProductionsActivity.this, "userFinish", true);//完善过简历
                //完善资料完成,清空临时记录
                UserInputActivity.mInputMessageEventData = null;
                EventBus.getDefault().post(new RefreshUserEvent());
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Re-enabling lets the user retry and restores the exit confirmation.
                btnNext.setEnabled(true);
            }
        });
    }

    @Override
    public void finish() {
        // Example: on a fresh screen the button is enabled and nothing is uploaded, so a dialog
        // opens. During a request, after setNextEnable(false), or after success, the activity
        // closes directly.
        if (btnNext != null && btnNext.isEnabled() && !isUploaded) {
            showDialDialog();
        } else {
            super.finish();
            overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
        }
    }

    /**
     * Cancel only dismisses. Confirm calls super.finish() directly, since calling the overridden
     * finish() would hit the same check and reopen this dialog.
     */
    public void showDialDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        final Dialog dialogS = new Dialog(this, R.style.AlertDialogStyle);
        dialogS.setContentView(view);

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView title = (TextView) dialogS.findViewById(R.id.simple_dialog_title);
        TextView cuo = (TextView) dialogS.findViewById(R.id.simple_dialog_cancel_btn);
        TextView dui = (TextView) dialogS.findViewById(R.id.simple_dialog_confirm_btn);
        dui.setText("确认");
        TextView textView = (TextView) dialogS.findViewById(R.id.simple_dialog_message);
        textView.setText("现在退出，将失去编辑内容\n是否确认退出");

        cuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogS.dismiss();
            }
        });
        dui.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                dialogS.dismiss();
                UploadProductionsActivity.super.finish();
                if (needAnim) {
                    UploadProductionsActivity.this.overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
                }
            }
        });

        // The dialog is 80% of the display width, e.g. a 1080 px display gives 864 px.
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (width * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));

        dialogS.show();
    }

    /**
     * Lets other code toggle the button. Disabling it also suppresses the exit confirmation in
     * finish().
     */
    public void setNextEnable(boolean enable) {
        btnNext.setEnabled(enable);
    }
}
