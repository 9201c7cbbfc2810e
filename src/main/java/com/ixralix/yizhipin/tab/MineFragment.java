/*
 * Shows the profile tab for both job seekers (genre 0) and companies (genre 1). On each resume it
 * reads the stored genre and shows or hides the role-specific rows. It then requests the user's
 * info. The callback parses the response into data and resume_id, fills the counters, and caches
 * several values through SPUtils. widgetClick reads genre, data and resume_id to pick a screen, or
 * to refuse an action with a toast.
 */
package com.ixralix.yizhipin.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.AlreadyCommunicatedPostActivity;
import com.ixralix.yizhipin.activity.BeInterestedForEnterpriseActivity;
import com.ixralix.yizhipin.activity.BeInterestedForUserActivity;
import com.ixralix.yizhipin.activity.CreateMicroresumeActivity;
import com.ixralix.yizhipin.activity.EnterpriseInfoActivity;
import com.ixralix.yizhipin.activity.FAQActivity;
import com.ixralix.yizhipin.activity.FeedbackActivity;
import com.ixralix.yizhipin.activity.H5Activity;
import com.ixralix.yizhipin.activity.InterviewManagementActivity;
import com.ixralix.yizhipin.activity.MyInterviewActivity;
import com.ixralix.yizhipin.activity.MyResumeActivity;
import com.ixralix.yizhipin.activity.MyWorksActivity;
import com.ixralix.yizhipin.activity.PersonalCertificateActivity;
import com.ixralix.yizhipin.activity.PointsActivity;
import com.ixralix.yizhipin.activity.PostManagementActivity;
import com.ixralix.yizhipin.activity.PrivacySettingsActivity;
import com.ixralix.yizhipin.activity.ReleasePostActivity;
import com.ixralix.yizhipin.activity.SettingsActivity;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.MyCollectActivity;
import com.ixralix.yizhipin.model.UserInfoData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;

import okhttp3.Call;
import okhttp3.Response;

public class MineFragment extends BaseFragment {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView userNameTv;
    @BindView(R.id.personal_condition_tv)
    TextView personalConditionTv;
    @BindView(R.id.interview_count_for_user_tv)
    TextView interviewCountForUserTv;
    @BindView(R.id.be_interested_for_user_tv)
    TextView beInterestedForUserTv;
    @BindView(R.id.already_communicated_for_user_tv)
    TextView alreadyCommunicatedTv;
    @BindView(R.id.interview_arrangement_ll)
    LinearLayout interviewArrangementLl;
    @BindView(R.id.personal_post_manage_ll)
    LinearLayout personalPostManageLl;
    @BindView(R.id.already_communicated_for_user_ll)
    LinearLayout alreadyCommunicatedLl;
    @BindView(R.id.points_tv)
    TextView scoreTv;
    @BindView(R.id.jobhunting_release_count_tv)
    TextView jobhuntingReleaseCountTv;
    @BindView(R.id.collect_count_tv)
    TextView collectCountTv;
    @BindView(R.id.interview_count_tv)
    TextView interviewCountTv;
    @BindView(R.id.company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.release_post_tv)
    TextView releasePostTv;
    @BindView(R.id.edit_company_tv)
    TextView editCompanyTv;
    @BindView(R.id.complement_resume)
    TextView complementResumeTv;
    @BindView(R.id.company_interview_arrangement_ll)
    LinearLayout companyInterviewArrangementLl;
    @BindView(R.id.company_post_management_ll)
    LinearLayout companyPostManagementLl;
    @BindView(R.id.company_vip_iv)
    ImageView companyVipIV;
    @BindView(R.id.company_name_vip_ll)
    LinearLayout companyNameAndVipLl;
    @BindView(R.id.company_vip_tv)
    TextView companyVipTv;
    @BindView(R.id.edit_company_ll)
    LinearLayout editCompanyLl;
    @BindView(R.id.rl_my_collect)
    RelativeLayout myCollect;
    @BindView(R.id.ll_jifen)
    LinearLayout jifenLl;
    @BindView(R.id.rl_privacy_settings)
    RelativeLayout rlPrivacySettings;
    @BindView(R.id.rl_my_work)
    RelativeLayout myWorkRl;

    @BindView(R.id.ll_wwt)
    LinearLayout ll_wwt;

    private static final int SETTINGS = 110;
    /**
     * Role read from SPUtils on each resume: 0 for the talent role, 1 for the company role, -1
     * when nothing is stored.
     */
    private int genre;
    /**
     * Resume id from the last user-info response, where -1 means no resume exists; it stays 0
     * until a response has been parsed.
     */
    private int resume_id;
    /**
     * User data from the last parsed response; it is null before the first success or when the
     * response had no data.
     */
    private UserInfoData.DataBean data;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment framework adds the
        // returned view to container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The @BindView fields are filled only here, so they are null until the view has been
        // created.
        ButterKnife.bind(this, view);

    }

    @Override
    public void onResume() {
        super.onResume();
        //0牛人 1企业
        genre = SPUtils.getIntData(getContext(), "genre", -1);
        myWorkRl.setVisibility(genre == 0 ? View.VISIBLE : View.GONE);
        rlPrivacySettings.setVisibility(genre == 0 ? View.VISIBLE : View.GONE);
        complementResumeTv.setVisibility(genre == 0 ? View.VISIBLE : View.GONE);
        companyNameAndVipLl.setVisibility(genre == 1 ? View.VISIBLE : View.GONE);
        editCompanyLl.setVisibility(genre == 1 ? View.VISIBLE : View.GONE);
        personalConditionTv.setVisibility(genre == 0 ? View.VISIBLE : View.GONE);
        companyPostManagementLl.setVisibility(genre == 1 ? View.VISIBLE : View.GONE);
        personalPostManageLl.setVisibility(genre == 0 ? View.VISIBLE : View.GONE);
        jifenLl.setVisibility(genre == 1 ? View.VISIBLE : View.GONE);

        // Runs on every resume, so counts and certification state refresh after returning from any
        // screen opened here.
        initData();
    }

    @OnClick({R.id.ll_settings, R.id.already_communicated_for_user_ll, R.id.be_interested_for_user_ll,
            R.id.be_interested_for_enterprise_ll, R.id.interview_arrangement_ll, R.id.complement_resume,
            R.id.release_post_tv, R.id.edit_company_tv, R.id.company_interview_arrangement_ll,
            R.id.post_management_ll, R.id.company_vip_tv, R.id.ll_jifen, R.id.rl_privacy_settings,
            R.id.ll_faq, R.id.ll_feedback, R.id.rl_my_work, R.id.rl_my_collect,R.id.ll_wwt})
    public void widgetClick(View v) {
        // Shared by the branches that need to add extras before starting an activity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_my_work://我的作品
                startActivity(new Intent(getActivity(), MyWorksActivity.class));
                break;
            case R.id.ll_settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.ll_faq:
                startActivity(new Intent(getActivity(), FAQActivity.class));
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.ll_jifen:
                startActivity(new Intent(getActivity(), PointsActivity.class));
                break;
            case R.id.rl_privacy_settings://隐私设置
                startActivity(new Intent(getActivity(), PrivacySettingsActivity.class));
                break;
            case R.id.already_communicated_for_user_ll:
                startActivity(new Intent(getActivity(), AlreadyCommunicatedPostActivity.class));
                break;
            case R.id.be_interested_for_user_ll:
                //求职者 感兴趣的企业
                startActivity(new Intent(getActivity(), BeInterestedForUserActivity.class));
                break;
            case R.id.be_interested_for_enterprise_ll://企业 感兴趣的人
                startActivity(new Intent(getActivity(), BeInterestedForEnterpriseActivity.class));
                break;
            case R.id.interview_arrangement_ll://我的面试
                startActivity(new Intent(getActivity(), MyInterviewActivity.class));
                break;
            case R.id.company_interview_arrangement_ll://面试管理
                startActivity(new Intent(getActivity(), InterviewManagementActivity.class));
                break;
            case R.id.complement_resume: //完善简历
                // Example: a response with resume_id -1 opens CreateMicroresumeActivity, while 57
                // opens MyResumeActivity with extra resume_id=57.
                if (resume_id == -1) {
                    startActivity(new Intent(getActivity(), CreateMicroresumeActivity.class));
                } else {
                    intent = new Intent(getActivity(), MyResumeActivity.class);
                    intent.putExtra("resume_id", resume_id);
                    startActivity(intent);
                }
                break;
            case R.id.release_post_tv: //发布职位
                // Company status 1 is the certified state (see analyzeData's labels); any other
                // status, or data still null, shows a toast saying the certification is under
                // review.
                if (data != null && data.getUser().getCompany_status() == 1) {
                    startActivity(new Intent(getActivity(), ReleasePostActivity.class));
                } else {
                    T.showShort(getActivity(), "您的认证资料正在审核中，暂时不能发布职位");
                }
                break;
            case R.id.edit_company_tv:
                // The same certification check as posting: only status 1 may edit company info.
                if (data != null && data.getUser().getCompany_status() == 1) {
                    startActivity(new Intent(getActivity(), EnterpriseInfoActivity.class));
                } else {
                    T.showShort(getActivity(), "您的认证资料正在审核中，暂时不能编辑企业资料");
                }
                break;
            case R.id.ll_wwt: //邀请链接
                // Does nothing until user info has loaded, because the invitation URL comes from
                // the response.
                if (data != null) {
                    intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", data.getUser().getInvitation_url());
                    startActivity(intent);
                }
                break;
            case R.id.post_management_ll:
                startActivity(new Intent(getActivity(), PostManagementActivity.class));
                break;
            case R.id.company_vip_tv:
                //个人认证
                if (genre == 1 && data != null && data.getUser().getCompany_status() != 1) {
                    startActivity(new Intent(getActivity(), PersonalCertificateActivity.class));
                }
                break;
            case R.id.rl_my_collect:
                //我的收藏
                MyCollectActivity.launch(getActivity());
                break;
        }
    }

    private void initData() {
        // Only a successful response updates the screen; the error callback just defers to
        // BaseCallback, leaving the views as they were.
        HttpManager.getUserInfo(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                analyzeData(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void analyzeData(String result) {
        // data is replaced on every success, so a response without data resets it to null and
        // disables the data-dependent click branches.
        UserInfoData userInfoData = JsonUtil.parseJsonToBean(result, UserInfoData.class);
        data = userInfoData.getData();
        if (data != null) {
            UserInfoData.DataBean.UserBean user = data.getUser();
            GlideUtils.loadCircleImageSmall(getActivity(), user.getAvatar_url(), avatar);
            userNameTv.setText(user.getRealname());
            // Diploma and status are joined with " | " unless equal to "无"; for example,
            // experience "3 years", diploma "Bachelor" and status "无" gives "3 years | Bachelor".
            personalConditionTv.setText(user.getExperience() + ("无".equals(user.getDiploma()) ? "" : (" | " + user.getDiploma())) + ("无".equals(user.getStatus()) ? "" : " | " + user.getStatus()));

            // Counts are ints, so appending "" turns them into strings; passing an int to setText
            // would be read as a string resource id.
            beInterestedForUserTv.setText(user.getCollect_count() + "");
            alreadyCommunicatedTv.setText(user.getLinkup_count() + "");
            interviewCountForUserTv.setText(user.getInterview_count() + "");
            resume_id = user.getResume_id();
            // The button text follows the same -1 rule that widgetClick uses: "create resume" when
            // none exists, "complete resume" otherwise.
            if (resume_id == -1) {
                complementResumeTv.setText("创建简历");
            } else {
                complementResumeTv.setText("完善简历");
            }

            SPUtils.saveStringData(getActivity(), "avatar_url", user.getAvatar_url());
            companyNameTv.setText(user.getCompany_name());
            // Status 1 shows the VIP badge and the certified-company label; any other value hides
            // the badge and shows "not certified".
            companyVipIV.setVisibility(user.getCompany_status() == 1 ? View.VISIBLE : View.GONE);
            companyVipTv.setText(user.getCompany_status() == 1 ? "认证企业" : "未认证");
            // Score and release/post counts are stored under these keys in SPUtils on every
            // successful refresh.
            SPUtils.saveIntData(getContext(), "points", user.getScore());
            SPUtils.saveIntData(getContext(), "jobhunting_release_count", user.getJobhunting_release_count());
            SPUtils.saveIntData(getContext(), "job_post_count", user.getJob_post_count());
            scoreTv.setText(user.getScore() + "");
            jobhuntingReleaseCountTv.setText(user.getJobhunting_release_count() + "");
            collectCountTv.setText(user.getCollect_count() + "");
            interviewCountTv.setText(user.getInterview_count() + "");
            SPUtils.saveStringData(getActivity(), "avatar_url", user.getAvatar_url());

            // The invite-link row is made visible when the server reports genre 0; nothing here
            // hides it for other roles, so otherwise it keeps its inflated visibility.
            if(user.getGenre() == 0){
                //个人角色显示
                ll_wwt.setVisibility(View.VISIBLE);
            }
        }
    }

}
