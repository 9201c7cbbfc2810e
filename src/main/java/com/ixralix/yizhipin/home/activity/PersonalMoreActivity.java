/*
 * Shows a resume profile screen: a header with avatar, name, city, status and skill tags, then a
 * self-description block, job expectations, and work and education lists, all built from
 * UserHomeData.UserData. The data comes either from the Intent extra set by the first launch
 * overload or, when that is absent, from requestData, which fetches the details of the user id
 * stored in SPUtils and keeps them in userData. Every path ends in getData, which redraws all
 * views from userData; it runs from onCreate, again from onResume, and after each fetch. A
 * RefershEvent posted on EventBus starts a new fetch, and the subscription lasts from the end of
 * onCreate until onDestroy. The fromMine flag decides whether editing entries (add buttons,
 * description editing) are offered.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UserExperienceActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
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

public class PersonalMoreActivity extends BaseNewActivity {
    /**
     * Intent extra keys: USER_DATA carries a Serializable UserData, and USER_FROM_MINE carries a
     * boolean that is read with a default of false.
     */
    public final static String USER_DATA = "userData";
    public final static String USER_FROM_MINE = "fromMine";
    private Context mContext;
    private int mPaddingBottom;
    private View status_bar_view;
    private LinearLayout working_base_layout;
    private LinearLayout miaoshu_layout;
    private LinearLayout jiangyu_layout;
    /**
     * Only requestData fills this from the fetched info. When the screen opens with passed-in data
     * and no fetch has run, it keeps its default of 0, and that is the value the add buttons pass
     * on.
     */
    private int resume_id;
    private LinearLayout mWorkingLayout;
    private TextView mAddWorking;
    private LinearLayout mEducationsLayout;
    private TextView mAddEducation;

    private int mPaddingRight;
    private UserHomeData.UserData userData;
    private NestedScrollView nestedScrollView_;
    private TextView mName_view;//名字
    private TextView mCenterView;//地址
    private ImageView mHeadImage;//头像
    private KeywordView mTagView;//技能
    private TextView mStatus_view;//在职状态
    private TextView base_title_view;
    //描述
    private TextView mMiaosCenterView;
    private TextView mMiaosTag_view;
    private TextView mMiaosTag1_view;
    private TextView mMiaosTag2_view;

    //工作
    private TextView mJobView;//职位
    private TextView mLocalView;//地区
    private TextView mXingzhiView;//工作性质
    private TextView mQianView;//薪资
    private ImageView miaoshu_right;
    /**
     * Read once in onCreate; it also picks which branch of getData builds the work and education
     * lists.
     */
    private boolean isFromMine;//是否来自左侧菜单。

    /**
     * Opens the screen with data already in hand, so onCreate renders it without a network call;
     * fromMine selects own-resume mode.
     */
    public static void launch(Context mContext, UserHomeData.UserData data, boolean fromMine) {
        Intent intent = new Intent(mContext, PersonalMoreActivity.class);
        intent.putExtra(USER_DATA,data);
        intent.putExtra(USER_FROM_MINE,fromMine);
        mContext.startActivity(intent);
    }

    /**
     * Opens own-resume mode without a USER_DATA extra, so userData is null in onCreate and the
     * screen fetches the stored user's details through requestData.
     */
    public  static  void  launch(Context context){
        Intent intent = new Intent(context, PersonalMoreActivity.class);
        intent.putExtra(USER_FROM_MINE,true);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Null when the second launch overload was used; the code below checks for that before
        // using it.
        userData = (UserHomeData.UserData) getIntent().getSerializableExtra(USER_DATA);
        isFromMine = getIntent().getBooleanExtra(USER_FROM_MINE,false);
        setContentView(R.layout.activity_personal_more);
        RelativeLayout layoutbg_view = (RelativeLayout) findViewById(R.id.layoutbg_view);
        LinearLayout back_layout = (LinearLayout) findViewById(R.id.base_back_layout);
        back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        base_title_view = (TextView) findViewById(R.id.base_title_view);
        TextView right_jump_view = (TextView) findViewById(R.id.right_jump_view);
        right_jump_view.setVisibility(View.VISIBLE);
        right_jump_view.setText("我的主页");
        right_jump_view.setTextColor(Color.parseColor("#666666"));
        // Opens the user page for the shown user. A tap does nothing until userData is set, either
        // from the extra or by a finished fetch.
        right_jump_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(userData!=null){
                   UserInfoActivity.launch(mContext,userData.getUser_id(),true);
               }

            }
        });
        status_bar_view = findViewById(R.id.status_bar_view);
        // Sizes the status bar spacer to the full screen width and the status bar height.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(mContext), Utils.getStatusBarHeight(mContext));
        View bottom_layout = findViewById(R.id.bottom_layout);

        bottom_layout.setVisibility(View.VISIBLE);
        nestedScrollView_ = (NestedScrollView) findViewById(R.id.nestedScrollView_);
        // The scroll view gets the full screen width and height as a fixed size.
        UIUtil.setRelativeLayoutParams(nestedScrollView_, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext));

        working_base_layout = (LinearLayout) findViewById(R.id.working_base_layout);
        jiangyu_layout = (LinearLayout) findViewById(R.id.jiangyu_layout);

        mName_view = (TextView) findViewById(R.id.name_view);
        mCenterView = (TextView) findViewById(R.id.center_view);
        mHeadImage = (ImageView) findViewById(R.id.headImage);
        mTagView = (KeywordView) findViewById(R.id.tag_view);
        mStatus_view = (TextView) findViewById(R.id.status_view);
        miaoshu_layout = findViewById(R.id.miaoshu_layout);
        //描述
        mMiaosCenterView = findViewById(R.id.miaos_center_view);
        mMiaosTag_view = findViewById(R.id.miaos_tag_view);
        mMiaosTag1_view = findViewById(R.id.miaos_tag1_view);
        mMiaosTag2_view = findViewById(R.id.miaos_tag2_view);
        //工作
        mWorkingLayout = (LinearLayout) findViewById(R.id.working_layout);//基础布局
        mAddWorking = (TextView) findViewById(R.id.add_working);//添加工作数据
        //背景
        mEducationsLayout = (LinearLayout) findViewById(R.id.educations_layout);//基础布局
        mAddEducation = (TextView) findViewById(R.id.add_education);//添加教育经历数据

        mJobView = (TextView) findViewById(R.id.job_view);
        mLocalView = (TextView) findViewById(R.id.local_view);
        mXingzhiView = (TextView) findViewById(R.id.xingzhi_view);
        mQianView = (TextView) findViewById(R.id.qian_view);
        miaoshu_right = findViewById(R.id.miaoshu_right);
        nestedScrollView_.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title shows the real name only past 180 px of scroll, so scrollY 200 shows
                // it and 150 clears it. Before any data arrives the title stays empty.
                if (scrollY > 180 && userData != null) {
                    base_title_view.setText(userData.getRealname());
                } else {
                    base_title_view.setText("");
                }
            }
        });
        mAddWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add buttons pass the current resume_id; the last argument is 0 here and 1
                // on the education button.
                UserExperienceActivity.launch(mContext, resume_id, 0, 0);
            }
        });

        mAddEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserExperienceActivity.launch(mContext, resume_id, 0, 1);
            }
        });
        miaoshu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Description editing is offered only in own-resume mode; for another user's
                // resume the tap does nothing.
                if(isFromMine){
                    MineSelfDescriptionActivity.launch(mContext, userData);
                }

            }
        });

        // Either renders the passed-in data right away or starts a fetch. onResume makes the same
        // choice, including on the first resume after this.
        if (userData != null) {
            getData();
        } else {
            requestData();
        }
        // Paired with the unregister in onDestroy, so RefershData can only run between the end of
        // onCreate and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground. Once a fetch has filled userData, this only
        // redraws the cached data; fresh server data arrives only through RefershEvent.
        if (userData != null) {
            getData();
        } else {
            requestData();
        }

    }

    /**
     * Delivered on the main thread for each posted RefershEvent. It always refetches, even when
     * the screen was opened with passed-in data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefershData(RefershEvent event) {
        if (event != null) {
            requestData();
        }
    }

    private void requestData() {
        // Always asks for the id saved under "user_id" (0 if none), not the id of the shown
        // userData, so a fetch replaces passed-in data with the stored user's details.
        int user_id = SPUtils.getIntData(mContext, "user_id", 0);
        HttpManager.getUserDetailRequest(user_id, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body, unparsable JSON, or a missing data or user part leaves the screen
                // as it was. No error callback is overridden here.
                if (!TextUtils.isEmpty(s)) {
                    UserHomeData userHomeData = JsonUtil.parseJsonToBean(s, UserHomeData.class);
                    if (userHomeData != null && userHomeData.getData() != null) {
                        // userData is replaced before getData runs, so this redraw and later
                        // onResume calls use the fetched data.
                        userData = userHomeData.getData().getUser();
                        if (userData != null && userData.getInfo() != null) {
                            // resume_id changes only when info is present; otherwise it keeps its
                            // earlier value.
                            resume_id = userData.getInfo().getResume_id();
                        }
                        getData();
                    }
                }
            }
        });
    }

    /**
     * Most text fields are set only when the value is non-empty, so an empty value leaves the
     * view's earlier text in place rather than clearing it.
     */
    private void getData() {
        if (userData != null) {
            GlideUtils.loadCircleImageSmall(mContext, userData.getAvatar(), mHeadImage);
            if (!TextUtils.isEmpty(userData.getRealname())) {
                mName_view.setText(userData.getRealname());
            }
            UserHomeData.InfoData infoData = userData.getInfo();
            if (infoData != null) {
                // Clearing both lists first stops repeated calls (onCreate, onResume, refresh)
                // from stacking duplicate rows. The skill tags are cleared inside showShicaiView
                // instead.
                mWorkingLayout.removeAllViews();
                mEducationsLayout.removeAllViews();
                if (!TextUtils.isEmpty(infoData.getPost_name())) {
                    mJobView.setText(infoData.getPost_name());
                }  //职位
                if (!TextUtils.isEmpty(infoData.getCity())) {
                    mLocalView.setText(infoData.getCity());
                } //工作地点
                if (!TextUtils.isEmpty(infoData.getPay())) {
                    mQianView.setText(infoData.getPay());
                } //薪水
                // A pay_max of 0 overrides the post name just set with "暂无" and hides city and
                // pay. Otherwise they are made visible again.
                if(infoData.getPay_max() ==0){
                    mJobView.setText("暂无");//职位
                    mLocalView.setVisibility(View.GONE);
                    mQianView.setVisibility(View.GONE);
                } else {
                    mLocalView.setVisibility(View.VISIBLE);
                    mQianView.setVisibility(View.VISIBLE);
                }
                // Unlike the fields above, the work form is always set, to "" when it is empty.
                mXingzhiView.setText(!TextUtils.isEmpty(infoData.getWork()) ? infoData.getWork() : "");//工作形式
                mCenterView.setText(infoData.getLive_city() + "      " + infoData.getPost());//居住城市和职位

                // When the skill list is empty the tag view is not touched, so tags from an
                // earlier call stay on screen.
                if (Utils.getCount(infoData.getResume_skills()) > 0) {
                    showShicaiView(mTagView, infoData.getResume_skills());//技能标签
                }
                if (!TextUtils.isEmpty(infoData.getStatus())) {
                    mStatus_view.setText(infoData.getStatus());
                }
                if (!TextUtils.isEmpty(infoData.getAdvantage())){
                    mMiaosCenterView.setText(infoData.getAdvantage());//优势
                }

                // Adding "" turns the working-years and diploma values into text whatever their
                // type; the age gets the 岁 suffix.
                mMiaosTag_view.setText(infoData.getWorking()+""); //工作年限
                mMiaosTag1_view.setText(infoData.getDiploma()+"");//学历
                mMiaosTag2_view.setText(infoData.getAge() + "岁");//年龄
                // The arrow beside the description shows only in own-resume mode, which matches
                // the click rule set in onCreate.
                miaoshu_right.setVisibility(isFromMine ? View.VISIBLE : View.GONE);
                if (isFromMine) {//当前页由左侧进入,为自己的简历
                    mAddWorking.setVisibility(View.VISIBLE);
                    mAddEducation.setVisibility(View.VISIBLE);
                    // Work rows are added only for entries with a post name, and education rows
                    // only for entries with a school. Each row gets i, its position in the full
                    // list, so numbers skip when entries are filtered out: works [A, no name, C]
                    // give rows with 0 and 2.
                    if (Utils.getCount(infoData.getWorks()) > 0) {
                        for (int i = 0; i < infoData.getWorks().size(); i++) {
                            if (!TextUtils.isEmpty(infoData.getWorks().get(i).getPost_name())) {
                                UserMoreItemView userMoreItemView = new UserMoreItemView(mContext);
                                userMoreItemView.setData(userData, i, resume_id, infoData.getWorks().get(i), isFromMine);
                                mWorkingLayout.addView(userMoreItemView);
                            }
                        }
                    }
                    if (Utils.getCount(infoData.getEducations()) > 0) {
                        for (int i = 0; i < infoData.getEducations().size(); i++) {
                            if (!TextUtils.isEmpty(infoData.getEducations().get(i).getSchool())) {
                                UserMoreItemView userMoreItemView = new UserMoreItemView(mContext);
                                userMoreItemView.setData(userData, i, resume_id, infoData.getEducations().get(i), isFromMine);
                                mEducationsLayout.addView(userMoreItemView);
                            }
                        }
                    }
                } else {//当前页由新的简历列表进入,此简历为他人
                    // For another user's resume the rows get false, and the add buttons are not
                    // touched here, so they keep their visibility from the layout.
                    if (Utils.getCount(infoData.getWorks()) > 0) {
                        for (int i = 0; i < infoData.getWorks().size(); i++) {
                            if (!TextUtils.isEmpty(infoData.getWorks().get(i).getPost_name())) {
                                UserMoreItemView userMoreItemView = new UserMoreItemView(mContext);
                                userMoreItemView.setData(userData, i, resume_id, infoData.getWorks().get(i), false);
                                mWorkingLayout.addView(userMoreItemView);
                            }
                        }
                    } else {
                        // The parent is hidden only when the list is empty. A list whose entries
                        // all lack a post name leaves it visible with no rows, and nothing in this
                        // class shows it again.
                        working_base_layout.setVisibility(View.GONE);//如果没有工作经历，父布局隐藏
                    }
                    if (Utils.getCount(infoData.getEducations()) > 0) {
                        for (int i = 0; i < infoData.getEducations().size(); i++) {
                            if (!TextUtils.isEmpty(infoData.getEducations().get(i).getSchool())) {
                                UserMoreItemView userMoreItemView = new UserMoreItemView(mContext);
                                userMoreItemView.setData(userData, i, resume_id, infoData.getEducations().get(i), false);
                                mEducationsLayout.addView(userMoreItemView);
                            }
                        }
                    } else {
                        jiangyu_layout.setVisibility(View.GONE);//如果没有教育经历，父布局隐藏
                    }
                }

            }

        }
    }

    /**
     * Rebuilds the skill tags in fl as one centred 11 sp TextView per skill, each tagged with its
     * index; an empty list leaves fl untouched.
     */
    public void showShicaiView(KeywordView fl, List<UserHomeData.ResumeSkills> list) {
        if (Utils.getCount(list) > 0) {
            // density is multiplied before the cast to int. At density 2.75 this gives 27 px.
            mPaddingRight = (int) (mContext.getResources().getDisplayMetrics().density * 10);
            // At density 2.75 the bottom margin is (int) 33.0, which is 33 px.
            mPaddingBottom = (int) (mContext.getResources().getDisplayMetrics().density * 12);
            fl.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // All tags share this one LayoutParams instance, so each gets the same right and
            // bottom margin.
            layoutParams.setMargins(0, 0, mPaddingRight, mPaddingBottom);
            for (int i = 0; i < list.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setText(list.get(i).getName());
                tv.setTag(i);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

                tv.setBackgroundResource(R.drawable.shape_round_home_tag_bg);

                tv.setTextColor(Color.parseColor("#333333"));
                tv.setGravity(Gravity.CENTER);
                fl.addView(tv, layoutParams);
                // Runs on every pass, so the container is shown once filled.
                fl.setVisibility(View.VISIBLE);
            }
        }
    }

}
