/*
 * Collects the fields of a job posting, checks them and submits them to the server. doBusiness
 * fetches the option catalog and splits each category into a list of names for the wheel pickers,
 * while keeping the beans so a picked name can be mapped back to its numeric id. Salary,
 * experience, education and job nature come from pickers built in showPickerView. Job title,
 * description, welfare tags and city come from child screens started for a result and read back in
 * onActivityResult. The release button checks the shown texts in order, then sends the stored ids
 * and texts through HttpManager.sendJobReleaseRequest.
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
import com.ixralix.yizhipin.model.PostReleaseConditionsData;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布职位页面
 */

public class ReleasePostActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;

    @BindView(R.id.title_head)
    TextView titleHead;

    @BindView(R.id.activity_release_post_btn_release)
    TextView releaseBtn;

    @BindView(R.id.activity_release_post_job_title_tv)
    TextView jobTitleTv;

    /**
     * Although bound to the position requirement id, this view shows the welfare tag names
     * returned by the welfare screen, and the release check requires it to be non-empty.
     */
    @BindView(R.id.activity_release_post_position_requirement_tv)
    TextView jobTagsTv;//职位福利

    @BindView(R.id.activity_release_post_job_description_tv)
    TextView jobDescTv;//职位描述

    @BindView(R.id.activity_release_post_job_city_tv)
    TextView jobCityTv;//工作城市

    @BindView(R.id.activity_release_post_salary_range_tv)
    TextView salaryRangeTv;//薪资范围

    @BindView(R.id.activity_release_post_recruiting_numbers_et)
    EditTextWithDel recruitingNumbersEt;//招聘人数

    @BindView(R.id.activity_release_post_job_address_et)
    EditTextWithDel addressEt;//工作地址

    @BindView(R.id.activity_release_post_experience_requirement_tv)
    TextView experienceRequirementTv;//经验要求

    @BindView(R.id.activity_release_post_educational_requirement_tv)
    TextView educationalRequirementTv;//学历要求

    @BindView(R.id.activity_release_post_job_nature_tv)
    TextView jobNatureTv;//工作性质

    /**
     * A new picker is built on each showPickerView call and stored here so the select listener can
     * dismiss it.
     */
    private OptionsPickerView pvOptions;//选项选择器

    /**
     * Request codes that onActivityResult switches on to tell which child screen answered;
     * GO_CITY_LIST is also sent to the city list as its "from" extra.
     */
    private static final int GO_JOB_DESC = 111;
    private static final int GO_JOB_STYLE = 112;
    private static final int GO_WELFARE = 113;//公司福利
    private static final int GO_CITY_LIST = 114;//城市列表

    /**
     * Set in doBusiness; the picker listener reads its bean lists to turn a chosen name into the
     * id that is sent.
     */
    private PostReleaseConditionsData.DataBean data;//发布职位需求的数据
    private PostReleaseConditionsData postReleaseConditionsData;//发布职位的需求字段

    /**
     * The name lists are filled in doBusiness in the server's order, so picker index i is the i-th
     * bean of the matching category.
     */
    private List<String> jobStyleList = new ArrayList<>();//工作类型
    private List<PostReleaseConditionsData.DataBean.PostysBean.PostsBean> posts;
    private List<String> postList = new ArrayList<>();//工作岗位
    private List<String> salaryRangeList = new ArrayList<>();//工资范围
    private List<String> experienceRequirementList = new ArrayList<>();//经验要求
    private List<String> educationalRequirementList = new ArrayList<>();//学历
    private List<String> jobNatureList = new ArrayList<>();//工作性质
    private List<PostReleaseConditionsData.DataBean.JobTagsBean> jobTags;//工作福利
    private List<String> jobTagList = new ArrayList<>();//工作福利name列表
    private List<String> cityList = new ArrayList<>();//城市名列表

    /**
     * These values go into the release request; the ints stay 0 until a picker or child screen
     * sets them.
     */
    private String intro;//工作描述
    private int work;//工作性质
    private int diploma;//文凭
    private int experience;//经验
    private int pay;//工资范围
    private String address;
    private int city_id;//城市id
    private int post_id;//职位id
    private int recruitment_people;//招聘人数

    /**
     * Ids of the chosen welfare tags, replaced as a whole on each welfare result and sent
     * unchanged with the request.
     */
    private List<Integer> job_tags = new ArrayList<>();

    /**
     * Display string of the chosen tags, sent back to the welfare screen so the earlier choice can
     * be shown again; starts empty.
     */
    private String tags="";

    @OnClick({R.id.title_back_black, R.id.activity_release_post_job_title_ll,
            R.id.activity_release_post_educational_requirement_ll,
            R.id.activity_release_post_experience_requirement_ll,
            R.id.activity_release_post_job_city_tv,
            R.id.activity_release_post_job_nature_ll,
            R.id.activity_release_post_job_description_ll,
            R.id.activity_release_post_position_tags_ll,
            R.id.activity_release_post_salary_range_ll,
            R.id.activity_release_post_btn_release})
    public void onViewClick(View view) {
        // Pickers fill their field right away, while child screens fill theirs later through
        // onActivityResult.
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;

            case R.id.activity_release_post_btn_release:
                // Checks run in this order, and the first empty one shows a toast and returns
                // before any request. The shown text is tested rather than the ids, because the
                // ids stay 0 until something is chosen.
                if (TextUtils.isEmpty(salaryRangeTv.getText().toString().trim())) {
                    T.showShort(this, "请选择薪资范围！");
                    return;
                }
                String numbers = recruitingNumbersEt.getText().toString().trim();
                if (TextUtils.isEmpty(numbers)) {
                    T.showShort(this, "请输入招聘人数！");
                    return;
                }
                // The trimmed count is parsed into the field that sendPostReleaseRequest sends,
                // e.g. "12" becomes 12.
                recruitment_people = Integer.valueOf(numbers);
                String address = addressEt.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    T.showShort(this, "请输入工作地址！");
                    return;
                }
                // The local variable hides the field, so the field needs the explicit this to be
                // set.
                this.address = address;

                if (TextUtils.isEmpty(experienceRequirementTv.getText().toString().trim())) {
                    T.showShort(this, "请选择经验要求");
                    return;
                }

                if (TextUtils.isEmpty(jobNatureTv.getText().toString().trim())) {
                    T.showShort(this, "请选择工作性质");
                    return;
                }

                if (TextUtils.isEmpty(jobTagsTv.getText().toString().trim())) {
                    T.showShort(this, "请选择公司福利");
                    return;
                }
                if (TextUtils.isEmpty(jobDescTv.getText().toString().trim())) {
                    T.showShort(this, "请输入职位描述");
                    return;
                }

                if (TextUtils.isEmpty(jobCityTv.getText().toString().trim())) {
                    T.showShort(this, "请选择工作城市");
                    return;
                }

                // Reached only when every check above has passed.
                sendPostReleaseRequest();
                break;

            case R.id.activity_release_post_job_title_ll:
                Intent jobStyleIntent = new Intent(this, ChooseJobStyleActivity.class);
                // The chosen title and its post_id come back in the GO_JOB_STYLE branch of
                // onActivityResult.
                startActivityForResult(jobStyleIntent, GO_JOB_STYLE);
                break;

            case R.id.activity_release_post_educational_requirement_ll:
                // The number picks which name list fills the wheel, and the passed TextView
                // decides which field the listener writes.
                showPickerView(5, "选择学历要求", educationalRequirementTv);//选择学历要求
                break;

            case R.id.activity_release_post_experience_requirement_ll:
                showPickerView(4, "选择经验要求", experienceRequirementTv);//选择经验要求
                break;

            case R.id.activity_release_post_job_city_tv:
                Intent intent = new Intent(this, CityListActivity.class);
                intent.putExtra("from", GO_CITY_LIST);
                startActivityForResult(intent, GO_CITY_LIST);
                break;

            case R.id.activity_release_post_job_nature_ll:
                showPickerView(7, "选择工作性质", jobNatureTv);//选择工作性质
                break;

            case R.id.activity_release_post_job_description_ll:
                Intent jobDescIntent = new Intent(this, JobDescriptionActivity.class);
                startActivityForResult(jobDescIntent, GO_JOB_DESC);
                break;

            case R.id.activity_release_post_position_tags_ll:
                Intent companyWelfareIntent = new Intent(this, CompanyWelfareActivity.class);
                // Sends the full tag catalog, the ids chosen so far and their display string so
                // the welfare screen can restore the earlier selection.
                companyWelfareIntent.putExtra("welfare_tags", (Serializable) jobTags);
                companyWelfareIntent.putExtra("chosen_tag_ids",(Serializable) job_tags);
                companyWelfareIntent.putExtra("tags_name",tags);
                companyWelfareIntent.putExtra("from",0);
                startActivityForResult(companyWelfareIntent, GO_WELFARE);
                break;

            case R.id.activity_release_post_salary_range_ll:
                showPickerView(2, "选择薪资范围", salaryRangeTv);
                break;
        }
    }

    /**
     * 发布职位请求
     */
    private void sendPostReleaseRequest() {
        // Sends the current field values as they are; the checks in onViewClick must already have
        // passed.
        HttpManager.sendJobReleaseRequest(
                city_id,//城市ID
                post_id,//职位ID
                work,//工作性质
                pay,//薪资
                recruitment_people,//招聘人数
                experience,//经验，
                diploma,//学历要求
                address,//工作地址
                job_tags,//职位福利
                intro,//职位描述
                new BaseCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response rawResponse) {
                        super.onSuccess(response, call, rawResponse);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errorCode = jsonObject.optInt("error_code");
                            // org.json's optInt gives 0 when the key is missing, so such a reply
                            // also counts as success. Only 0 shows the toast and closes the page;
                            // any other code leaves it open with nothing shown.
                            if (errorCode == 0) {
                                T.showShort(ReleasePostActivity.this, "职位发布成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged, and the page stays
                            // open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Nothing beyond BaseCallback's own handling happens on a failed request.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 显示选项选择器，选中后写入对应的文本框和字段
     *
     * @param type 数据类型
     */
    private void showPickerView(int type, String title, final TextView textView) {
        // Each branch reads the name at options1 from its name list, dismisses the picker, then
        // scans the bean list for that name to get the id. The loop does not break, so if names
        // repeat, the last match wins. For example, with pay names ["3k-5k", "5k-8k"], picking
        // index 1 reads "5k-8k", and pays.get(1).getPay() is stored in pay.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The switch uses the target view's id instead of the type number, so the type
                // argument only chooses the list.
                switch (textView.getId()) {
                    case R.id.activity_release_post_job_city_tv:
                        String cityName = cityList.get(options1);
                        pvOptions.dismiss();
                        List<PostReleaseConditionsData.DataBean.CitysBean> citys = data.getCitys();
                        for (PostReleaseConditionsData.DataBean.CitysBean city : citys) {
                            if (city.getName().equals(cityName)) {
                                city_id = city.getCity_id();
                            }
                        }
                        jobCityTv.setText(cityName);
                        break;

                    case R.id.activity_release_post_job_title_tv://工作职位
                        String jobStyle = postList.get(options1);
                        pvOptions.dismiss();
                        for (int i = 0; i < posts.size(); i++) {
                            if (posts.get(i).getName().equals(jobStyle)) {
                                post_id = posts.get(i).getPost_id();
                            }
                        }
                        jobTitleTv.setText(jobStyle);
                        break;

                    // The text is set before the id lookup, so the shown name and pay can disagree
                    // only if no bean has that name; in that case pay keeps its previous value.
                    case R.id.activity_release_post_salary_range_tv://薪资范围
                        String pay_name = salaryRangeList.get(options1);
                        pvOptions.dismiss();
                        salaryRangeTv.setText(pay_name);
                        List<PostReleaseConditionsData.DataBean.PaysBean> pays = data.getPays();//薪资范围list
                        for (int i = 0; i < pays.size(); i++) {
                            if (pays.get(i).getName().equals(pay_name)) {
                                pay = pays.get(i).getPay();
                            }
                        }
                        break;

                    case R.id.activity_release_post_job_nature_tv://工作性质
                        String work_name = jobNatureList.get(options1);
                        pvOptions.dismiss();
                        jobNatureTv.setText(work_name);
                        List<PostReleaseConditionsData.DataBean.WorksBean> works = data.getWorks();//工作性质list
                        for (int i = 0; i < works.size(); i++) {
                            if (works.get(i).getName().equals(work_name)) {
                                work = works.get(i).getWork();
                            }
                        }
                        break;

                    case R.id.activity_release_post_experience_requirement_tv://经验要求
                        String experience_name = experienceRequirementList.get(options1);
                        pvOptions.dismiss();
                        experienceRequirementTv.setText(experience_name);
                        List<PostReleaseConditionsData.DataBean.ExperiencesBean> experiences = data.getExperiences();//经验要求list
                        for (int i = 0; i < experiences.size(); i++) {
                            if (experiences.get(i).getName().equals(experience_name)) {
                                experience = experiences.get(i).getExperience();
                            }
                        }
                        break;

                    case R.id.activity_release_post_educational_requirement_tv://学历要求
                        String diploma_name = educationalRequirementList.get(options1);
                        pvOptions.dismiss();
                        educationalRequirementTv.setText(diploma_name);
                        List<PostReleaseConditionsData.DataBean.DiplomasBean> diplomas = data.getDiplomas();//学历要求list
                        for (int i = 0; i < diplomas.size(); i++) {
                            if (diplomas.get(i).getName().equals(diploma_name)) {
                                diploma = diplomas.get(i).getDiploma();
                            }
                        }
                        break;
                }
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setSubCalSize(20)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.tab_text_color_nor))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(24)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();
        // A type without a case here builds the picker but never shows it.
        switch (type) {
            case 1://选择工作类型
                pvOptions.setPicker(jobStyleList);//一级选择器
                pvOptions.show();
                break;

            case 2://选择薪资范围
                pvOptions.setPicker(salaryRangeList);
                pvOptions.show();
                break;

            case 3://工作岗位
                pvOptions.setPicker(postList);
                pvOptions.show();
                break;

            case 4://工作经验要求
                pvOptions.setPicker(experienceRequirementList);
                pvOptions.show();
                break;


            case 5://工作岗位学历要求
                pvOptions.setPicker(educationalRequirementList);
                pvOptions.show();
                break;

            case 6://工作福利要求
                pvOptions.setPicker(jobTagList);
                pvOptions.show();
                break;

            case 7://工作性质
                pvOptions.setPicker(jobNatureList);
                pvOptions.show();
                break;

            case 8://城市列表
                pvOptions.setPicker(cityList);
                pvOptions.show();
                break;
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_release_post;
    }

    @Override
    public void initView(View view) {
        // Binding must come before any use of the bound views below.
        ButterKnife.bind(this);
        // Registers the screen with the app-wide activity stack kept by AppManager.
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("职位发布");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Loads the option catalog once per doBusiness call; every name list below is only
        // appended to, never cleared here.
        HttpManager.getJobRelease(new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response rawResponse) {
                super.onSuccess(response, call, rawResponse);
                postReleaseConditionsData = JsonUtil.parseJsonToBean(response, PostReleaseConditionsData.class);
                data = postReleaseConditionsData.getData();
                // When data is null, all name lists stay empty, so the pickers open with no
                // choices.
                if (data != null) {
                    List<PostReleaseConditionsData.DataBean.PostysBean> postys = data.getPostys();
                    for (int i = 0; i < postys.size(); i++) {
                        String jobStyle = postys.get(i).getName();
                        jobStyleList.add(jobStyle);
                    }

                    List<PostReleaseConditionsData.DataBean.WorksBean> works = data.getWorks();
                    for (int i = 0; i < works.size(); i++) {
                        String jobNature = works.get(i).getName();
                        jobNatureList.add(jobNature);
                    }

                    List<PostReleaseConditionsData.DataBean.CitysBean> citys = data.getCitys();
                    for (int i = 0; i < citys.size(); i++) {
                        String cityName = citys.get(i).getName();
                        cityList.add(cityName);
                    }


                    List<PostReleaseConditionsData.DataBean.PaysBean> pays = data.getPays();
                    for (int i = 0; i < pays.size(); i++) {
                        String payName = pays.get(i).getName();
                        salaryRangeList.add(payName);
                    }


                    // The bean list is kept in a field because the welfare screen receives it
                    // whole.
                    jobTags = data.getJob_tags();
                    for (int i = 0; i < jobTags.size(); i++) {
                        String tagName = jobTags.get(i).getName();
                        jobTagList.add(tagName);
                    }

                    List<PostReleaseConditionsData.DataBean.ExperiencesBean> experiences = data.getExperiences();
                    for (int i = 0; i < experiences.size(); i++) {
                        String experienceName = experiences.get(i).getName();
                        experienceRequirementList.add(experienceName);
                    }


                    List<PostReleaseConditionsData.DataBean.DiplomasBean> diplomas = data.getDiplomas();
                    for (int i = 0; i < diplomas.size(); i++) {
                        String diplomaName = diplomas.get(i).getName();
                        educationalRequirementList.add(diplomaName);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the child screen returns nothing, is ignored; resultCode is not
        // checked, so any returned Intent is applied.
        if (data != null) {
            switch (requestCode) {
                case GO_JOB_DESC:
                    intro = data.getStringExtra("job_description");
                    jobDescTv.setText(intro);
                    break;

                case GO_JOB_STYLE://选中的工作类型
                    // The title screen returns both the display name and its post_id in the extras
                    // bundle.
                    Bundle bundle = data.getExtras();
                    String style = bundle.getString("job_style");
                    post_id = bundle.getInt("post_id");
                    jobTitleTv.setText(style);
                    break;

                case GO_WELFARE:
                    // 选择的职业福利
                    job_tags.clear();
                    tags = data.getStringExtra("tags_name");
                    jobTagsTv.setText(tags);
                    List<Integer> chosen_tag_ids = (List<Integer>) data.getExtras().getSerializable("chosen_tag_ids");
                    if (chosen_tag_ids != null && chosen_tag_ids.size() > 0) {
                        job_tags.addAll(chosen_tag_ids);
                    }
                    break;

                case GO_CITY_LIST://城市列表
                    String city = data.getStringExtra("city");
                    // The id falls back to 0 when the extra is missing, and the text is updated
                    // only for a non-empty name, so the id can change while the old city name
                    // stays on screen.
                    city_id = data.getIntExtra("city_id", 0);
                    if (!TextUtils.isEmpty(city)) {
                        jobCityTv.setText(city);
                    }
                    break;
            }
        }

    }
}
