/*
 * Builds a scrolling detail-page screen that subclasses fill in: a title bar with back, collect
 * and share icons, a header background image that can give way to a playing video, an image
 * banner, a replaceable header area, an appendable list area, an empty/no-network view and a
 * bottom apply area. onCreate binds every view, wires clicks and scrolling to abstract hooks, and
 * asks the subclass for the title, icon visibility and back icon. Playback goes setBaseAudio →
 * prepared (hide background, resize, start) → completion or error (restore background, show play
 * button). Tapping the empty view retries getData only when the network is up.
 */
package com.ixralix.yizhipin.base;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.PLVideoTextureActivity;
import com.ixralix.yizhipin.find.Activity.PhotoViewActivity;
import com.ixralix.yizhipin.find.share.ShareView;
import com.ixralix.yizhipin.find.widget.CompanyBannerHolderView;
import com.ixralix.yizhipin.find.widget.OrgBannerHolderView;
import com.ixralix.yizhipin.find.widget.QualityHeaderVideoView;
import com.ixralix.yizhipin.home.widget.company.CompanyHeaderView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.mine.CollectClickData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.Escape;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.hyphenate.util.DensityUtil;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 列表基类
 * */
public abstract class BaseScrollViewActivity extends ScreenActivity {

    protected RelativeLayout mBaseLayout;
    protected ImageView mBaseBgView;
    protected QualityHeaderVideoView mQualityVideoView;
    protected ImageView mQualityVideoPlayView;
    protected NestedScrollView mBaseScrollView;
    protected LinearLayout mBaseHeaderView;
    protected LinearLayout mBaseListEmptyView;
    protected LinearLayout mBaseListLayout;
    private TextView mTitleTips;
    private TextView mContentTips;
    protected RelativeLayout mBottomShareLayout;
    protected LinearLayout mRightIconLayout;

    protected DisplayMetrics mDisplayMetrics;
    private View mBottomImageView;
    protected ConvenientBanner mOrgBannerView;
    protected LinearLayout dot_view;
    protected Context mContext;

    protected LinearLayout mBaseTitleLayoutView;
    protected TextView mBaseLeftTitleView;
    protected TextView mBaseTitleView;
    private LinearLayout mBaseBackLayout;
    protected ImageView mBaseBackView;
    protected ImageView mCollectView;
    protected ImageView mShareView;
    private View status_bar_view;

    /**
     * Width/height ratio of the current video, recomputed on every video size change.
     */
    private float scale;
    /**
     * Filled from the player's size callback; refreshPortraitScreen does nothing while this or
     * mVideoHeight is still 0.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * URL last passed to setBaseAudio; the completion and error handlers show the play button
     * again only when it is non-empty.
     */
    protected String mVideoUrl;
    /**
     * Subclass loading entry point; the empty-view tap calls it only after hiding that view and
     * confirming a network connection.
     */
    public abstract void getData();

    protected ShareView mBaseShareView;
    /*--------------------------------屏幕底部申请布局--------------------------------*/
    protected RelativeLayout mApplyLayout;
    protected LinearLayout mJobLayout;
    protected TextView mApplyView;
    protected TextView mBottomJob;
    protected TextView mTopJob;
    private List<ImageView> imageViewList = new ArrayList<>();
    protected View image_zg_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_scroll_view);
        // Set before any listener is attached, because the listeners and the helper methods below
        // all use mContext.
        mContext = this;
        mDisplayMetrics = new DisplayMetrics();
        // Filled once from the default display so subclasses can read the screen size without
        // querying it again.
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        //父级总布局
        mBaseLayout = (RelativeLayout) findViewById(R.id.base_layout);
        //状态栏+标题总布局
        mBaseTitleLayoutView = (LinearLayout) findViewById(R.id.title_layout);
        //状态栏
        status_bar_view = findViewById(R.id.status_bar_view);
        // Sizes the spacer to full screen width × status bar height so the title bar below it is
        // not covered by the status bar.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(mContext), Utils
                .getStatusBarHeight(mContext));
        //显示隐藏左边标题View
        mBaseLeftTitleView = (TextView) findViewById(R.id.base_left_title_view);
        //标题View
        mBaseTitleView = (TextView) findViewById(R.id.base_title_view);
        //返回按钮布局
        mBaseBackLayout = (LinearLayout) findViewById(R.id.base_back_layout);
        //返回按钮
        mBaseBackView = (ImageView) findViewById(R.id.base_back_view);
        //右边icon集合Layout
        mRightIconLayout = (LinearLayout) findViewById(R.id.right_icon_layout);
        //收藏ICON
        mCollectView = (ImageView) findViewById(R.id.collect_view);
        //分享ICON
        mShareView = (ImageView) findViewById(R.id.share_view);
        //分享View
        mBaseShareView = (ShareView) findViewById(R.id.base_share_view);
        //底部微信朋友圈的分享
        mBottomShareLayout = (RelativeLayout) findViewById(R.id.bottom_share_layout);
        //头顶背景图
        mBaseBgView = (ImageView) findViewById(R.id.base_bg_view);
        image_zg_view = findViewById(R.id.image_zg_view);
        mBottomImageView = findViewById(R.id.bottom_image_view);
        //底部边框背景图
        try {
            // Any failure while loading this drawable is printed and swallowed, so onCreate
            // continues and the bottom view just has no background.
            mBottomImageView.setBackgroundResource(R.drawable.bg_list_bottom_bg_1);
        }catch (Throwable e){
            e.printStackTrace();
        }
        //中间视频
        mQualityVideoView = (QualityHeaderVideoView) findViewById(R.id.video_item_view);
        //中间视频播放按钮
        mQualityVideoPlayView = (ImageView) findViewById(R.id.quality_video_play_view);
        //团队banner图
        mOrgBannerView = (ConvenientBanner) findViewById(R.id.org_banner_view);
        dot_view = (LinearLayout) findViewById(R.id.dot_view);
        //整个界面滑动总布局
        mBaseScrollView = (NestedScrollView) findViewById(R.id.base_scroll_view);
        //中间布局总背景布局
        mBaseHeaderView = (LinearLayout) findViewById(R.id.base_header_view);
        //列表数据主布局
        mBaseListLayout = (LinearLayout) findViewById(R.id.base_list_layout);
        //列表数据为空时
        mBaseListEmptyView = (LinearLayout) findViewById(R.id.base_list_empty_view);
        //列表数据空、网络错误主标题
        mTitleTips = (TextView) findViewById(R.id.t_tips);
        //列表数据空、网络错误差注文本
        mContentTips = (TextView) findViewById(R.id.tv_tips);
        //申请布局
        mApplyLayout = (RelativeLayout) findViewById(R.id.apply_layout);
        //底部申请集合主布局
        mJobLayout = (LinearLayout)findViewById(R.id.job_layout);
        //底部申请
        mApplyView = (TextView)findViewById(R.id.apply_view);
        mBottomJob = (TextView)findViewById(R.id.bottom_job);
        mTopJob = (TextView)findViewById(R.id.top_job);
        // Every scroll position change goes straight to the abstract hook; the base class keeps no
        // scroll state itself.
        mBaseScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onScrollChangeViewListener(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
        //返回点击
        mBaseBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        //显示隐藏左边标题View点击
        mBaseLeftTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //收藏点击
        mCollectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectViewClick(v);
            }
        });
        //分享点击
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareViewClick(v);
            }
        });
        //标题内容
        String title = getBaseTitleView(mBaseTitleView);
        // A null or empty title leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            mBaseTitleView.setText(title);
        }
        //是否显示右边icon集合LAYOUT
        if (isShowRightIconLayout(mRightIconLayout)) {
            mRightIconLayout.setVisibility(View.VISIBLE);
        }
        //是否显示左边标题View
        if (isShowBaseLeftTitleView(mBaseLeftTitleView)) {
            mBaseLeftTitleView.setVisibility(View.VISIBLE);
        }
        //返回按钮icon
        mBaseBackView.setImageResource(getBaseBackView(mBaseBackView));
        //列表数据为空重新加载
        mBaseListEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the empty view stays up and only a toast is shown, so getData
                // is never called offline from here.
                if (Utils.hasNetwork(mContext)) {
                    mBaseListEmptyView.setVisibility(View.GONE);
                    getData();
                } else {
                    Toast.makeText(mContext, "网络开小差，请检查网络！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //视频播放
        mQualityVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final android.media.MediaPlayer mp) {
                // The player is ready, so the static background is hidden and the video takes its
                // place.
                if (mQualityVideoView != null) {
                    //视频背景隐藏
                    mBaseBgView.setVisibility(View.GONE);
                    // Registered on each prepare; every size report recomputes the view size for a
                    // fixed 450dp height.
                    mp.setOnVideoSizeChangedListener(new android.media.MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(android.media.MediaPlayer player, int width, int height) {
                            //得到视屏宽度
                            mVideoWidth = player.getVideoWidth();
                            //得到视屏高度
                            mVideoHeight = player.getVideoHeight();
                            scale = (float) mVideoWidth / (float) mVideoHeight;
                            int mVideoPlayHeightReal = DensityUtil.dip2px(mContext, 450);
                            refreshPortraitScreen(mVideoPlayHeightReal);
                        }
                    });
                    //视频播放按钮
                    mQualityVideoPlayView.setVisibility(View.GONE);
                    // Started here as well as in setBaseAudio.
                    mQualityVideoView.start();
                }
            }
        });
        //设置视频播放结束后的监听器。
        mQualityVideoView.setOnCompletionListener(new MediaPlayer
                .OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                // On completion the view falls back to the background image, and the play button
                // returns only if a URL is set.
                mQualityVideoView.setVisibility(View.GONE);
                mBaseBgView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mVideoUrl)) {
                    mQualityVideoPlayView.setVisibility(View.VISIBLE);
                }
            }
        });
        //设置当播放中的错误事件。
        mQualityVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                mQualityVideoView.setVisibility(View.GONE);
                mBaseBgView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mVideoUrl)) {
                    mQualityVideoPlayView.setVisibility(View.VISIBLE);
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener for this error.
                return true;
            }
        });
        // On a screen opened offline, the empty view appears at once with tip index 3 from Utils;
        // showBaseListEmptyView uses index 8 instead.
        if (!Utils.hasNetwork(mContext)) {
            mBaseListEmptyView.setVisibility(View.VISIBLE);
            mTitleTips.setText(Utils.getTitleTips(3));
            mContentTips.setText(Utils.getContentTips(3));
        }
    }

    public abstract void onScrollChangeViewListener(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);


    /**
     * Keeps the video's aspect ratio at the given height. For example, a 1280×720 video at height
     * 1350 gives 1350*1280/720 = 2400 px wide. The multiplication happens before the integer
     * division, and the zero checks prevent dividing by zero before any size is known.
     */
    public void refreshPortraitScreen(int portraitHeight) {
        if (mVideoHeight > 0 && mVideoWidth > 0) {
            //动态改变大小
            int mVideoPlayWidthReal = portraitHeight * mVideoWidth / mVideoHeight;
            // Sets both the surface buffer size and the view's measured size, then asks for a new
            // layout pass.
            mQualityVideoView.getHolder().setFixedSize(mVideoPlayWidthReal, portraitHeight);
            mQualityVideoView.setMeasure(mVideoPlayWidthReal, portraitHeight);
            mQualityVideoView.requestLayout();
        }
    }


    public abstract String getBaseTitleView(View view);

    public abstract boolean isShowRightIconLayout(View view);

    public abstract boolean isShowBaseLeftTitleView(View view);

    public abstract int getBaseBackView(View view);

    //更新背景图
    public void setBaseBgView(String url) {
        // An empty or null URL keeps the current background image.
        if (!TextUtils.isEmpty(url)) {
            if (mBaseBgView != null) {
                Glide.with(mContext).load(url).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).into(mBaseBgView);
            }
        }
    }

    //添加中间布局区域的View
    public void setBaseHeaderView(View view) {
        if (view != null) {
            if (mBaseHeaderView != null) {
                // Replaces rather than adds, so each call leaves exactly one child in the header
                // area; setBaseListLayout appends instead.
                mBaseHeaderView.removeAllViews();
                mBaseHeaderView.addView(view);
            }
        }
    }

    public LinearLayout getBaseHeaderView() {
        return mBaseHeaderView;
    }

    //设置播放语音
    public void setBaseAudio(String audio) {
        // Despite its name, this hands the URL to the video view. With an empty URL the play
        // button is hidden and nothing starts; the background visibility is left unchanged.
        mVideoUrl = audio;
        mQualityVideoPlayView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mVideoUrl)) {
            mBaseBgView.setVisibility(View.GONE);
            //全局播放
            mQualityVideoView.setVisibility(View.VISIBLE);
            mQualityVideoView.setVideoPath(mVideoUrl);
            mQualityVideoView.start();
        }
    }

    /*
     * 设置多图
     * */
    public void setsetBaseBannerListFromCompany(final CompanyHeaderView mCompanyHeaderView, final String name, final List<CompanyData.Pictures> mPicturesList) {
        // The banner height is the value from ScreenUtil.getScreenDensity times 680; with a value
        // of 3 that gives 2040 px. It is applied even when the list is empty.
        UIUtil.setRelativeLayoutParams(mOrgBannerView, ScreenUtil.getScreenWidth(mContext), (int)(ScreenUtil.getScreenDensity(mContext) * 680));
        // A count of 0 hides the banner entirely instead of showing an empty pager.
        final int size = Utils.getCount(mPicturesList);
        if (size > 0) {
            mOrgBannerView.setVisibility(View.VISIBLE);
            // Auto-advances every 2000 ms. Two indicator drawables are aligned to the right, and
            // page changes and clicks are wired to the header view and viewers.
            mOrgBannerView.setPages(new CBViewHolderCreator<CompanyBannerHolderView>() {
                @Override
                public CompanyBannerHolderView createHolder() {
                    return new CompanyBannerHolderView();
                }
            }, mPicturesList)
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Each selected page tells the company header which picture is
                            // showing, so it can update in step with the banner.
                            mCompanyHeaderView.bannerIndex(mPicturesList, position, name);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    })
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // An item with a non-empty video URL opens the video player; any other
                            // item opens the photo viewer at the same position over the whole
                            // list.
                            if (!TextUtils.isEmpty(mPicturesList.get(position).getVideo())) {
                                PLVideoTextureActivity.luanchVideo(mContext, mPicturesList.get(position).getVideo());
                            } else {
                                PhotoViewActivity.launchFromCompany(mContext, position, name, mPicturesList, 0);
                            }
                        }
                    })
                    .setPageIndicator(new int[]{R.drawable.shape_round_home_db_bg, R.drawable.shape_round_home_dh_bg})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)

                    .startTurning(2000);
        } else {
            mOrgBannerView.setVisibility(View.GONE);
        }
    }

    /*
         * 设置多图
         * */
    public void setBaseBannerList(List<String> bannerList) {

        // With an empty list the banner's visibility is left untouched and no pages are set.
        if (Utils.getCount(bannerList) > 0) {
            mOrgBannerView.setVisibility(View.VISIBLE);
            mOrgBannerView.setPages(new CBViewHolderCreator<OrgBannerHolderView>() {
                @Override
                public OrgBannerHolderView createHolder() {
                    return new OrgBannerHolderView();
                }
            }, bannerList)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    })
                    .startTurning(2000);
        }
    }

    //添加页面列表数据
    public void setBaseListLayout(View view) {
        if (view != null) {
            if (mBaseListLayout != null) {
                // Appends, so repeated calls stack views in call order; a null view is ignored.
                mBaseListLayout.addView(view);
            }
        }
    }

    public abstract void onCollectViewClick(View view);

    public abstract void onShareViewClick(View view);

    public void setBottomShareLayout(boolean isShare) {
        if (mBaseListLayout != null) {
            mBottomShareLayout.setVisibility(isShare? View.VISIBLE : View.GONE);
        }
    }

    public void showBaseListEmptyView() {
        if (mBaseListEmptyView != null) {
            mBaseListEmptyView.setVisibility(View.VISIBLE);
            // Tip index 8 differs from the index 3 used by the offline check in onCreate.
            mTitleTips.setText(Utils.getTitleTips(8));
            mContentTips.setText(Utils.getContentTips(8));
        }
    }

    public void setCollectData(final int imgId, final int equipment, final TopTeacherDetailData.TeacherDetailData mTeacherDetailData) {
        // The response comes back on the callback. An empty body or a failed parse changes
        // nothing, and a parsed response with no data object also leaves the icon and model
        // untouched.
        HttpManager.getCollectClickRequest(imgId, equipment, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    CollectClickData mCollectClickData = JsonUtil.parseJsonToBean(s, CollectClickData.class);
                    if (mCollectClickData != null) {
                        Log.e("zhang", "msg :" + Escape.unescape(Escape.escape(mCollectClickData.getError_msg())));
                    }
                    if (mCollectClickData != null && mCollectClickData.getData() != null) {
                        // Copies the server's collect flag into the passed model, so
                        // mTeacherDetailData must be non-null whenever the server returns data. A
                        // value of 1 shows the collected icon; any other value shows the
                        // uncollected one.
                        mTeacherDetailData.setIs_collect(mCollectClickData.getData().getIs_collect());
                        if (mCollectClickData.getData().getIs_collect() == 1) {
                            mCollectView.setImageResource(R.drawable.base_collect_true);
                            Utils.show(mContext, "收藏成功");
                        } else {
                            mCollectView.setImageResource(R.drawable.new_collect_bg);
                            Utils.show(mContext, "已取消收藏");
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMShare SDK so share or login flows started from this screen
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void dismissLoadingDialog() {
    }
}
