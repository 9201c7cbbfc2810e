/*
 * Shows one user's profile: status, intro, age, pay, experience, diploma, city, up to three skill
 * tags, and lists of work and education history. initViews reads user_id from the fragment
 * arguments, initData requests that user's detail, and on success analyzeData fills the bound
 * views from the parsed reply. Until that request succeeds the layout stays as inflated, and a
 * failed request changes nothing. onItemClick opens PostDetailActivity without passing the clicked
 * position.
 */
package com.ixralix.yizhipin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.PostDetailActivity;
import com.ixralix.yizhipin.adapter.JobOfferingsAdapter;
import com.ixralix.yizhipin.adapter.PersonalInfoEducationExperienceAdapter;
import com.ixralix.yizhipin.adapter.PersonalInfoWorkExperienceAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.UserDetailData;
import com.ixralix.yizhipin.utils.JsonUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the job-offerings click callback, whose handler ignores which item was clicked.
 */
public class PersonalInfoDataFragment extends BaseFragment implements JobOfferingsAdapter.OnItemClickListener{


    @BindView(R.id.job_tag1)
    TextView jobTag1;
    @BindView(R.id.job_tag2)
    TextView jobTag2;
    @BindView(R.id.job_tag3)
    TextView jobTag3;
    @BindView(R.id.my_status_tv)
    TextView myStatusTv;
    @BindView(R.id.intro_tv)
    TextView introTv;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.post_salary_tv)
    TextView postSalaryTv;
    @BindView(R.id.job_experience_tv)
    TextView jobExperienceTv;
    @BindView(R.id.diploma_tv)
    TextView diplomaTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.work_rcv)
    RecyclerView workRcv;
    @BindView(R.id.work_item_title_tv)
    TextView workItemTitleTv;
    @BindView(R.id.work_item_rl)
    RelativeLayout workItemRl;
    @BindView(R.id.education_rcv)
    RecyclerView educationRcv;
    @BindView(R.id.education_item_title_tv)
    TextView educationItemTitleTv;
    @BindView(R.id.education_item_rl)
    RelativeLayout educationItemRl;


    /**
     * Set from the "user_id" argument in initViews and sent with the detail request; 0 before
     * that.
     */
    private int user_id = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_info_data,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        initViews(view);
    }

    private void initViews(View view) {
        // The fragment needs arguments, or getArguments() returns null and this call throws; if
        // the key is missing, Bundle.getInt returns 0.
        user_id = getArguments().getInt("user_id");

        initData();
    }

    private void initData() {
        // The request runs asynchronously, and the views are filled only from onSuccess through
        // analyzeData.
        HttpManager.getUserDetail(user_id, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);

                analyzeData(s);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    private void analyzeData(String s) {
        // When the reply has no data block, no views are changed.
        UserDetailData userDetailData = JsonUtil.parseJsonToBean(s, UserDetailData.class);

        UserDetailData.DataBean data = userDetailData.getData();

        if(data != null){

            UserDetailData.DataBean.UserBean userBean = data.getUser();

            // Every text below is read from the same info object, so the reply must include both
            // user and info.
            myStatusTv.setText(userBean.getInfo().getStatus());
            introTv.setText(userBean.getInfo().getAdvantage());
            // The label text and the value are joined as strings; an age of 25 gives 年龄：25岁.
            ageTv.setText("年龄："+userBean.getInfo().getAge()+"岁");
            postSalaryTv.setText("薪资："+userBean.getInfo().getPay());
            jobExperienceTv.setText("工作经验："+userBean.getInfo().getWorking());
            diplomaTv.setText("学历："+ userBean.getInfo().getDiploma());
            cityTv.setText("所在地："+userBean.getInfo().getCity());


            // This manager goes only to workRcv, and educationRcv gets its own, because one
            // LayoutManager can be attached to only one RecyclerView.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            List<UserDetailData.DataBean.UserBean.InfoBean.ResumeSkillsBean> resume_skills = userBean.getInfo().getResume_skills();

            // 1 to 3 skills fill tags in order and hide the rest; more than three show the
            // first three. Zero skills hide all three tags.
            if(resume_skills.size() == 1){
                jobTag1.setVisibility(View.VISIBLE);
                jobTag1.setText(resume_skills.get(0).getName());

                jobTag2.setVisibility(View.GONE);
                jobTag3.setVisibility(View.GONE);

            }else if(resume_skills.size() == 2){
                jobTag1.setVisibility(View.VISIBLE);
                jobTag1.setText(resume_skills.get(0).getName());

                jobTag2.setVisibility(View.VISIBLE);
                jobTag2.setText(resume_skills.get(1).getName());

                jobTag3.setVisibility(View.GONE);

            }else if(resume_skills.size() >= 3){
                jobTag1.setVisibility(View.VISIBLE);
                jobTag1.setText(resume_skills.get(0).getName());

                jobTag2.setVisibility(View.VISIBLE);
                jobTag2.setText(resume_skills.get(1).getName());

                jobTag3.setVisibility(View.VISIBLE);
                jobTag3.setText(resume_skills.get(2).getName());

            }else{
                jobTag1.setVisibility(View.GONE);
                jobTag2.setVisibility(View.GONE);
                jobTag3.setVisibility(View.GONE);
            }

            workRcv.setLayoutManager(layoutManager);
            // The work section's title and row are shown only when works is non-empty; when it is
            // empty no adapter is set and the section is hidden.
            List<UserDetailData.DataBean.UserBean.InfoBean.WorksBean> works = data.getUser().getInfo().getWorks();
            if(works.size() >0 ){
                PersonalInfoWorkExperienceAdapter adapter = new PersonalInfoWorkExperienceAdapter(getActivity(), works);
                workRcv.setAdapter(adapter);
                workItemTitleTv.setVisibility(View.VISIBLE);
                workItemRl.setVisibility(View.VISIBLE);

            }else{
                workItemTitleTv.setVisibility(View.GONE);
                workItemRl.setVisibility(View.GONE);
            }


            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
            layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            educationRcv.setLayoutManager(layoutManager1);

            // Education follows the same rule as works: an adapter and a visible section only when
            // the list is non-empty.
            List<UserDetailData.DataBean.UserBean.InfoBean.EducationsBean> educations = data.getUser().getInfo().getEducations();

            if(educations.size() >0 ){
                PersonalInfoEducationExperienceAdapter adapter = new PersonalInfoEducationExperienceAdapter(getActivity(), educations);
                educationRcv.setAdapter(adapter);
                educationItemTitleTv.setVisibility(View.VISIBLE);
                educationItemRl.setVisibility(View.VISIBLE);

            }else{

                educationItemTitleTv.setVisibility(View.GONE);
                educationItemRl.setVisibility(View.GONE);
            }


        }




    }

    @Override
    public void onItemClick(View view, int position) {
        // Every item opens the same PostDetailActivity with no extras, whatever position was
        // clicked.
        startActivity(new Intent(getActivity(), PostDetailActivity.class));
    }
}
