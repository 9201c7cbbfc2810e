/*
 * Shows works one full-screen page at a time, using a vertical paging layout manager and starting
 * at the position passed in the intent. Page changes are linked to another list through the event
 * bus: two events go out and one comes back, which redraws the adapter. A floating hint appears on
 * the first visit only, tracked by a stored preference flag. The hint animation and the bus
 * registration are both released in onDestroy.
 */
package com.ixralix.yizhipin.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.ProductionsViewPagerAdapter;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.global.LoadMoreEvent;
import com.ixralix.yizhipin.global.LoadMoreSuccessEvent;
import com.ixralix.yizhipin.global.ScrollToEvent;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.widgets.ViewPagerLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人才作品的全屏翻页浏览。数据是首页推荐列表 (GlobalDataSource)，打开时跳到 "index" 那一项；
 * 翻到最后一项时发 LoadMoreEvent 让首页加载下一页，首页加载完发 LoadMoreSuccessEvent，这里刷新。
 * 每次翻页发 ScrollToEvent，首页列表跟着滚到同一项。
 */
public class ProductionsViewpagerActivity extends BaseNewActivity {

    /**
     * Intent extra holding the start position; when it is missing, 0 opens the first item.
     */
    private static final String KEY_INDEX = "index";
    /**
     * Preference flag, saved once the hint has been shown.
     */
    private static final String KEY_TIPS = "productions_viewpager_tips";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.productions_tips)
    View infoTips;
    @BindView(R.id.tips_content)
    View tipsContent;

    ProductionsViewPagerAdapter productionsAdapter;
    ViewPagerLayoutManager layoutManager;
    /**
     * 打开时要显示的那一项
     */
    int index;
    /**
     * 提示文字上下浮动的动画，提示关闭时停止
     */
    ValueAnimator tipsAnim;

    /**
     * tipsContent 的下边距在 30dp 和 60dp 之间往复
     */
    private void initTipsAnim() {
        int base = ScreenUtil.dip2px(this, 30);
        // Integer animation from base to base times 2; with REVERSE and INFINITE repeats it swings
        // back and forth, one leg every 800 ms.
        tipsAnim = ValueAnimator.ofInt(base, base * 2);
        tipsAnim.setDuration(800);
        tipsAnim.setRepeatCount(ValueAnimator.INFINITE);
        tipsAnim.setRepeatMode(ValueAnimator.REVERSE);
        tipsAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 动画可能比页面活得久，页面结束或解绑后不再改布局
                if (!isFinishing() && tipsContent != null) {
                    // The value is in pixels, because base came from dip2px.
                    int currentValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tipsContent.getLayoutParams();
                    lp.bottomMargin = currentValue;
                    tipsContent.setLayoutParams(lp);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 全屏黑底，状态栏用白字
        isStatusBarChangeBlack = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productions_viewpager);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra(KEY_INDEX, 0);

        initTipsAnim();

        // The listener's onPageSelected fires with the settled page; the other two callbacks are
        // left empty.
        layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        layoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // 翻到最后一项时先请求更多，再让首页滚到同一项
                if (position == productionsAdapter.getItemCount() - 1) {
                    EventBus.getDefault().post(new LoadMoreEvent());
                }
                EventBus.getDefault().post(new ScrollToEvent(position));
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        productionsAdapter = new ProductionsViewPagerAdapter(this);
        recyclerView.setAdapter(productionsAdapter);

        // 列表布局之后直接跳到点击的那一项，不做平滑滚动
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // index comes straight from the intent and is passed through as is.
                recyclerView.scrollToPosition(index);
            }
        });
        // 提示只显示一次
        infoTips.post(new Runnable() {
            @Override
            public void run() {
                // The flag is read inside the posted runnable, so the hint is shown or hidden only
                // once the view is attached.
                if (SPUtils.getBooleanData(ProductionsViewpagerActivity.this, KEY_TIPS, false)) {
                    infoTips.setVisibility(View.GONE);
                    return;
                }
                infoTips.setVisibility(View.VISIBLE);
                tipsAnim.start();
                // Saved as soon as the hint appears, so leaving the screen without tapping the
                // hint still counts as having seen it.
                SPUtils.saveBooleanData(ProductionsViewpagerActivity.this, KEY_TIPS, true);
            }
        });

        // Registered after the adapter exists, because onLoadMoreSuccess calls productionsAdapter.
        EventBus.getDefault().register(this);
    }

    /**
     * 首页加载完下一页后，GlobalDataSource 已是新的完整列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMoreSuccess(LoadMoreSuccessEvent event) {
        // A full refresh, since the event does not carry how many items were added.
        productionsAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.productions_tips)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productions_tips:
                // Stops further margin updates; the hint will not return, because its flag was
                // saved when it appeared.
                tipsAnim.cancel();
                infoTips.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled here too, in case the hint was never tapped and the animation is still
        // repeating.
        tipsAnim.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
