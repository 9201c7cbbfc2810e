/*
 * Shows an organization's detail page. It reads an id and a personal-center flag from the intent,
 * and getData loads the details into a CompanyHeaderView that is then handed to the base activity.
 * The title bar switches between a translucent style and a white style when the scroll passes 950.
 * Collect toggles interest through the server and updates its icon, and share captures the scroll
 * view one second after showing the share header. When opened from the personal center, share and
 * collect are hidden and an edit button opens the input screen with the loaded data. The activity
 * is registered on EventBus from onCreate to onDestroy, and each UpdateDataEvevnt clears the
 * header and loads again.
 */
package com.ixralix.yizhipin.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.BaseScrollViewActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.find.share.ScreenShotUtil;
import com.ixralix.yizhipin.find.widget.QualityHeaderItemView;
import com.ixralix.yizhipin.home.UpdateDataEvevnt;
import com.ixralix.yizhipin.home.widget.company.CompanyHeaderView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.CompanyCollectData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.resLogin.CompanyEnvironmentActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机构详情
 */
public class CompanyActivity extends BaseScrollViewActivity {

    private static final String KEY_ID = "id";
    private static final String KEY_FROM = "from";//true表示从个人中心进入
    /**
     * The organization id from the intent. It is 0 when the extra is absent, and it is sent
     * unchanged on every getData request.
     */
    private int mId;
    private CompanyHeaderView mCompanyHeaderView;
    /**
     * Null until the first response. Each getData response replaces it, with null if parsing
     * fails. Collect returns early while it is null, and so does share.
     */
    private CompanyData companyData;
    /**
     * Read only in onCreate and onResume. It is set only by the launch overload that passes the
     * "from" extra.
     */
    private boolean isFromMine;
    private TextView mRightJumpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseNewActivity.isStatusBarChangeBlack = false;
        super.onCreate(savedInstanceState);
        mId = getIntent().getIntExtra(KEY_ID, 0);
        isFromMine = getIntent().getBooleanExtra(KEY_FROM, false);

        mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.half));
        mRightJumpView = findViewById(R.id.right_jump_view);

        mBaseTitleView.setVisibility(View.INVISIBLE);
        // Starts empty. getData fills it and passes it to setBaseHeaderView once a company is
        // present.
        mCompanyHeaderView = new CompanyHeaderView(mContext);
        mCollectView.setImageResource(R.drawable.x_w);
        if (isFromMine) {
            mShareView.setVisibility(View.GONE);
            mCollectView.setVisibility(View.GONE);
            mRightJumpView.setVisibility(View.VISIBLE);
            mRightJumpView.setTextColor(mContext.getResources().getColor(R.color.white));
            mRightJumpView.setText("编辑");
            mRightJumpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes whatever companyData holds at the moment of the click. This is null
                    // if no response has been parsed yet.
                    CompanyInputActivity.launch(CompanyActivity.this.mContext, 1, true, "", companyData);
                }
            });
        }
        getData();
        StatusBarUtil.setStatusTextColor((Activity) mContext, false);
        // Balanced by the unregister in onDestroy. Without it, updateData would never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UpdateDataEvevnt event) {
        if (event != null) {
            if (mCompanyHeaderView != null) {
                // Clears the header before getData refills it, so a reload does not add its info
                // items on top of the earlier ones.
                mCompanyHeaderView.clean();
            }
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFromMine) {
            CompanyEnvironmentActivity.cleanList();
            MainActivity.cleanRegister();
        }
    }

    @Override
    public void getScreenShotPath(String path) {

    }

    @Override
    public int getBaseBackView(View view) {
        return R.drawable.new_back_bg;
    }


    @Override
    public String getBaseTitleView(View view) {
        ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.black));
        return "";
    }

    @Override
    public void onScrollChangeViewListener(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 5) {
            mCompanyHeaderView.setDotView(false);
        } else {
            mCompanyHeaderView.setDotView(false);
        }
        // Example: at scrollY 1000 the bar turns white, the title shows, the icons switch to their
        // dark versions and the status text turns dark. At scrollY 100 the bar is translucent, the
        // title is hidden and the icons are light. A collected company keeps the x_r icon in both
        // states; otherwise it shows x_h or x_w.
        if (scrollY > 950) {
            mBaseLeftTitleView.setVisibility(View.INVISIBLE);
            mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            mBaseTitleView.setVisibility(View.VISIBLE);
            mBaseBackView.setImageResource(R.drawable.ac_new_back);
            mShareView.setImageResource(R.drawable.base_share_h);
            StatusBarUtil.setStatusTextColor((Activity) mContext, true);
            if (companyData != null && companyData.getData() != null && companyData.getData().getCompany().getIs_collect() == 1) {
                mCollectView.setImageResource(R.drawable.x_r);
            } else {
                mCollectView.setImageResource(R.drawable.x_h);
            }
        } else {
            mBaseLeftTitleView.setVisibility(View.VISIBLE);
            mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.half));
            mBaseTitleView.setVisibility(View.INVISIBLE);
            mBaseBackView.setImageResource(R.drawable.new_back_bg);
            mShareView.setImageResource(R.drawable.new_share_bg);
            StatusBarUtil.setStatusTextColor((Activity) mContext, false);
            if (companyData != null && companyData.getData() != null && companyData.getData().getCompany().getIs_collect() == 1) {
                mCollectView.setImageResource(R.drawable.x_r);
            } else {
                mCollectView.setImageResource(R.drawable.x_w);
            }
        }
    }

    @Override
    public void onCollectViewClick(View v) {
        // There is no company id to send until the details have loaded.
        if (companyData == null || companyData.getData() == null) {
            return;
        }
        HttpManager.Company_collect1(companyData.getData().getCompany().getCompany_id(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    CompanyCollectData data = JsonUtil.parseJsonToBean(s, CompanyCollectData.class);
                    if (data != null && data.getData() != null) {
                        // The server's collect value becomes the new state, and the icon and toast
                        // follow it: 1 shows x_r and "感兴趣"; any other value shows x_w and "不感兴趣".
                        companyData.getData().getCompany().setIs_collect(data.getData().getCollect());
                        if (companyData != null && companyData.getData() != null && companyData.getData().getCompany().getIs_collect() == 1) {
                            mCollectView.setImageResource(R.drawable.x_r);
                            Utils.show(mContext, "感兴趣");
                        } else {
                            Utils.show(mContext, "不感兴趣");
                            mCollectView.setImageResource(R.drawable.x_w);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onShareViewClick(View v) {
        if (companyData == null) {
            return;
        } else {
            StatisticsUtil.onEvent(mContext, "PersonalHome", "机构详情页的分享点击数");
            setBottomShareLayout(true);
            mBaseShareView.setVisibility(View.VISIBLE);
            mCompanyHeaderView.showShareHeaderBgView(true);
            // The scroll view is captured 1000 ms after the share header background is shown.
            // Because Throwable is caught, the header restore, the background reset and the hiding
            // of the bottom layout all run whether or not the capture succeeded.
            mCompanyHeaderView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = ScreenShotUtil.screenShot(mContext, mBaseScrollView);
                        if (bitmap != null) {
                            mBaseShareView.setShareView(mBaseShareView.setShareData(companyData.getData().getShare_title(), companyData.getData().getShare_desc(), companyData.getData().getShare_url(), companyData.getData().getShare_img(), 1), bitmap);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    mCompanyHeaderView.showShareHeaderBgView(false);
                    ScreenShotUtil.setBackgroundBg(mContext, mBaseScrollView);
                    setBottomShareLayout(false);
                }
            }, 1000);
        }
    }

    @Override
    public void getData() {
        HttpManager.getCompanyDetailRequest(mId, 0, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    // Replaced before it is checked, so a failed parse leaves it null, and collect
                    // and share then do nothing.
                    companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                    if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                        final CompanyData.Company  company = companyData.getData().getCompany();
                        mBaseTitleView.setText(company.getName() + "");
                        if(!TextUtils.isEmpty(company.getIntro())){
                            try{
                                // Each paragraph separated by "\r\n" becomes one item, and only
                                // the first gets the true flag. Example: "A\r\nB" gives two items
                                // with the subtitle "industry  |  size". If the split path throws,
                                // a single item holds the whole intro with only the size as
                                // subtitle.
                                String[] infos = company.getIntro().split("\r\n");
                                if(infos != null && infos.length > 0){
                                    for (int i = 0; i < infos.length; i++) {
                                        QualityHeaderItemView mQualityHeaderItemView = new QualityHeaderItemView(mContext);
                                        mQualityHeaderItemView.setAddLogoData(i == 0, company.getMark(), company.getName(), company.getIndustry() + "  |  " + company.getSize(), infos[i]);
                                        mCompanyHeaderView.setInfoContentData(mQualityHeaderItemView);
                                    }
                                }
                            }catch (Throwable e){
                                e.printStackTrace();
                                QualityHeaderItemView mQualityHeaderItemView = new QualityHeaderItemView(mContext);
                                mQualityHeaderItemView.setAddLogoData(true, company.getMark(), company.getName(), company.getSize(), company.getIntro());
                                mCompanyHeaderView.setInfoContentData(mQualityHeaderItemView);
                                Log.e("QualityDetailActivity","介绍内容拆分失败 : " + company.getIntro());
                            }
                        }
                        // Dots, banner, list content and then handing the header to the base
                        // activity. All of this runs only after the company is known to be
                        // non-null.
                        mCompanyHeaderView.addDot(company.getPictures());
                        setsetBaseBannerListFromCompany(mCompanyHeaderView, company.getName(), company.getPictures());
                        mCompanyHeaderView.setListContentData(company);
                        setBaseHeaderView(mCompanyHeaderView);
                    }
                }
            }
        });
    }


    /**
     * 启动本页
     *
     * @param mContext
     * @param id
     */
    public static void launch(Context mContext, int id) {
        mContext.startActivity(new Intent(mContext, CompanyActivity.class).putExtra(KEY_ID, id));
    }

    public static Intent getCompanyActivityIntent(Context mContext, int id) {
        // Builds the same intent as the two-argument launch, without starting it, so the caller
        // decides how to start it.
        return new Intent(mContext, CompanyActivity.class).putExtra(KEY_ID, id);
    }

    /**
     * 启动本页
     *
     * @param mContext
     * @param id
     */
    public static void launch(Context mContext, int id, boolean from) {
        // The literal "from" equals KEY_FROM, so this is the only launch path that can set
        // isFromMine.
        mContext.startActivity(new Intent(mContext, CompanyActivity.class).putExtra(KEY_ID, id).putExtra("from", from));
    }

    @Override
    public boolean isShowBaseLeftTitleView(View view) {
        return false;
    }

    @Override
    public boolean isShowRightIconLayout(View view) {
        return true;
    }
}
