/*
 * Builds the middle section of the "mine" screen: four shortcut tiles, a job-hunting progress bar,
 * two message-count labels and a one-time guide overlay. initChildView reads the stored genre flag
 * once, and that flag decides the tile labels, the first icon, whether the progress bar shows and
 * where each tile click leads. Callers then push progress with initStepData, trigger the overlay
 * with startA and fill counts through the two TextView getters, all of which rely on initChildView
 * having found the views first. The fourth tile requests a set of runtime permissions and, if they
 * are granted, shows a dialog that opens the phone dialer.
 */
package com.ixralix.yizhipin.mine.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.PositionManageActivity;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.home.activity.PersonalMoreActivity;
import com.ixralix.yizhipin.mine.ApplyRecordActivity;
import com.ixralix.yizhipin.mine.InterestedActivity;
import com.ixralix.yizhipin.mine.SurplusStepActivity;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.Guide;
import com.ixralix.yizhipin.utils.SPUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的——中间tab,包括我的标签和我的求职进度
 */

public class CenterTabView extends BaseLinearLayout {

    private LinearLayout mUserStepLayout;//求职进度
    private TextView mStepView;//显示求职进度

    /**
     * Five progress segments, coloured by initStepData in this order: the first (stepNum - 1) get
     * the done colour and the rest the unfinished colour.
     */
    private TextView mOneStep;//进度
    private TextView mTwoStep;
    private TextView mThreeStep;
    private TextView mFourStep;
    private TextView mFiveStep;

    /**
     * Message-count labels handed out through getRecoredTextView and getinytonhTextView so callers
     * can fill them.
     */
    private TextView mMsgCount1;
    private TextView mMsgCount2;

    private View line;

    private TextView mTipView;

    /**
     * Read once from SPUtils key genre, with default -1. A value of 1 selects one set of labels
     * and click targets, and only 0 shows the progress bar. Any other value, including the
     * default, takes the non-1 branches with the bar hidden.
     */
    private int genre;

    /**
     * Guide overlay that startA slides in and a tap on it hides again.
     */
    private RelativeLayout to_mine_layout;

    //布局
    private LinearLayout mItemLayout_1;
    private ImageView mItemImage_1;
    private TextView mItemTitle_1;

    private LinearLayout mItemLayout_2;
    private ImageView mItemImage_2;
    private TextView mItemTitle_2;

    private LinearLayout mItemLayout_3;
    private ImageView mItemImage_3;
    private TextView mItemTitle_3;

    private LinearLayout mItemLayout_4;
    private ImageView mItemImage_4;
    private TextView mItemTitle_4;


    public CenterTabView(Context context) {
        super(context);
    }

    public CenterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.mine_horizontal_view;
    }

    @Override
    public void initChildView(View rootView) {

        genre = SPUtils.getIntData(getContext(), "genre", -1);

        if (rootView != null) {

            mItemLayout_1 = rootView.findViewById(R.id.item_layout_1);
            mItemImage_1 = rootView.findViewById(R.id.item_image_1);
            mItemTitle_1 = rootView.findViewById(R.id.item_title_1);

            mItemLayout_2 = rootView.findViewById(R.id.item_layout_2);
            mItemImage_2 = rootView.findViewById(R.id.item_image_2);
            mItemTitle_2 = rootView.findViewById(R.id.item_title_2);

            mItemLayout_3 = rootView.findViewById(R.id.item_layout_3);
            mItemImage_3 = rootView.findViewById(R.id.item_image_3);
            mItemTitle_3 = rootView.findViewById(R.id.item_title_3);

            mItemLayout_4 = rootView.findViewById(R.id.item_layout_4);
            mItemImage_4 = rootView.findViewById(R.id.item_image_4);
            mItemTitle_4 = rootView.findViewById(R.id.item_title_4);

            // For genre 1 only titles 1 and 2 change. For any other genre the first tile keeps the
            // layout's titles and gets icon_1 instead.
            if (genre == 1) {
                mItemTitle_1.setText("职位管理");
                mItemTitle_2.setText("面试记录");
            } else {
                mItemImage_1.setImageResource(R.mipmap.icon_1);
            }

            line = rootView.findViewById(R.id.line);
            mUserStepLayout = (LinearLayout) rootView.findViewById(R.id.user_step_layout);
            // Visible only for genre 0, so the default -1 from a missing preference hides it;
            // initStepData can also hide it later.
            mUserStepLayout.setVisibility(genre == 0 ? VISIBLE : GONE);



            mStepView = (TextView) rootView.findViewById(R.id.step_view);

            mOneStep = (TextView) rootView.findViewById(R.id.one_step);
            mTwoStep = (TextView) rootView.findViewById(R.id.two_step);
            mThreeStep = (TextView) rootView.findViewById(R.id.three_step);
            mFourStep = (TextView) rootView.findViewById(R.id.four_step);
            mFiveStep = (TextView) rootView.findViewById(R.id.five_step);

            mTipView = (TextView) rootView.findViewById(R.id.tip_view);

            mUserStepLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtil.onMineEvent(getContext(), "点击还差几步");
                    SurplusStepActivity.luanch(getContext());
                }
            });

            mItemLayout_1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (genre == 1) {
                        PositionManageActivity.launch(getContext());
                        StatisticsUtil.onMineEvent(getContext(), "点击职位管理");
                    } else {
                        PersonalMoreActivity.launch(getContext());
                    }


                }
            });

            mItemLayout_2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches open the same record screen; only genre 1 also logs a
                    // statistics event.
                    if (genre == 1) {
                        StatisticsUtil.onMineEvent(getContext(), "点击面试记录");
                        ApplyRecordActivity.launch(getContext());
                    } else {
                        ApplyRecordActivity.launch(getContext());
                    }

                }
            });


            mItemLayout_3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (genre == 1) {
                        StatisticsUtil.onMineEvent(getContext(), "点击感兴趣的");
                    }
                    // Passes true for every genre except 1.
                    InterestedActivity.launch(getContext(), genre == 1 ? false : true);
                }
            });

            /**
             * 申请权限后弹出拨号对话框
             */
            mItemLayout_4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RxPermissions emits one Boolean for the whole request, and it is true only
                    // when all six permissions are granted; a single denial leads to the toast.
                    RxPermissions.getInstance(mContext).request(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            //判断是否申请权限成功
                            if (aBoolean) {
                                // The cast requires mContext to be an Activity; a plain Context
                                // throws ClassCastException here before any dialog appears.
                                AppManager.getAppManager().addActivity((Activity) mContext);
                                showDialDialog("");
                            } else {
                                Toast.makeText(mContext, "请在设置中打开权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }

        mMsgCount1 = (TextView) rootView.findViewById(R.id.msg_1_view);
        mMsgCount2 = (TextView) rootView.findViewById(R.id.msg_2_view);

        to_mine_layout = rootView.findViewById(R.id.to_mine_layout);
        to_mine_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                to_mine_layout.setVisibility(View.GONE);
            }
        });
    }

    private TranslateAnimation ctrlAnimation;

    public void startA() {
        // Runs only while Guide reports the to_mine guide as not shown; this method does not mark
        // it as shown itself.
        if (!Guide.isShowGuide(getContext(), "to_mine")) {
            // Y goes from 1 (one full own height, relative to self) to 0, so the overlay slides up
            // from below into its place over 400 ms.
            ctrlAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            ctrlAnimation.setDuration(400);
            // Posted on the overlay with a 500 ms delay, so it appears and starts sliding about
            // half a second after the call, then stays until tapped.
            to_mine_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    to_mine_layout.setVisibility(View.VISIBLE);
                    to_mine_layout.startAnimation(ctrlAnimation);
                }
            }, 500);
        }
    }

    private void showDialDialog(String mTelphone) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple, null);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);

        RelativeLayout dialog_simple_rl = (RelativeLayout) dialogView.findViewById(R.id.dialog_simple_rl);
        // These lookups go through the dialog, which finds them in dialogView set as content just
        // above, so setContentView must come first.
        TextView title_view = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView tv_confirm_submit = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        tv_confirm_submit.setText("呼叫");
        TextView message_view = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        message_view.setText("400 000 0000");
        // Dialog content width is 80 percent of the default display width, e.g. 1080 px gives 864
        // px, while the height wraps the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        dialog_simple_rl.setLayoutParams(layoutParams);

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * 初始化求职进度数据
     */

    public void initStepData(int[] proNum, int stepNum, String contentValue) {
        // contentValue must not be null because contains is called on it. Any value mentioning 作品
        // gets a fixed tip; any other value is quoted into the message.
        if (contentValue.contains("作品"))
            mTipView.setText("当前资料缺失 “你的作品”，为了保证正常投递，请先完善");
        else
            mTipView.setText("当前资料缺失 “" + contentValue + "”，为了保证正常投递，请先完善");

        // cuStep counts finished steps. For example, stepNum 3 gives cuStep 2, the text 还差3步, the
        // first two segments black and the last three in the unfinished colour. stepNum 6 hides
        // the whole layout instead.
        int cuStep = stepNum - 1;
        if (stepNum == 6) {
            mUserStepLayout.setVisibility(GONE);
        } else {
            mStepView.setText("还差" + (5 - cuStep) + "步");
            List<TextView> list = new ArrayList<>();
            list.add(mOneStep);
            list.add(mTwoStep);
            list.add(mThreeStep);
            list.add(mFourStep);
            list.add(mFiveStep);
            // Every segment is recoloured on each call, so a later call with a smaller stepNum
            // resets segments to unfinished. stepNum 0 gives cuStep -1, all segments unfinished
            // and the text 还差6步.
            for (int i = 0; i < list.size(); i++) {
                if (i < cuStep) {
                    list.get(i).setBackgroundColor(getContext().getResources().getColor(R.color.black));
                } else {
                    list.get(i).setBackgroundColor(getContext().getResources().getColor(R.color.mine_unfinish_step));
                }
            }
        }
    }

    /**
     * Returns the msg_1_view label, or null before initChildView has run.
     */
    public TextView getRecoredTextView() {
        return mMsgCount1;
    }

    /**
     * Returns the msg_2_view label, or null before initChildView has run.
     */
    public TextView getinytonhTextView() {
        return mMsgCount2;
    }

}
