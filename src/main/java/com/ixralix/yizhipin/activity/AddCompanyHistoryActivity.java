/*
 * Collects a year-month and a description and saves them as a new company history entry. Taps go
 * through onClick: the time row opens showDatePicker, whose selection writes "yyyy-MM" text into
 * companyHistoryTimeTv. Save checks that text and the description, then saveCompanyHistory sends
 * both. The saving flag stops a second request while one is pending.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.T;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加公司历程: a month and what happened then, saved as a new history entry (COMPANY_EDIT with
 * company_history_id 0). The screens that open it reload their lists when it closes.
 */
public class AddCompanyHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the picked month as "yyyy-MM"; it stays empty until the picker is confirmed, and save
     * reads it back from here.
     */
    private TextView companyHistoryTimeTv;
    private EditText etCompanyHistoryEt;
    /**
     * A new picker is built and stored here on every tap of the time row.
     */
    private TimePickerView pvTime;
    /**
     * True while a save request is pending; both callbacks clear it, so a failed save can be
     * retried.
     */
    private boolean saving;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_company_history;
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public void initView(View view) {
        ImageView titleBackBlack = (ImageView) findViewById(R.id.title_back_black);
        TextView titleHead = (TextView) findViewById(R.id.title_head);
        companyHistoryTimeTv = (TextView) findViewById(R.id.company_history_time_tv);
        etCompanyHistoryEt = (EditText) findViewById(R.id.et_company_history_et);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("添加历程");
        titleBackBlack.setOnClickListener(this);
        findViewById(R.id.company_history_time_ll).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.company_history_time_ll:
                showDatePicker();
                break;
            case R.id.save_btn:
                // The month is checked before the text, so with both empty only the month prompt
                // shows.
                String historyTime = companyHistoryTimeTv.getText().toString().trim();
                if (TextUtils.isEmpty(historyTime)) {
                    T.showShort(this, "请选择您公司历程时间");
                    return;
                }
                String intro = etCompanyHistoryEt.getText().toString().trim();
                // Text that is only whitespace trims to empty and is rejected; the trimmed text is
                // what gets sent.
                if (TextUtils.isEmpty(intro)) {
                    T.showShort(this, "请填写您公司历程");
                    return;
                }
                saveCompanyHistory(historyTime, intro);
                break;
        }
    }

    /**
     * Year-and-month picker from January 1980 to now, starting on now.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from 0, so month 0 here is January.
        startDate.set(1980, 0, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // March 2015 shows, and is sent, as "2015-03"
                companyHistoryTimeTv.setText(new SimpleDateFormat("yyyy-MM").format(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(24)
                .setTitleSize(28)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * Id 0 makes a new entry. The screen closes on error_code 0 and stays open otherwise.
     */
    private void saveCompanyHistory(String historyTime, String intro) {
        // A second tap on save while a request is pending stops here, so it cannot create a
        // duplicate entry.
        if (saving) {
            return;
        }
        saving = true;
        HttpManager.editCompanyHistory(0, historyTime, intro, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                saving = false;
                // The flag is already cleared above, so a body that is not JSON is only logged:
                // the screen stays open and no message is shown.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when error_code is absent, so a JSON reply without that key
                    // counts as success.
                    if (jsonObject.optInt("error_code") == 0) {
                        T.showShort(AddCompanyHistoryActivity.this, "保存成功！");
                        finish();
                    } else {
                        // Shows the server's error_msg, or 保存失败 when that key is missing.
                        T.showShort(AddCompanyHistoryActivity.this, jsonObject.optString("error_msg", "保存失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the flag is reset here; the screen stays open with the input in place for
                // another try.
                saving = false;
            }
        });
    }
}
