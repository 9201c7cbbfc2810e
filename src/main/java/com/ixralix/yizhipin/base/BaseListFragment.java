/*
 * A base fragment for a home-style paged list: onViewCreated inflates a layout with a search bar,
 * a title bar, guide overlays and a pull-to-refresh XRecyclerView, and picks texts from the genre
 * value stored through SPUtils. Pull-down, load-more and empty-view taps set page and mAction and
 * call the subclass's getData, whose results come back through complete, completeHome or seError.
 * Setup ends by animating one of two guide view sets chosen by Utils.isUser, title then content
 * then GuideView, each step started from the previous one's end callback.
 */
package com.ixralix.yizhipin.base;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.SearchResultListActivity;
import com.ixralix.yizhipin.utils.Guide;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.GuideView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public abstract class BaseListFragment extends BaseFragment {

    /**
     * mAction holds one of these three tags, so getData can tell a first load, a pull-down refresh
     * and a next-page load apart.
     */
    public static final String REFRESH = "refresh";
    public static final String LOAD = "load";
    public static final String CREATE = "create";
    public static final int DEF_GRID_ITME_SIZE = 1;
    public static final int LIST_VIEW = 1;
    public static final int GRID_VIEW = 2;
    /**
     * page is 1-based: refresh and empty-view taps reset it to 1 and load-more increments it
     * before getData. seError here leaves page unchanged, so after a failed load-more it still
     * holds the number of the page that failed.
     */
    public int page_size = 20;
    public int page = 1;
    public String mAction;
    public XRecyclerView mXRecyclerView;
    public Context mContext;
    public LinearLayout mBaseListEmptyView;
    public GuideView home_jg_ceng_view;
    public GuideView mHomeUserCengView;//用户身份引导页动画
    public RelativeLayout jigou_ceng_layout;
    public RelativeLayout mToMineLayout;
    public TextView mTvRecord;
    public TextView mLocalView;
    public RelativeLayout mBottomLayout;
    /**
     * mGenre and mUserId are read through SPUtils with 0 as the default when nothing is stored.
     */
    public int mGenre;
    public int mUserId;
    public LinearLayout mTitleBarLayout;
    public LinearLayout mUserCengLayout;
    public RelativeLayout mFindJobSearch;
    private TextView mContentTips;
    private TextView mTitleTips;
    private RelativeLayout user_top_ceng;

    private View user_bottom_ceng;//用户蒙层底部布局
    private TextView mMoreView;
    private TextView mTextHintView;
    private TextView mUserCengTitleView;
    private TextView mUserCengContentView;
    private TextView jg_ceng_title_view;
    private TextView jg_ceng_content_view;
    private TextView mReTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_base_fragment_list, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mContext is the host activity; the listeners below use it for toasts and network checks.
        mContext = getActivity();
        mGenre = SPUtils.getIntData(getActivity(), "genre", 0);
        mUserId = SPUtils.getIntData(getActivity(), "user_id", 0);
        mToMineLayout = (RelativeLayout) view.findViewById(R.id.to_mine_layout);
        mTvRecord = (TextView) view.findViewById(R.id.tv_record);
        mTitleBarLayout = (LinearLayout) view.findViewById(R.id.title_bar_layout);
        mTextHintView = (TextView) view.findViewById(R.id.text_hint_view);
        mFindJobSearch = (RelativeLayout) view.findViewById(R.id.fragment_find_job_search);
        mMoreView = (TextView) view.findViewById(R.id.more_view);
        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), SearchResultListActivity.class));
            }
        });
        // genre 0 selects the first pair of texts and any other value the second; mReTitle further
        // down follows the same rule.
        int genre = SPUtils.getIntData(getActivity(), "genre", 0);
        if (genre == 0) {
            mTvRecord.setText("完善资料，提高你的成功率");
            mTextHintView.setText("搜索你喜欢的职位");
        } else {
            mTvRecord.setText("完善公司资料，更容易招人");
            mTextHintView.setText("搜索你喜欢的人才");
        }

        mUserCengLayout = (LinearLayout) view.findViewById(R.id.user_ceng_layout);
        user_top_ceng = (RelativeLayout) view.findViewById(R.id.user_top_ceng);
        user_bottom_ceng = view.findViewById(R.id.user_bottom_ceng);
        // The empty click listeners make both overlay parts clickable, so they consume taps and
        // touches do not reach the views beneath them.
        user_top_ceng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        user_bottom_ceng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mUserCengTitleView = (TextView) view.findViewById(R.id.user_ceng_title_view);
        // All six guide views start at alpha 0; the chain at the end of this method animates only
        // the set chosen by Utils.isUser, and the other set is left at alpha 0 here.
        mUserCengTitleView.setAlpha(0.0f);
        mUserCengContentView = (TextView) view.findViewById(R.id.user_ceng_content_view);
        mUserCengContentView.setAlpha(0.0f);
        mHomeUserCengView = (GuideView) view.findViewById(R.id.home_user_ceng_view);
        mHomeUserCengView.setAlpha(0.0f);
        jigou_ceng_layout = (RelativeLayout) view.findViewById(R.id.jigou_ceng_layout);
        jg_ceng_title_view = (TextView) view.findViewById(R.id.jg_ceng_title_view);
        jg_ceng_title_view.setAlpha(0.0f);
        jg_ceng_content_view = (TextView) view.findViewById(R.id.jg_ceng_content_view);
        jg_ceng_content_view.setAlpha(0.0f);
        home_jg_ceng_view = (GuideView) view.findViewById(R.id.home_jg_ceng_view);
        home_jg_ceng_view.setAlpha(0.0f);
        mLocalView = (TextView) view.findViewById(R.id.local_view);
        mBottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);
        mReTitle = (TextView) view.findViewById(R.id.re_title);
        String retitle = (genre == 0 ? "精选职位" : "推荐人才");
        mReTitle.setText(retitle);
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.base_list_rcv);
        mBaseListEmptyView = (LinearLayout) view.findViewById(R.id.base_list_empty_view);
        mTitleTips = (TextView) view.findViewById(R.id.t_tips);
        mContentTips = (TextView) view.findViewById(R.id.tv_tips);
        // 刷新动画
        mXRecyclerView.setRefreshProgressStyle(2);
        //加载动画
        mXRecyclerView.setLoadingMoreProgressStyle(2);
        mXRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mXRecyclerView.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        mXRecyclerView.setLimitNumberToCallLoadMore(2);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each callback waits 500 ms on a Handler for the current thread's looper, then
                // sets page and mAction before calling getData so getData sees the new values.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page = 1;
                        mAction = REFRESH;
                        getData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mAction = LOAD;
                        // After pages 1 and 2 have loaded, page becomes 3 here and getData asks
                        // for the third page.
                        page++;
                        getData();
                    }
                }, 500);
            }
        });


        // Unlike the tap handler in the activity, this one does not hide the empty view itself;
        // complete and completeHome hide it when the new result arrives.
        mBaseListEmptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.hasNetwork(mContext)) {
                    Toast.makeText(mContext, "网络开小差，请检查网络！", Toast.LENGTH_SHORT).show();
                    return;
                }
                page = 1;
                mAction = REFRESH;
                getData();
            }
        });

        // getData is never called here: with a network this only sets page to 1 and mAction to
        // CREATE, without one the empty view shows the tips for type 3.
        if (Utils.hasNetwork(mContext)) {
            page = 1;
            mAction = CREATE;
        } else {
            mBaseListEmptyView.setVisibility(View.VISIBLE);
            mTitleTips.setText(Utils.getTitleTips(3));
            mContentTips.setText(Utils.getContentTips(3));
        }
        // Each step starts only from the previous animation's onAnimationEnd, and the cancel
        // callbacks are empty, so a cancelled step ends the chain. Utils.isUser is checked again
        // at every step, so each step picks its view independently.
        Guide.setAlpha(Utils.isUser(mContext) ? mUserCengTitleView : jg_ceng_title_view, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Guide.setAlpha(Utils.isUser(mContext) ? mUserCengContentView : jg_ceng_content_view, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Guide.setAlpha(Utils.isUser(mContext) ? mHomeUserCengView : home_jg_ceng_view, null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    public abstract void getData();


    /**
     * Always passes type 8 without checking the network, unlike completeHome(List), which chooses
     * between 8 and 3.
     */
    public void complete(List<?> mlist) {
        complete(mlist, 8);
    }


    /**
     * Hides the empty view first and shows it again only when the list count is 0, so a non-empty
     * result clears an earlier empty state; both indicators are stopped whatever mAction is.
     */
    public void complete(List<?> mlist, int type) {
        mBaseListEmptyView.setVisibility(View.GONE);
        if (mXRecyclerView != null) {
            mXRecyclerView.refreshComplete();
            mXRecyclerView.loadMoreComplete();
        }
        if (mBaseListEmptyView != null) {
            if (Utils.getCount(mlist) == 0) {
                mBaseListEmptyView.setVisibility(View.VISIBLE);
                mTitleTips.setText(Utils.getTitleTips(type));
                mContentTips.setText(Utils.getContentTips(type));
            }


        }
    }

    /**
     * Passes type 8 when Utils.checkNetworkConnected reports a connection and 3 otherwise, so the
     * tip texts follow the network state when the result arrives.
     */
    public void completeHome(List<?> mlist) {
        if (Utils.checkNetworkConnected(mContext)) {
            completeHome(mlist, 8);
        } else {
            completeHome(mlist, 3);
        }
    }

    /**
     * Like complete, this hides the empty view first, so a non-empty list clears an earlier empty state.
     */
    public void completeHome(List<?> mlist, int type) {
        if (mXRecyclerView != null) {
            mXRecyclerView.refreshComplete();
            mXRecyclerView.loadMoreComplete();
        }
        if (mBaseListEmptyView != null) {
            mBaseListEmptyView.setVisibility(View.GONE);
            if (Utils.getCount(mlist) == 0) {
                mBaseListEmptyView.setVisibility(View.VISIBLE);
                mTitleTips.setText(Utils.getTitleTips(type));
                mContentTips.setText(Utils.getContentTips(type));
            }
        }
    }

    /**
     * Delegates to XRecyclerView.refresh; before onViewCreated has bound mXRecyclerView the call
     * does nothing.
     */
    public void refresh() {
        if (mXRecyclerView != null) {
            mXRecyclerView.refresh();
        }
    }


    /**
     * Empty hook called by seError; a subclass that shows a loading dialog overrides it to close
     * it.
     */
    public void dismissLoadingDialog() {

    }

    /**
     * Shows the empty view, closes any dialog through the hook, then passes null to complete to
     * stop the list indicators before logging the error and showing a toast.
     */
    public void seError(Throwable throwable) {
        mBaseListEmptyView.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
        complete(null);
        throwable.printStackTrace();
        Toast.makeText(mContext, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * size is only read for GRID_VIEW, as the span count: GRID_VIEW with size 3 gives a
     * three-column grid. Any other type leaves the layout manager unset but still attaches the
     * adapter.
     */
    public void initListView(int type, RecyclerView.Adapter adapter, int size) {
        if (mXRecyclerView != null) {
            switch (type) {
                case LIST_VIEW:
                    mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    break;
                case GRID_VIEW:
                    mXRecyclerView.setLayoutManager(new GridLayoutManager(mContext, size));
                    break;
            }
            mXRecyclerView.setAdapter(adapter);
        }
    }
}
