/*
 * Collects one work-experience entry for a résumé, either as a new entry or as an edit of an
 * existing one. initParams reads the mode and the IDs from the launch bundle, and initView then
 * fills the form when editing. The date pickers and the job-type screen write their results back
 * into the views. onNextClick validates the form, copies it into fields and sends a create or edit
 * request whose callback closes the screen on success. The content box keeps a live
 * remaining-character counter and caps the text at 1600 characters.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ixralix.yizhipin.model.MyResumeData;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.weiget_nko.WidgetKeepOutNoUtils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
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

public class JobExperienceActivity extends BaseActivity {

    private static final String TAG = "JobExperienceActivity";
    /**
     * Request code that matches the ChooseJobStyleActivity result in onActivityResult.
     */
    private static final int GO_JOB_STYLE = 110;
    private static final int GO_ABILITY_TAGS = 111;

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;

    @BindView(R.id.activity_job_experience_company_name_et)
    EditTextWithDel companyNameEt;
    @BindView(R.id.activity_job_experience_start_date_tv)
    TextView startDateTv;
    @BindView(R.id.activity_job_experience_end_date_tv)
    TextView endDateTv;
    @BindView(R.id.activity_job_experience_job_style_tv)
    TextView jobStyleTv;
    @BindView(R.id.activity_job_experience_job_content_et)
    EditText jobContentEt;
    @BindView(R.id.activity_job_experience_job_content_tv)
    TextView jobContentTv;


    /**
     * Form values shared across methods: onNextClick (or initView when editing) fills them, and
     * the send methods read them; post_id is also set by onActivityResult.
     */
    private String company_name;
    private String start_time;
    private String end_time;
    private int post_id;
    private String content;
    private TimePickerView pvTime;
    /**
     * Stays -1 if initParams gets no bundle; a bundle without "from" gives 0. Only 1 (add) and 2
     * (edit) lead onNextClick to send a request.
     */
    private int from = -1;
    private int resume_id;
    private int work_id;
    /**
     * Set only in edit mode (from == 2); initView and sendEditWorkRequest dereference it in that
     * mode.
     */
    private MyResumeData.DataBean.ResumeBean.WorkListBean work;

    /**
     * Any click opens nothing when its id is not one of the four cases; the job type row returns
     * through onActivityResult with GO_JOB_STYLE.
     */
    @OnClick({R.id.title_back_black, R.id.activity_job_experience_start_date_tv, R.id.activity_job_experience_end_date_tv, R.id.activity_job_experience_job_style_ll})
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.activity_job_experience_start_date_tv:
                    /*开始时间*/
                showDatePicker(startDateTv);
                break;
            case R.id.activity_job_experience_end_date_tv:
                    /*结束时间*/
                showDatePicker(endDateTv);
                break;
            case R.id.activity_job_experience_job_style_ll:
                    /*工作类型*/
                Intent jobStyle = new Intent(this, ChooseJobStyleActivity.class);
                startActivityForResult(jobStyle, GO_JOB_STYLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent with extras replaces the job type text
        // and post_id.
        if (requestCode == GO_JOB_STYLE && data != null && data.getExtras() != null) {
            String job_style = data.getExtras().getString("job_style");
            post_id = data.getExtras().getInt("post_id");
            jobStyleTv.setText(job_style);
        }
    }


    /**
     * A new picker is built on every call and replaces pvTime; the passed view's id decides which
     * date field gets the result.
     */
    private void showDatePicker(final TextView textView) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Range runs from 1 January 1980 (month 0 is January) to the current moment; the picker
        // opens on today.
        startDate.set(1980, 0, 1);

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date,View view) {
                switch (textView.getId()) {
                    case R.id.activity_job_experience_start_date_tv:
                        startDateTv.setText(getTime(date));
                        break;
                    case R.id.activity_job_experience_end_date_tv:
                        endDateTv.setText(getTime(date));
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(24)//滚轮文字大小
                .setTitleSize(28)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.show();
    }

    /**
     * For a date in March 2015 this returns "2015-03"; the same text is later sent as start_time
     * or end_time.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        return formatter.format(date);
    }


    /**
     * Checks run in order, and the first empty or rejected field shows a toast and stops, so no
     * request is sent until every field passes.
     */
    @OnClick(R.id.activity_job_experience_btn_next)
    public void onNextClick() {
        company_name = companyNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(company_name)) {
            T.showShort(this, "请输入您的公司名称！");
            return;
        }
        if(!Utils.isChineseOrEnglishChar(company_name)){
            T.showShort(this,"您的输入中不可包含中文或英文以外的字符，请更正！");
            return;
        }
        start_time = startDateTv.getText().toString().trim();
        if (TextUtils.isEmpty(start_time)) {
            T.showShort(this, "请输入您开始工作的时间！");
            return;
        }
        end_time = endDateTv.getText().toString().trim();
        if (TextUtils.isEmpty(end_time)) {
            T.showShort(this, "请输入您的工作截止日期！");
            return;
        }
        String jobStyle = jobStyleTv.getText().toString().trim();
        if (TextUtils.isEmpty(jobStyle)) {
            T.showShort(this, "请输入您的工作类型");
            return;
        }


        content = jobContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.showShort(this, "请输入您的工作内容");
            return;
        }


        // The company name is stored locally before the request goes out, so it is saved even if
        // the request fails.
        SPUtils.saveStringData(this, "company_name", company_name);

        // With any mode other than 1 or 2, validation passes but nothing is sent.
        if(from==1){
            sendCreateWorkRequest();
        }else if(from==2){
            sendEditWorkRequest();
        }
    }

    private void sendEditWorkRequest() {
        // Passes the existing entry's getShield() value through unchanged, where the create path
        // passes 0.
        HttpManager.editWorkExperience(work_id, company_name, start_time, end_time, post_id, content, work.getShield(), finishOnSuccess());
    }

    /**
     * Shared by create and edit. The screen closes only when the JSON error_code is 0; optInt also
     * yields 0 when the key is absent. Malformed JSON or any other code leaves the form open.
     */
    private BaseCallback finishOnSuccess() {
        return new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("error_code");
                    if (code == 0) {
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
        };
    }

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            // Bundle.getInt returns 0 for a missing key, which matches neither mode.
            from = params.getInt("from");
            if(from==1){//添加工作经历
                resume_id = params.getInt("resume_id");
            }else if(from==2){//编辑工作经历
                work_id = params.getInt("work_id");
                work = (MyResumeData.DataBean.ResumeBean.WorkListBean) params.getSerializable("work");
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_job_experience;
    }


    /**
     * Depends on initParams having already set from and work; in edit mode a null work or null
     * strings would fail here.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("工作经历");

        if(from==2){
            company_name = work.getCompany_name();
            companyNameEt.setText(company_name);
            // The cursor is placed at the end of the prefilled text. Content of 100 characters
            // gives a counter of 1500/1600.
            companyNameEt.setSelection(company_name.length());

            start_time = work.getStart_time();
            startDateTv.setText(start_time);
            end_time = work.getEnd_time();
            endDateTv.setText(end_time);

            String jobStyle = work.getPost_name();
            jobStyleTv.setText(jobStyle);
            post_id = work.getPost_id();

            content = work.getContent();
            jobContentEt.setText(content);
            jobContentEt.setSelection(content.length());
            jobContentTv.setText((1600 - content.length()) + "/1600");
        }


        jobContentEt.addTextChangedListener(new TextWatcher() {
            // temp is captured in beforeTextChanged so that afterTextChanged can read its length
            // for the counter and the limit check.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selection is read before any truncation because setText resets the cursor.
                editStart = jobContentEt.getSelectionStart();
                editEnd = jobContentEt.getSelectionEnd();
                // For example, a temp of 1598 characters shows 2/1600.
                jobContentTv.setText((1600 - temp.length()) + "/1600");
                // Over 1600 characters, the text from position 1600 to the end is cut.
                // For example, with 1605 characters, 5 are removed. The text is then set again and
                // the cursor goes back to where the selection started, or to the end if past it.
                if (temp.length() > 1600) {
                    T.showShort(JobExperienceActivity.this, "你输入的字数已经超过了限制！");
                    s.delete(1600, s.length());
                    int tempSelection = Math.min(editStart, 1600);
                    // Setting the text again runs this watcher once more, but at 1600 characters
                    // the limit branch is not taken again.
                    jobContentEt.setText(s);
                    jobContentEt.setSelection(tempSelection);

                }
            }
        });

        WidgetKeepOutNoUtils.openReduceSlidingKeepOutNoUtils(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void doBusiness(Context context) {
    }



    private void sendCreateWorkRequest() {
        // resume_id comes from initParams in add mode and identifies which résumé gets the new
        // entry.
        HttpManager.createWorkExperience(resume_id, company_name, start_time, end_time, post_id, content, 0, finishOnSuccess());
    }


}
