/*
 * Builds the settings screen: it shows the cache size and asks the server whether the user's
 * résumé is hidden, keeping the answer in hidden and on the toggle. One click handler,
 * widgetClick, routes every row. The toggle either sends the change at once or asks for
 * confirmation first. The cache and notification rows open confirm dialogs, and logout overwrites
 * the stored session values, signs out of the chat client and opens the login screen. hidden is
 * the state shared by the status query, the toggle click, the confirm dialog and the update
 * request, and onResume re-reads the stored genre on every return to pick the identity label and
 * whether the résumé row is visible.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.DataCleanManager;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.hyphenate.chat.EMClient;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends BaseActivity {


    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.set_tb)
    ToggleButton setTb;
    @BindView(R.id.set_cache)
    TextView setCache;
    @BindView(R.id.set_identity_tv)
    TextView identityTv;
    @BindView(R.id.activity_settings_logout)
    TextView logoutBtn;
    @BindView(R.id.hidden_resume_rl)
    RelativeLayout hiddenResumeRl;

    /**
     * Last résumé state reported by the server: 1 means hidden and any other value is treated as
     * visible. It starts at 0, so a toggle click made before the status reply arrives takes the
     * confirmation-dialog branch.
     */
    private int hidden;

    @Override
    public int bindLayout() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView(View view) {
        // Must run before the lines below, which dereference bound fields.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("设置");
        // Registers this screen with AppManager, the same manager whose finishAllActivity runs on
        // logout.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // getTotalCacheSize may throw; the error is only printed, and setCache then keeps its
        // layout text.
        try {
            setCache.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //简历是否隐藏状态查询
        HttpManager.getResumeStatus(new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                super.onSuccess(response, call, response1);
                try {
                    // The reply is parsed as JSON with error_code, error_msg and data.hidden.
                    // Because optInt returns 0 for a missing key, a reply without error_code is
                    // treated as success.
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("error_code") == 0) {
                        JSONObject data = object.optJSONObject("data");
                        hidden = data.optInt("hidden");
                        // The toggle is checked exactly when hidden is 1; for example, hidden 2
                        // leaves it unchecked.
                        setTb.setChecked(hidden == 1);
                    } else {
                        // A nonzero error_code leaves hidden and the toggle as they were and
                        // passes error_msg to T.showShort.
                        T.showShort(SettingsActivity.this, object.optString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only defers to BaseCallback, so hidden keeps its previous value after a failed
                // query.
                super.onError(call, response, e);
            }
        });
    }


    @OnClick({R.id.title_back_black, R.id.set_tb, R.id.set_clear_rl, R.id.activity_settings_logout, R.id.set_phone_rl,
            R.id.set_about_rl, R.id.set_identity_rl, R.id.set_switch_notify
    })
    public void widgetClick(View v) {
        // One handler serves the eight ids listed in @OnClick. A new case only receives clicks if
        // its id is also in that list and wired in SettingsActivity_ViewBinding.
        switch (v.getId()) {
            //修改手机号码
            case R.id.set_phone_rl:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            //个人信息隐藏
            case R.id.set_tb:
                //隐藏
                if (hidden == 1) {
                    // A ToggleButton flips its own checked state before the click listener runs.
                    // With hidden == 1 the toggle already shows unchecked, and the change is sent
                    // without confirmation.
                    hiddenResume();
                } else {  //显示
                    // Turning hiding on needs confirmation; while the dialog is open the toggle
                    // already shows checked.
                    showHiddenResumeDialog("隐藏简历后，您将不会被推荐给机构，除非您主动建立联系，否则机构无法查看您的简历，也无法与您沟通。");
                }
                break;
            //消息推送
            case R.id.set_switch_notify:
                // This dialog only explains the setting and links to the system settings; no
                // notification state is kept here.
                showSwitchNotifyDialog("请在\"设置-通知\"开启或关闭接收通知");
                break;
            //缓存清除
            case R.id.set_clear_rl:
                showClearDialog("确定清空缓存");
                break;
            //关于易职聘
            case R.id.set_about_rl: {
                startActivity(AboutActivity.class);
                break;
            }
            //退出登录
            case R.id.activity_settings_logout: {
                //销毁所有Activity
                AppManager.getAppManager().finishAllActivity();
                // Each session value is overwritten with an empty string, 0 or false rather than
                // removed.
                SPUtils.saveStringData(this, "token", "");
                SPUtils.saveIntData(this, "genre", 0);
                SPUtils.saveStringData(this, "realname", "");
                SPUtils.saveStringData(this, "im_username", "");
                SPUtils.saveStringData(this, "city", "");
                SPUtils.saveStringData(this, "im_password", "");
                SPUtils.saveIntData(this, "user_id", 0);
                SPUtils.saveBooleanData(this, "first_open", false);
                SPUtils.saveStringData(this, "mobile", "");
                // This second genre write replaces the 0 written above, so the stored genre after
                // logout is -1.
                SPUtils.saveIntData(this, "genre", -1);
                SPUtils.saveIntData(this, "has_user_info", 0);
                SPUtils.saveIntData(this, "has_company_info", 0);
                SPUtils.saveStringData(this, "biz_no", "");
                SPUtils.saveIntData(this, "jobhunting_release_count", 0);
                //积分
                SPUtils.saveIntData(this, "points", 0);
                //城市ID
                SPUtils.saveIntData(this, "city_id", 0);
                //发布兼职次数
                SPUtils.saveIntData(this, "job_post_count", 0);
                //同意声明
                SPUtils.saveBooleanData(this, "agreement_check", false);

                // mainActivity is finished only when MyApplication holds a reference to it; this
                // comes on top of the AppManager sweep above.
                if (MyApplication.getInstance().mainActivity != null) {
                    MyApplication.getInstance().mainActivity.finish();
                }
                // Signs out of the EMClient chat session before the login screen is started.
                EMClient.getInstance().logout(true);
                startActivity(LoginActivity.class);
                break;
            }

            //切换身份
            case R.id.set_identity_rl: {
                startActivity(ChangeIdentityActivity.class);
                break;
            }
            case R.id.title_back_black: {
                finish();
                break;
            }
        }
    }

    /**
     * Confirm sends the hide request, then closes; cancel closes and resets the toggle to the
     * last known state.
     */
    private void showHiddenResumeDialog(String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Uses the shared dialog_simple layout; dialogTitle is looked up but never changed, so the
        // layout's own title shows.
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        final RelativeLayout reLayout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView dialogCancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView dialogConfirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);

        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        message.setText(text);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with hidden 0 the click has already checked the toggle, and this puts
                // it back to unchecked.
                setTb.setChecked(hidden == 1);
                dialog.dismiss();
            }
        });
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent before the dismiss; the toggle is only settled later, when
                // the reply's hidden value arrives.
                hiddenResume();
                dialog.dismiss();
            }
        });
        // The dialog width is 88% of the default display width, truncated to an int: a 1080 px
        // display gives 950 px. The height wraps the content.
        reLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.88), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * The request carries no value from this screen; the new state comes only from data.hidden in
     * the reply, which then drives both hidden and the toggle.
     */
    private void hiddenResume() {
        HttpManager.sendHiddenResume(new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                super.onSuccess(response, call, response1);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("error_code") == 0) {
                        JSONObject data = object.optJSONObject("data");
                        hidden = data.optInt("hidden");
                        setTb.setChecked(hidden == 1);
                    } else {
                        T.showShort(SettingsActivity.this, object.optString("error_msg"));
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

    /*消息设置*/
    private void showSwitchNotifyDialog(String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        final RelativeLayout reLayout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView dialogCancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView dialogConfirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        // Only this dialog relabels the confirm button; the other dialogs keep the layout's label.
        dialogConfirm.setText("去设置");
        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        message.setText(text);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the system settings screen cannot be started, the error is printed and the
                // early return leaves the dialog open.
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                dialog.dismiss();
            }
        });
        // Same 88%-of-display-width rule as the other dialogs.
        reLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.88), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();

    }

    /*缓存清理*/
    private void showClearDialog(String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        final RelativeLayout reLayout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView dialogCancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView dialogConfirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        message.setText(text);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cache is cleared and then measured again, so setCache shows the size after
                // clearing. Any exception skips the dismiss and leaves the dialog open; if it
                // happens after clearAllCache, the old size stays on screen.
                try {
                    DataCleanManager.clearAllCache(getApplicationContext());
                    setCache.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
                    T.showShort(SettingsActivity.this, "清除完毕");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                dialog.dismiss();
            }
        });
        reLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.88), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a genre value stored while another screen was on top shows up
        // on return.
        super.onResume();
        // genre defaults to 0 when unset. 0 shows the job-seeking label and the résumé-hiding row.
        // Any other value, such as 1 or the -1 written on logout, shows the other label and
        // removes the row with GONE.
        int genre = SPUtils.getIntData(this, "genre", 0);
        identityTv.setText(genre == 0 ? "找工作" : "招人才");
        hiddenResumeRl.setVisibility(genre == 0 ? View.VISIBLE : View.GONE);
    }
}
