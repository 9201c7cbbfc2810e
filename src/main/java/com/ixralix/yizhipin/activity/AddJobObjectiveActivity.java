/*
 * Edits the job intention of a resume. On start getIntention downloads the option sets and copies
 * their display names into the status, industry and salary lists that feed a wheel picker. The
 * city, and the profession with its post, come back from CityListActivity and
 * ChooseJobStyleActivity through onActivityResult. Each pick shows a name in a TextView and stores
 * its numeric id (status, pay, city_id, profession, expected_post_id). The next button checks that
 * all four TextViews show text, then sends the stored ids with editUserIntention; on success it
 * opens ShowYourselfActivity for the same resume_id.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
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
import com.ixralix.yizhipin.model.JobObjectiveData;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddJobObjectiveActivity extends BaseActivity {
    private static final String TAG = AddJobObjectiveActivity.class.getSimpleName();
    /**
     * Server option data; it is null until getIntention succeeds, and the status and salary
     * pickers look up ids in it by name.
     */
    private JobObjectiveData.DataBean data;
    @BindView(R.id.activity_job_objective_status_tv)
    TextView statusTv;
    @BindView(R.id.activity_job_objective_expected_position_tv)
    TextView expectedPositionTv;
    @BindView(R.id.activity_job_objective_city_tv)
    TextView cityTv;
    @BindView(R.id.activity_job_objective_salary_requirement_tv)
    TextView salaryRequirementTv;
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    /**
     * Display names for the picker wheels, appended by getIntention in server order; nothing here
     * clears them.
     */
    private List<String> jobStatusList = new ArrayList<>();
    private List<String> expectedPositionList = new ArrayList<>();
    private List<String> expectedIndustryList = new ArrayList<>();
    private List<JobObjectiveData.DataBean.ProfessionsBean.PostsBean> posts;
    private List<String> salaryRequirementList = new ArrayList<>();
    /**
     * Request codes that tell the city screen and the job-style screen apart in onActivityResult.
     */
    private static final int CITY_LIST = 110;
    private static final int GO_JOB_STYLE = 111;
    private OptionsPickerView pvOptions;
    private String city;
    /**
     * Set from the launch bundle, then replaced by the resume_id in the server data, before being
     * sent and passed on.
     */
    private int resume_id;
    /**
     * 当前求职状态 对应的 status
     */
    private int status = 0;
    /**
     * 期望从事的职业类型 所对应的 id
     */
    private int profession = 0;

    /**
     * 期望职位 对应的 post_id
     */
    private int expected_post_id = 0;
    /**
     * City id from the city screen; stays 0 until a city with an id is returned.
     */
    private int city_id = 0;
    /**
     * Pay id matched from the salary name; stays 0 until a salary is picked.
     */
    private int pay = 0;

    @OnClick({R.id.activity_job_objective_btn_next, R.id.activity_job_objective_status_ll, R.id.activity_job_objective_city_ll,
            R.id.activity_job_objective_expected_position_ll, R.id.activity_job_objective_salary_requirement_ll, R.id.title_back_black})
    public void onViewClick(View view) {

        // Status and salary open the in-page picker; position and city open other screens whose
        // results arrive in onActivityResult.
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            // 求职状态
            case R.id.activity_job_objective_status_ll:
                showPickerView(1, "选择求职状态", statusTv);
                break;
            // 期望职位
            case R.id.activity_job_objective_expected_position_ll:
                Intent intent = new Intent(this, ChooseJobStyleActivity.class);
                startActivityForResult(intent, GO_JOB_STYLE);
                break;
            // 城市
            case R.id.activity_job_objective_city_ll:
                Intent intent1 = new Intent(this, CityListActivity.class);
                startActivityForResult(intent1, CITY_LIST);
                break;
            // 薪资要求
            case R.id.activity_job_objective_salary_requirement_ll:
                showPickerView(4, "选择期望薪资", salaryRequirementTv);
                break;
            // 下一步
            case R.id.activity_job_objective_btn_next:
                // Checks run in the order status, position, city, salary and stop at the first
                // empty field; they test the shown text, not the stored ids.
                if (TextUtils.isEmpty(statusTv.getText().toString().trim())) {
                    T.showShort(this, "请输入您的求职状态！");
                } else if (TextUtils.isEmpty(expectedPositionTv.getText().toString().trim())) {
                    T.showShort(this, "请输入您的期望职位！");
                } else if (TextUtils.isEmpty(cityTv.getText().toString().trim())) {
                    T.showShort(this, "请输入您的工作城市");
                } else if (TextUtils.isEmpty(salaryRequirementTv.getText().toString().trim())) {
                    T.showShort(this, "请输入您的薪资要求");
                } else {
                    saveEditRequest();
                }
                break;
        }
    }

    /**
     * 保存编辑 好的 数据
     */
    private void saveEditRequest() {
        // Sends the ids chosen so far. error_code 0, or a missing error_code since optInt defaults
        // to 0, counts as saved, and this screen stays on the back stack beneath
        // ShowYourselfActivity.
        HttpManager.editUserIntention(resume_id, status, profession, expected_post_id, city_id, pay, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                try {
                    JSONObject object = new JSONObject(s);
                    if ((object.optInt("error_code") == 0)) {
                        T.showShort(AddJobObjectiveActivity.this, "保存成功！");
                        Intent it = new Intent(AddJobObjectiveActivity.this, ShowYourselfActivity.class);
                        it.putExtra("resume_id", resume_id);
                        it.putExtra("from", 0);
                        startActivity(it);
                    } else {
                        T.showShort(AddJobObjectiveActivity.this, "保存失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.showShort(AddJobObjectiveActivity.this, "保存失败！");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    /**
     * Builds a new picker on every call. type chooses which list is shown (1 status, 2 position, 3
     * industry, 4 salary), while the selection handler branches on the id of textView, so the two
     * must match; e.g. type 4 with salaryRequirementTv shows the pay names and writes back pay.
     */
    private void showPickerView(int type, String titleText, final TextView textView) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                switch (textView.getId()) {
                    case R.id.activity_job_objective_status_tv:
                        // No data yet, or an index outside the list, just closes the picker and
                        // leaves status unchanged.
                        if (data == null || options1 < 0 || options1 >= jobStatusList.size()) {
                            pvOptions.dismiss();
                            break;
                        }
                        String jobStatus = jobStatusList.get(options1);
                        pvOptions.dismiss();
                        //设置value值
                        statusTv.setText(jobStatus);
                        // The id is found by matching the display name, and if two entries share a
                        // name the later one wins; e.g. names A, B, A with statuses 1, 2, 3 and A
                        // chosen give status 3.
                        for (JobObjectiveData.DataBean.QiuzhisBean qiuZhisBean : data.getQiuzhis()) {
                            if (qiuZhisBean.getName().equals(jobStatus)) {
                                status = qiuZhisBean.getStatus();
                            }
                        }
                        break;
                    case R.id.activity_job_objective_expected_position_tv:
                        String position = expectedPositionList.get(options1);
                        pvOptions.dismiss();
                        //设置value值
                        expectedPositionTv.setText(position);
                        // The post id is found by name in posts, in the same way as the status
                        // lookup.
                        for (JobObjectiveData.DataBean.ProfessionsBean.PostsBean postsBean : posts) {
                            if (postsBean.getName().equals(position)) {
                                expected_post_id = postsBean.getPost_id();
                            }
                        }
                        break;
                    case R.id.activity_job_objective_salary_requirement_tv:
                        String salaryRequirementListStr = salaryRequirementList.get(options1);
                        pvOptions.dismiss();
                        //设置value值
                        salaryRequirementTv.setText(salaryRequirementListStr);
                        // Same name match for the pay id; options1 indexes salaryRequirementList,
                        // which was built from this same pays list, so index and name agree.
                        for (int i = 0; i < data.getPays().size(); i++) {
                            if (data.getPays().get(i).getName().equals(salaryRequirementListStr)) {
                                pay = data.getPays().get(i).getPay();
                            }
                        }
                        break;
                }

            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(titleText)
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


        // Any type other than 1 to 4 builds the picker without setting a list or showing it.
        switch (type) {
            case 1:
                pvOptions.setPicker(jobStatusList);
                pvOptions.show();
                break;
            case 2:
                pvOptions.setPicker(expectedPositionList);
                pvOptions.show();
                break;
            case 3:
                pvOptions.setPicker(expectedIndustryList);
                pvOptions.show();
                break;
            case 4:
                pvOptions.setPicker(salaryRequirementList);
                pvOptions.show();
                break;

        }


    }

    @Override
    public void initParams(Bundle bundle) {
        // Without a bundle, resume_id stays 0 until the server data supplies one.
        if (bundle != null) {
            resume_id = bundle.getInt("resume_id");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_job_objective;
    }

    @Override
    public void initView(View view) {
        // Binds views, registers this activity with AppManager, shows the title bar, then starts
        // loading the options; the picker lists stay empty until that load returns.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("求职意向");
        getIntention();
    }

    /**
     * Fills the three name lists from professions, pays and qiuzhis in server order, so a wheel
     * index maps straight back to the matching bean.
     */
    private void getIntention() {
        HttpManager.getUserIntention(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JobObjectiveData jobObjectiveData = JsonUtil.parseJsonToBean(s, JobObjectiveData.class);
                data = jobObjectiveData.getData();
                // A null data block leaves every list empty and data null, so the status picker
                // does nothing when an option is selected.
                if (data != null) {
                    data.getItem();
                    resume_id = data.getResume_id();

                    List<JobObjectiveData.DataBean.ProfessionsBean> professions = data.getProfessions();

                    for (int i = 0; i < professions.size(); i++) {
                        String name = professions.get(i).getName();
                        expectedIndustryList.add(name);
                    }

                    List<JobObjectiveData.DataBean.PaysBean> pays = data.getPays();
                    for (int i = 0; i < pays.size(); i++) {
                        String name = pays.get(i).getName();
                        salaryRequirementList.add(name);
                    }

                    List<JobObjectiveData.DataBean.QiuzhisBean> qiuzhis = data.getQiuzhis();
                    for (int i = 0; i < qiuzhis.size(); i++) {
                        String name = qiuzhis.get(i).getName();
                        jobStatusList.add(name);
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
    public void doBusiness(Context mContext) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Result codes are not checked, so any returned Intent is used. A city result always
     * overwrites city_id, defaulting to 0, but only a non-empty name changes the shown city.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case CITY_LIST:
                    city = data.getStringExtra("city");
                    city_id = data.getIntExtra("city_id", 0);
                    if (!TextUtils.isEmpty(city)) {
                        cityTv.setText(city);
                    }
                    break;
                // The job-style screen supplies the profession, the post id and the text shown,
                // replacing any earlier choice.
                case GO_JOB_STYLE:
                    String job_style = data.getExtras().getString("job_style");
                    profession = data.getExtras().getInt("profession");
                    expected_post_id = data.getExtras().getInt("post_id");
                    expectedPositionTv.setText(job_style);
                    break;
            }
        }
    }
}
