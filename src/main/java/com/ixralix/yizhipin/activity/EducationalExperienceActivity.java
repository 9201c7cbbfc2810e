/*
 * Lets the user enter one education entry (school, major, diploma, start and end month) for a
 * résumé and sends it to the server, either as a new entry or as an edit of an existing one.
 * initParams reads "from" from the launch bundle: 0 and 1 carry a resume_id for creating, and 2
 * carries an education_id plus the existing entry that initView uses to prefill the fields. Each
 * onResume refetches the diploma list that feeds the options picker, and picking a name stores its
 * numeric code in diploma, which both requests send. onNextClick checks the fields in a fixed
 * order and then dispatches on from. After a successful create, from 0 moves on to
 * MyAdvantageActivity and from 1 closes; a successful edit closes.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.DiplomasData;
import com.ixralix.yizhipin.model.MyResumeData;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @provide 教育经历
 */
public class EducationalExperienceActivity extends BaseActivity {

    private static final String TAG = EducationalExperienceActivity.class.getSimpleName();
    private static final int GO_JOB_STYLE = 110;
    private static final int GO_ABILITY_TAGS = 111;
    /*************
     *  控  件
     ****************/
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_educational_experience_btn_next)
    TextView btnNext;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.activity_educational_experience_school_name_et)
    EditTextWithDel schoolNameEt;
    @BindView(R.id.activity_educational_experience_professional_et)
    EditTextWithDel majorEt;
    @BindView(R.id.activity_educational_experience_diploma_tv)
    TextView diplomaTv;
    @BindView(R.id.activity_educational_experience_start_date_tv)
    TextView startDateTv;
    @BindView(R.id.activity_educational_experience_end_date_tv)
    TextView endDateTv;

    /*************
     *  variable
     ****************/
    private OptionsPickerView pvOptions;                     //学历选择器
    private TimePickerView pvTime;
    /**
     * Numeric diploma code sent with both requests; it stays 0 until a picker selection matches a
     * name in data, and edit-mode prefill sets only diplomaTv, not this code.
     */
    private int diploma = 0;
    /**
     * Diploma names in server order, so an index here equals the picker's options1; refilled in
     * place only by a response with at least one diploma, so an empty or failed response keeps the
     * previous names.
     */
    private List<String> diplomaList = new ArrayList<>();
    /**
     * Last diplomas response that carried diplomas. diplomaList gets items only with it, so the picker
     * callback can read it whenever an option exists.
     */
    private DiplomasData.DataBean data;

    /**
     * Set only when from is 0 or 1; sent with a create request and passed on by the skip button.
     */
    private int resume_id;
    private String school, major, diplomaName, start_study, end_study;
    /**
     * Stays -1 when no bundle arrives, and onNextClick's switch has no case for -1, so no request
     * is sent in that case.
     */
    private int from = -1;
    //修改专用
    private int education_id;
    /**
     * Read only when from == 2; initView dereferences it and calls length() on its school and
     * major, so edit mode needs this entry and those two values to be non-null.
     */
    private MyResumeData.DataBean.ResumeBean.EducationListBean education;

    @Override
    public void initParams(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "from" runs the
            // create-then-continue flow.
            from = bundle.getInt("from");
            if (from == 0 || from == 1) {
                resume_id = bundle.getInt("resume_id");
            } else if (from == 2) {
                education_id = bundle.getInt("education_id");
                education = (MyResumeData.DataBean.ResumeBean.EducationListBean) bundle.getSerializable("education");
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_educational_experience;
    }

    @Override
    public void initView(View view) {
        // Binding has to run before any of the lines below, because they all touch the bound
        // views.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("教育经历");
        title_right.setText("跳过");
        title_right.setVisibility(View.VISIBLE);
        // from 1 is a create that returns to the caller afterwards, so the button reads save
        // rather than next.
        if (from == 1) {
            btnNext.setText("保存");
        }
        if (from == 2) {      //修改
            btnNext.setText("保存");
            // Copies the entry into the visible fields and into the member strings; setSelection
            // moves each cursor to the end of its prefilled text.
            school = education.getSchool();
            schoolNameEt.setText(school);
            schoolNameEt.setSelection(school.length());
            major = education.getMajor();
            majorEt.setText(major);
            majorEt.setSelection(major.length());
            String diploma = education.getDiploma();
            diplomaTv.setText(diploma);
            start_study = education.getStart_study();
            end_study = education.getEnd_study();
            startDateTv.setText(start_study);
            endDateTv.setText(end_study);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    /**
     * Fetches the diploma list asynchronously; onError only delegates to the base callback, so
     * after a failure the previous data and diplomaList stay in use.
     */
    private void initData() {
        HttpManager.getEducationDiploma(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                DiplomasData resp = JsonUtil.parseJsonToBean(result, DiplomasData.class);
                DiplomasData.DataBean newData = resp.getData();
                if (newData != null) {
                    List<DiplomasData.DataBean.DiplomasBean> diplomas = newData.getDiplomas();
                    if (diplomas != null && diplomas.size() > 0) {
                        // data is assigned before diplomaList is refilled, so whenever diplomaList
                        // has names, data holds the diplomas they came from and the picker
                        // listener can look up their codes.
                        data = newData;
                        diplomaList.clear();
                        for (int j = 0; j < diplomas.size(); j++) {
                            String name = diplomas.get(j).getName();
                            diplomaList.add(name);
                        }
                    }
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
        // Refetching on every resume refreshes the names after returning from another screen; a
        // picker opened before the first response shows an empty list.
        initData();
    }

    @OnClick({R.id.activity_educational_experience_diploma_ll, R.id.title_back_black, R.id.title_right,
            R.id.activity_educational_experience_start_date_tv, R.id.activity_educational_experience_end_date_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.activity_educational_experience_diploma_ll:    //选择学历
                showPickerView("选择学历要求", diplomaTv);
                break;
            case R.id.activity_educational_experience_start_date_tv:
                showDatePicker(startDateTv);
                break;
            case R.id.activity_educational_experience_end_date_tv:
                showDatePicker(endDateTv);
                break;
            case R.id.title_back_black:
                finish();
                break;
            // Skip always passes from 0, whatever mode this screen was opened in, so the next
            // screen gets the create-flow value.
            case R.id.title_right:     //跳过
                Bundle bundle = new Bundle();
                bundle.putInt("resume_id", resume_id);
                bundle.putInt("from", 0);
                startActivity(MyAdvantageActivity.class, bundle);
                break;
        }
    }

    /**
     * 学历选择器
     */
    private void showPickerView(String title, final TextView textView) {// 弹出选择器
        // The listener receives the chosen index, shows that name, then scans data for a diploma
        // with the same name and stores its code; if two diplomas share a name, the last match
        // wins. Example: names ["A", "B"] and options1 = 1 give "B", and the code of the diplomas
        // entry named "B" goes into diploma.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 < 0 || options1 >= diplomaList.size()) {
                    // Guards against an index outside the current list, for example when the list
                    // was empty or was refilled while the picker was open.
                    return;
                }
                String type = diplomaList.get(options1);
                pvOptions.dismiss();
                textView.setText(type);
                for (int i = 0; i < data.getDiplomas().size(); i++) {
                    String name = data.getDiplomas().get(i).getName();
                    if (name.equals(type)) {
                        diploma = data.getDiplomas().get(i).getDiploma();
                    }
                }
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(20)
                .setTitleSize(18)
                .setTitleColor(getResources().getColor(R.color.tab_text_color_nor))
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))
                .setBgColor(getResources().getColor(R.color.white))
                .setContentTextSize(24)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(1)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();

        pvOptions.setPicker(diplomaList);  //默认学历全部显示
        pvOptions.show();

    }

    /**
     * 日期选择器
     */
    private void showDatePicker(final TextView textView) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The range runs from 1 January 1980 (Calendar months count from 0) up to the current
        // moment, and the wheel starts at the current moment.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1980, 0, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The id of the tapped date view decides which field receives the picked month.
                switch (textView.getId()) {
                    case R.id.activity_educational_experience_diploma_ll:
                        endDateTv.setText(getTime(date));     //注意格式yyyy-MM
                        break;
                    case R.id.activity_educational_experience_start_date_tv:   //开始时间
                        startDateTv.setText(getTime(date));
                        break;
                    case R.id.activity_educational_experience_end_date_tv:    //结束时间
                        endDateTv.setText(getTime(date));
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(24)//滚轮文字大小
                .setTitleSize(28)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Formats only the year and month; for example, a date in September 2015 becomes "2015-09". A
     * new formatter is built for each call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * Checks school, start month, end month, major and diploma in that order; the first empty or
     * rejected value shows a message and stops. The trimmed values are kept in the members that
     * the request methods read.
     */
    @OnClick(R.id.activity_educational_experience_btn_next)
    public void onNextClick() {
        school = schoolNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(school)) {
            T.showShort(this, "请输入您的学校名称！");
            return;
        } else {
            // A non-empty school name must also pass this character check before the later fields
            // are looked at.
            if (!Utils.isChineseOrEnglishChar(school)) {
                T.showShort(this, "您的输入中不可包含中文或英文以外的字符，请更正！");
                return;
            }
        }
        start_study = startDateTv.getText().toString().trim();
        if (TextUtils.isEmpty(start_study)) {
            T.showShort(this, "请输入入学时间！");
            return;
        }
        end_study = endDateTv.getText().toString().trim();
        if (TextUtils.isEmpty(end_study)) {
            T.showShort(this, "请输入毕业时间！");
            return;
        }
        major = majorEt.getText().toString().trim();
        if (TextUtils.isEmpty(major)) {
            T.showShort(this, "请输入您的专业");
            return;
        }
        diplomaName = diplomaTv.getText().toString().trim();
        if (TextUtils.isEmpty(diplomaName)) {
            T.showShort(this, "请输入您的学历");
            return;
        }
        // Any other from value, including -1, falls through without sending a request.
        switch (from) {
            case 0:
            case 1:
                sendCreateEducationRequest();
                break;
            case 2:
                sendEditEducationRequest();
                break;
        }
    }

    private void sendCreateEducationRequest() {
        // On success, a response counts as accepted only when error_code is 0; optInt also returns
        // 0 when the key is absent. Any other code shows nothing, and unparsable JSON is only
        // printed.
        HttpManager.createEducationExperience(resume_id, school, major, diploma, start_study, end_study, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject object = new JSONObject(result);
                    int errorCode = object.optInt("error_code");
                    if (errorCode == 0) {
                        T.showShort(EducationalExperienceActivity.this, "保存成功");
                        // from 0 opens the next step without finishing this screen, so back
                        // returns here; from 1 closes and returns to the caller.
                        if (from == 0) {
                            Intent intent = new Intent(EducationalExperienceActivity.this, MyAdvantageActivity.class);
                            intent.putExtra("resume_id", resume_id);
                            intent.putExtra("from", 0);
                            startActivity(intent);
                        } else if (from == 1) {
                            finish();
                        }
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

    private void sendEditEducationRequest() {
        // Sends education_id, not resume_id, with the same field values and the same success check
        // as a create.
        HttpManager.editEducationExperience(education_id, school, major, diploma, start_study, end_study, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject object = new JSONObject(result);
                    int errorCode = object.optInt("error_code");
                    if (errorCode == 0) {
                        T.showShort(EducationalExperienceActivity.this, "保存成功");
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
