/*
 * Shows the current account's usage rights in two blocks filled from one company-detail request,
 * and offers a button that opens the phone dialer. onCreate sizes a status-bar spacer, wires the
 * back button and calls getData. The getData callback adds one MineItemView to each content layout
 * when the member or company part of the response is present. The upgrade button logs a statistics
 * event and opens showDialDialog.
 */
package com.ixralix.yizhipin.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.widget.MineItemView;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class EquitiesActivity extends BaseNewActivity {
    private LinearLayout mBaseBackLayout;
    private TextView mBaseTitleView;
    /**
     * mContent1Layout receives the member block and mContent2Layout the company block.
     */
    private LinearLayout mContent1Layout, mContent2Layout;
    private View status_bar_view;
    private Context mContext;

    /**
     * Holds the last parsed response.
     */
    private CompanyData companyData;
    private TextView mNameView;
    private Button mGoPhoneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_equities);
        mBaseBackLayout = findViewById(R.id.base_back_layout);
        mBaseTitleView = findViewById(R.id.base_title_view);
        status_bar_view = findViewById(R.id.status_bar_view);
        // The spacer spans the screen width at status-bar height, so the content sits below the
        // status bar.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(mContext), Utils.getStatusBarHeight(mContext));
        mNameView = findViewById(R.id.name_view);
        mGoPhoneBtn = findViewById(R.id.go_phone_btn);
        mBaseTitleView.setText("我的权益");
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mContent1Layout = findViewById(R.id.content1_layout);
        mContent2Layout = findViewById(R.id.content2_layout);
        getData();

        mGoPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onMineEvent(mContext, "点击升级权限");
                showDialDialog("");
            }
        });

    }

    /**
     * Starts the screen with no extras; getData loads all of its data.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, EquitiesActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each null check skips only its own block, so a response with a member but no company fills
     * only the first layout. Views are added, not replaced, so each successful call appends
     * another block to each layout.
     */
    private void getData() {
        HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                    if (companyData != null && companyData.getData() != null) {
                        if (companyData.getData().getMember() != null) {
                            if(!TextUtils.isEmpty(companyData.getData().getMember().getMember_name())){
                                // An empty member name leaves the layout's own text in place.
                                mNameView.setText(companyData.getData().getMember().getMember_name());
                            }
                            // Four member counts in the order publish, linkup, mobile, top, each
                            // with 次 appended (e.g. 5 becomes "5次"); the array goes to initView1
                            // with the mine_q1_title array.
                            String[] textArray = new String[]{
                                    companyData.getData().getMember().getPublish_number() + "次",
                                    companyData.getData().getMember().getLinkup_number() + "次",
                                    companyData.getData().getMember().getMobile_number() + "次",
                                    companyData.getData().getMember().getTop_number() + "次"
                            };
                            MineItemView mineItemView = new MineItemView(EquitiesActivity.this);
                            mineItemView.initView1(R.array.mine_q1_title, textArray, null);
                            mContent1Layout.addView(mineItemView);
                        }

                        if (companyData.getData().getCompany() != null) {
                            // The same four counts for the company, shown with the same title
                            // array.
                            String[] textArray = new String[]{
                                    companyData.getData().getCompany().getPublish_number() + "次",
                                    companyData.getData().getCompany().getLinkup_number() + "次",
                                    companyData.getData().getCompany().getMobile_number() + "次",
                                    companyData.getData().getCompany().getTop_number() + "次"
                            };
                            MineItemView mineItemView = new MineItemView(EquitiesActivity.this);
                            mineItemView.initView1(R.array.mine_q1_title, textArray, null);
                            mContent2Layout.addView(mineItemView);
                        }

                    }
                }
            }
        });
    }

    /**
     * Inflates dialog_simple into a Dialog styled by AlertDialogStyle; the confirm button
     * dismisses it and opens the dialer, and cancel only dismisses it.
     */
    private void showDialDialog(String phone) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple, null);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        RelativeLayout mDialogLayout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView confirmBtn = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmBtn.setText("呼叫");
        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        message.setText("400-000-0000");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and places no call by
                // itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });

        // The dialog is 80% of the display width, e.g. 1080 px becomes 864 px, and its height
        // wraps the content; this is set before show() so the first layout uses it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogLayout.setLayoutParams(params);

        dialog.show();
    }

}
