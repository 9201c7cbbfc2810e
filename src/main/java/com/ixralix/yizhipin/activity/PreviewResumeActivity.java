/*
 * Shows a read-only preview of one resume. The resume_id from the launch bundle is sent to
 * HttpManager.getMyResume, and the JSON reply is parsed in analyzeData, which fills the header,
 * skill tags, detail lines and two RecyclerViews for work and education history. The view fields
 * are wired by ButterKnife in initView, so they must be bound before analyzeData touches them. The
 * video URL from the reply is kept in a field so a click on the play icon can pass it to
 * PlayerActivity; the back icon closes the screen.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.ResumeEducationExperienceAdapter;
import com.ixralix.yizhipin.adapter.ResumeWorkExperienceAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.MyResumeData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PreviewResumeActivity extends BaseActivity {

    /**
     * Id of the resume to load. It stays 0 when no bundle is given, and Bundle.getInt also yields
     * 0 when the "resume_id" key is absent.
     */
    private int resume_id;

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;

    @BindView(R.id.title_head)
    TextView titleHead;

    @BindView(R.id.shape)
    View shapeView;

    @BindView(R.id.person_iv)
    ImageView personIv;

    @BindView(R.id.activity_preview_resume_play_iv)
    ImageView playIv;

    @BindView(R.id.person_avatar)
    ImageView personAvatar;

    @BindView(R.id.person_name)
    TextView personName;

    @BindView(R.id.post_name)
    TextView postName;

    @BindView(R.id.job_tag1)
    TextView jobTag1;

    @BindView(R.id.job_tag2)
    TextView jobTag2;

    @BindView(R.id.job_tag3)
    TextView jobTag3;

    @BindView(R.id.my_status_tv)
    TextView myStatusTv;

    @BindView(R.id.advantage_tv)
    TextView advantageTv;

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

    @BindView(R.id.education_list_tv)
    TextView educationListTv;

    @BindView(R.id.education_rcv)
    RecyclerView educationRcv;

    /**
     * Last parsed resume, replaced on each reply that carries a data object.
     */
    private MyResumeData.DataBean.ResumeBean resume;

    //学历经历
    private ResumeEducationExperienceAdapter educationAdapter;
    /**
     * Backing list shared with educationAdapter. analyzeData refills it only from a non-empty
     * reply list, so an empty or missing list leaves any earlier entries in place.
     */
    private List<MyResumeData.DataBean.ResumeBean.EducationListBean> educations = new ArrayList<>();

    //工作经验
    private ResumeWorkExperienceAdapter workAdapter;
    /**
     * Backing list shared with workAdapter, refilled under the same non-empty rule as educations.
     */
    private List<MyResumeData.DataBean.ResumeBean.WorkListBean> works = new ArrayList<>();

    /**
     * Starts as an empty string and is replaced by the reply's video URL, which may be null;
     * onClick reads it when the play icon is tapped.
     */
    private String video_url = "";

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            resume_id = params.getInt("resume_id");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_preview_resume;
    }

    @Override
    public void initView(View view) {
        // Binding here sets every @BindView field and the two click handlers through
        // PreviewResumeActivity_ViewBinding; without it every view field stays null.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("预览简历");
    }

    @Override
    public void doBusiness(final Context mContex) {
        // The request is asynchronous, so the page shows its layout defaults until the reply
        // arrives.
        HttpManager.getMyResume(resume_id, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                // The whole JSON body is handed over; all view filling happens in analyzeData.
                analyzeData(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base handling runs and no view is changed, so a failed request leaves
                // the layout defaults on screen.
                super.onError(call, response, e);
            }
        });
    }

    //解析简历数据
    private void analyzeData(String result) {
        MyResumeData myResumeData = JsonUtil.parseJsonToBean(result, MyResumeData.class);
        // A reply without a data object leaves every view and list unchanged.
        if (myResumeData.getData() != null) {
            resume = myResumeData.getData().getResume();
            MyResumeData.DataBean.ResumeBean.UserBean userBean = myResumeData.getData().getResume().getUser();
            // One avatar URL feeds both the large picture and the small circular avatar.
            GlideUtils.loadImageBig(this, userBean.getAvatar_url(), personIv);
            GlideUtils.loadCircleImageSmall(this, userBean.getAvatar_url(), personAvatar);
            personName.setText(userBean.getRealname());
            postName.setText(resume.getExpected_post_name());

            List<String> skills = resume.getSkills();
            // Tags are shown only for exactly one, two or three skills, with any unused tags
            // hidden. Any other size falls to the else branch and hides all three; for example,
            // four skills show no tags at all.
            if (skills.size() == 1) {
                jobTag1.setVisibility(View.VISIBLE);
                jobTag1.setText(skills.get(0));
                jobTag2.setVisibility(View.GONE);
                jobTag3.setVisibility(View.GONE);
            } else if (skills.size() == 2) {
                jobTag1.setVisibility(View.VISIBLE);
                jobTag1.setText(skills.get(0));
                jobTag2.setVisibility(View.VISIBLE);
                jobTag2.setText(skills.get(1));
                jobTag3.setVisibility(View.GONE);
            } else if (skills.size() == 3) {
                jobTag1.setVisibility(View.VISIBLE);
                jobTag1.setText(skills.get(0));
                jobTag2.setVisibility(View.VISIBLE);
                jobTag2.setText(skills.get(1));
                jobTag3.setVisibility(View.VISIBLE);
                jobTag3.setText(skills.get(2));
            } else {
                jobTag1.setVisibility(View.GONE);
                jobTag2.setVisibility(View.GONE);
                jobTag3.setVisibility(View.GONE);
            }

            //学历经历
            List<MyResumeData.DataBean.ResumeBean.EducationListBean> education_list = resume.getEducation_list();
            // The shared list is copied in place rather than reassigned, because the adapters
            // created below hold a reference to this same list object.
            if (education_list != null && education_list.size() > 0) {
                educations.clear();
                educations.addAll(education_list);
            }

            //工作经历
            List<MyResumeData.DataBean.ResumeBean.WorkListBean> work_list = resume.getWork_list();
            if (work_list != null && work_list.size() > 0) {
                works.clear();
                works.addAll(work_list);
            }

            myStatusTv.setText(resume.getStatus());
            advantageTv.setText(resume.getAdvantage());
            // Each line is a fixed caption plus the raw value; in Java string concatenation a null
            // value prints as "null", and an age of 25 prints as 年龄：25岁.
            ageTv.setText("年龄：" + userBean.getAge() + "岁");
            postSalaryTv.setText("薪资：" + resume.getPay());
            jobExperienceTv.setText("工作经验：" + userBean.getExperience());
            diplomaTv.setText("学历：" + resume.getDiploma());
            cityTv.setText("所在地：" + resume.getCity());

            //设置工作经验
            LinearLayoutManager workLinearLayoutManager = new LinearLayoutManager(this);
            workLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            workRcv.setLayoutManager(workLinearLayoutManager);
            workAdapter = new ResumeWorkExperienceAdapter(this, works);
            workRcv.setAdapter(workAdapter);


            //设置学历经历
            LinearLayoutManager educationLinearLayoutManager = new LinearLayoutManager(this);
            educationLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            educationRcv.setLayoutManager(educationLinearLayoutManager);
            educationAdapter = new ResumeEducationExperienceAdapter(this, educations);
            educationRcv.setAdapter(educationAdapter);

            video_url = resume.getVideo_url();
            // TextUtils.isEmpty treats null and "" alike, so the play icon is visible only when
            // the reply gives a non-empty URL.
            if (TextUtils.isEmpty(video_url)) {
                playIv.setVisibility(View.GONE);
            } else {
                playIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({
            R.id.title_back_black, R.id.activity_preview_resume_play_iv})
    public void onClick(View v) {
        // A single handler is bound to both views, so the view id selects the action.
        switch (v.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.activity_preview_resume_play_iv:
                Intent intent = new Intent(this, PlayerActivity.class);
                // The URL stored by analyzeData is passed as an extra named "video_url"; if no
                // reply has arrived yet, it is the initial empty string.
                intent.putExtra("video_url", video_url);
                startActivity(intent);
                break;
        }
    }
}
