/*
 * Shows the user's points balance and name from saved preferences, plus a points-rule text fetched
 * from the server, and links to a consumption-record screen and a recharge dialog. initView binds
 * views, fills the title bar and requests service info; the success callback stores service_mobile
 * and score_rule and shows the rule. onResume rereads the "points" and "realname" entries each
 * time the screen returns to the front, so values changed elsewhere appear. The recharge dialog
 * reads service_mobile, which stays empty until the request succeeds.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.FAQSAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.SPUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsActivity extends BaseActivity {
    private FAQSAdapter faqsAdapter;
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.title_right)
    TextView titleRightTv;
    @BindView(R.id.activity_points_name)
    TextView nameTv;
    @BindView(R.id.activity_points_points)
    TextView pointsTv;
    @BindView(R.id.activity_points_rules)
    TextView pointsRules;

    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.VISIBLE);
        titleHead.setText("我的艺币");
        titleRightTv.setText("消费记录");
        // Only a response with error_code 0 is used; other codes, errors and malformed JSON leave
        // the rule text and phone number unchanged.
        HttpManager.getServiceMobile(new BaseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    int code=jsonObject.optInt("error_code");
                    if (code==0){
                        JSONObject data=jsonObject.optJSONObject("data");
                         // Kept for the recharge dialog message rather than shown here.
                         service_mobile=data.optString("service_mobile");
                        score_rule=data.optString("score_rule");
                        pointsRules.setText(score_rule);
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

    @Override
    protected void onResume() {
        super.onResume();
        // The balance defaults to 0 when no "points" entry is saved, and the name defaults to an
        // empty string.
        int point=SPUtils.getIntData(this,"points",0);
        // Concatenation turns the int into text; passing the int alone to setText would be read as
        // a string resource id.
        pointsTv.setText(""+point);

        String name=SPUtils.getStringData(this,"realname","");
        nameTv.setText(name);
    }

    /**
     * Starts empty so a dialog opened before the request returns shows no number rather than
     * "null".
     */
    private String service_mobile="";
    @Override
    public int bindLayout() {
        return R.layout.activity_points;
    }

    @Override
    public void doBusiness(Context context) {

    }

    @OnClick({R.id.title_back_black, R.id.title_right,R.id.activity_points_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black: {
                finish();
                break;
            }
            case R.id.title_right: {
                startActivity(new Intent(this, ConsumeRecordActivity.class));
                break;
            }
            case R.id.activity_points_recharge:{
                showRechargeDialog();
                break;
            }

        }
    }

    /**
     * Builds a dialog from the dialog_simple layout whose two buttons both only dismiss it,
     * because recharging is offered offline and the dialog only informs.
     */
    private void showRechargeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        RelativeLayout typeSimpleRl = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        // These lookups go through the dialog and work only because setContentView has already
        // run.
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView dialogCancelBtn = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView dialogConfirmBtn = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        TextView dialogMsgTv = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        dialogMsgTv.setText("充值仅在线下支持，详情请咨询电话 "+service_mobile);
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog body is 88% of the display width, truncated to int: a 1080 px wide display
        // gives (int) 950.4 = 950 px, with height wrapping the content.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.88), FrameLayout.LayoutParams.WRAP_CONTENT); //定义整个界面宽度
        typeSimpleRl.setLayoutParams(lp);
        dialog.show();
    }

    private String score_rule;
}
