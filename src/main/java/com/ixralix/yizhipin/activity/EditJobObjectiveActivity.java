/*
 * Lets a user view and edit a resume's job objective. On creation it fetches the current intention
 * and the server's option lists, fills four text rows, and turns each displayed name into the
 * numeric code the server expects. Status and salary are chosen in a wheel picker built by
 * showPickerView, while city and position are picked in other activities whose results arrive
 * through onActivityResult. Every choice lands in the shared code fields (status, profession,
 * expected_post_id, city_id, pay) and, as display text, in resultData. Saving checks that all four
 * rows show text, posts the codes with resume_id, and on success returns resultData to the caller.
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

public class EditJobObjectiveActivity extends BaseActivity {
    private static final String TAG = EditJobObjectiveActivity.class.getSimpleName();

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_job_objective_status_tv)
    TextView statusTv;
    @BindView(R.id.activity_job_objective_expected_position_tv)
    TextView expectedPositionTv;
    @BindView(R.id.activity_job_objective_city_tv)
    TextView cityTv;
    @BindView(R.id.activity_job_objective_salary_requirement_tv)
    TextView salaryRequirementTv;
    @BindView(R.id.activity_job_objective_desc_tv)
    TextView descTv;
    @BindView(R.id.activity_job_objective_btn_next)
    TextView btnNext;

    /**
     * Option names shown by the picker, filled once from the server reply in getIntention. They
     * stay empty until that request succeeds, and the picker callback treats an empty list as a
     * sign that data is not loaded yet.
     */
    private List<String> jobStatusList = new ArrayList<>();
    private List<String> expectedPositionList = new ArrayList<>();
    private List<String> expectedIndustryList = new ArrayList<>();
    private List<String> salaryRequirementList = new ArrayList<>();
    private List<JobObjectiveData.DataBean.ProfessionsBean.PostsBean> posts;

    /**
     * Last server reply, null until getIntention succeeds; the picker callback looks up codes by
     * name in its lists.
     */
    private JobObjectiveData.DataBean data;
    private OptionsPickerView pvOptions;

    /**
     * Request codes that tell the two child activities apart in onActivityResult.
     */
    private static final int CITY_LIST = 110;     //选择城市
    private static final int GO_JOB_STYLE = 111;    //去选择职位

    /**
     * Numeric codes sent on save. Each starts at 0, is set from the server's current item when a
     * name matches an option, and is replaced by any later pick.
     */
    private int status = 0;    //求职状态的状态码
    private int profession = 0;    //期望行业的行业码
    private int expected_post_id = 0;  //期望职位的职位id
    private int city_id = 0;    //城市id
    private int pay = 0;    //薪资

    /**
     * Resume to update; it is first read from the launch bundle, then overwritten by the resume id
     * in the server reply.
     */
    private int resume_id;
    /**
     * Collects display values of the fields changed during this visit (status, pay, city,
     * job_style, profession, post_id) and is handed back with RESULT_OK after a successful save;
     * fields left untouched are absent from it.
     */
    private Intent resultData;

    @Override
    public int bindLayout() {
        return R.layout.activity_job_objective;
    }

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            resume_id = params.getInt("resume_id");
        }
    }

    @Override
    public void initView(View view) {
        // Created before getIntention and before any click, so the picker and activity-result
        // handlers always have an Intent to add extras to.
        resultData = new Intent();
        // Views must be bound before the lines below touch them.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("求职意向");
        // The shared layout's description row is hidden and its next button becomes a save button.
        descTv.setVisibility(View.GONE);
        btnNext.setText("保存");

        // Loads current values and option lists asynchronously; until the reply arrives, the
        // pickers open with empty lists.
        getIntention();
    }

    @OnClick({R.id.title_back_black, R.id.activity_job_objective_status_ll,
            R.id.activity_job_objective_expected_position_ll,
            R.id.activity_job_objective_salary_requirement_ll,
            R.id.activity_job_objective_city_ll,
            R.id.activity_job_objective_btn_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:   //返回
                finish();
                break;
            case R.id.activity_job_objective_status_ll: //求职状态
                showPickerView(1, "选择求职状态", statusTv);
                break;
            case R.id.activity_job_objective_expected_position_ll:  //期望职位
                // Position and industry come back together from ChooseJobStyleActivity and are
                // handled under GO_JOB_STYLE in onActivityResult.
                startActivityForResult(new Intent(this, ChooseJobStyleActivity.class), GO_JOB_STYLE);
                break;
            case R.id.activity_job_objective_salary_requirement_ll:  //薪资要求
                showPickerView(4, "选择期望薪资", salaryRequirementTv);
                break;
            case R.id.activity_job_objective_city_ll:  //城市选择
                startActivityForResult(new Intent(this, CityListActivity.class), CITY_LIST);
                break;
            // Checks only the displayed text of the four rows, in this order, stopping at the
            // first empty one with a toast; a row filled from the server passes even if the user
            // never touched it.
            case R.id.activity_job_objective_btn_next:  //保存
                //判空
                if (TextUtils.isEmpty(statusTv.getText().toString().trim())) {
                    T.showShort(this, "请输入您的求职状态！");
                    return;
                }

                if (TextUtils.isEmpty(expectedPositionTv.getText().toString().trim())) {
                    T.showShort(this, "请输入您的期望职位！");
                    return;
                }

                if (TextUtils.isEmpty(cityTv.getText().toString().trim())) {
                    T.showShort(this, "请输入您的工作城市");
                    return;
                }

                if (TextUtils.isEmpty(salaryRequirementTv.getText().toString().trim())) {
                    T.showShort(this, "请输入您的薪资要求");
                    return;
                }

                saveEditRequest();
                break;
        }
    }

    /**
     * 保存编辑修改
     */
    private void saveEditRequest() {
        // Sends the current code fields, not the displayed text. Only an error_code of 0 shows the
        // toast, returns resultData with RESULT_OK and closes the screen; any other code or an
        // unparsable reply leaves the screen open.
        HttpManager.editUserIntention(resume_id, status, profession, expected_post_id, city_id, pay, new BaseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("error_code");
                    if (0 == code) {
                        T.showShort(EditJobObjectiveActivity.this, "保存成功！");
                        setResult(RESULT_OK, resultData);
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

    /**
     * Builds a fresh single-column picker on each call and fills it from the list chosen by type
     * (1 status, 2 position, 3 industry, 4 salary). The select callback picks its branch by the id
     * of the passed TextView rather than by type, writes the chosen name into that row, and maps
     * the name back to a server code.
     */
    private void showPickerView(final int type, String title, final TextView textView) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String text;
                //返回的分别是三个级别的选中位置
                switch (textView.getId()) {
                    case R.id.activity_job_objective_status_tv:  //求职状态

                        // An empty list means the reply has not arrived and data is still null, so
                        // returning here avoids the lookup below.
                        if (jobStatusList.isEmpty()) {
                            break;
                        }
                        text = jobStatusList.get(options1);
                        pvOptions.dismiss();
                        statusTv.setText(text);
                        // Maps the name back to its code by exact name match; with duplicate names
                        // the last match wins. Example: picking options1 = 2 takes the third name,
                        // and the qiuzhis entry with that same name supplies status.
                        for (JobObjectiveData.DataBean.QiuzhisBean qiuzhisBean : data.getQiuzhis()) {
                            if (qiuzhisBean.getName().equals(text)) {
                                status = qiuzhisBean.getStatus();
                                resultData.putExtra("status", text);
                            }
                        }
                        break;
                    case R.id.activity_job_objective_expected_position_tv:  //期望职位

                        text = expectedPositionList.get(options1);
                        pvOptions.dismiss();
                        expectedPositionTv.setText(text);
                        for (JobObjectiveData.DataBean.ProfessionsBean.PostsBean postsBean : posts) {
                            if (postsBean.getName().equals(text)) {
                                expected_post_id = postsBean.getPost_id();
                            }
                        }
                        break;
                    case R.id.activity_job_objective_salary_requirement_tv:  //薪资要求

                        if (salaryRequirementList.isEmpty()) {
                            break;
                        }
                        text = salaryRequirementList.get(options1);
                        pvOptions.dismiss();
                        salaryRequirementTv.setText(text);
                        // Same name-to-code lookup over the pay options, storing both the numeric
                        // pay and its display name.
                        for (int i = 0; i < data.getPays().size(); i++) {
                            if (data.getPays().get(i).getName().equals(text)) {
                                pay = data.getPays().get(i).getPay();
                                resultData.putExtra("pay", data.getPays().get(i).getName());
                            }
                        }
                        break;
                }
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setSubCalSize(20)//确定和取消文字大小
                .setTitleSize(18) //标题文字大小
                .setTitleColor(getResources().getColor(R.color.tab_text_color_nor))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(24)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();

        // The picker is built before its data is set, and show is called only for the four known
        // types; any other value leaves it hidden.
        switch (type) {
            case 1: //求职状态
                pvOptions.setPicker(jobStatusList);
                pvOptions.show();
                break;

            case 2: //期望职位
                pvOptions.setPicker(expectedPositionList);
                pvOptions.show();
                break;

            case 3: //期望行业
                pvOptions.setPicker(expectedIndustryList);
                pvOptions.show();
                break;

            case 4: //薪资要求
                pvOptions.setPicker(salaryRequirementList);
                pvOptions.show();
                break;


        }
    }

    /**
     * 获取用户意向
     */
    private void getIntention() {
        HttpManager.getUserIntention(new BaseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                // Parses the whole reply into JobObjectiveData; item holds the user's current
                // choices and may be null, so each use of it is guarded.
                JobObjectiveData jobObjectiveData = JsonUtil.parseJsonToBean(json, JobObjectiveData.class);
                data = jobObjectiveData.getData();
                JobObjectiveData.DataBean.ItemBean item = data.getItem();
                //设置文本
                if (item != null && !"无".equals(item.getStatus())) {
                    statusTv.setText(item.getStatus());
                }
                if (item != null && !"".equals(item.getExpected_post_name())) {
                    expectedPositionTv.setText(item.getExpected_post_name());
                }
                if (item != null && !"".equals(item.getCity())) {
                    cityTv.setText(item.getCity());
                }
                if (item != null && !"无".equals(item.getPay())) {
                    salaryRequirementTv.setText(item.getPay());
                }

                //设置Code
                if (item != null) {
                    // Post and city ids come directly from item, while the status, profession and
                    // pay codes are found only by matching names in the loops below.
                    expected_post_id = item.getExpected_post_id();
                    city_id = item.getCity_id();
                }

                //简历id
                resume_id = data.getResume_id();

                //期望行业
                List<JobObjectiveData.DataBean.ProfessionsBean> pros = data.getProfessions();
                // Each loop both fills a picker list and, when an option's name equals the item's
                // text, stores that option's code. The lists are appended to, so they rely on this
                // request running once per screen.
                for (int j = 0; j < pros.size(); j++) {
                    String tempIndustry = pros.get(j).getName();
                    expectedIndustryList.add(tempIndustry);
                    if (item != null && tempIndustry.equals(item.getProfession())) {
                        profession = pros.get(j).getProfession();
                    }
                }

                //薪资要求
                List<JobObjectiveData.DataBean.PaysBean> pays = data.getPays();
                for (int k = 0; k < pays.size(); k++) {
                    String tempSalary = pays.get(k).getName();
                    salaryRequirementList.add(tempSalary);
                    if (item != null && tempSalary.equals(item.getPay())) {
                        pay = pays.get(k).getPay();
                    }
                }

                //求职状态
                List<JobObjectiveData.DataBean.QiuzhisBean> zhis = data.getQiuzhis();
                for (int i = 0; i < zhis.size(); i++) {
                    String tempStatus = zhis.get(i).getName();
                    jobStatusList.add(tempStatus);
                    if (item != null && tempStatus.equals(item.getStatus())) {
                        status = zhis.get(i).getStatus();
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
     * Acts on any returned Intent regardless of resultCode; a child closed without a result gives
     * null data and changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case CITY_LIST:
                    String city = data.getStringExtra("city");
                    // A missing city_id becomes 0. The city extra is stored even when empty, but
                    // the row text changes only for a non-empty city.
                    city_id = data.getIntExtra("city_id", 0);

                    resultData.putExtra("city", city);
                    if (!TextUtils.isEmpty(city)) {
                        cityTv.setText(city);
                    }
                    break;
                case GO_JOB_STYLE:
                    // Position name, industry code and post id all come from this one result, so
                    // picking a position also replaces profession.
                    String job_style = data.getExtras().getString("job_style");
                    profession = data.getExtras().getInt("profession");
                    expected_post_id = data.getExtras().getInt("post_id");
                    expectedPositionTv.setText(job_style);

                    resultData.putExtra("job_style", job_style);
                    resultData.putExtra("profession", profession);
                    resultData.putExtra("post_id", expected_post_id);
                    break;
            }
        }


    }
}
