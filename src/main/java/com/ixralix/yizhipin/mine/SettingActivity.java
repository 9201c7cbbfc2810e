/*
 * Builds the settings screen from two MineItemView groups and routes row clicks by the position
 * encoded in each row's view tag. Clicks on untagged views, which are the back and log-out
 * controls, are routed by view id instead. onCreate wires the views and registers with EventBus,
 * onResume re-syncs the notification toggle with the system setting, and onDestroy unregisters.
 * Cache clearing and notification settings each go through a confirm dialog built from the same
 * simple layout. Logging out overwrites the stored account values through SPUtils, logs out of the
 * chat client and opens the login screen.
 */
package com.ixralix.yizhipin.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.OnClick;

import com.ixralix.yizhipin.Common.ContantsYZP;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.BindMobileActivity;
import com.ixralix.yizhipin.activity.EnterInfoActivity;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.mine.widget.MineItemView;
import com.ixralix.yizhipin.resLogin.ResLoginActivity;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.util.GlideCacheUtil;
import com.ixralix.yizhipin.utils.DataCleanManager;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.hyphenate.chat.EMClient;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * First settings group: this activity's onClick handles its rows, and onResume reads its
     * toggle at index 1.
     */
    MineItemView itemView;

    private LinearLayout mBaseBackLayout;
    private TextView mBaseTitleView;
    private LinearLayout mContentLayout,mContentLayout1;
    private TextView mLoginOutView;
    private RelativeLayout mSwitchLayout;
    private TextView mSwitchView;

    private Context mContext;
    private View status_bar_view;
    /**
     * Per-row flags handed to initViewSwitch, one array for each group and one entry for each row.
     */
    private int[] isshowSwitch = {0, 0,0};
    private int[] isshowSwitch1 = {0, 0,0};
    /**
     * Two empty strings; after clearing, the clear-cache dialog passes this field to
     * itemView.setValues, not the local array built in onCreate.
     */
    private String[] mValues={"",""};
    /**
     * Replaced in onCreate before it is handed to the second group.
     */
    private String[] mValues1={"v2.1.2","",""};
    private MineItemView itemView1;

    /**
     * Static entry point; the caller's context starts this activity with no extras.
     */
    public static void luanch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setContentView(R.layout.activity_setting);
        mBaseBackLayout = findViewById(R.id.base_back_layout);
        mBaseTitleView = findViewById(R.id.base_title_view);
        mBaseTitleView.setText("设置");
        status_bar_view = findViewById(R.id.status_bar_view);
        // Sizes the status bar placeholder to screen width by status bar height, so the content
        // starts below the system bar.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(mContext), Utils.getStatusBarHeight(mContext));
        mBaseBackLayout.setOnClickListener(this);
        // This local array shadows the field of the same name; its middle entry shows the current
        // Glide cache size beside the second row.
        String[] mValues={"",GlideCacheUtil.getInstance(this).getCacheSize(),""};
        itemView = new MineItemView(mContext);
        // Row clicks in this group go to this activity's onClick.
        itemView.initViewSwitch(R.array.mine_set_title, null, isshowSwitch, mValues, this);
        itemView1 = new MineItemView(mContext);
        mValues1=new String[]{"v3.5.9","",""};
        // The second group has its own listener, and only position 1 reacts, opening the agreement
        // page in BaseWebActivity.
        itemView1.initViewSwitch(R.array.mine_set_title1, null, isshowSwitch1, mValues1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag()!=null) {
                    // tag format: "group/position"
                    String[] paras = ((String) v.getTag()).split(File.separator);
                    int group= Integer.valueOf(paras[0]);
                    int position=Integer.valueOf(paras[1]);
                    switch (position) {
                        case 1:
                            startActivity(new Intent(mContext,BaseWebActivity.class).putExtra("url", ContantsYZP.AGREEMENT));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        mContentLayout = findViewById(R.id.content_layout);
        mContentLayout1 = findViewById(R.id.content_layout1);
        mLoginOutView = findViewById(R.id.login_out_view);
        mSwitchLayout = findViewById(R.id.switch_layout);
        mSwitchView = findViewById(R.id.switch_view);
        mContentLayout.addView(itemView);
        mContentLayout1.addView(itemView1);

        mLoginOutView.setOnClickListener(this);
        // Registered so that a posted FinishEvent can close this screen; onDestroy undoes the
        // registration.
        EventBus.getDefault().register(this);

        // A missing genre reads as -1, so only a stored 0 shows the first label, and any other
        // value shows the second.
        if (SPUtils.getIntData(mContext, "genre", -1) == 0) {
            mSwitchView.setText("我要找工作");
        } else {
            mSwitchView.setText("我要找人才");
        }
        // The switch row opens EnterInfoActivity with from=true, the same action as position 6 in
        // onClick.
        mSwitchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, EnterInfoActivity.class).putExtra("from", true));
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the system settings opened by the
        // notification dialog updates the toggle to the current permission state.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        // Row index 1 of the first group holds the toggle that mirrors the notification
        // permission.
        if (itemView != null)
            itemView.getToggleButton(1).setChecked(isOpened);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishEvent data) {
        finish();
    }



    @Override
    public void onClick(View v) {
        // Tagged views are rows of the first group, keyed by position, while untagged views are
        // keyed by id. For example, tag "0/2" gives position 2 and opens the notification dialog.
        if (v.getTag()!=null) {
            // tag format: "group/position"
            String[] paras = ((String) v.getTag()).split(File.separator);
            int group= Integer.valueOf(paras[0]);
            int position=Integer.valueOf(paras[1]);
            switch (position) {
                case 0:
                    startActivity(new Intent(this, BindMobileActivity.class));
                    break;
                case 1:
                showClearDialog("确定清空缓存");
                    break;
                case 2:
                    showSwitchNotifyDialog("请在\"设置-通知\"开启或关闭接收通知");
                    break;
                case 4:
                    startActivity(new Intent(mContext,BaseWebActivity.class).putExtra("url", ContantsYZP.AGREEMENT));
                    break;
                case 6:
                    StatisticsUtil.onMineEvent(mContext,"点击切换身份");
                    mContext.startActivity(new Intent(mContext, EnterInfoActivity.class).putExtra("from", true));
                    break;
                default:
                    break;
            }
        }
        else {
            switch (v.getId()) {
                case R.id.base_back_layout:
                    finish();
                    break;
                case R.id.login_out_view:
                    // Each stored account and profile value is overwritten with an empty or zero
                    // default. genre is written twice, and the later write leaves -1, which
                    // onCreate treats as not 0.
                    SPUtils.saveBooleanData(mContext, "companyFinish", false);
                    SPUtils.saveBooleanData(mContext, "userFinish", false);
                    SPUtils.saveStringData(mContext, "token", "");
                    SPUtils.saveIntData(mContext, "genre", 0);
                    SPUtils.saveStringData(mContext, "realname", "");
                    SPUtils.saveStringData(mContext, "im_username", "");
                    SPUtils.saveStringData(mContext, "city", "");
                    SPUtils.saveStringData(mContext, "im_password", "");
                    SPUtils.saveIntData(mContext, "user_id", 0);
                    SPUtils.saveBooleanData(mContext, "first_open", false);
                    SPUtils.saveStringData(mContext, "mobile", "");
                    SPUtils.saveIntData(mContext, "genre", -1);
                    SPUtils.saveIntData(mContext, "has_user_info", 0);
                    SPUtils.saveIntData(mContext, "has_company_info", 0);
                    SPUtils.saveStringData(mContext, "biz_no", "");
                    SPUtils.saveIntData(mContext, "jobhunting_release_count", 0);
                    SPUtils.saveIntData(mContext, "points", 0);
                    SPUtils.saveIntData(mContext, "city_id", 0);
                    SPUtils.saveIntData(mContext, "job_post_count", 0);
                    SPUtils.saveStringData(this, "USER_EDU_SCHOOL", "");
                    SPUtils.saveStringData(this, "USER_EDU_START_STUDY", "");
                    SPUtils.saveStringData(this, "USER_EDU_END_STUDY", "");
                    SPUtils.saveStringData(this, "USER_EDU_MAJOR", "");
                    SPUtils.saveStringData(this, "USER_EDU_DIPLOMA", "");
                    SPUtils.saveStringData(this, "USER_WORK_NAME", "");
                    SPUtils.saveStringData(this, "USER_WORK_START_TIME", "");
                    SPUtils.saveStringData(this, "USER_WORK_END_TIME", "");
                    SPUtils.saveStringData(this, "USER_WORK_CONTENT", "");
                    SPUtils.saveStringData(this, "USER_WORK_POST_NAME", "");

                    // When the application still holds a main activity, it is finished so it does
                    // not stay in the back stack under the login screen.
                    if (null != MyApplication.getInstance().mainActivity) {
                        MyApplication.getInstance().mainActivity.finish();
                    }
                    // Ends the chat client session before the login screen opens.
                    EMClient.getInstance().logout(true);
                    // This stored marker is reset to a fixed string rather than to an empty one.
                    SPUtils.saveStringData(mContext,"fatSalaryImg","1991-01-01");
                    ResLoginActivity.launch(mContext, true);
                    break;
            }
        }
    }

    @OnClick({R.id.set_switch_notify})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.set_switch_notify:
                showSwitchNotifyDialog("请在\"设置-通知\"开启或关闭接收通知");
                break;
        }
    }

    /**
     * Builds a custom Dialog from dialog_simple and relabels its confirm button to open the system
     * settings. The box width is 88% of the display width, for example (int)(1080 * 0.88) = 950 px
     * on a 1080 px display.
     */
    private void showSwitchNotifyDialog(String msg) {
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager m = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        RelativeLayout dialog_simple_rl = view.findViewById(R.id.dialog_simple_rl);
        TextView simple_dialog_title = dialog.findViewById(R.id.simple_dialog_title);
        TextView simple_dialog_cancel_btn = dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView simple_dialog_confirm_btn = dialog.findViewById(R.id.simple_dialog_confirm_btn);
        simple_dialog_confirm_btn.setText("去设置");
        TextView simple_dialog_message = dialog.findViewById(R.id.simple_dialog_message);
        simple_dialog_message.setText(msg);
        simple_dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        simple_dialog_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no activity handles ACTION_SETTINGS, the exception is caught and the early
                // return leaves the dialog open.
                try {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                dialog.dismiss();
            }
        });
        // FrameLayout params are applied after setContentView: 0.88 of the display width and
        // wrap-content height.
        dialog_simple_rl.setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.88), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
    /**
     * Uses the same dialog layout as showSwitchNotifyDialog, but the confirm button keeps its
     * layout text and clears caches instead.
     */
    private void showClearDialog(String msg) {
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager m = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        RelativeLayout dialog_simple_rl = view.findViewById(R.id.dialog_simple_rl);
        TextView simple_dialog_title = dialog.findViewById(R.id.simple_dialog_title);
        TextView simple_dialog_cancel_btn = dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView simple_dialog_confirm_btn = dialog.findViewById(R.id.simple_dialog_confirm_btn);
        TextView simple_dialog_message = dialog.findViewById(R.id.simple_dialog_message);
        simple_dialog_message.setText(msg);
        simple_dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        simple_dialog_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clears the caches through DataCleanManager with the application context,
                    // shows a toast, then refreshes the first group's values; any exception skips
                    // the dismiss and leaves the dialog open.
                    DataCleanManager.clearAllCache(getApplicationContext());
                    T.showShort(SettingActivity.this, "清除完毕");
                    // Passes the two-entry field mValues, not the three-entry array from onCreate.
                    itemView.setValues(mValues);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog_simple_rl.setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.88), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
