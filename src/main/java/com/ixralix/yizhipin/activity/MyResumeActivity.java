/*
 * Shows a resume and links each section to a screen that edits it. initParams reads resume_id from
 * the incoming bundle, and initView binds the views and builds two lists whose adapters are given
 * the educations and works lists held here. Every onResume fetches the resume by resume_id.
 * analyzeData then refills those lists in place, stores user_id, advantage and the resume, and
 * notifies the adapters, so returning from any editing screen shows fresh data. Click handlers
 * pass resume_id, the stored advantage, user_id or a selected entry on to the next screen.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.MyResumeEducationAdapter;
import com.ixralix.yizhipin.adapter.MyResumeWorkAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.MyResumeData;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的简历界面
 */

public class MyResumeActivity extends BaseActivity {

    private static final String TAG = MyResumeActivity.class.getSimpleName();
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;

    // 接收参数
    private int resume_id;
    /**
     * Request codes for the screens launched from here. Every case in onActivityResult is empty,
     * so the screen is refreshed by the fetch in onResume instead.
     */
    private static final int GO_MODIFY_USER_INFO = 110;
    private static final int GO_JOB_OBJECTIVE = 111;
    private static final int GO_JOB_EXPERIENCE = 112;
    private static final int GO_EDUCATION_EXPERIENCE = 113;
    private static final int GO_SHOW_YOURSELF = 114;
    private static final int GO_MY_ADVANTAGE = 115;

    @OnClick({R.id.title_back_black, R.id.my_resume_edit_user_info_ll, R.id.my_resume_my_advantage_ll,
            R.id.my_resume_job_objective_ll, R.id.my_resume_add_job_experience_tv,
            R.id.my_resume_add_education_experience_tv, R.id.my_resume_show_self_video_ll})
    public void onViewClick(View view) {
        Intent intent;
        // Dispatches on the id of the tapped view. An id that matches none of the cases does
        // nothing.
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.my_resume_edit_user_info_ll:
                // 修改个人资料
                intent = new Intent(this, ModifyUserInfoActivity.class);
                startActivityForResult(intent, GO_MODIFY_USER_INFO);
                break;
            case R.id.my_resume_job_objective_ll:
                // 求职意向
                intent = new Intent(this, EditJobObjectiveActivity.class);
                // "from" 1 opens the target screen from this resume with only resume_id; the
                // education and work item clicks in initView pass 2 together with the selected entry.
                intent.putExtra("from", 1);
                intent.putExtra("resume_id", resume_id);
                startActivityForResult(intent, GO_JOB_OBJECTIVE);
                break;
            case R.id.my_resume_add_job_experience_tv:
                // 工作经历
                intent = new Intent(this, JobExperienceActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("resume_id", resume_id);
                startActivityForResult(intent, GO_JOB_EXPERIENCE);
                break;
            case R.id.my_resume_add_education_experience_tv:
                // 教育经历
                intent = new Intent(this, EducationalExperienceActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("resume_id", resume_id);
                startActivityForResult(intent, GO_EDUCATION_EXPERIENCE);
                break;
            case R.id.my_resume_show_self_video_ll:
                // 秀出自己
                intent = new Intent(this, ShowYourselfActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("resume_id", resume_id);
                startActivityForResult(intent, GO_SHOW_YOURSELF);
                break;
            case R.id.my_resume_my_advantage_ll:
                // 我的优势
                intent = new Intent(this, MyAdvantageActivity.class);
                intent.putExtra("from", 1);
                // Passes the last loaded advantage text. It stays the empty string until
                // analyzeData has run once.
                intent.putExtra("advantage", advantage);
                startActivityForResult(intent, GO_MY_ADVANTAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GO_MODIFY_USER_INFO:
                break;
            case GO_JOB_OBJECTIVE:
                break;
            case GO_JOB_EXPERIENCE:
                break;
            case GO_EDUCATION_EXPERIENCE:
                break;
            case GO_SHOW_YOURSELF:
                break;
            case GO_MY_ADVANTAGE:
                break;
        }
    }

    @BindView(R.id.my_resume_user_avatar)
    ImageView userAvatar;
    /**
     * Set by analyzeData from the loaded user and 0 before that.
     */
    private int user_id;
    @BindView(R.id.my_resume_name_gender_tv)
    TextView nameGenderTv;
    @BindView(R.id.my_resume_add_job_experience_tv)
    TextView addJobExperienceTv;
    @BindView(R.id.my_resume_add_education_experience_tv)
    TextView addEducationExperienceTv;
    // 我的优势
    private String advantage = "";
    // 秀出自己的视频地址
    private String video_url;
    @BindView(R.id.my_resume_next_btn)
    TextView nextBtn;

    // 提交简历
    @OnClick(R.id.my_resume_next_btn)
    public void onNextClick() {
        // Sends the user_id from the last fetch, so a tap before any fetch has finished sends 0.
        Intent intent = new Intent(this, PersonalInformationActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("user_id", user_id);
        startActivity(intent);
    }

    @BindView(R.id.my_resume_education_experience_rcv)
    RecyclerView educationRcv;
    private MyResumeEducationAdapter educationAdapter;
    /**
     * Handed to the adapter in initView and only ever cleared and refilled, never reassigned, so
     * the adapter and the click handlers index the same list.
     */
    private List<MyResumeData.DataBean.ResumeBean.EducationListBean> educations = new ArrayList<>();
    @BindView(R.id.my_resume_work_experience_rcv)
    RecyclerView workRcv;
    private MyResumeWorkAdapter workAdapter;
    private List<MyResumeData.DataBean.ResumeBean.WorkListBean> works = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_my_resume;
    }

    @Override
    public void initParams(Bundle params) {
        // With no bundle, resume_id stays 0 and the fetch in onResume uses 0.
        if (params != null) {
            resume_id = params.getInt("resume_id");
        }
    }

    @Override
    public void initView(View view) {
        // Must run before any @BindView field below is touched, otherwise those fields are still
        // null.
        ButterKnife.bind(this);
        // 加入到Activity管理栈中
        AppManager.getAppManager().addActivity(this);

        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("我的简历");

        educationAdapter = new MyResumeEducationAdapter(this, educations);
        educationRcv.setLayoutManager(new LinearLayoutManager(this));
        educationRcv.setAdapter(educationAdapter);

        educationAdapter.setOnItemClickListener(new MyResumeEducationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyResumeActivity.this,EducationalExperienceActivity.class);
                // Takes the entry at the tapped position from educations, the list the adapter was
                // built from.
                MyResumeData.DataBean.ResumeBean.EducationListBean educationListBean = educations.get(position);
                intent.putExtra("from",2);
                // The whole entry travels as an extra, so EducationListBean must be Serializable
                // or Parcelable for putExtra to accept it. Its id is also sent separately.
                intent.putExtra("education",educationListBean);
                intent.putExtra("education_id",educationListBean.getEducation_id());
                startActivityForResult(intent,GO_JOB_EXPERIENCE);
            }
        });

        workAdapter = new MyResumeWorkAdapter(this, works);
        workRcv.setLayoutManager(new LinearLayoutManager(this));
        workRcv.setAdapter(workAdapter);

        workAdapter.setOnItemClickListener(new MyResumeWorkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same pattern as the education list: it sends the tapped work entry and its
                // work_id with "from" set to 2.
                MyResumeData.DataBean.ResumeBean.WorkListBean work = works.get(position);
                startActivityForResult(new Intent(MyResumeActivity.this, JobExperienceActivity.class).putExtra("from", 2)
                        .putExtra("work", work).putExtra("work_id", work.getWork_id()), GO_JOB_EXPERIENCE);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume rather than once, so changes made on the launched screens show
        // on return.
        HttpManager.getMyResume(resume_id, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                analyzeData(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base handling runs, so on failure the screen keeps whatever it showed
                // before.
                super.onError(call, response, e);
            }
        });
    }

    private void analyzeData(String result) {
        // Parses the raw JSON response text into MyResumeData.
        MyResumeData dataBean = JsonUtil.parseJsonToBean(result, MyResumeData.class);
        MyResumeData.DataBean data = dataBean.getData();
        // A response without data leaves every field, list and view unchanged.
        if (data != null) {
            resume = data.getResume();
            MyResumeData.DataBean.ResumeBean.UserBean user = data.getResume().getUser();

            GlideUtils.loadCircleImageSmall(this, user.getAvatar_url(), userAvatar);
            user_id = user.getUser_id();
            // Gender 1 shows 男 and any other value shows 女. For example, realname A with gender 2
            // gives "A | 女".
            nameGenderTv.setText(user.getRealname() + " | " + (user.getGender() == 1 ? "男" : "女"));

            // Stored for the my-advantage click, which passes it on as an extra.
            advantage = resume.getAdvantage();

            video_url = resume.getVideo_url();

            // May be null. The check below treats null and empty the same way.
            List<MyResumeData.DataBean.ResumeBean.EducationListBean> education_list = resume.getEducation_list();
            // Both lists are cleared first, so a missing or empty list shows no entries.
            educations.clear();
            if (education_list != null && education_list.size() > 0) {
                educations.addAll(education_list);
            }

            List<MyResumeData.DataBean.ResumeBean.WorkListBean> work_list = resume.getWork_list();
            works.clear();
            if (work_list != null && work_list.size() > 0) {
                works.addAll(work_list);
            }

            // Both adapters are notified only after both lists have been refilled.
            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        // The null checks cover a call made before initView has created the adapters.
        if (educationAdapter != null) {
            educationAdapter.notifyDataSetChanged();
        }
        if (workAdapter != null) {
            workAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The last loaded resume. It is null until the first response that carries data.
     */
    private MyResumeData.DataBean.ResumeBean resume;
}
