/*
 * Shows one organization's detail page, identified by an int id that travels in the launching
 * Intent under ID. On creation it requests the organization data through HttpManager. On success
 * it fills the title, the collect icon, the apply button and an OrganizationHeaderView, then hands
 * that view to the base class as the page header. Scrolling past 700 switches the title bar
 * between a translucent and an opaque style. Sharing briefly shows a share background, captures
 * the scroll view as a bitmap, then restores the page. The two data fields stay null until a
 * successful response, so the click handlers check them first.
 */
package com.ixralix.yizhipin.find.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.BaseScrollViewActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.find.share.ScreenShotUtil;
import com.ixralix.yizhipin.find.widget.OrganizationHeaderView;
import com.ixralix.yizhipin.find.widget.QualityHeaderItemView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.organization.OrganizationDetailData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.Escape;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class OrganizationDetailActivity extends BaseScrollViewActivity {


    /**
     * Intent extra key, written by getOrganizationDetailIntent and read in onCreate.
     */
    public static final String ID = "id";
    private OrganizationHeaderView mOrganizationHeaderView;
    private int mId;
    private TopTeacherDetailData.TeacherDetailData mTeacherDetailData;

    /**
     * Assigned together with mTeacherDetailData in getData, and only when the response has a
     * non-null teacher.
     */
    private OrganizationDetailData.OrganizationData organizationData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place for anything the base class reads
        // while it builds the page; as a static field it also stays set for later activities.
        BaseNewActivity.isStatusBarChangeBlack=false;
        super.onCreate(savedInstanceState);

        // A missing extra gives 0, and getData then sends 0 as the id.
        mId = getIntent().getIntExtra(ID, 0);

        // Starts the bar in the same translucent colour that onScrollChangeViewListener uses for
        // scrollY up to 700.
        mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.half));

        mOrganizationHeaderView = new OrganizationHeaderView(mContext);

        // Opening the company page needs the teacher data, so clicks before a successful load do
        // nothing; getData removes this listener when the stored genre is not 0.
        mApplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTeacherDetailData == null) return;
                CompanyNewActivity.launch(mContext, mTeacherDetailData.getCompany_id());
            }
        });

        getData();

        StatusBarUtil.setStatusTextColor(((Activity)mContext),false);

    }

    @Override
    public void getScreenShotPath(String screenPath) {
        if (screenPath != null){
            mBaseShareView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    File file = new File(screenPath);
                    mBaseShareView.setShareView(null,file);
                    mBaseShareView.setVisibility(View.VISIBLE);
                }
            },300);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the share overlay visible, Back only hides it and is consumed by returning true.
        // Otherwise the activity finishes, the break skips that return, and super.onKeyDown still
        // runs; other keys go straight to super.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (mBaseShareView.getVisibility() == View.VISIBLE){
                    mBaseShareView.setVisibility(View.GONE);
                }else {
                    finish();
                    break;
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getBaseTitleView(View view) {
        ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.half));
        return "";
    }

    @Override
    public int getBaseBackView(View backView) {
        return R.drawable.new_back_bg;
    }

    @Override
    public boolean isShowBaseLeftTitleView(View leftTitleView) {
        TextView view = (TextView)leftTitleView;
        view.setText("  ");
        view.setTextColor(mContext.getResources().getColor(R.color.white));
        return false;
    }

    @Override
    public boolean isShowRightIconLayout(View rightLayoutView) {
        return true;
    }

    @Override
    public void onScrollChangeViewListener(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 700){
            mBaseLeftTitleView.setVisibility(View.INVISIBLE);
            mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            mBaseTitleView.setVisibility(View.VISIBLE);
            mBaseTitleView.setTextColor(mContext.getResources().getColor(R.color.black));
            mBaseBackView.setImageResource(R.drawable.ac_new_back);
            if (mTeacherDetailData != null && mTeacherDetailData.getIs_collect() == 1){
                mCollectView.setImageResource(R.drawable.base_collect_true);
            }else {
                mCollectView.setImageResource(R.drawable.base_collect_h);
            }
            mShareView.setImageResource(R.drawable.base_share_h);
            StatusBarUtil.setStatusTextColor(((Activity)mContext),true);
        }else {
            mBaseLeftTitleView.setVisibility(View.VISIBLE);
            mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.half));
            mBaseTitleView.setVisibility(View.INVISIBLE);
            mBaseTitleView.setTextColor(mContext.getResources().getColor(R.color.half));
            mBaseBackView.setImageResource(R.drawable.new_back_bg);
            if (mTeacherDetailData != null && mTeacherDetailData.getIs_collect() == 1){
                mCollectView.setImageResource(R.drawable.base_collect_true);
            }else {
                mCollectView.setImageResource(R.drawable.new_collect_bg);
            }
            mShareView.setImageResource(R.drawable.new_share_bg);
            StatusBarUtil.setStatusTextColor(((Activity)mContext),false);
        }
    }

    @Override
    public void onCollectViewClick(View collectView) {
        setCollectData(mId,2,mTeacherDetailData);
    }

    @Override
    public void onShareViewClick(View shareView) {
        // The statistics event is recorded on every click, even when there is no data yet to
        // share.
        StatisticsUtil.onDiscoverEvent(mContext,"点击分享印象机构");
        // Without loaded data nothing is shown, because the share texts and image come from
        // organizationData.
        if (organizationData != null){
            setBottomShareLayout(true);
            mBaseShareView.setVisibility(View.VISIBLE);
            mOrganizationHeaderView.showShareHeaderBgView(true);
            // The 1000 ms delay lets the share header background render before the capture. The
            // restore steps after the try run even when the capture throws or returns null, so the
            // page always goes back to its normal look.
            mOrganizationHeaderView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = ScreenShotUtil.screenShot(mContext, mBaseScrollView);
                        if (bitmap != null){
                            mBaseShareView.setShareView(mBaseShareView.setShareData(organizationData.getShare_title(),
                                    organizationData.getShare_desc(),organizationData.getShare_url()
                                    ,organizationData.getShare_img(),1),bitmap);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    mOrganizationHeaderView.showShareHeaderBgView(false);
                    ScreenShotUtil.setBackgroundBg(mContext,mBaseScrollView);
                    setBottomShareLayout(false);
                }
            }, 1000);
        }
    }

    @Override
    public void getData() {
        HttpManager.getCorpRequest(mId, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The loading dialog is dismissed before the body is checked, so it closes on
                // empty bodies too.
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(body)) {
                    OrganizationDetailData data = JsonUtil.parseJsonToBean(body, OrganizationDetailData.class);
                    // The page is filled only when the parsed bean, its data and its teacher are
                    // all non-null; any other result goes to the error branch.
                    if (data != null && data.getData() != null && data.getData().getTeacher() != null) {
                        organizationData = data.getData();
                        mTeacherDetailData = data.getData().getTeacher();
                        mBaseTitleView.setText("" + mTeacherDetailData.getName());
                        // This picks the light unscrolled icon, like the branch for scrollY up to
                        // 700.
                        if (mTeacherDetailData != null && mTeacherDetailData.getIs_collect() == 1){
                            mCollectView.setImageResource(R.drawable.base_collect_true);
                        }else {
                            mCollectView.setImageResource(R.drawable.new_collect_bg);
                        }

                        // Reads "genre" from preferences with a default of 0. For 0 the apply
                        // button gets its label and keeps its click listener; for any other value
                        // the bar is shown plain white and the listener is removed, so the button
                        // does nothing.
                        if (SPUtils.getIntData(mContext,"genre",0) == 0){
                            mApplyLayout.setVisibility(View.VISIBLE);
                            mApplyView.setText("查看职位");
                        }else {
                            mApplyLayout.setVisibility(View.VISIBLE);
                            mApplyLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            mApplyView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            mApplyView.setOnClickListener(null);
                        }
                        if (!TextUtils.isEmpty(mTeacherDetailData.getIntro())) {
                            try {
                                // Each CRLF-separated line of the intro becomes one item, with the
                                // logo only on the first (i == 0). For example "A\r\nB" gives two
                                // items, and both carry the same name and the location text
                                // "province|city".
                                String[] split = mTeacherDetailData.getIntro().split("\r\n");
                                if (split != null && split.length > 0){
                                    for (int i = 0; i < split.length; i++) {
                                        QualityHeaderItemView itemView = new QualityHeaderItemView(mContext);
                                        itemView.setAddLogoData(i == 0, mTeacherDetailData.getLogo_url(), mTeacherDetailData.getName()
                                                , mTeacherDetailData.getProvince() + "|" + mTeacherDetailData.getCity()
                                                , split[i]);
                                        mOrganizationHeaderView.setInfoContentData(itemView);
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                                // Fallback if building the split items throws: a single item with
                                // the logo and the whole intro text.
                                QualityHeaderItemView itemView = new QualityHeaderItemView(mContext);
                                itemView.setAddLogoData(true, mTeacherDetailData.getLogo_url(), mTeacherDetailData.getName()
                                        , mTeacherDetailData.getProvince() + "|" + mTeacherDetailData.getCity()
                                        , mTeacherDetailData.getIntro());
                                mOrganizationHeaderView.setInfoContentData(itemView);

                                Log.e("QualityDetailActivity", "介绍内容拆分失败 : " + mTeacherDetailData.getIntro());
                            }

                        }
                        // The same background image list feeds both the base banner and the
                        // header's list content.
                        setBaseBannerList(mTeacherDetailData.getBackground_imgs());
                        mOrganizationHeaderView.setListContentData(
                                mTeacherDetailData.getBackground_imgs(),
                                mTeacherDetailData.getDetails_list(), mTeacherDetailData.getVideo_productions());
                        // The header is attached last, after all its content has been added.
                        setBaseHeaderView(mOrganizationHeaderView);
                    } else {
                        try {
                            // The message is escaped and then unescaped before the toast. Any
                            // throwable here is only printed, so the empty view below is still
                            // shown.
                            String escape = Escape.escape(data.getError_msg());
                            String unescape = Escape.unescape(escape);
                            Utils.show(mContext,unescape);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        showBaseListEmptyView();
                    }
                } else {
                    // An empty body shows the same empty view as an unusable response.
                    showBaseListEmptyView();
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    /**
     * Starts the detail page for the given id.
     */
    public static void launch(Context mContext, int id){

        mContext.startActivity(getOrganizationDetailIntent(mContext, id));
    }

    /**
     * Builds the Intent with the id stored under ID, which onCreate reads back with a default of
     * 0.
     */
    public static Intent getOrganizationDetailIntent(Context mContext, int mId) {
        Intent intent = new Intent(mContext, OrganizationDetailActivity.class);
        intent.putExtra(ID, mId);
        return intent;
    }
}
