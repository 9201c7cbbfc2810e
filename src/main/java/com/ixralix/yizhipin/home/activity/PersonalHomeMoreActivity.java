/*
 * Displays a user's résumé profile in a full-width window: avatar, name, expected post, city and
 * pay, skill tags, work status, an advantage text, and lists of work and education entries. The
 * data either arrives as a serialized UserData extra or, when that is absent, is fetched by
 * requestData for the user id saved in preferences. In both cases getData then copies it into the
 * views. getData runs again on every onResume and after each RefershEvent starts a fresh request,
 * so it clears the dynamic lists before rebuilding them. The fromMine flag switches between an
 * editable owner view, with add buttons and a clickable description block, and a read-only view
 * that hides empty sections.
 */
package com.ixralix.yizhipin.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UserExperienceActivity;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.home.widget.user.UserMoreItemView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.MineSelfDescriptionActivity;
import com.ixralix.yizhipin.mine.RefershEvent;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the passed or fetched user data, the résumé id used when adding entries, and references to
 * every view that getData fills; onCreate looks up all of these views before any data is bound.
 */
public class PersonalHomeMoreActivity extends BaseNewActivity {

    /**
     * Only requestData assigns it, so when the screen starts with a UserData extra and no refresh
     * event arrives, it keeps its default 0.
     */
    private int resume_id;//简历Id
    private boolean isFromMine;//是否来自编辑简历页

    /**
     * Starts the screen with data already in hand, so onCreate binds it at once instead of
     * requesting it; fromMine decides whether the editing controls appear.
     */
    public static void launch(Context context, UserHomeData.UserData userData,boolean fromMine) {
        Intent intent = new Intent(context, PersonalHomeMoreActivity.class);
        intent.putExtra(USER_DATA, userData);
        intent.putExtra(USER_FROM_MINE,fromMine);
        context.startActivity(intent);
    }

    /**
     * Starts the screen in owner mode with no data extra, which sends onCreate and onResume to the
     * network request for the current user.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PersonalHomeMoreActivity.class);
        intent.putExtra(USER_FROM_MINE,true);
        context.startActivity(intent);
    }

    /**
     * Extra keys written by both launch methods and read back in onCreate; renaming one side alone
     * breaks the handoff.
     */
    public static final String USER_DATA = "userData";//传入的用户数据
    public static final String USER_FROM_MINE = "fromMine";//是否来自编辑个人简历页面

    /**
     * Null until it is read from the intent or parsed from a response; getData and the scroll
     * listener check it for null before use.
     */
    private UserHomeData.UserData userData;//用户数据

    private TextView base_title_view;
    private View status_bar_view;
    private ImageView mHeadImage;//头像
    private KeywordView mTagView;//擅长技能标签
    private TextView mName_view,mCenterView,mStatus_view,mMiaosCenterView, mMiaosTag_view,mMiaosTag1_view,mMiaosTag2_view,mJobView,mLocalView,mXingzhiView,mQianView;
    private ImageView miaoshu_right;
    private NestedScrollView nestedScrollView_;
    private LinearLayout miaoshu_layout,jiangyu_layout;
    private LinearLayout working_base_layout;
    private LinearLayout mWorkingLayout,mEducationsLayout;//工作经验和教育经历
    private TextView mAddWorking,mAddEducation;//添加工作经验和教育经历

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The no-argument launch sets no such extra, which leaves userData null and sends onCreate
        // to requestData.
        userData = (UserHomeData.UserData) getIntent().getSerializableExtra(USER_DATA);
        isFromMine = getIntent().getBooleanExtra(USER_FROM_MINE,false);
        setContentView(R.layout.activity_personal_home_more);
        // Full width, wrap-content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.layoutbg_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.base_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        base_title_view = (TextView) findViewById(R.id.base_title_view);

        status_bar_view = findViewById(R.id.status_bar_view);
        // Sizes the status-bar block to the screen width, and to the status-bar height plus the
        // size_35 dimension.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(mContext),Utils.getStatusBarHeight(mContext)+mContext.getResources().getDimensionPixelSize(R.dimen.size_35));

        findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);

        nestedScrollView_ = (NestedScrollView) findViewById(R.id.nestedScrollView_);
        // The scroll view is fixed at full screen width and height rather than following its
        // parent's size.
        UIUtil.setRelativeLayoutParams(nestedScrollView_, ScreenUtil.getScreenWidth(mContext),ScreenUtil.getScreenHeight(mContext));
        working_base_layout = (LinearLayout) findViewById(R.id.working_base_layout);
        jiangyu_layout = (LinearLayout) findViewById(R.id.jiangyu_layout);
        mName_view = (TextView) findViewById(R.id.name_view);
        mCenterView = (TextView) findViewById(R.id.center_view);
        mHeadImage = (ImageView) findViewById(R.id.headImage);
        mTagView = (KeywordView) findViewById(R.id.tag_view);
        mStatus_view = (TextView) findViewById(R.id.status_view);
        miaoshu_layout = (LinearLayout) findViewById(R.id.miaoshu_layout);
        mMiaosCenterView = (TextView) findViewById(R.id.miaos_center_view);
        mMiaosTag_view = (TextView) findViewById(R.id.miaos_tag_view);
        mMiaosTag1_view = (TextView) findViewById(R.id.miaos_tag1_view);
        mMiaosTag2_view = (TextView) findViewById(R.id.miaos_tag2_view);

        mWorkingLayout = (LinearLayout) findViewById(R.id.working_layout);
        mAddWorking = (TextView) findViewById(R.id.add_working);
        mEducationsLayout = (LinearLayout) findViewById(R.id.educations_layout);
        mAddEducation = (TextView) findViewById(R.id.add_education);

        mJobView = (TextView) findViewById(R.id.job_view);
        mLocalView = (TextView) findViewById(R.id.local_view);
        mXingzhiView = (TextView) findViewById(R.id.xingzhi_view);
        mQianView = (TextView) findViewById(R.id.qian_view);
        miaoshu_right = (ImageView) findViewById(R.id.miaoshu_right);

        nestedScrollView_.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title shows the real name only once content has scrolled past 180 px; at 180
                // or less, or before any data exists, it is blanked.
                if (scrollY > 180 && userData != null) {
                    base_title_view.setText(userData.getRealname());
                } else {
                    base_title_view.setText("");
                }
            }
        });

        //添加工作经历
        mAddWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is 0 for the work button and 1 for the education button below;
                // resume_id is whatever requestData last stored, 0 otherwise.
                UserExperienceActivity.launch(mContext, resume_id, 0, 0);
            }
        });
        //添加教育经历
        mAddEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserExperienceActivity.launch(mContext, resume_id, 0, 1);
            }
        });
        //编写自我描述
        miaoshu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the owner can open the self-description editor; in read-only mode the tap
                // does nothing.
                if (isFromMine){
                    MineSelfDescriptionActivity.launch(mContext,userData);
                }
            }
        });

        // onResume runs right after onCreate and repeats this same branch, so the load also
        // happens there at startup.
        if (userData != null) {
            getData();
        } else {//未传入userData时，去请求网络获取
            requestData();
        }

        //eventBus注册
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //eventBus取消注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When userData is already set, this only rebinds the object held in memory; fresh server
        // data comes from requestData, which runs here only while userData is null, or through
        // RefershData.
        if (userData != null) {
            getData();
        } else {//未传入userData时，去请求网络获取
            requestData();
        }
    }

    //收到刷新事件后重新请求数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefershData(RefershEvent mRefershEvent) {
        // Any posted RefershEvent triggers a fetch, whatever it contains; the subscription
        // delivers it on the main thread.
        if (mRefershEvent != null) {
            requestData();
        }
    }

    //请求网络获取个人用户信息
    private void requestData() {
        // Fetches the user stored under "user_id" in preferences, or 0 if unset, not the user from
        // the extra, so after any refresh the screen shows the stored user's data.
        HttpManager.getUserDetailRequest(SPUtils.getIntData(mContext, "user_id", 0), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only a non-empty body that parses to a data block replaces userData; otherwise
                // the previous state and screen stay unchanged.
                if (!TextUtils.isEmpty(s)) {
                    UserHomeData homeData = JsonUtil.parseJsonToBean(s, UserHomeData.class);
                    if (homeData != null && homeData.getData() != null) {
                        userData = homeData.getData().getUser();
                        if (userData != null && userData.getInfo() != null) {
                            // The résumé id is taken from the info block so the add buttons and
                            // item views can target this résumé.
                            resume_id = userData.getInfo().getResume_id();
                        }
                        // Binding inside the callback updates the views as soon as the response is
                        // parsed.
                        getData();
                    }
                }
            }
        });
    }

    //获取个人信息数据
    private void getData() {
        if (userData != null) {
            //获取用户头像
            GlideUtils.loadCircleImageSmall(mContext, userData.getAvatar(), mHeadImage);
            //获取用户姓名
            if (!TextUtils.isEmpty(userData.getRealname())){
                mName_view.setText(userData.getRealname());
            }
            UserHomeData.InfoData info = userData.getInfo();

            if (info != null) {
                // Clearing first keeps the entry lists from doubling, because getData runs on
                // every resume and every refresh.
                mWorkingLayout.removeAllViews();
                mEducationsLayout.removeAllViews();
                //获取期望职位
                if(!TextUtils.isEmpty(info.getPost_name())){
                    mJobView.setText(info.getPost_name());
                }
                //期望区域
                if(!TextUtils.isEmpty(info.getCity())){
                    mLocalView.setText(info.getCity());
                }
                //期望薪资
                if(!TextUtils.isEmpty(info.getPay())){
                    mQianView.setText(info.getPay());
                }
                //没有期望薪资时显示暂无
                if(info.getPay_max()==0){
                    mJobView.setText("暂无");
                    mLocalView.setVisibility(View.GONE);
                    mQianView.setVisibility(View.GONE);
                }
                //性质
                String work = "";
                if (!TextUtils.isEmpty(info.getWork())) {
                    work = info.getWork();
                }
                mXingzhiView.setText(work);

                //设置城市 + 职位
                mCenterView.setText(info.getLive_city() + "      " + info.getPost());
                //满足条件才显示技能标签
                if (Utils.getCount(info.getResume_skills()) > 0) {
                    showShicaiView(mTagView, info.getResume_skills());
                }

                //工作状态
                if (!TextUtils.isEmpty(info.getStatus())) {
                    mStatus_view.setText(info.getStatus());
                }

                //我的优势文案
                if (!TextUtils.isEmpty(info.getAdvantage())) {
                    mMiaosCenterView.setText(info.getAdvantage());
                }

                // Appending "" turns each value into a String before setText; an age of 28, for
                // example, shows as 28岁.
                mMiaosTag_view.setText(info.getWorking() + "");
                mMiaosTag1_view.setText(info.getDiploma() + "");
                mMiaosTag2_view.setText(info.getAge() + "岁");

                // The arrow hint beside the description appears only in owner mode, matching the
                // click handler that opens the editor only there.
                miaoshu_right.setVisibility(isFromMine?View.VISIBLE:View.GONE);

                //如果来自简历编辑页面，添加view，前端可编辑
                if (isFromMine){
                    mAddWorking.setVisibility(View.VISIBLE);
                    mAddEducation.setVisibility(View.VISIBLE);
                    //工作经历
                    if (Utils.getCount(info.getWorks()) > 0) {
                        // Entries with an empty post name are skipped, but setData receives the
                        // position in the full list: works [A, blank, C] yield two views with
                        // indices 0 and 2.
                        for (int i = 0; i < info.getWorks().size(); i++) {//此工作经验是考虑到可能是多份工作信息
                            if (!TextUtils.isEmpty(info.getWorks().get(i).getPost_name())) {
                                UserMoreItemView itemView = new UserMoreItemView(mContext);
                                itemView.setData(userData, i,resume_id, info.getWorks().get(i),isFromMine);
                                mWorkingLayout.addView(itemView);
                            }
                        }
                    }
                    //教育经历
                    if (Utils.getCount(info.getEducations()) > 0) {
                        for (int i = 0; i < info.getEducations().size(); i++) {//此学习经验是考虑到可能是多份学习信息
                            // Entries with an empty school are skipped the same way and keep their
                            // original indices.
                            if (!TextUtils.isEmpty(info.getEducations().get(i).getSchool())) {
                                UserMoreItemView itemView = new UserMoreItemView(mContext);
                                itemView.setData(userData,i,resume_id, info.getEducations().get(i),isFromMine);
                                mEducationsLayout.addView(itemView);
                            }
                        }
                    }
                }else {//普通用户简历
                    //工作经历
                    if (Utils.getCount(info.getWorks()) > 0) {
                        for (int i = 0; i < info.getWorks().size(); i++) {//此工作经验是考虑到可能是多份工作信息
                            if (!TextUtils.isEmpty(info.getWorks().get(i).getPost_name())) {
                                UserMoreItemView itemView = new UserMoreItemView(mContext);
                                itemView.setData(userData, i,resume_id, info.getWorks().get(i),isFromMine);
                                mWorkingLayout.addView(itemView);
                            }
                        }
                    } else {
                        // In read-only mode an empty work list hides the whole work section. A
                        // list whose entries all have blank names still shows the section, with no
                        // rows.
                        working_base_layout.setVisibility(View.GONE);
                    }
                    //教育经历
                    if (Utils.getCount(info.getEducations()) > 0) {
                        for (int i = 0; i < info.getEducations().size(); i++) {//此学习经验是考虑到可能是多份学习信息
                            if (!TextUtils.isEmpty(info.getEducations().get(i).getSchool())) {
                                UserMoreItemView itemView = new UserMoreItemView(mContext);
                                itemView.setData(userData,i,resume_id, info.getEducations().get(i),isFromMine);
                                mEducationsLayout.addView(itemView);
                            }
                        }
                    }else {
                        // The education section is hidden the same way through jiangyu_layout;
                        // this class never makes it visible again.
                        jiangyu_layout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Margins in pixels for each skill tag, recomputed from the display density on every call.
     */
    private int mPaddingRight;
    private int mPaddingBottom;

    //技能标签
    public void showShicaiView(KeywordView mTagView, List<UserHomeData.ResumeSkills> stringList) {
        if (Utils.getCount(stringList) > 0) {
            // The cast applies after the multiplication: at density 2.75 the right margin is 27 px
            // and the bottom margin 33 px.
            mPaddingRight = (int) (1 * mContext.getResources().getDisplayMetrics().density * 10);
            mPaddingBottom = (int) (1 * mContext.getResources().getDisplayMetrics().density * 12);
            mTagView.removeAllViews();
            // All tags share one LayoutParams instance, so each gets the same right and bottom
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, mPaddingRight, mPaddingBottom);
            for (int i = 0; i < stringList.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setText(stringList.get(i).getName());
                tv.setTag(i);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                tv.setBackgroundResource(R.drawable.shape_round_home_tag_bg);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setGravity(Gravity.CENTER);
                mTagView.addView(tv, params);
                // The tag view becomes visible only once a tag has been added; until then its
                // visibility comes from the layout.
                mTagView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every close path, including the background and back taps, comes through here, so the
     * down_in/down_out transition is applied right after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.down_in, R.anim.down_out);
    }
}
