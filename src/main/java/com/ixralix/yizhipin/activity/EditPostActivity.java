/*
 * Lets a company user edit one existing job posting. The posting's id arrives in the start bundle.
 * doBusiness then fetches the posting together with the option lists for city, salary, experience,
 * diploma, work type, job titles and tags, shows each current id as its display name, and keeps
 * the names in parallel string lists. Picker choices and results from the description and welfare
 * screens update both the visible text and the id fields, and only the id fields are sent. The
 * release button checks the visible texts in a fixed order, then submits the id fields to the edit
 * endpoint and closes on success.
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
import com.ixralix.yizhipin.model.EditPostReleaseData;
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
 * 公司端 编辑职位页面
 */
public class EditPostActivity extends BaseActivity {
    private static final String TAG =EditPostActivity.class.getSimpleName();
    private static final int GO_JOB_DESC = 111;//跳转到职位描述页，并等待回调
    private static final int GO_JOB_STYLE = 112;//跳转到工作类型页，并等待回调
    private static final int GO_WELFARE = 113;//跳转到公司福利页，并等待回调

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_release_post_job_title_tv)
    TextView jobTitleTv;
    @BindView(R.id.activity_release_post_job_title_into_iv)
    ImageView jobTitleIntoIv;
    @BindView(R.id.activity_release_post_job_nature_tv)
    TextView jobNatureTv;
    @BindView(R.id.activity_release_post_job_nature_into_iv)
    ImageView jobNatureIntoIv;
    @BindView(R.id.activity_release_post_salary_range_tv)
    TextView salaryRangeTv;
    @BindView(R.id.activity_release_post_recruiting_numbers_et)
    EditTextWithDel recruitingNumbersEt;
    @BindView(R.id.activity_release_post_experience_requirement_tv)
    TextView experienceRequirementTv;
    @BindView(R.id.activity_release_post_educational_requirement_tv)
    TextView educationalRequirementTv;
    @BindView(R.id.activity_release_post_position_requirement_tv)
    TextView jobTagsTv;
    @BindView(R.id.activity_release_post_job_city_tv)
    TextView jobCityTv;
    @BindView(R.id.activity_release_post_job_address_et)
    EditTextWithDel addressEt;
    @BindView(R.id.activity_release_post_job_description_tv)
    TextView jobDescTv;

    @BindView(R.id.activity_release_post_btn_release)
    TextView releaseBtn;

    /**
     * Stays 0 when no bundle is given, since initParams only sets it from a non-null bundle; the
     * same id is used both to load and to save the posting.
     */
    private int job_hunting_release_id;
    /**
     * These fields hold server ids and raw values, not display names. The views show the names,
     * and the pickers and onActivityResult keep each id in step with its view, so the request in
     * sendPostReleaseRequest reads only these fields.
     */
    private String intro;
    private int work;
    private int post_id;
    private int pay;
    private int recruitment_people;
    private int experience;
    private int diploma;
    private String address;
    /**
     * Ids of the chosen tags. They are filled from the loaded posting, replaced wholesale by the
     * welfare screen's result, and serialized into the request.
     */
    private List<Integer> job_tags = new ArrayList<>();
    /**
     * Display text of the chosen tags as returned by the welfare screen. It stays empty until that
     * screen has returned once, and it is passed back to that screen when it is opened again.
     */
    private String tags = "";
    /**
     * Rebuilt on every showPickerView call; the select listener reads this field to dismiss the
     * picker that is currently shown.
     */
    private OptionsPickerView pvOptions;  // 选项选择器(带钻取)
    /**
     * Response of the load request. The data field stays null until the request succeeds, and the
     * picker listener reads its lists to map a chosen name back to an id.
     */
    private EditPostReleaseData editPostReleaseData;
    private EditPostReleaseData.DataBean data;
    /**
     * Name lists fed to the pickers. Each is filled in server order in doBusiness, so a picker
     * index equals the index into the matching server list.
     */
    private List<String> jobStyleList = new ArrayList<>();
    private List<String> postList = new ArrayList<>();
    private List<String> salaryRangeList = new ArrayList<>();
    private List<String> experienceRequirementList = new ArrayList<>();
    private List<String> educationalRequirementList = new ArrayList<>();
    private List<String> jobNatureList = new ArrayList<>();
    private List<String> jobTagList = new ArrayList<>();
    /**
     * All tag options from the server, forwarded unchanged to the welfare screen.
     */
    private List<EditPostReleaseData.DataBean.JobTagsBean> jobTags;
    private List<PostReleaseConditionsData.DataBean.PostysBean.PostsBean> posts;
    private List<String> cityList = new ArrayList<>();
    private int city_id;//工作城市Id

    @Override
    public int bindLayout() {
        return R.layout.activity_release_post;
    }

    @Override
    public void initParams(Bundle parms) {
        if(parms!=null){
            job_hunting_release_id = parms.getInt("job_hunting_release_id");
        }
    }

    @Override
    public void initView(View view) {
        // Views must be bound before any bound field is touched, otherwise those fields are still
        // null.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("编辑职位");
        releaseBtn.setText("编辑职位");
        // The arrows are hidden because the job title and work type rows are not among the ids
        // handled in onViewClick, so those two values are shown but cannot be changed here.
        jobTitleIntoIv.setVisibility(View.INVISIBLE);
        jobNatureIntoIv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void doBusiness(Context mContext) {
        // Loads the posting. All view filling happens in the callback, so until it succeeds the
        // views are empty and the release button stops at the first empty check.
        HttpManager.getJobReleaseEdit(job_hunting_release_id,new BaseCallback(){
            @Override
            public void onSuccess(String data, Call call, Response response) {
                super.onSuccess(data, call, response);
                editPostReleaseData = JsonUtil.parseJsonToBean(data,EditPostReleaseData.class);
                EditPostActivity.this.data = editPostReleaseData.getData();
                // When the response holds no data, nothing is filled and every id field keeps its
                // default 0.
                if(EditPostActivity.this.data!=null){
                    EditPostReleaseData.DataBean.JobHuntingReleaseBean job_hunting_release = EditPostActivity.this.data.getJob_hunting_release();

                    city_id = job_hunting_release.getCity_id();
                    work = job_hunting_release.getWork();
                    post_id = job_hunting_release.getPost_id();
                    pay = job_hunting_release.getPay();
                    recruitment_people = job_hunting_release.getRecruitment_people();
                    // Appending an empty string turns the int into text, e.g. 3 becomes "3".
                    recruitingNumbersEt.setText(recruitment_people+"");
                    experience = job_hunting_release.getExperience();
                    diploma = job_hunting_release.getDiploma();
                    address = job_hunting_release.getAddress();
                    addressEt.setText(address);
                    intro = job_hunting_release.getIntro();
                    jobDescTv.setText(intro);


                    jobTags = EditPostActivity.this.data.getJob_tags();
                    // The posting's tag ids are appended here, so job_tags already holds them if
                    // the user submits without visiting the welfare screen.
                    job_tags.addAll(job_hunting_release.getJob_tag());

                    // Every tag name goes into jobTagList, but the view is overwritten on each
                    // match. With chosen ids 2 and 5, it ends up showing only the name of
                    // whichever of them comes later in jobTags.
                    for (int i = 0; i < jobTags.size(); i++) {
                        String name = jobTags.get(i).getName();
                        jobTagList.add(name);
                        if(job_tags.contains(jobTags.get(i).getJob_tag_id())){
                            jobTagsTv.setText(name);
                        }
                    }

                    // Job titles are grouped in categories, so both levels are scanned to find the
                    // name for post_id. Only the text is set, since post_id itself cannot change
                    // on this screen.
                    for (int i = 0; i < EditPostActivity.this.data.getPostys().size(); i++) {
                        for (int j = 0; j < EditPostActivity.this.data.getPostys().get(i).getPosts().size(); j++){
                            if(EditPostActivity.this.data.getPostys().get(i).getPosts().get(j).getPost_id()==post_id){
                                jobTitleTv.setText(EditPostActivity.this.data.getPostys().get(i).getPosts().get(j).getName());
                            }
                        }
                    }

                    work = job_hunting_release.getWork();
                    // Same id-to-name lookup for the work type. If no entry matches, the view
                    // stays empty and the release check on it fails.
                    for(int i = 0;i<EditPostActivity.this.data.getWorks().size();i++){
                        if(EditPostActivity.this.data.getWorks().get(i).getWork()==work){
                            jobNatureTv.setText(EditPostActivity.this.data.getWorks().get(i).getName());
                        }
                    }

                    // The remaining loops share one pattern: each name is added to its picker list
                    // in server order, and the view shows the name whose id equals the loaded one.
                    List<EditPostReleaseData.DataBean.CitysBean> citys = EditPostActivity.this.data.getCitys();
                    for (int i = 0; i < citys.size(); i++) {
                        String name = citys.get(i).getName();
                        cityList.add(name);
                        if(city_id==citys.get(i).getCity_id()){
                            jobCityTv.setText(name);
                        }
                    }
                    List<EditPostReleaseData.DataBean.PaysBean> pays = EditPostActivity.this.data.getPays();
                    for (int i = 0;i<pays.size();i++){
                        String name = pays.get(i).getName();
                        salaryRangeList.add(name);
                        if(pay==pays.get(i).getPay()){
                            salaryRangeTv.setText(name);
                        }
                    }
                    List<EditPostReleaseData.DataBean.ExperiencesBean> experiences = EditPostActivity.this.data.getExperiences();
                    for(int i = 0;i<experiences.size();i++){
                        String name = experiences.get(i).getName();
                        experienceRequirementList.add(name);
                        if(experience==experiences.get(i).getExperience()){
                            experienceRequirementTv.setText(name);
                        }
                    }

                    List<EditPostReleaseData.DataBean.DiplomasBean> diplomas = EditPostActivity.this.data.getDiplomas();
                    for (int i = 0; i < diplomas.size(); i++) {
                        String name = diplomas.get(i).getName();
                        educationalRequirementList.add(name);
                        if(diploma==diplomas.get(i).getDiploma()){
                            educationalRequirementTv.setText(name);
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

    /**
     * Only these ids react to clicks; the job title and work type rows are not listed.
     */
    @OnClick({R.id.title_back_black,R.id.activity_release_post_job_city_tv,
            R.id.activity_release_post_btn_release,R.id.activity_release_post_job_description_ll,
            R.id.activity_release_post_salary_range_ll,R.id.activity_release_post_experience_requirement_ll,
            R.id.activity_release_post_educational_requirement_ll,R.id.activity_release_post_position_tags_ll
    })
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.title_back_black:
                finish();
                break;
            case R.id.activity_release_post_job_description_ll:
                // The current description is handed over so the next screen can start from it; the
                // edited text comes back in onActivityResult under GO_JOB_DESC.
                Intent jobDescriptionIntent = new Intent(EditPostActivity.this,JobDescriptionActivity.class);
                jobDescriptionIntent.putExtra("intro",intro);
                startActivityForResult(jobDescriptionIntent,GO_JOB_DESC);
                break;
            case R.id.activity_release_post_salary_range_ll:
                // The type number picks the list in showPickerView and the view's id picks the
                // branch in its listener, so both must refer to the same field: 2 with salary, 4
                // with experience, 5 with diploma and 8 with city.
                showPickerView(2,"选择薪资范围",salaryRangeTv);
                break;
            case R.id.activity_release_post_experience_requirement_ll:
                showPickerView(4,"选择经验要求",experienceRequirementTv);
                break;
            case R.id.activity_release_post_educational_requirement_ll:
                showPickerView(5,"选择学历要求",educationalRequirementTv);
                break;
            case R.id.activity_release_post_position_tags_ll:
                Intent welfareIntent = new Intent(EditPostActivity.this,CompanyWelfareActivity.class);
                // Sends all tag options, the chosen ids and their names, plus from set to 1, then
                // waits for the result under GO_WELFARE.
                welfareIntent.putExtra("welfare_tags",(Serializable) jobTags);
                welfareIntent.putExtra("chosen_tag_ids",(Serializable) job_tags);
                welfareIntent.putExtra("tags_name",tags);

                welfareIntent.putExtra("from",1);
                startActivityForResult(welfareIntent,GO_WELFARE);
                break;
            case R.id.activity_release_post_job_city_tv:
                showPickerView(8,"选择工作城市",jobCityTv);
                break;
            case R.id.activity_release_post_btn_release:
                // The checks run in this order, and the first failure shows a toast and returns,
                // so one tap shows at most one message. The checks look at view text, not at the
                // id fields behind it.
                if(TextUtils.isEmpty(salaryRangeTv.getText().toString().trim())){
                    T.showShort(this,"请选择薪资范围！");
                    return;
                }
                String nums = recruitingNumbersEt.getText().toString().trim();
                if(TextUtils.isEmpty(nums)){
                    T.showShort(this,"请输入招聘人数！");
                    return;
                }else {
                    // The count and the address are stored as soon as their checks pass, so a
                    // later failed check still leaves them updated in the fields.
                    recruitment_people = Integer.valueOf(nums);
                }
                String city_address = addressEt.getText().toString().trim();

                if(TextUtils.isEmpty(city_address)){
                    T.showShort(this,"请输入工作地址！");
                    return;
                }else {
                    address = city_address;
                }
                if(TextUtils.isEmpty(experienceRequirementTv.getText().toString().trim())){
                    T.showShort(this,"请选择经验要求");
                    return;
                }
                if(TextUtils.isEmpty(jobNatureTv.getText().toString().trim())){
                    T.showShort(this,"请选择工作性质");
                    return;
                }

                if(TextUtils.isEmpty(jobTagsTv.getText().toString().trim())){
                    T.showShort(this,"请选择公司福利");
                    return;
                }
                if(TextUtils.isEmpty(jobDescTv.getText().toString().trim())){
                    T.showShort(this,"请输入职位描述");
                    return;
                }
                if(TextUtils.isEmpty(jobCityTv.getText().toString().trim())){
                    T.showShort(this,"请选择工作城市");
                    return;
                }
                // Reached only when every check above has passed.
                sendPostReleaseRequest();
                break;
            default:break;
        }
    }
    //职位提交
    private void sendPostReleaseRequest() {
        // Builds the tag ids as a bracketed list with a comma after each id, e.g. ids 3 and 7 give
        // "[3,7,]"; with no ids the string stays empty.
        StringBuffer sb = new StringBuffer();
        if(job_tags.size()>0){
            sb.append("[");
            for (int i = 0; i < job_tags.size(); i++) {
                sb.append(job_tags.get(i)+",");
            }
            sb.append("]");
        }
        // Every id field is sent as it stands now, whether it came from the load or from a later
        // change.
        HttpManager.sendJobEditRequest(job_hunting_release_id,city_id, post_id, work, pay, recruitment_people, experience, diploma,
                address,sb.toString(), intro,new BaseCallback(){
            @Override
            public void onSuccess(String data, Call call, Response response) {
                super.onSuccess(data, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt returns 0 when the key is missing, so a reply without error_code
                    // counts as success. Any other code shows the server's error_msg, and the
                    // screen stays open.
                    int error_code = jsonObject.optInt("error_code");
                    if(error_code==0){
                        T.showShort(EditPostActivity.this,"职位编辑成功");
                        EditPostActivity.this.finish();
                    }else {
                        T.showShort(EditPostActivity.this,jsonObject.optString("error_msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged; no message is shown to the user.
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
     * 选择器
     * @param type 类型
     * @param title 标题
     * @param textView 点击 更新数据的控件
     */
    private void showPickerView(int type,String title,TextView textView ) {
        // A new picker is built on each call and captures the view the user tapped; its listener
        // switches on that view's id rather than on type.
        pvOptions = new OptionsPickerBuilder(EditPostActivity.this, new OnOptionsSelectListener() {//选中事件回调
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                int id = textView.getId();
                switch (id){
                    case R.id.activity_release_post_position_requirement_tv:
                        String tagName = jobTagList.get(options1);
                        pvOptions.dismiss();
                        jobTagsTv.setText(tagName);
                        break;
                    case R.id.activity_release_post_job_city_tv:
                        // The chosen index points into cityList, and that name is then matched
                        // against the loaded cities to find its id. If two cities share a name,
                        // the last one wins.
                        String cityName = cityList.get(options1);
                        pvOptions.dismiss();
                        for (EditPostReleaseData.DataBean.CitysBean citysBean : data.getCitys()) {
                            if(citysBean.getName().equals(cityName)){
                                city_id = citysBean.getCity_id();
                            }
                        }
                        jobCityTv.setText(cityName);
                        break;
                    case R.id.activity_release_post_salary_range_tv:
                        String payName = salaryRangeList.get(options1);
                        pvOptions.dismiss();
                        // Same name-to-id mapping for salary: e.g. picking index 1 takes the
                        // second name and sets pay to the id of the entry carrying that name.
                        salaryRangeTv.setText(payName);
                        for(int i = 0;i<data.getPays().size();i++){
                            if(data.getPays().get(i).getName().equals(payName)){
                                pay = data.getPays().get(i).getPay();
                            }
                        }
                        break;
                    case R.id.activity_release_post_experience_requirement_tv:
                        String experienceName = experienceRequirementList.get(options1);
                        pvOptions.dismiss();
                        // Experience follows the same pattern: text first, then a scan of the
                        // loaded experiences to find the id for that name.
                        experienceRequirementTv.setText(experienceName);
                        for(int i = 0;i<data.getExperiences().size();i++){
                            if(data.getExperiences().get(i).getName().equals(experienceName)){
                                experience = data.getExperiences().get(i).getExperience();
                            }
                        }
                        break;
                    case R.id.activity_release_post_educational_requirement_tv:
                        String diplomaName = educationalRequirementList.get(options1);
                        pvOptions.dismiss();
                        // Diploma follows the same pattern; if no loaded entry matches the name,
                        // diploma keeps its previous value.
                        educationalRequirementTv.setText(diplomaName);
                        for(int i = 0;i<data.getDiplomas().size();i++){
                            if(data.getDiplomas().get(i).getName().equals(diplomaName)){
                                diploma = data.getDiplomas().get(i).getDiploma();
                            }
                        }
                        break;
                    default:break;
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setSubCalSize(20)
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.tab_text_color_nor))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(24)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The wheel opens on the first entry each time, as set by setSelectOptions(0), not on the
        // value currently shown. Type chooses which name list to show, and a type with no case
        // here builds the picker but never shows it.
        switch (type){
            case 2:
                pvOptions.setPicker(salaryRangeList);
                pvOptions.show();
                break;
            case 3:
                pvOptions.setPicker(postList);
                pvOptions.show();
                break;
            case 4:
                pvOptions.setPicker(experienceRequirementList);
                pvOptions.show();
                break;
            case 8:
                pvOptions.setPicker(cityList);
                pvOptions.show();
                break;
            case 6:
                pvOptions.setPicker(jobTagList);
                pvOptions.show();
                break;
            case 5:
                pvOptions.setPicker(educationalRequirementList);
                pvOptions.show();
                break;
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned Intent is handled. resultCode is not checked, so any result carrying
        // data is applied whatever its code.
        if(data!=null){
            switch (requestCode){
                case GO_JOB_DESC:
                    // getStringExtra yields null when the extra is missing, and that null then
                    // clears the description view.
                    intro = data.getStringExtra("job_description");
                    jobDescTv.setText(intro);
                    break;
                case GO_WELFARE:
                    // The old ids are cleared first, so the result replaces the selection rather
                    // than adding to it. A null or empty id list leaves job_tags empty, and the
                    // request then sends an empty tag string.
                    job_tags.clear();
                    tags = data.getStringExtra("tags");
                    jobTagsTv.setText(tags);
                    List<Integer> tag_ids = (List<Integer>) data.getExtras().getSerializable("chosen_tag_ids");
                    if(tag_ids!=null&&tag_ids.size()>0){
                        job_tags.addAll(tag_ids);
                    }
                    break;
                default:break;
            }
        }
    }
}
