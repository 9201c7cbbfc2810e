/*
 * Edits one company history entry, made of a year-month and a text, and saves or deletes it
 * through HttpManager. initParams reads an optional serialized entry, initView binds the views,
 * and onResume copies the entry into the inputs the first time it runs. Tapping the time row opens
 * a year-month wheel picker that writes its choice into the time label. Save validates both
 * inputs, stores them in fields and sends them, while delete sends the entry's id. Either request
 * closes the page only when the reply's error_code is 0.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CompanyInfoForEditData;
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
 * 公司历程编辑页面
 */

public class EditCompanyHistoryActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.company_history_time_tv)
    TextView companyHistoryTimeTv;
    @BindView(R.id.et_company_history_et)
    EditText etCompanyHistoryEt;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.delete_btn)
    TextView deleteBtn;
    /**
     * Replaced by a new picker on every tap of the time row; only the last one built is kept.
     */
    private TimePickerView pvTime;
    /**
     * This stays null when the page opens without a "historysBean" extra; then nothing is
     * prefilled, save adds a new entry and delete does nothing.
     */
    private CompanyInfoForEditData.DataBean.CompanyBean.CompanyHistorysBean historysBean;
    private static final int COMPANY_HISTORY_TYPE = 2; //公司历程
    /**
     * intro and history_time are filled only by the save click after both pass the empty checks,
     * and saveCompanyHistory reads them from here.
     */
    private String intro;
    private String history_time;   //历程时间
    /**
     * Set after the first prefill so that later onResume calls, such as after returning from
     * another screen, do not overwrite what the user has typed.
     */
    private boolean fieldsFilled;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_company_history;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initParams(Bundle params) {
        // A missing extra leaves historysBean null, because getSerializable returns null and
        // casting null succeeds.
        if (null != params) {
            //传来的数据
            historysBean = (CompanyInfoForEditData.DataBean.CompanyBean.CompanyHistorysBean) params.getSerializable("historysBean");

        }
    }

    @Override
    public void initView(View view) {
        // Fills the @BindView fields; they are null until this runs, so any use of them must come
        // after initView.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("编辑历程");
    }

    @Override
    protected void onResume() {
        // The prefill below runs after super.onResume and at most once per activity instance,
        // guarded by fieldsFilled.
        super.onResume();

        //给输入框赋值
        if (null != historysBean && !fieldsFilled) {
            companyHistoryTimeTv.setText(historysBean.getHistory_time());
            etCompanyHistoryEt.setText(historysBean.getIntro());
            fieldsFilled = true;
        }

    }

    @OnClick({R.id.title_back_black, R.id.company_history_time_ll, R.id.save_btn, R.id.delete_btn})
    public void onClick(View view) {
        // Only the four ids registered in @OnClick reach here; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.title_back_black: //返回
                finish();
                break;
            case R.id.company_history_time_ll: //编辑时间
                showDatePicker(companyHistoryTimeTv);
                break;
            case R.id.save_btn: //保存
                //保存基本信息
                history_time = companyHistoryTimeTv.getText().toString().trim();
                if (TextUtils.isEmpty(history_time)) {
                    T.showShort(EditCompanyHistoryActivity.this, "请选择您公司历程时间");
                    return;
                }

                intro = etCompanyHistoryEt.getText().toString().trim();
                if (TextUtils.isEmpty(intro)) {
                    T.showShort(EditCompanyHistoryActivity.this, "请填写您公司历程");
                    return;
                }

                //请求接口存入后台
                saveCompanyHistory();
                break;
            case R.id.delete_btn: //删除
                deleteCompanyHistory();
                break;
        }
    }

    private void showDatePicker(final TextView textView) {
        // The picker opens on the current month and allows choices from January 1980 up to now;
        // Calendar months start at 0, so set(1980, 0, 1) means January 1.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1980, 0, 1);

        pvTime = new TimePickerBuilder(EditCompanyHistoryActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes to whichever label was passed in; here that is only companyHistoryTimeTv,
                // whose text the save click later reads.
                textView.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(24)//滚轮文字大小
                .setTitleSize(28)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)// 默认选中系统当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats in the device's default locale, so a date in March 2015 becomes "2015-03",
        // matching the year and month wheels the picker shows.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * 保存
     */
    private void saveCompanyHistory() {
        // This sends the trimmed time and text stored by onClick, with id 0 (a new entry) when no
        // history was passed. The page closes only when error_code is 0, and optInt reads a
        // missing key as 0 as well. Other codes and unparsable replies leave the page open.
        HttpManager.editCompanyHistory(historysBean == null ? 0 : historysBean.getCompany_history_id(), history_time, intro, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int error_code = jsonObject.optInt("error_code");
                    if (error_code == 0) {
                        T.showShort(EditCompanyHistoryActivity.this, "保存成功！");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base class handling runs on failure; the page stays open.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 删除
     */
    private void deleteCompanyHistory() {
        // 没有传入历程时无可删除的数据
        if (historysBean == null) {
            return;
        }
        // The type code and the entry's id identify the record to remove; the reply is handled as
        // in save, closing the page only on error_code 0 and staying silent on other codes.
        HttpManager.deleteCompanyHistory(COMPANY_HISTORY_TYPE, historysBean.getCompany_history_id(), new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int error_code = jsonObject.optInt("error_code");
                    if (error_code == 0) {
                        T.showShort(EditCompanyHistoryActivity.this, "删除成功！");
                        finish();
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
}
