/*
 * Shows one teacher's detail page. onCreate reads the teacher id from the launching intent, styles
 * the bottom button and calls getData. The getData callback parses the response, keeps the teacher
 * objects in fields, and fills the header, the horizontal works strip and one list view per video
 * work. The share and course-list handlers and finish use those fields and skip their work until a
 * load has set them. A sign-up flow runs in fragments swapped into the body container: jumpClick
 * pushes one onto the back stack, and backClick, Complete and CallBack pop it and hide the
 * container.
 */
package com.ixralix.yizhipin.find.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.TourCourseListActivity;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.BaseScrollViewActivity;
import com.ixralix.yizhipin.dialog.CardShareDialog;
import com.ixralix.yizhipin.find.adapter.TopTeacherItemAdapter;
import com.ixralix.yizhipin.find.fragment.TopTeacherOneFragment;
import com.ixralix.yizhipin.find.fragment.TopTeacherTwoFragment;
import com.ixralix.yizhipin.find.share.ShareData;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.find.widget.ApplyDialogView;
import com.ixralix.yizhipin.find.widget.TopTeacherHeaderView;
import com.ixralix.yizhipin.find.widget.TopTeacherHorizontalView;
import com.ixralix.yizhipin.find.widget.TopTeacherListView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.Escape;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.TourShareView;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the jump listener of the second sign-up fragment, the input listener of the first, and
 * the click listener for the share dialog's platform buttons.
 */
public class TopTeacherDetailActivity extends BaseScrollViewActivity implements TopTeacherTwoFragment.JumpClickListener, TopTeacherOneFragment.InputListener, View.OnClickListener {
    private FrameLayout mBoyFragment;
    /**
     * Intent extra key for the teacher id; launch and getTopTeacherDetailIntent write it, and
     * onCreate reads it with a default of 0 when it is absent.
     */
    public static final String T_ID = "id";
    private TopTeacherHeaderView mTopTeacherHeaderView;
    private TopTeacherHorizontalView mTopTeacherHorizontalView;
    private int mTeacherId;
    private TopTeacherItemAdapter mTopTeacherItemAdapter;
    /**
     * These three fields stay null until a getData response with a non-null data object arrives;
     * mTeacherDetailData also needs a non-null teacher inside it.
     */
    private TopTeacherDetailData.TeacherData mTeacherData;
    private TopTeacherDetailData.TeacherDetailData mTeacherDetailData;
    private TopTeacherDetailData topTeacherDetailData;
    private TopTeacherTwoFragment mSelectLoginFragment;
    /**
     * Animator resources passed to setCustomAnimations in the order enter, exit, pop enter, pop
     * exit.
     */
    private int left_in = R.animator.left_in;    //左进
    private int left_out = R.animator.left_out;    //左退
    private int right_in = R.animator.right_in;    //右进
    private int right_out = R.animator.right_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the static flag already holds false when the base
        // onCreate runs.
        BaseNewActivity.isStatusBarChangeBlack = false;
        super.onCreate(savedInstanceState);
        // A missing extra gives id 0, which is still sent to the detail request.
        mTeacherId = getIntent().getIntExtra(T_ID, 0);
        mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.half));
        mTopTeacherHeaderView = new TopTeacherHeaderView(mContext);
        mTopTeacherHorizontalView = new TopTeacherHorizontalView(mContext);
        mBoyFragment = (FrameLayout) findViewById(R.id.body);
        mApplyView.setBackgroundColor(mContext.getResources().getColor(R.color.apn_name));
        mApplyView.setText("查看相关课程");
        UIUtil.setRelativeLayoutParams(mApplyView, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.size_40), getResources().getDimensionPixelSize(R.dimen.size_30), 0, getResources().getDimensionPixelSize(R.dimen.size_30), getResources().getDimensionPixelSize(R.dimen.size_10));
        mApplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button can be tapped before the response arrives; without loaded data there
                // is no id or name to pass to the course list.
                if (mTeacherDetailData == null) {
                    return;
                }
                StatisticsUtil.onEvent(mContext, "SeeCourse", "查看相关课程");
                startActivity(new Intent(TopTeacherDetailActivity.this, TourCourseListActivity.class).putExtra("id", mTeacherDetailData.get_id()).putExtra("name", mTeacherDetailData.getName()));
            }
        });
        getData();
    }

    @Override
    public void getScreenShotPath(String path) {
        if (path != null) {
            // Waits 300 ms and then runs on the UI thread through the view's message queue to show
            // the screenshot in the share view.
            mBaseShareView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    File file = new File(path);
                    mBaseShareView.setShareView(null, file);
                    mBaseShareView.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    @Override
    public String getBaseTitleView(View textView) {
        TextView title = (TextView) textView;
        title.setTextColor(mContext.getResources().getColor(R.color.white));
        // The title starts hidden with empty text; getData fills it with the teacher's name and
        // onScrollChangeViewListener shows it after scrolling.
        title.setVisibility(View.GONE);
        return "";
    }

    @Override
    public boolean isShowBaseLeftTitleView(View textView) {
        TextView title = (TextView) textView;
        title.setText("");
        title.setTextColor(mContext.getResources().getColor(R.color.white));
        return true;
    }

    @Override
    public int getBaseBackView(View view) {
        return R.drawable.new_back_bg;
    }

    @Override
    public boolean isShowRightIconLayout(View view) {
        return true;
    }

    @Override
    public void onScrollChangeViewListener(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The threshold is 150 px of vertical scroll. At y = 151 the bar turns black, the left
        // title hides and the name shows. At y = 150 or less the half-tone background and the left
        // title come back and the name is hidden.
        if (y > 150) {
            mBaseLeftTitleView.setVisibility(View.INVISIBLE);
            mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            mBaseTitleView.setVisibility(View.VISIBLE);
        } else {
            mBaseLeftTitleView.setVisibility(View.VISIBLE);
            mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.half));
            mBaseTitleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCollectViewClick(View collectView) {
        // Uses the id from the intent rather than the loaded data, with 0 as the second argument.
        setCollectData(mTeacherId, 0, mTeacherDetailData);
    }

    @Override
    public void onShareViewClick(View shareView) {
        StatisticsUtil.onDiscoverEvent(mContext, "点击分享名师");
        StatisticsUtil.onEvent(mContext, "Teacher1Sh", "分享按钮");
        // Both events are recorded even when nothing has loaded yet; only then does the method
        // return.
        if (mTeacherData == null) {
            return;
        }
        TourShareView mTourShareView = new TourShareView(TopTeacherDetailActivity.this);
        mTourShareView.initViews(mTeacherData);
        // Passes this activity as the share listener, so its onClick handles the platform buttons
        // of the dialog.
        new CardShareDialog(TopTeacherDetailActivity.this, mTourShareView, mTeacherData.getShare_scene(), mTeacherData.getShare_page()).setOnShareListener(TopTeacherDetailActivity.this).show();
    }

    @Override
    public void getData() {
        HttpManager.getTeacherDetailRequest(mTeacherId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Runs first so that every branch below, including the empty-view ones, hides the
                // loading dialog.
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    TopTeacherDetailData response_data = JsonUtil.parseJsonToBean(s, TopTeacherDetailData.class);
                    if (response_data != null && response_data.getData() != null) {
                        topTeacherDetailData = response_data;
                        mTeacherData = response_data.getData();
                        if (mTeacherData.getTeacher() != null) {
                            mTeacherDetailData = mTeacherData.getTeacher();
                            setBaseBgView(mTeacherDetailData.getImg_url());
                            // An is_apply of 0 hides the bottom bar. Any other value shows it and
                            // gives the scroll view a bottom margin of top_content_m_b.
                            if (mTeacherDetailData.getIs_apply() == 0) {
                                mApplyLayout.setVisibility(View.GONE);
                            } else {
                                mApplyLayout.setVisibility(View.VISIBLE);
                                mApplyLayout.setBackgroundColor(getResources().getColor(R.color.top_b_m));
                                UIUtil.setRelativeLayoutMargin(mBaseScrollView, 0, 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.top_content_m_b));
                            }
                            // Only the value 1 shows the collected icon; any other value shows the
                            // normal one.
                            if (mTeacherDetailData.getIs_collect() == 1) {
                                mCollectView.setImageResource(R.drawable.base_collect_true);
                            } else {
                                mCollectView.setImageResource(R.drawable.new_collect_bg);
                            }
                            if (mTopTeacherHeaderView != null) {
                                setBaseHeaderView(mTopTeacherHeaderView);
                                mBaseTitleView.setText("" + mTeacherDetailData.getName());
                                mTopTeacherHeaderView.setData(mTeacherDetailData.getName(), mTeacherDetailData.getIntro(), mTeacherDetailData.getDetails(), mTeacherDetailData.getImg_url(), mTeacherDetailData.getPv());
                                // The horizontal strip is attached to the header only when there
                                // is at least one plane work.
                                if (mTopTeacherHorizontalView != null && Utils.getCount(mTeacherDetailData.getPlane_productions()) > 0) {
                                    mTopTeacherItemAdapter = new TopTeacherItemAdapter(mContext, mTeacherDetailData.getPlane_productions());
                                    // The item width is 155 dp converted to pixels; for example, a
                                    // density of 2.0 gives 310 px.
                                    mTopTeacherHorizontalView.setAdapter((int) (155f * mDisplayMetrics.density), mTopTeacherItemAdapter, mTeacherDetailData.getPlane_productions(), topTeacherDetailData);
                                    mTopTeacherHeaderView.setHorizontalView(mTopTeacherHorizontalView);
                                }
                            }
                            if (Utils.getCount(mTeacherDetailData.getVideo_productions()) > 0) {
                                // Appends one list view per video work in list order; only index 0
                                // gets true, marking it as the first.
                                for (int i = 0; i < mTeacherDetailData.getVideo_productions().size(); i++) {
                                    TopTeacherListView mTopTeacherListView = new TopTeacherListView(mContext);
                                    mTopTeacherListView.setData(i == 0, mTeacherDetailData.getVideo_productions().get(i));
                                    setBaseListLayout(mTopTeacherListView);
                                }
                            }
                        } else {
                            // The data object arrived but holds no teacher, so the empty view is
                            // shown instead of content.
                            showBaseListEmptyView();
                        }
                    } else {
                        try {
                            // The error message goes through an escape and unescape round trip
                            // before it is shown. Any throwable here is caught and printed, so the
                            // empty view below is still shown.
                            String errorMsg = Escape.unescape(Escape.escape(response_data.getError_msg()));
                            Utils.show(mContext, errorMsg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        showBaseListEmptyView();
                    }
                } else {
                    showBaseListEmptyView();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request hides the loading dialog and shows the empty view, just as an
                // empty response does.
                super.onError(call, response, e);
                dismissLoadingDialog();
                showBaseListEmptyView();
            }
        });
    }

    private void AnimationRotate(Fragment toFragment, int left_in, int left_out, int right_in, int right_out) {
        // replace swaps whatever is in the body container. addToBackStack lets backClick, Complete
        // and CallBack remove the fragment with popBackStack.
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(left_in, left_out, right_in, right_out).
                replace(R.id.body, toFragment).addToBackStack(null).commit();;
    }


    @Override
    public void backClick() {
        // popBackStack is asynchronous, so the container is hidden here while the pop is still
        // queued.
        getSupportFragmentManager().popBackStack();
        mBoyFragment.setVisibility(View.GONE);
    }

    @Override
    public void jumpClick() {
        // Reads the id from the loaded teacher. This activity registers as the input listener, so
        // Complete and CallBack come back here.
        TopTeacherOneFragment mFragment = TopTeacherOneFragment.getLoginFragment(mTeacherDetailData.get_id());
        mFragment.setInputListener(this);
        AnimationRotate(mFragment, left_in, left_out, right_in, right_out);
    }

    @Override
    public void finish() {
        // The result is set only after a teacher has loaded; the caller receives the intent's
        // teacher id and the teacher's current pv field.
        if (mTeacherData != null && mTeacherData.getTeacher() != null) {
            Intent intent = new Intent();
            intent.putExtra("id", mTeacherId);
            intent.putExtra("pv", mTeacherData.getTeacher().pv);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    public static void launch(Context context, int teacher_id) {
        Intent intent = new Intent(context, TopTeacherDetailActivity.class);
        intent.putExtra(T_ID, teacher_id);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as launch but leaves starting it to the caller, for example to read
     * the result that finish sets.
     */
    public static Intent getTopTeacherDetailIntent(Context context, int teacher_id) {
        Intent intent = new Intent(context, TopTeacherDetailActivity.class);
        intent.putExtra(T_ID, teacher_id);
        return intent;
    }

    @Override
    public void Complete() {
        // Closes the sign-up fragment and hides its container before showing the apply dialog.
        getSupportFragmentManager().popBackStack();
        mBoyFragment.setVisibility(View.GONE);
        ApplyDialogView view = new ApplyDialogView(mContext);
        view.show();
    }

    @Override
    public void CallBack() {
        getSupportFragmentManager().popBackStack();
        mBoyFragment.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The WeChat button uses the overload taking url, image, title and path. The moments and
        // Weibo buttons build a ShareData from title, description, url, image and 1 for their
        // platform.
        switch (view.getId()) {
            case R.id.dialog_card_share_wechat:
                UmengUtils.setShareData(this, mTeacherData.getShare_url(), mTeacherData.getShare_img(), mTeacherData.getShare_title(), mTeacherData.getShare_path());
                break;
            case R.id.dialog_card_share_wechat_line:
                UmengUtils.setShareData(this, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareData(mTeacherData.getShare_title(), mTeacherData.getShare_desc(), mTeacherData.getShare_url(), mTeacherData.getShare_img(), 1));
                break;
            case R.id.dialog_card_share_weibo:
                UmengUtils.setShareData(this, SHARE_MEDIA.SINA, new ShareData(mTeacherData.getShare_title(), mTeacherData.getShare_desc(), mTeacherData.getShare_url(), mTeacherData.getShare_img(), 1));
                break;
        }
    }
}
