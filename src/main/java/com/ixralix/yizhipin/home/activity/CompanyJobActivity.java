/*
 * Shows the detail page of one job posting in one of two modes chosen by the KEY_FROM extra.
 * Without it, the job seeker sees a chat or resume-delivery button and the data loads once in
 * onCreate. With it, the poster sees online/offline and edit buttons and the data reloads on every
 * onResume. Each load from getData replaces the shared jobReleaseData field, which the chat,
 * delivery, collect, share and title-bar code read later, mostly after a null check. An EventBus
 * subscription opened in onCreate and closed in onDestroy lets a FinishEvent close the page.
 */
package com.ixralix.yizhipin.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.BaseScrollViewActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.chat.ChatActivity;
import com.ixralix.yizhipin.find.share.ScreenShotUtil;
import com.ixralix.yizhipin.home.widget.company.CompanyJobHeaderView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.SurplusStepActivity;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.home.CompanyCollectData;
import com.ixralix.yizhipin.model.home.JobReleaseData;
import com.ixralix.yizhipin.model.mine.FinishData;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.util.BeeAndVibrateManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields used here but not declared, such as mBaseTitleLayoutView, mApplyLayout, mBottomJob and
 * mBaseScrollView, are inherited from BaseScrollViewActivity, and the overridden hooks below are
 * its callbacks.
 */
public class CompanyJobActivity extends BaseScrollViewActivity {


    /**
     * Posting id read from KEY_ID, defaulting to 0. It is sent with both the detail request and
     * the online/offline request.
     */
    private int mId;

    /**
     * True selects the poster's mode: the job layout replaces the apply layout, and loading moves
     * from onCreate to onResume.
     */
    private boolean mFrom;

    public static final String STATUS = "status";


    /**
     * Status text. Whether it contains "招聘中" decides the bottom button's label and the
     * confirmation message it shows.
     */
    private String mStatus = "";

    /**
     * Built once in onCreate, then refilled and reattached after every successful load.
     */
    private CompanyJobHeaderView companyJobHeaderView;

    /**
     * Null until the first response arrives. Any non-empty response overwrites it, even one that
     * parses to null, so every reader checks it again.
     */
    private JobReleaseData jobReleaseData;

    public static final String KEY_ID = "id";

    public static final String KEY_FROM = "from";

    /**
     * Created while the activity is constructed, so posted runnables run on the main thread and
     * may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Only onMessageReceived does any work. Every other callback is left empty.
     */
    private EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            // The callback's thread isn't assumed, so the UI work is posted to handler.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // Updates the unread state on the main activity kept by the application
                    // object. This needs that reference to be set.
                    MyApplication.getInstance().mainActivity.refreshMessageState(true, 1);

                    // In the background, a system notification shows the first message's text,
                    // cast as a text body. In the foreground, only a sound plays.
                    if (Utils.isBackground(mContext)) {
                        EMTextMessageBody body = (EMTextMessageBody) messages.get(0).getBody();
                        showNotification(mContext, body.getMessage());
                    } else {

                        // The completion listener is empty, so nothing follows the sound.
                        BeeAndVibrateManager.playBee(mContext, new BeeAndVibrateManager.PlayerCompleteListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                            }
                        });

                    }

                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {


        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is static, so the value set before super.onCreate stays for any later code that
        // reads it.
        BaseNewActivity.isStatusBarChangeBlack = false;
        super.onCreate(savedInstanceState);
        StatisticsUtil.onEvent(mContext, "PersonalHome", "职位详情页pv");
        // A missing id falls back to 0.
        mId = getIntent().getIntExtra(KEY_ID, 0);

        mFrom = getIntent().getBooleanExtra(KEY_FROM, false);

        mStatus = getIntent().getStringExtra(STATUS);

        // Both a missing extra (null) and an empty string fall back to the online status.
        if (TextUtils.isEmpty(mStatus)) {

            mStatus = "招聘中";

        }

        // These initial title-bar settings match the branch of onScrollChangeViewListener for
        // scrollY of 600 or less, so nothing jumps at the first scroll.
        mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.half));

        mBaseTitleView.setVisibility(View.INVISIBLE);

        image_zg_view.setVisibility(View.VISIBLE);

        companyJobHeaderView = new CompanyJobHeaderView(mContext);

        // The two layouts are mutually exclusive: exactly one is visible in each mode.
        mApplyLayout.setVisibility(mFrom ? View.GONE : View.VISIBLE);

        mJobLayout.setVisibility(mFrom ? View.VISIBLE : View.GONE);

        mCollectView.setImageResource(R.drawable.x_w);

        // Uses contains, not equals, so any status text that includes "招聘中" counts as online.
        if (mStatus.contains("招聘中")) {

            mBottomJob.setText("下线职位");

        } else {

            mBottomJob.setText("上线职位");

        }

        // Both branches open the same confirmation dialog and differ only in the message. The
        // request sent on confirm carries only mId, not a target state.
        mBottomJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mStatus.contains("招聘中")) {

                    showDialDialog("下线职位后将无法继续招聘");

                } else {

                    showDialDialog("上线职位将继续招聘");

                }


            }
        });



        mTopJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens the edit screen in mode 5 with whatever jobReleaseData holds at click
                // time, which is null before the first load succeeds.
                CompanyInputActivity.launch(mContext,5,true,"",jobReleaseData);


            }
        });


        mApplyLayout.setBackgroundColor(getResources().getColor(R.color.tab_bg));
        mApplyView.setText("立即沟通");
        mApplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatisticsUtil.onEvent(mContext, "PersonalHome", "职位详情页立即沟通的点击数");

                // When the company's selection is 1, the button means resume delivery, not chat;
                // getData relabels it "投递简历" in the same case. Delivery therefore needs loaded
                // data.
                if (jobReleaseData !=null && jobReleaseData.getData()!=null && jobReleaseData.getData().getCompany()!=null && jobReleaseData.getData().getCompany().getSelection() == 1) {

                    showDialDialog();

                    return;
                }

                // Otherwise the resume's completion state is fetched before a chat may open.
                HttpManager.getMiniInforFinish(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // An empty or unparseable response ends the click silently.
                        if (!TextUtils.isEmpty(s)) {

                            FinishData data = JsonUtil.parseJsonToBean(s, FinishData.class);

                            if (data!=null && data.getData()!=null) {

                                FinishData.UserFinishData userFinishData = data.getData();

                                // unfinished steps 3 or 5 block the chat until the resume is completed
                                boolean flag = false;
                                // A null array counts as nothing unfinished. For example, [1, 5]
                                // sets the flag because of 5, while [1, 2] lets the chat proceed.
                                if (userFinishData.getUnfinish()!=null) {

                                    for (int i =0; i<userFinishData.getUnfinish().length;i++) {

                                        if (userFinishData.getUnfinish()[i] == 3 || userFinishData.getUnfinish()[i] == 5) {
                                            flag = true;
                                        }
                                    }


                                }
                                // A blocked user gets a dialog offering to finish the resume, and
                                // no chat opens.
                                if (flag) {
                                    showDialLinkDialog("");
                                    return;
                                } else {

                                    // Only the company is checked for null here; getUser and
                                    // getJobhunting_release are dereferenced directly below.
                                    if (jobReleaseData !=null && jobReleaseData.getData()!=null && jobReleaseData.getData().getCompany()!=null) {

                                        // Chat opens only while the application's chat login flag
                                        // is true. Otherwise the user gets a toast only.
                                        if (MyApplication.getInstance().loginChat) {
                                            Intent intent = new Intent(mContext, ChatActivity.class);
                                            intent.putExtra("linkup_id", jobReleaseData.getData().getLinkup_id());
                                            intent.putExtra("toUserName", jobReleaseData.getData().getUser().getRealname());
                                            intent.putExtra("toUserID", jobReleaseData.getData().getUser().getIm_username());
                                            intent.putExtra("company_id", jobReleaseData.getData().getCompany().getCompany_id());
                                            // The sender's identity comes from shared preferences,
                                            // defaulting to "" or 0 when absent.
                                            intent.putExtra("fromUserID", SPUtils.getStringData(mContext, "im_username", ""));
                                            intent.putExtra("fromUserAvatar", SPUtils.getStringData(mContext, "avatar_url", ""));
                                            intent.putExtra("toUserAvatar", jobReleaseData.getData().getUser().getAvatar());
                                            intent.putExtra("initiator_id", SPUtils.getIntData(mContext, "user_id", 0));
                                            intent.putExtra("responder_id", jobReleaseData.getData().getUser().getUser_id());
                                            intent.putExtra("jobhunting_release_id", jobReleaseData.getData().getJobhunting_release().getJobhunting_release_id());
                                            intent.putExtra("jobhunting_release_name", jobReleaseData.getData().getJobhunting_release().getPost_name());
                                            startActivity(intent);
                                        } else {

                                            T.showShort(mContext, "聊天服务器登录失败，重新登录中。。。");
                                        }


                                    }


                                }

                            }

                        }



                    }
                });
            }
        });

        if (!mFrom) {
            getData();
        }

        StatusBarUtil.setStatusTextColor((Activity) mContext, false);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any FinishEvent posted while this page is registered closes it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishEvent event) {
        finish();
    }

    /**
     * Shows the "complete your resume" dialog. Confirm dismisses it and opens SurplusStepActivity,
     * and cancel only dismisses.
     */
    public void showDialLinkDialog(String resumeid) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_mine_info_simple, null);
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);

        dialog.setContentView(inflate);

        RelativeLayout layout = (RelativeLayout) inflate.findViewById(R.id.dialog_simple_rl);

        TextView title = (TextView) dialog.findViewById(R.id.simple_dialog_title);

        title.setText("请完善简历");


        TextView cancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView confirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);

        confirm.setText("现在去完善");

        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);

        message.setText("您的简历尚未达到可投递标准，请完善简历后再进行沟通");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                SurplusStepActivity.luanch(mContext);
            }
        });

        //调整尺寸
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams((int) (d.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);  //宽度设置为屏幕的0.8
        // The dialog's root is sized to 80% of the display width, for example 864 px on a 1080 px
        // wide screen, with its height wrapping the content.
        layout.setLayoutParams(p);

        dialog.show();


    }

    /**
     * Confirmation for taking the posting online or offline. Cancel only dismisses it.
     */
    private void showDialDialog(String mes) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple, null);
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);


        dialog.setContentView(inflate);

        RelativeLayout layout = (RelativeLayout) inflate.findViewById(R.id.dialog_simple_rl);

        TextView title = (TextView) dialog.findViewById(R.id.simple_dialog_title);

        TextView cancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView confirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);

        confirm.setText("确定");

        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);

        message.setText(mes);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();



                // Any successful response closes the page without reading the body. An error
                // response leaves the page open.
                HttpManager.editPostOnLineOffLine(mId, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        finish();
                    }
                });



            }
        });

        //调整尺寸
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams((int) (d.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);  //宽度设置为屏幕的0.8
        layout.setLayoutParams(p);

        dialog.show();


    }

    /**
     * Delivery confirmation, reached only from the apply button when the company's selection is 1,
     * so jobReleaseData is non-null by then.
     */
    private void showDialDialog() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);

        dialog.setContentView(inflate);

        RelativeLayout layout = (RelativeLayout) inflate.findViewById(R.id.dialog_simple_rl);

        TextView title = (TextView) dialog.findViewById(R.id.simple_dialog_title);

        TextView cancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView confirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);

        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);

        message.setText("你确定要投递简历吗");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // The id comes from getJobhunting_release, which is dereferenced without a null
                // check.
                HttpManager.SendWorkData(jobReleaseData.getData().getJobhunting_release().getJobhunting_release_id(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (!TextUtils.isEmpty(s)) {


                            BaseData data = JsonUtil.parseJsonToBean(s, BaseData.class);

                            if (data!=null) {

                                // An error_code of 0 means delivered. Any other code shows the
                                // server's error_msg.
                                if (data.getError_code() == 0) {

                                    Utils.show(mContext, "投递成功");

                                } else {

                                    Utils.show(mContext, data.getError_msg());

                                }

                            }

                        }

                    }
                });


            }
        });

        //调整尺寸
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams((int) (d.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);  //宽度设置为屏幕的0.8
        layout.setLayoutParams(p);

        dialog.show();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // In the poster's mode the page reloads each time it returns to the foreground, so changes
        // made on screens opened from here show up, and the first load also happens here.
        if (mFrom) {

            getData();
        }
    }

    /**
     * 自定义通知栏
     */
    private void showNotification(Context context, String text) {
        // Tapping the notification opens MainActivity. The fixed id 1 makes each new notification
        // replace the previous one.
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        //自定义跳转
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("您有新的消息")
                .setContentText(text)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent)
                .build();
        // Auto-cancel removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Assigning the sound field after build replaces the default sound with the app's chatbee
        // resource.
        notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.chatbee);
        notificationManager.notify(1, notification);
    }

    @Override
    public int getBaseBackView(View v) {
        // Back icon for the transparent bar state. The scroll handler swaps it to the dark icon
        // once the page scrolls past 600.
        return R.drawable.new_back_bg;
    }

    @Override
    public boolean isShowBaseLeftTitleView(View v) {
        // The left title view starts hidden. The scroll handler sets it invisible or visible
        // again.
        return false;
    }

    @Override
    public boolean isShowRightIconLayout(View v) {
        return true;
    }

    /**
     * Only colors the title black. The real text is the post name set in getData, so "" is
     * returned here.
     */
    @Override
    public String getBaseTitleView(View v) {

        ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.black));

        return "";
    }

    @Override
    public void onScrollChangeViewListener(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // 600 px of scroll is the switch point. Past it the bar turns white with the title shown,
        // dark icons and dark status-bar text. At 600 or less it returns to the half-transparent
        // look.
        if (scrollY > 600) {

            mBaseLeftTitleView.setVisibility(View.INVISIBLE);

            mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            mBaseTitleView.setVisibility(View.VISIBLE);

            mBaseBackView.setImageResource(R.drawable.ac_new_back);

            mShareView.setImageResource(R.drawable.base_share_h);

            // A collected posting (is_colect of 1) shows x_r in both states. Otherwise the icon is
            // x_h on the white bar and x_w on the transparent one.
            if (jobReleaseData != null && jobReleaseData.getData()!=null && jobReleaseData.getData().getJobhunting_release()!=null && jobReleaseData.getData().getJobhunting_release().getIs_colect() == 1) {

                mCollectView.setImageResource(R.drawable.x_r);

            } else {

                mCollectView.setImageResource(R.drawable.x_h);

            }

            StatusBarUtil.setStatusTextColor((Activity) mContext,true);


        } else {

            mBaseLeftTitleView.setVisibility(View.VISIBLE);

            mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.half));

            mBaseTitleView.setVisibility(View.INVISIBLE);

            mBaseBackView.setImageResource(R.drawable.new_back_bg);

            mShareView.setImageResource(R.drawable.new_share_bg);

            if (jobReleaseData != null && jobReleaseData.getData()!=null && jobReleaseData.getData().getJobhunting_release()!=null && jobReleaseData.getData().getJobhunting_release().getIs_colect() == 1) {

                mCollectView.setImageResource(R.drawable.x_r);

            } else {

                mCollectView.setImageResource(R.drawable.x_w);

            }

            StatusBarUtil.setStatusTextColor((Activity) mContext, false);

        }
    }

    @Override
    public void onCollectViewClick(View v) {

        // Clicks before the posting has loaded do nothing.
        if (jobReleaseData !=null && jobReleaseData.getData()!=null && jobReleaseData.getData().getJobhunting_release()!=null) {

            HttpManager.Company_Job_collect(jobReleaseData.getData().getJobhunting_release().getJobhunting_release_id(), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    if (!TextUtils.isEmpty(s)) {

                        CompanyCollectData data = JsonUtil.parseJsonToBean(s, CompanyCollectData.class);

                        if (data!=null && data.getData()!=null) {

                            // The local flag is copied from the server's collect value, so the
                            // icon follows the server's state rather than flipping locally. 1
                            // means collected.
                            jobReleaseData.getData().getJobhunting_release().setIs_colect(data.getData().getCollect());

                            if (jobReleaseData != null && jobReleaseData.getData() != null && jobReleaseData.getData().getJobhunting_release() != null && jobReleaseData.getData().getJobhunting_release().getIs_colect() == 1) {

                                mCollectView.setImageResource(R.drawable.x_r);
                                Utils.show(mContext, "感兴趣");

                            } else {

                                mCollectView.setImageResource(R.drawable.x_w);
                                Utils.show(mContext, "不感兴趣");

                            }

                        }

                    }


                }
            });

        }




    }

    @Override
    public void onShareViewClick(View v) {

        // Sharing needs loaded data. The share header and share view are shown first so they
        // appear in the screenshot.
        if (jobReleaseData != null) {

            setBottomShareLayout(true);
            mBaseShareView.setVisibility(View.VISIBLE);
            companyJobHeaderView.showShareHeaderBgView(true);

            // The 300 ms delay gives the newly shown views time to lay out before the scroll view
            // is captured.
            companyJobHeaderView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        Bitmap bitmap = ScreenShotUtil.screenShot(mContext, mBaseScrollView);
                        if (bitmap != null) {

                            // The share card uses the posting's share title, description, link and
                            // image with type 1, and is paired with the screenshot.
                            mBaseShareView.setShareView(mBaseShareView.setShareData(jobReleaseData.getData().getShare_title(), jobReleaseData.getData().getShare_desc(), jobReleaseData.getData().getShare_url(), jobReleaseData.getData().getShare_img(), 1), bitmap);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }


                    // These three calls undo the temporary share state, whether or not the capture
                    // worked.
                    companyJobHeaderView.showShareHeaderBgView(false);

                    ScreenShotUtil.setBackgroundBg(mContext, mBaseScrollView);

                    setBottomShareLayout(false);


                }
            }, 300);
        }

    }


    @Override
    public void getData() {
        HttpManager.getJobNewlRequest(mId,new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // The loading dialog is dismissed on both the success and the error path.
                dismissLoadingDialog();

                if(TextUtils.isEmpty(s)) {
                    return;
                }

                jobReleaseData =  JsonUtil.parseJsonToBean(s, JobReleaseData.class);

                // Without a jobhunting_release the header, title and background stay unchanged,
                // but jobReleaseData still holds the new value.
                if (jobReleaseData!=null && jobReleaseData.getData()!=null && jobReleaseData.getData().getJobhunting_release()!=null) {

                    setmBaseBgViewFromCompanyJob(jobReleaseData.getData().getJobhunting_release().getImg_url1());

                    mBaseTitleView.setText(jobReleaseData.getData().getJobhunting_release().getPost_name());

                    // Companies with selection 1 take resumes directly, so the apply button is
                    // relabeled to match the delivery path in the click handler.
                    if (jobReleaseData.getData().getCompany() != null && jobReleaseData.getData().getCompany().getSelection() == 1 ) {

                        mApplyView.setText("投递简历");

                    }

                    companyJobHeaderView.setInfoContentData(jobReleaseData.getData());

                    // The header container is cleared before adding, so reloads from onResume
                    // don't stack duplicate headers.
                    getBaseHeaderView().removeAllViews();

                    setBaseHeaderView(companyJobHeaderView);

                }



            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoadingDialog();
                // On failure the base empty view is shown in place of the content.
                showBaseListEmptyView();
            }
        });
    }

    /**
     * Empty, so a screenshot path reported by the base class is ignored.
     */
    @Override
    public void getScreenShotPath(String path) {

    }

    public void setmBaseBgViewFromCompanyJob(String url) {
        // The cast applies to the product of density and 500. A density of 3.0 gives 1500 px and
        // 2.75 gives 1375 px.
        UIUtil.setRelativeLayoutParams(mBaseBgView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenDensity(mContext) * 500));
        // The background is resized before its image is set, so the image loads into the
        // full-height area.
        setBaseBgView(url);
    }

    /**
     * Seeker mode: only the id is passed, so KEY_FROM defaults to false and the status to "招聘中".
     */
    public static void launch(Context context, int id) {

        context.startActivity(new Intent(context, CompanyJobActivity.class).putExtra(KEY_ID, id));

    }

    /**
     * Same as the two-argument launch, but returns the intent for the caller to start.
     */
    public static Intent getCompanyJobActivityIntent(Context context, int id) {
        return new Intent(context, CompanyJobActivity.class).putExtra(KEY_ID, id);
    }

    /**
     * The caller picks the mode and status. An empty status still falls back to "招聘中" in onCreate.
     */
    public static void launch(Context context, int id, boolean from, String status) {

        context.startActivity(new Intent(context, CompanyJobActivity.class).putExtra(KEY_ID, id).putExtra(KEY_FROM, from).putExtra(STATUS, status));

    }

    /**
     * Poster's mode with the online status, so the bottom button first offers "下线职位".
     */
    public static  Intent getCompanyJobActivityIntentFromMine(Context context, int id) {
        return new Intent(context, CompanyJobActivity.class).putExtra(KEY_ID, id).putExtra(KEY_FROM, true).putExtra(STATUS,"招聘中");
    }

}
