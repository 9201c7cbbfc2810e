/*
 * Lets a recruiter fill in a job posting and submit it, either as a new posting or as an edit of a
 * JobReleaseData passed in the intent. onCreate resolves the company's city, fills the form when
 * editing, and starts background loads that fill the picker option lists. Each field is set either
 * through an OptionsPickerView in showPickerView or by another activity whose result arrives in
 * onActivityResult. Every path writes both the visible TextView and the matching field of the
 * shared request, then calls checkoutData to enable or disable the submit button. Submitting sends
 * an edit or an add request depending on whether jobReleaseData is set; on error_code 0 it posts a
 * RefreshJobListEvent and closes.
 */
package com.ixralix.yizhipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.global.RefreshJobListEvent;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.JobObjectiveData;
import com.ixralix.yizhipin.model.PostReleaseConditionsData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.home.JobReleaseData;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.request.PositionEditRequest;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PositionInputActivity extends BaseNewActivity {


    /**
     * Request codes for startActivityForResult; onActivityResult switches on these four values to
     * decide which form field the returned Intent fills.
     */
    private static final int GO_JOB_STYLE = 1;
    private static final int GO_WELFARE = 2;
    private static final int M_S = 3;
    private static final int GET_ADDRESS_CODE = 4;
    @BindView(R.id.post_desc)
    TextView postDesc;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.post_name)
    TextView postName;
    @BindView(R.id.post_pay)
    TextView postPay;
    @BindView(R.id.post_city)
    TextView postCity;

    @BindView(R.id.post_edu)
    TextView postEdu;

    @BindView(R.id.post_nature)
    TextView postNature;
    @BindView(R.id.post_experience)
    TextView postExperience;
    /**
     * Single request object shared by all input paths: each picker case and result handler writes
     * one field, checkoutData reads them, and the submit button sends it as it stands.
     */
    private PositionEditRequest request;

    /**
     * Rebuilt on every showPickerView call; the selection listener dismisses the current picker
     * through this field.
     */
    private OptionsPickerView pvOptions;
    /**
     * Option lists are filled only when server responses arrive and start empty, so showPickerView
     * opens no picker until its list has data.
     */
    private List<String> workList = new ArrayList<>();
    private List<String> options1Items = new ArrayList<>();
    /**
     * Parallel to optionsIdItems: options2Items.get(p).get(c) is a city name and
     * optionsIdItems.get(p).get(c) is that city's id at the same indices.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<Integer>> optionsIdItems = new ArrayList<>();
    private List<String> salaryRequirementList = new ArrayList<>();
    private List<String> experiencesList = new ArrayList<>();
    private List<String> DiplomasList = new ArrayList<>();
    private List<String> jobTagList = new ArrayList<>();
    private List<PostReleaseConditionsData.DataBean.JobTagsBean> jobTags;

    /**
     * Intent extra key for an existing JobReleaseData; when it is present the screen runs in edit
     * mode.
     */
    public final static String POSITION_KEY = "position";
    private JobReleaseData jobReleaseData;
    private SearchCaseData mSearchCaseData;
    @BindView(R.id.max_title)
    TextView maxTitle;
    @BindView(R.id.min_title)
    TextView minTitle;
    @BindView(R.id.welfare_container)
    LinearLayout welfareContainer;
    private LayoutInflater inflater;
    @BindView(R.id.post_welfare)
    View postWelfare;
    private CompanyData companyData;
    /**
     * Welfare tags currently shown; sent to CompanyWelfareActivity when non-empty and replaced by
     * the tags it returns.
     */
    private ArrayList<String> initTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_input);
        // Company data may come from the "data" extra; when it is null it is fetched below
        // instead.
        companyData = (CompanyData) getIntent().getSerializableExtra("data");

        request = new PositionEditRequest();
        // With no company in the intent, the city id is filled in only when the detail response
        // arrives and contains a company, so request.city_id stays unset until then.
        if (companyData!=null){
            request.city_id = String.valueOf(companyData.getData().getCompany().getCity_id());
        }else {
            HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (!TextUtils.isEmpty(s)) {
                        companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                        if (companyData != null && companyData.getData() != null) {
                            if (companyData.getData().getCompany() != null) {
                                request.city_id = String.valueOf(companyData.getData().getCompany().getCity_id());
                            }
                        }
                    }
                }
            });
        }

        // Binding must happen before fillContent and the title setText calls below, which use the
        // bound views.
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        // The presence of this extra selects edit mode, which changes the titles, pre-fills the
        // form and, in checkoutData, always enables submit.
        jobReleaseData = (JobReleaseData) getIntent().getSerializableExtra(POSITION_KEY);
        if (jobReleaseData != null) {
            fillContent();
            maxTitle.setText("编辑职位");
        } else {
            maxTitle.setText("发布新职位");
        }

        if (jobReleaseData != null) {
            minTitle.setText("优化招聘信息，高效寻找牛人");
        } else {
            minTitle.setText("发布多种职位，吸引更多牛人");
        }
        // Sets the initial button state: enabled in edit mode, disabled for a new posting because
        // the request fields are still empty.
        checkoutData();

        // Both loads run in the background; a picker opened before its response arrives finds an
        // empty list and does not show.
        getSearchData();
        getIntention();
    }


    private void getSearchData() {
        HttpManager.getSearchRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    mSearchCaseData = JsonUtil.parseJsonToBean(s, SearchCaseData.class);
                    initData();
                }
            }
        });
    }

    /**
     * Flattens the search response into name lists whose indices match the source lists, so a
     * picker index can look up the matching id in mSearchCaseData. For a province with cities A
     * (id 10) and B (id 11), options1Items gets the province name, options2Items gets [A, B] and
     * optionsIdItems gets [10, 11], so choosing (0, 1) yields B and 11. Entries are appended, not
     * replaced.
     */
    private void initData() {

        // Any failure while walking the response, such as a null list, stops filling at that
        // point; the lists keep whatever was added before it.
        try {
            for (int i = 0; i < mSearchCaseData.getData().getDiplomas().size(); i++) {
                DiplomasList.add(mSearchCaseData.getData().getDiplomas().get(i).getName());
            }
            for (int i = 0; i < mSearchCaseData.getData().getWorks().size(); i++) {
                workList.add(mSearchCaseData.getData().getWorks().get(i).getName());
            }
            for (int i = 0; i < mSearchCaseData.getData().getExperiences().size(); i++) {
                experiencesList.add(mSearchCaseData.getData().getExperiences().get(i).getName());
            }
            for (int i = 0; i < mSearchCaseData.getData().getProvince_list().size(); i++) {
                options1Items.add(mSearchCaseData.getData().getProvince_list().get(i).getName());
                List<String> option = new ArrayList<>();
                List<Integer> id = new ArrayList<>();
                for (int j = 0; j < mSearchCaseData.getData().getProvince_list().get(i).getCity_list().size(); j++) {
                    option.add(mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getName());
                    id.add(mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getCity_id());
                }
                optionsIdItems.add(id);
                options2Items.add(option);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies an existing posting into the views and into the request's id, pay bounds, intro and
     * address. Work, post id, diploma, experience and tags on the request are left unset here and
     * are set only when the user picks them again.
     */
    private void fillContent() {
        if (jobReleaseData != null && jobReleaseData.getData() != null) {
            JobReleaseData.Jobhunting_release data = jobReleaseData.getData().getJobhunting_release();
            if (data != null) {
                postName.setText(data.getPost_name());
                postPay.setText(data.getPay());
                postCity.setText(data.getAddress());
                postDesc.setText(data.getIntro());
                postEdu.setText(data.getDiploma());
                postExperience.setText(data.getExperience_require());
                postNature.setText(data.getWork());
                // Keeps the posting's tags so the welfare screen can open with them preselected.
                initTags = data.getJob_tags();
                // With tags present the placeholder is hidden and one job_tag_item view is
                // inflated per tag; removeAllViews first keeps a refill from duplicating chips.
                if (Utils.getCount(data.getJob_tags()) > 0) {
                    List<String> tags = data.getJob_tags();
                    postWelfare.setVisibility(View.GONE);
                    welfareContainer.removeAllViews();
                    for (String tag : tags) {
                        TextView textView = (TextView) inflater.inflate(R.layout.job_tag_item, welfareContainer, false);
                        textView.setText(tag);
                        welfareContainer.addView(textView);
                    }
                } else {
                    postWelfare.setVisibility(View.VISIBLE);
                    welfareContainer.removeAllViews();
                }
                // This id tells the edit request which existing posting to update.
                request.job_hunting_release_id = String.valueOf(data.getJobhunting_release_id());
                request.pay_max = data.getPay_max();
                request.pay_min = data.getPay_min();
                request.intro = data.getIntro();
                request.address = data.getAddress();
            }
        }

    }

    @OnClick({R.id.base_back_layout,
            R.id.name_layout,
            R.id.welfare_layout,
            R.id.pay_layout,
            R.id.nature_layout, R.id.experience_layout, R.id.btn_next, R.id.city_layout, R.id.edu_layout, R.id.des_layout})
    public void onClick(View v) {
        // Dispatches on the clicked view id; each branch opens a picker or a screen for one field,
        // or submits.
        int i = v.getId();
        if (i == R.id.base_back_layout) {
            finish();

        } else if (i == R.id.city_layout) {//选择工作地点
            // When the company is known, its latitude, longitude and city are passed as extras;
            // otherwise the location screen opens with no extras.
            if (companyData!=null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                startActivityForResult(new Intent(this, ChoosePositionActivity.class).putExtra("lat", companyData.getData().getCompany().getLatitude()).putExtra("long", companyData.getData().getCompany().getLongitude()).putExtra("city", companyData.getData().getCompany().getCity()), GET_ADDRESS_CODE);
            }else {
                startActivityForResult(new Intent(this, ChoosePositionActivity.class), GET_ADDRESS_CODE);
            }


        } else if (i == R.id.des_layout) {//跳转职位描述

            // The current description is stored under the "copy" preference before the description
            // screen opens; an empty string is written when there is none, so a value left from
            // earlier is overwritten.
            String des = postDesc.getText().toString();
            if (!TextUtils.isEmpty(des)) {
                SPUtils.saveStringData(this, "copy", des);
            }else {
                SPUtils.saveStringData(this, "copy", "");
            }

            startActivityForResult(new Intent(this, SelfDesciptionActivity.class).putExtra("zw", true), M_S);

        } else if (i == R.id.name_layout) {//选择职位
            startActivityForResult(new Intent(this, ChooseJobStyleActivity.class), GO_JOB_STYLE);

        } else if (i == R.id.pay_layout) {//选择薪资
            // Picker type codes are 1 work nature, 2 pay, 3 experience and 5 diploma;
            // showPickerView switches on the same numbers.
            showPickerView(2, "");
        } else if (i == R.id.nature_layout) {//选择性质
            showPickerView(1, "");
        } else if (i == R.id.experience_layout) {//选择经验
            showPickerView(3, "");
        } else if (i == R.id.edu_layout) {//选择学历
            showPickerView(5, "");
        } else if (i == R.id.welfare_layout) {//找福利
            Intent intent = new Intent(this, CompanyWelfareActivity.class);
            // Existing tags are passed only when there is at least one.
            if (initTags != null && initTags.size() > 0) {
                intent.putExtra("welfareTags", initTags);
            }
            startActivityForResult(intent, GO_WELFARE);
        } else if (i == R.id.btn_next) {//提交
            // Edit mode sends to the edit endpoint and otherwise to the add endpoint. Both parse a
            // BaseData: error_code 0 shows a success toast, posts RefreshJobListEvent for
            // listeners of that event and finishes; any other code shows the server's error_msg. A
            // parse failure is caught and printed, and the screen stays open.
            if (jobReleaseData != null) {
                HttpManager.sendPositionEditRequest(request, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                            if (baseData.getError_code() == 0) {
                                T.showShort(PositionInputActivity.this, "更新职位成功");
                                EventBus.getDefault().post(new RefreshJobListEvent());
                                finish();

                            } else {
                                T.showShort(PositionInputActivity.this, baseData.getError_msg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                HttpManager.sendPositionAddRequest(request, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                            if (baseData.getError_code() == 0) {
                                T.showShort(PositionInputActivity.this, "新增职位成功");
                                EventBus.getDefault().post(new RefreshJobListEvent());
                                finish();

                            } else {
                                T.showShort(PositionInputActivity.this, baseData.getError_msg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a new picker on each call; the listener switches on the captured type to write the
     * chosen value to the view and the request. The second switch below loads the matching list
     * and shows the picker only when that list has entries.
     */
    private void showPickerView(final int type, String title) {
        try {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    switch (type) {
                        case 1:
                            String tx = workList.get(options1);
                            pvOptions.dismiss();
                            postNature.setText(tx);
                            // The id is taken from the works list at the same index, relying on
                            // workList having been built in that order by initData.
                            request.work = String.valueOf(mSearchCaseData.getData().getWorks().get(options1).get_id());
                            checkoutData();
                            break;
                        case 2:
                            // Pay uses a two-level picker: options1 picks the minimum and
                            // list2.get(options1) holds the maximum choices offered under it.
                            List<String> list1 = Utils.getPayList();
                            List<List<String>> list2 = Utils.getPayList1();
                            String min = list1.get(options1);
                            String max = list2.get(options1).get(options2);
                            pvOptions.dismiss();
                            postPay.setText(min + "-" + max);
                            // Numbers come from stripping "k" and parsing, e.g. "5k" and "8k" give
                            // the text "5k-8k", pay_min 5 and pay_max 8; this relies on each entry
                            // being digits followed by a lowercase k.
                            request.pay_min = Integer.parseInt(min.replace("k", ""));
                            request.pay_max = Integer.parseInt(max.replace("k", ""));
                            checkoutData();
                            break;
                        case 5:
                            pvOptions.dismiss();
                            postEdu.setText(DiplomasList.get(options1));
                            // As with work nature, the diploma id is found by the same index in
                            // the source list that built DiplomasList.
                            request.diploma = String.valueOf(mSearchCaseData.getData().getDiplomas().get(options1).get_id());
                            checkoutData();
                            break;
                        case 3:
                            pvOptions.dismiss();
                            postExperience.setText(experiencesList.get(options1));
                            request.experience = String.valueOf(mSearchCaseData.getData().getExperiences().get(options1).get_id());
                            checkoutData();
                            break;
                        case 4:
                            // City selection reads the name and the id at the same two indices
                            // from the parallel lists built in initData.
                            String address = options2Items.get(options1).get(options2);
                            String id = String.valueOf(optionsIdItems.get(options1).get(options2));
                            pvOptions.dismiss();
                            postCity.setText(address);
                            request.city_id = id;
                            checkoutData();
                            break;

                    }

                }
            })
                    .setSubmitText("确定")//确定按钮文字
                    .setCancelText("取消")//取消按钮文字
                    .setTitleText(title)//标题
                    .setContentTextSize(18)//设置滚轮文字大小
                    .setSubCalSize(16)
                    .setTitleSize(18)//标题文字大小
                    .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                    .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                    .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setCyclic(false, false, false)//循环与否
                    .setSelectOptions(0, 0)  //设置默认选中项
                    .setOutSideCancelable(true)//点击外部dismiss
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            // The list is attached after building; if it is still empty the click does nothing.
            switch (type) {
                case 1:
                    if (Utils.getCount(workList) > 0) {
                        pvOptions.setPicker(workList);
                        pvOptions.show();
                    }

                    break;
                case 2:
                    if (Utils.getCount(Utils.getPayList()) > 0) {
                        pvOptions.setPicker(Utils.getPayList(), Utils.getPayList1());
                        pvOptions.show();
                    }

                    break;

                case 5:
                    if (Utils.getCount(DiplomasList) > 0) {
                        pvOptions.setPicker(DiplomasList);
                        pvOptions.show();
                    }

                    break;
                case 3:
                    if (Utils.getCount(experiencesList) > 0) {
                        pvOptions.setPicker(experiencesList);
                        pvOptions.show();
                    }

                    break;

                case 4:
                    if (Utils.getCount(options1Items) > 0) {
                        pvOptions.setPicker(options1Items, options2Items);
                        pvOptions.show();
                    }

                    break;
            }


        } catch (Throwable e) {
            // Any failure building or showing the picker is caught here and only a fixed log line
            // is written, so the click has no visible effect.
            Log.e("zhang","异常");

        }
    }

    /**
     * Starts two background loads: pay names into salaryRequirementList, and job tags into jobTags
     * with their names in jobTagList. Each override calls super first so BaseCallback's own
     * handling still runs.
     */
    private void getIntention() {
        HttpManager.getUserIntention(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JobObjectiveData jobObjectiveData = JsonUtil.parseJsonToBean(s, JobObjectiveData.class);
                List<JobObjectiveData.DataBean.PaysBean> payList = jobObjectiveData.getData().getPays();
                for (int i = 0; i < payList.size(); i++) {
                    String payName = payList.get(i).getName();
                    salaryRequirementList.add(payName);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });


        HttpManager.getJobRelease(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                PostReleaseConditionsData conditionsData = JsonUtil.parseJsonToBean(s, PostReleaseConditionsData.class);
                PostReleaseConditionsData.DataBean data = conditionsData.getData();

                // When the response has no data block, no tags are added.
                if (data != null) {
                    jobTags = data.getJob_tags();
                    for (int i = 0; i < jobTags.size(); i++) {
                        String tagName = jobTags.get(i).getName();
                        jobTagList.add(tagName);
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
     * Only RESULT_OK is handled, so a cancelled screen leaves the form unchanged; on success the
     * returned Intent is read by the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GO_JOB_STYLE://选择职位
                    String job_style = data.getExtras().getString("job_style");
                    postName.setText(job_style);
                    // Bundle.getInt returns 0 when "post_id" is missing, which would be stored as
                    // "0".
                    String post_id = String.valueOf(data.getExtras().getInt("post_id"));
                    request.post_id = post_id;
                    checkoutData();
                    break;
                case GO_WELFARE://选择福利
                    // Tags are cleared first and set again only when the returned id list is
                    // non-empty, so an empty choice leaves them null and keeps a new posting's
                    // submit disabled.
                    request.job_tags = null;
                    String job_tags = data.getStringExtra("tags_name");
                    // Names come back as one ";"-separated string, e.g. "A;B" gives two chips. A
                    // string made only of separators splits to a zero-length array, which leaves
                    // the previous chips and initTags in place.
                    String[] split = job_tags.split(";");
                    if (split.length > 0) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (int i = 0; i < split.length; i++) {
                            arrayList.add(split[i]);
                        }
                        initTags = arrayList;
                        if (Utils.getCount(arrayList) > 0) {
                            postWelfare.setVisibility(View.GONE);
                            welfareContainer.removeAllViews();
                            for (String tag : arrayList) {
                                TextView textView = (TextView) inflater.inflate(R.layout.job_tag_item, welfareContainer, false);
                                textView.setText(tag);
                                welfareContainer.addView(textView);
                            }
                        } else {
                            postWelfare.setVisibility(View.VISIBLE);
                            welfareContainer.removeAllViews();
                        }
                    }

                    // The chosen tag ids come back as a Serializable List and are stored on the
                    // request as they are.
                    List ids = (List) data.getExtras().getSerializable("chosen_tag_ids");
                    if (ids != null && ids.size() > 0) {
                        request.job_tags = ids;
                    }
                    checkoutData();
                    break;
                case M_S://职位描述
                    // The returned description is written to both the request and the visible
                    // text.
                    String ms = data.getExtras().getString("ms");
                    request.intro = ms;
                    postDesc.setText(ms);
                    checkoutData();
                    break;
                case GET_ADDRESS_CODE://返回工作地点
                    // Only the address is updated here; request.city_id keeps whatever was set
                    // from the company data.
                    String select_address = data.getExtras().getString("address");
                    request.address = select_address;
                    postCity.setText(select_address);
                    checkoutData();
                    break;
            }
        }
    }

    /**
     * Edit mode always enables submit. A new posting needs both pay bounds non-zero, work, post
     * id, diploma, tags and experience non-null, and a non-empty intro and address; city_id is not
     * checked. For example, with everything set but no tags chosen, the button stays disabled.
     */
    private void checkoutData() {
        boolean isValid;
        if (jobReleaseData != null) {
            isValid = true;
        } else {
            isValid = (request.pay_min != 0 && request.pay_max != 0 && request.work != null && request.post_id != null && request.diploma != null
                    && request.job_tags != null && request.experience != null && !TextUtils.isEmpty(request.intro)&&!TextUtils.isEmpty(request.address));
        }

        btnNext.setEnabled(isValid);
    }

}
