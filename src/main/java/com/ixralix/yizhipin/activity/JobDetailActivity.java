/*
 * Shows one job posting's detail screen. The job id, an optional management flag and a status text
 * arrive as intent extras; requestDetailData fetches the posting, and fillContent binds the
 * header, tags, description, company and other postings into the views. A scroll listener fades
 * the toolbar in and swaps the icon variants as the header scrolls away, and the buttons start
 * collecting, sharing, the map, chat or editing. The chat path first checks profile completeness,
 * using finishData from getUserInforFinishData or a fresh request. In management mode a bottom
 * button takes the posting online or offline and then posts RefreshJobListEvent, which makes every
 * open instance of this screen finish.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.chat.ChatActivity;
import com.ixralix.yizhipin.dialog.ShareDialog;
import com.ixralix.yizhipin.find.share.ShareData;
import com.ixralix.yizhipin.find.share.ShareView;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.global.RefreshJobListEvent;
import com.ixralix.yizhipin.home.activity.MApNewActivity;
import com.ixralix.yizhipin.home.widget.pop.UserResumeDialog;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.SurplusStepActivity;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.home.CompanyCollectData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.home.JobReleaseData;
import com.ixralix.yizhipin.model.mine.FinishData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.UiKit;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 职位详情
 */

public class JobDetailActivity extends BaseNewActivity {

    /**
     * Intent extra key for the job release id; onCreate reads it with a default of 0 when it is
     * absent.
     */
    public static final String KEY_ID = "id";
    /**
     * Intent extra key for the boolean that turns on management mode. In that mode the bottom job
     * layout is shown and the detail is reloaded on every resume.
     */
    public static final String KEY_FROM = "from";
    /**
     * Intent extra key for the posting's status text. A missing or empty value is treated as "招聘中"
     * in onCreate.
     */
    public static final String STATUS = "status";
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.base_back_view)
    ImageView backView;
    @BindView(R.id.collect_view)
    TextView collectView;
    @BindView(R.id.share_view)
    ImageView shareView;

    @BindView(R.id.detail_header_bg)
    ImageView headerBg;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_price)
    TextView headerPrice;
    @BindView(R.id.header_address)
    TextView headerAddress;
    @BindView(R.id.header_claim)
    TextView headerClaim;
    @BindView(R.id.job_tags_container)
    LinearLayout jobTagsContainer;
    @BindView(R.id.sticky_title)
    TextView stickyTitle;

    @BindView(R.id.job_desc)
    TextView jobDesc;
    @BindView(R.id.desc_expand)
    ImageView descExpand;
    @BindView(R.id.releases_container)
    LinearLayout releasesContainer;
    @BindView(R.id.releases_layout)
    View releasesLayout;
    @BindView(R.id.company_layout)
    View companyLayout;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_scale)
    TextView companyScale;
    /**
     * Header block that the scroll listener shifts down by half the scroll offset, which gives a
     * parallax effect.
     */
    @BindView(R.id.detail_header)
    View header;
    /**
     * Shows the loading, empty and error states for the detail request; on error it offers a retry
     * that calls requestDetailData again.
     */
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    private LayoutInflater inflater;
    /**
     * True while the full description is shown and false while it is cut to 99 characters; the
     * expand arrow's click listener flips it.
     */
    private boolean isExpand = false;
    private int offsetPx;
    /**
     * Job release id used for the detail request and for the online/offline toggle; it is 0 if the
     * launching intent had no id.
     */
    private int mId;
    /**
     * Status text that picks the bottom button label and the confirm message. It is matched with
     * contains, so any status that includes "招聘中" counts as recruiting.
     */
    private String mStatus = "";
    /**
     * Last parsed detail response. It is null until the first request succeeds and is replaced on
     * every request, even when the parsed data turns out to be incomplete.
     */
    private JobReleaseData jobReleaseData;
    /**
     * Management-mode flag read from KEY_FROM; it decides whether the detail loads once in
     * onCreate or on every onResume.
     */
    private boolean mFrom = false;
    @BindView(R.id.job_layout)
    View mJobLayout;
    @BindView(R.id.bottom_job)
    TextView mBottomJob;
    @BindView(R.id.apply_layout)
    View mApplyLayout;
    @BindView(R.id.base_share_view)
    ShareView mBaseShareView;
    @BindView(R.id.bottom_share_layout)
    View mBottomShareLayout;
    /**
     * Set only when the profile check reports a new_unfinish entry of 2 or 3. When it is non-null,
     * the connect button shows UserResumeDialog instead of checking again.
     */
    private FinishData.UserFinishData finishData;

    /**
     * Opens the screen in viewing mode: with no from flag the data loads once in onCreate, and
     * with no status the status defaults to recruiting.
     */
    public static void launch(Context context, int id) {
        context.startActivity(new Intent(context, JobDetailActivity.class).putExtra(KEY_ID, id));
    }

    /**
     * Opens the screen in management mode when from is true, with the status text deciding whether
     * the bottom button closes or reopens the posting.
     */
    public static void launch(Context context, int id, boolean from, String status) {
        context.startActivity(new Intent(context, JobDetailActivity.class).putExtra(KEY_ID, id).putExtra(KEY_FROM, from).putExtra(STATUS, status));
    }

    /**
     * Builds the same viewing-mode intent as the one-argument launch, but returns it so the caller
     * decides how to start it.
     */
    public static Intent getCompanyJobActivityIntent(Context context, int id){
        return new Intent(context, JobDetailActivity.class).putExtra(KEY_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isStatusBarChangeBlack =false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        // Registered here and unregistered in onDestroy; while registered, any RefreshJobListEvent
        // finishes this screen through onJobRefresh.
        EventBus.getDefault().register(this);
        // Binding must happen before any bound field is touched, for example mJobLayout and
        // mBottomJob just below.
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        StatisticsUtil.onEvent(this, "PersonalHome", "职位详情页pv");
        mId = getIntent().getIntExtra(KEY_ID, 0);
        mFrom = getIntent().getBooleanExtra(KEY_FROM, false);
        // getStringExtra returns null when the extra is absent; the isEmpty check below turns both
        // null and "" into the recruiting status.
        mStatus = getIntent().getStringExtra(STATUS);
        offsetPx = UiKit.dp2px(this, 200);
        if(TextUtils.isEmpty(mStatus)){
            mStatus = "招聘中";
        }
        // The job management bar appears only in management mode.
        mJobLayout.setVisibility(mFrom ? View.VISIBLE : View.GONE);
        if(mStatus.contains("招聘中")){
            mBottomJob.setText("关闭职位");
        }else{
            mBottomJob.setText("上线职位");
        }
        // The listener reads mStatus when it is clicked. Both branches open the same confirm
        // dialog, so only the message differs and both end in the same toggle request.
        mBottomJob.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mStatus.contains("招聘中")){
                    showDialDialog("下线职位后将无法继续招聘");
                }else{
                    showDialDialog("上线职位将继续招聘");
                }
            }
        });
        // The views are bound and the scroll listener is attached before any data arrives, so an
        // early scroll already styles the toolbar.
        initViews();
        // Viewing mode loads here. Management mode loads in onResume instead, which runs right
        // after onCreate, so on first display exactly one of the two paths fetches the detail.
        if(!mFrom)
            requestDetailData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mFrom)
            requestDetailData();
        // Rechecked on every resume, so a profile completed on another screen is noticed when the
        // user comes back.
        getUserInforFinishData();
    }

    /**
     * Makes the status bar immersive with light text and pads the toolbar below it, then drives
     * the toolbar styling from the scroll position.
     */
    private void initViews() {
        StatusBarUtil.setStatusTextColor(this, false);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY=0;
            // Scroll distance in pixels over which the toolbar goes from transparent to opaque.
            int h= DensityUtil.dp2px(170);
            // Color.WHITE with its alpha byte masked off, that is 0x00FFFFFF; the scroll handler
            // puts a computed alpha into the top byte.
            int color=0x00FFFFFF & Color.WHITE;
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Moving the header by half the scroll gives the parallax effect: a 200px scroll
                // shifts it down by 100px.
                header.setTranslationY(scrollY/2);
                // Styling is recomputed only when the previously recorded offset was below h.
                // Inside this branch the offset is clamped, so reaching h records exactly h and
                // later events are skipped until a recorded offset falls below h again.
                if(lastScrollY<h){
                    scrollY = Math.min(h, scrollY);
                    scrollY = scrollY>h?h:scrollY;
                    // The alpha grows linearly with the scroll. For example, with h = 510 and
                    // scrollY = 255 the alpha is 255 * 255 / 510 = 127, so the color is
                    // 0x7FFFFFFF, white at about half opacity.
                    toolbar.setBackgroundColor(((255 * scrollY / h) << 24) | color);
                    // Past half of h the toolbar is mostly opaque white, so the dark back, collect
                    // and more icons replace the white shadowed ones.
                    backView.setImageResource(scrollY > (h/2) ? R.drawable.ac_new_back : R.mipmap.ic_white_back_shaow);
                    collectView.setTextColor(scrollY > (h/2) ? 0xFF373737 : 0xFFFFFFFF);
                    shareView.setImageResource(scrollY > (h/2) ?  R.drawable.company_more_black : R.mipmap.ic_more_shaow);
                    // The sticky title appears only within 10px of full opacity. With h = 510 that
                    // means scrollY of 500 or more.
                    stickyTitle.setVisibility(scrollY >= h - 10 ? View.VISIBLE : View.GONE);
                    if(scrollY > (h/2)){
                        // The status bar text turns dark at the same halfway point as the icons,
                        // so it stays readable on the white toolbar.
                        StatusBarUtil.setStatusTextColor(JobDetailActivity.this,true);
                    }else{
                        StatusBarUtil.setStatusTextColor(JobDetailActivity.this,false);
                    }
                }
                lastScrollY = scrollY;
            }
        });
    }

    /**
     * Handles the toolbar buttons and detail actions bound by id. Every action except back and
     * top_job depends on jobReleaseData having loaded.
     */
    @OnClick({R.id.base_back_layout, R.id.collect_view, R.id.share_view, R.id.job_detail_connect, R.id.job_detail_address, R.id.top_job})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.collect_view:
                // Collecting needs the release id, so the click is ignored until a detail response
                // with a release has been parsed.
                if(jobReleaseData != null && jobReleaseData.getData() !=null && jobReleaseData.getData().getJobhunting_release() != null){
                    HttpManager.Company_Job_collect(jobReleaseData.getData().getJobhunting_release().getJobhunting_release_id(), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!TextUtils.isEmpty(s)) {
                                CompanyCollectData companyCollectData = JsonUtil.parseJsonToBean(s, CompanyCollectData.class);
                                if(companyCollectData!=null && companyCollectData.getData() != null){
                                    // The server's collect value is stored on the release. A value
                                    // of 1 shows the collected label in grey; any other value
                                    // shows the plain label in white.
                                    jobReleaseData.getData().getJobhunting_release().setIs_colect(companyCollectData.getData().getCollect());
                                    if (jobReleaseData !=null && jobReleaseData.getData() !=null && jobReleaseData.getData().getJobhunting_release() != null) {
                                        if (jobReleaseData.getData().getJobhunting_release().getIs_colect() == 1) {
                                            collectView.setText("已收藏");
                                            Utils.show(JobDetailActivity.this,"感兴趣");
                                            collectView.setTextColor(0xFFCDCDCD);
                                        } else {
                                            collectView.setText("收藏");
                                            collectView.setTextColor(0xFFFFFFFF);
                                            Utils.show(JobDetailActivity.this,"不感兴趣");
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.share_view:
                // Sharing is offered only after the detail has loaded. The dialog button id picks
                // WeChat, Moments or Weibo, and all three share the same title, description, url
                // and image from the response.
                if(jobReleaseData != null){
                    final JobReleaseData.JobReleaseResData data = jobReleaseData.getData();
                    new ShareDialog(this).setOnShareListener(new ShareDialog.OnShareClickListener() {
                        @Override
                        public void onShareClick(View view) {
                            switch (view.getId()) {
                                case R.id.share_wechat:
                                    UmengUtils.setShareData(JobDetailActivity.this, SHARE_MEDIA.WEIXIN, new ShareData(data.getShare_title(), data.getShare_desc(), data.getShare_url(), data.getShare_img(), 1));
                                    break;
                                case R.id.share_friend_circle:
                                    UmengUtils.setShareData(JobDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareData(data.getShare_title(), data.getShare_desc(), data.getShare_url(), data.getShare_img(), 1));
                                    break;
                                case R.id.share_weibo:
                                    UmengUtils.setShareData(JobDetailActivity.this, SHARE_MEDIA.SINA, new ShareData(data.getShare_title(),  data.getShare_desc(), data.getShare_url(), data.getShare_img(),1));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
                }
                break;
            case R.id.job_detail_connect://立即沟通
                StatisticsUtil.onEvent(JobDetailActivity.this, "PersonalHome", "职位详情页立即沟通的点击数");
                // If the resume check on resume found new_unfinish entries 2 or 3, the resume
                // dialog handles the flow. Otherwise the completeness is requested again and the
                // result decides the route.
                if(finishData != null){
                    UserResumeDialog userResumeDialog = new UserResumeDialog(JobDetailActivity.this, finishData);
                    userResumeDialog.setOwnerActivity(JobDetailActivity.this);
                    //显示弹出框
                    userResumeDialog.show();
                }else{
                // Runs only when finishData is null, either because no blocking entry was found or
                // because the check started in onResume has not answered yet.
                HttpManager.getMiniInforFinish(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            FinishData finishData = JsonUtil.parseJsonToBean(s, FinishData.class);
                            if (finishData != null && finishData.getData() != null) {
                                FinishData.UserFinishData userFinishData = finishData.getData();
                                // A missing or empty unfinish list means nothing is left to complete, so the
                                // chat opens directly.
                                if (userFinishData.getUnfinish() == null || ((userFinishData.getUnfinish().length <= 0))) {
                                    // 没有未完善项

                                    if (jobReleaseData != null && jobReleaseData.getData() != null && jobReleaseData.getData().getCompany() != null) {
                                        // Chat needs the IM login held by the application; if it
                                        // is not logged in, a toast says the chat server login
                                        // failed and is being retried, and nothing opens.
                                        if (MyApplication.getInstance().loginChat) {
                                            JobReleaseData.Company company = jobReleaseData.getData().getCompany();
                                            Intent intent = new Intent(JobDetailActivity.this, ChatActivity.class);
                                            intent.putExtra("linkup_id", jobReleaseData.getData().getLinkup_id());
                                            intent.putExtra("toUserName", jobReleaseData.getData().getUser().getRealname());
                                            intent.putExtra("toUserID", jobReleaseData.getData().getUser().getIm_username());
                                            intent.putExtra("company_id",jobReleaseData.getData().getCompany().getCompany_id());
                                            // The user's own IM name, avatar and id come from
                                            // SPUtils, falling back to "" or 0 when they were
                                            // never stored.
                                            intent.putExtra("fromUserID", SPUtils.getStringData(JobDetailActivity.this, "im_username", ""));
                                            intent.putExtra("fromUserAvatar", SPUtils.getStringData(JobDetailActivity.this, "avatar_url", ""));
                                            intent.putExtra("toUserAvatar", jobReleaseData.getData().getUser().getAvatar());
                                            intent.putExtra("initiator_id", SPUtils.getIntData(JobDetailActivity.this, "user_id", 0));
                                            intent.putExtra("responder_id", jobReleaseData.getData().getUser().getUser_id());
                                            intent.putExtra("jobhunting_release_id", jobReleaseData.getData().getJobhunting_release().getJobhunting_release_id());
                                            intent.putExtra("jobhunting_release_name", jobReleaseData.getData().getJobhunting_release().getPost_name());
                                            startActivity(intent);
                                        } else {
                                            com.ixralix.yizhipin.utils.T.showShort(JobDetailActivity.this, "聊天服务器登录失败，重新登录中。。。");
                                        }
                                    }
                                } else {
                                    // Any unfinish entry equal to 3 or 5 blocks chat and shows the
                                    // complete-resume dialog. Other entries still let the chat
                                    // open, through the same intent as the empty-list branch.
                                    boolean isFinishResume = false;
                                    for (int i = 0; i < userFinishData.getUnfinish().length; i++) {
                                        if (userFinishData.getUnfinish()[i] == 3 || userFinishData.getUnfinish()[i] == 5) {
                                            isFinishResume = true;
                                        }
                                    }
                                    if (isFinishResume) {
                                        showDialLinkDialog("");
                                    } else {
                                        if (jobReleaseData != null && jobReleaseData.getData() != null && jobReleaseData.getData().getCompany() != null) {
                                            if (MyApplication.getInstance().loginChat) {
                                                JobReleaseData.Company company = jobReleaseData.getData().getCompany();
                                                Intent intent = new Intent(JobDetailActivity.this, ChatActivity.class);
                                                intent.putExtra("linkup_id", jobReleaseData.getData().getLinkup_id());
                                                intent.putExtra("toUserName", jobReleaseData.getData().getUser().getRealname());
                                                intent.putExtra("toUserID", jobReleaseData.getData().getUser().getIm_username());
                                                intent.putExtra("company_id",jobReleaseData.getData().getCompany().getCompany_id());
                                                intent.putExtra("fromUserID", SPUtils.getStringData(JobDetailActivity.this, "im_username", ""));
                                                intent.putExtra("fromUserAvatar", SPUtils.getStringData(JobDetailActivity.this, "avatar_url", ""));
                                                intent.putExtra("toUserAvatar", jobReleaseData.getData().getUser().getAvatar());
                                                intent.putExtra("initiator_id", SPUtils.getIntData(JobDetailActivity.this, "user_id", 0));
                                                intent.putExtra("responder_id", jobReleaseData.getData().getUser().getUser_id());
                                                intent.putExtra("jobhunting_release_id", jobReleaseData.getData().getJobhunting_release().getJobhunting_release_id());
                                                intent.putExtra("jobhunting_release_name", jobReleaseData.getData().getJobhunting_release().getPost_name());
                                                intent.putExtra("", "");
                                                startActivity(intent);
                                            } else {
                                                com.ixralix.yizhipin.utils.T.showShort(JobDetailActivity.this, "聊天服务器登录失败，重新登录中。。。");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                }
                break;
            case R.id.job_detail_address:
                // Opens the map with the company's address text and the release's own latitude and
                // longitude.
                if(jobReleaseData !=null) {
                    MApNewActivity.launch(this, jobReleaseData.getData().getCompany().getAddress(), jobReleaseData.getData().getJobhunting_release().getLatitude(), jobReleaseData.getData().getJobhunting_release().getLongitude());
                }
                break;
            case R.id.top_job:
                // Passes the whole loaded detail to PositionInputActivity under the "position"
                // extra.
                startActivity(new Intent(this, PositionInputActivity.class).putExtra("position",jobReleaseData));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loader, then fetches the detail for mId. An empty body leaves the loader as it is;
     * an error offers a retry.
     */
    private void requestDetailData() {
        loadingView.startLoading();
        HttpManager.getJobNewlRequest(mId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    // Overwrites jobReleaseData before validation, so a response without a release
                    // leaves a partial object in the field.
                    jobReleaseData = JsonUtil.parseJsonToBean(s, JobReleaseData.class);
                    if (jobReleaseData != null && jobReleaseData.getData() !=null && jobReleaseData.getData().getJobhunting_release() != null) {
                        if(loadingView !=null)
                            loadingView.setSuccess();

                        // fillContent runs only after a release is confirmed present, because it
                        // reads release fields without null checks.
                        fillContent();
                    }else{
                        // A response that parses but has no release shows the empty state, using
                        // the tip texts Utils gives for 100.
                        if(loadingView !=null)
                            loadingView.setEmpty(Utils.getTitleTips(100),Utils.getContentTips(100));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The retry listener calls this method again, so each retry restarts the loader
                // and sends a new request.
                super.onError(call, response, e);
                if(loadingView !=null)
                    loadingView.setError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestDetailData();
                        }
                    });
            }
        });
    }

    /**
     * Binds the loaded detail into the views. The tag and other-postings containers are cleared
     * before they are filled, so reloading on every resume in management mode does not duplicate
     * rows.
     */
    private void fillContent() {
        if(jobReleaseData !=null){
            final JobReleaseData.Jobhunting_release release = jobReleaseData.getData().getJobhunting_release();
            headerTitle.setText(release.getPost_name());
            String experience = release.getExperience_require();
            String diploma = release.getDiploma();
            String busi = release.getWork();
            // Experience, diploma and work type are joined with three spaces; a null part shows up
            // as the text "null".
            headerClaim.setText(experience + "   " + diploma + "   " + busi);
            headerPrice.setText(release.getPay());
            // An empty or missing address shows "无" instead of a blank line.
            if(!TextUtils.isEmpty(release.getAddress())){
                headerAddress.setText(release.getAddress());
            }else{
                headerAddress.setText("无");
            }

            // An is_colect of 0 means not collected (white "收藏"); any other value shows the grey
            // collected label, matching the collect response handler.
            collectView.setText(release.getIs_colect() == 0?"收藏":"已收藏");
            collectView.setTextColor(release.getIs_colect() == 0?0xFFFFFFFF:0xFFCDCDCD);
            stickyTitle.setText(release.getPost_name());
            Glide.with(this).load(release.getImg_url1()).into(headerBg);

            jobTagsContainer.removeAllViews();
            for (String tag : release.getJob_tags()) {
                TextView tagView = (TextView) inflater.inflate(R.layout.job_tag_item, jobTagsContainer, false);
                tagView.setText(tag);
                jobTagsContainer.addView(tagView);
            }

            // Descriptions of 100 or more characters start cut to their first 99 characters, with
            // the expand arrow shown. For example, 150 characters shows 99 plus the arrow, while
            // 99 characters shows the full text with no arrow.
            if (release.getIntro() != null && release.getIntro().length() >= 100) {
                jobDesc.setText(release.getIntro().substring(0, 99));
                descExpand.setVisibility(View.VISIBLE);
            } else {
                jobDesc.setText(release.getIntro());
                descExpand.setVisibility(View.GONE);
            }
            // Toggles between the cut text and the full text. The listener is replaced on each
            // fill, but isExpand is not reset, so the first tap after a reload may show the full
            // text again.
            descExpand.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isExpand) {
                        jobDesc.setText(release.getIntro().substring(0, 99));
                        descExpand.setImageResource(R.drawable.down_arrow);
                        isExpand = false;
                    } else {
                        jobDesc.setText(release.getIntro());
                        descExpand.setImageResource(R.drawable.up_arrow);
                        isExpand = true;
                    }
                }
            });

            // Without a company object the company name, size, logo and click target keep whatever
            // they showed before.
            final JobReleaseData.Company company = jobReleaseData.getData().getCompany();
            if (company != null) {
            companyName.setText(company.getCompany_name());
            companyScale.setText(company.getSize());
            Glide.with(this).load(company.getMark()).transform(new GlideRoundTransform(this)).into(companyLogo);
            companyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompanyNewActivity.launch(JobDetailActivity.this, company.getCompany_id());
                }
            });
            }
        }


        //插入其他职位
        List<CompanyData.JobPosts> jobhunting_releases = jobReleaseData.getData().getJobhunting_releases();
        // The other-postings section is visible only when the list is non-empty; a null list also
        // hides it and returns after the container is cleared.
        if(jobhunting_releases != null && jobhunting_releases.size() > 0){
            releasesLayout.setVisibility(View.VISIBLE);
        }else{
            releasesLayout.setVisibility(View.GONE);
        }
        releasesContainer.removeAllViews();
        if(jobhunting_releases == null){
            return;
        }
        // Builds one row per other posting: name, pay, a " | "-joined requirement line and that
        // posting's tags. Tapping a row opens a new detail screen for its id on top of this one.
        for(final CompanyData.JobPosts post: jobhunting_releases){
            View item = inflater.inflate(R.layout.list_post_item, releasesContainer, false);
            ((TextView)item.findViewById(R.id.post_name)).setText(post.getPost_name());
            ((TextView)item.findViewById(R.id.post_price)).setText(post.getPay());
            String experience = post.getExperience_require();
            String diploma = post.getDiploma();
            String busi = post.getWork();
            ((TextView)item.findViewById(R.id.post_calim)).setText(experience + " | " + diploma + " | " + busi);
            LinearLayout linearLayout = (LinearLayout) item.findViewById(R.id.desc_container);
            for (String tag : post.getJob_tags()) {
                // The tag view is inflated against jobTagsContainer only to resolve its layout
                // parameters, without attaching it there, and is then added to the row's own tag
                // container.
                TextView tagView = (TextView) inflater.inflate(R.layout.job_tag_item, jobTagsContainer, false);
                tagView.setText(tag);
                linearLayout.addView(tagView);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JobDetailActivity.launch(JobDetailActivity.this, post.getJobhunting_release_id());
                }
            });
            releasesContainer.addView(item);
        }

    }


    /**
     * Shows a fixed "请完善简历" prompt. Confirming opens SurplusStepActivity and cancelling just
     * dismisses; the message comes from the layout text set here, not from the msg argument.
     */
    public  void showDialLinkDialog(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mine_info_simple, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);

        dialog.setContentView(view);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        dialogTitle.setText("请完善简历");
        TextView dialogCancelTv = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView dialogConfirmTv = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        dialogConfirmTv.setText("现在去完善");
        TextView dialogMessageTv = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        dialogMessageTv.setText("您的简历尚未达到可投递标准，请完善简历后再进行沟通");
        dialogCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogConfirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SurplusStepActivity.luanch(JobDetailActivity.this);
             }
        });

        // The dialog is 80% of the display width, for example 864px on a 1080px-wide screen, and
        // only as tall as its content.
        int width = (int) (display.getWidth() * 0.8);
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Confirm dialog for sending a resume to this posting; it needs jobReleaseData loaded, because
     * confirming reads the release id.
     */
    private void showDialDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);

        dialog.setContentView(view);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView dialogCancelTv = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView dialogConfirmTv = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        TextView dialogMessageTv = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        dialogMessageTv.setText("你确定要投递简历吗");
        dialogCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogConfirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HttpManager.SendWorkData(jobReleaseData.getData().getJobhunting_release().getJobhunting_release_id(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                            if(baseData != null){
                                // An error_code of 0 counts as delivered; any other code shows the
                                // server's error_msg as a toast.
                                if(baseData.getError_code()==0){
                                    Utils.show(JobDetailActivity.this,"投递成功");
                                }else{
                                    Utils.show(JobDetailActivity.this,baseData.getError_msg());
                                }
                            }
                        }
                    }
                });
            }
        });

        int width = (int) (display.getWidth() * 0.8);
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Confirm dialog for the online/offline toggle, showing msg as its message with a "确定" confirm
     * button.
     */
    private void showDialDialog(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);

        dialog.setContentView(view);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView dialogCancelTv = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView dialogConfirmTv = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        dialogConfirmTv.setText("确定");
        TextView dialogMessageTv = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        dialogMessageTv.setText(msg);
        dialogCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogConfirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The same request is sent for both directions, with mId as its only input; the
                // response body is not inspected.
                HttpManager.editPostOnLineOffLine(mId, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Posting the event tells job lists to refresh. Every registered detail
                        // screen also finishes on it, so this one is closed by finish here and,
                        // again, by its own subscriber.
                        EventBus.getDefault().post(new RefreshJobListEvent());
                        JobDetailActivity.this.finish();
                    }
                });
            }
        });

        int width = (int) (display.getWidth() * 0.8);
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so the finished activity no
        // longer receives RefreshJobListEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each RefreshJobListEvent, so any open detail screen, including
     * ones stacked from other-postings rows, closes when a job list refresh is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJobRefresh(RefreshJobListEvent refreshJobListEvent){
        finish();
    }

    /**
     * Shows the bottom share layout when haveNode is true and hides it otherwise; it is skipped
     * when the view is not bound.
     */
    public void setBottomShareLayout(boolean haveNode) {
        if(mBottomShareLayout!=null)
            mBottomShareLayout.setVisibility(haveNode? View.VISIBLE:View.GONE);
    }

    /**
     * Clears finishData first, then sets it again only when the response lists a new_unfinish
     * entry of 2 or 3. Until the response arrives, the connect button takes the request path.
     */
    private void getUserInforFinishData(){
        finishData = null;
        HttpManager.getMiniInforFinish(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    FinishData finishData = JsonUtil.parseJsonToBean(s, FinishData.class);
                    if (finishData != null && finishData.getData() != null) {
                        FinishData.UserFinishData userFinishData = finishData.getData();
                        if (userFinishData.getNew_unfinish() != null &&userFinishData.getNew_unfinish().length > 0) {
                            for(int i=0;i<userFinishData.getNew_unfinish().length;i++){
                                // The first matching entry stores the whole user data and stops
                                // the loop; other entry values leave finishData null.
                                if(userFinishData.getNew_unfinish()[i] == 2||userFinishData.getNew_unfinish()[i] == 3){
                                    JobDetailActivity.this.finishData = userFinishData;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
