/*
 * A base screen for paged lists: onCreate inflates a shared layout with a title bar, a
 * pull-to-refresh XRecyclerView and an empty view, and wires pull-down, load-more and empty-view
 * taps so each sets page and mAction and then calls the subclass's getData. Subclasses attach an
 * adapter through initListView and report each result through complete, completeTips or seError,
 * which stop the list indicators and show the empty view with tip texts when the list holds
 * nothing. The public fields page, page_size and mAction are left for subclasses to read inside
 * getData.
 */
package com.ixralix.yizhipin.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public abstract class BaseListActivity extends BaseNewActivity {

    /**
     * mAction holds one of these three tags, so getData can tell a first load, a pull-down refresh
     * and a next-page load apart; seError checks for LOAD.
     */
    public static final String REFRESH = "refresh";
    public static final String LOAD = "load";
    public static final String CREATE = "create";
    public static final int DEF_GRID_ITME_SIZE = 1;
    /**
     * initListView switches on these values; any other type leaves the layout manager unset but
     * still attaches the adapter.
     */
    public static final int LIST_VIEW = 1;
    public static final int GRID_VIEW = 2;
    /**
     * page is 1-based: refresh and empty-view taps reset it to 1, load-more increments it before
     * getData, and seError steps it back after a failed load-more. page_size is not read in this
     * class.
     */
    public int page_size = 20;
    public int page = 1;
    public String mAction;
    public XRecyclerView mXRecyclerView;
    public Context mContext;
    public LinearLayout mBaseListEmptyView;
    public TextView mBaseTitleView;
    private ImageView mBaseBackView;
    private LinearLayout mBaseBackLayout;
    private LinearLayout title_layout;
    private TextView mTitleTips;
    private TextView mContentTips;
    private View status_bar_view;
    public TextView zhiwei_fabu_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base_list);
        title_layout = (LinearLayout) findViewById(R.id.title_layout);
        mBaseTitleView = (TextView) findViewById(R.id.base_title_view);
        status_bar_view = findViewById(R.id.status_bar_view);
        // Sizes the status bar placeholder to the full screen width and the status bar's height,
        // so the title bar starts below the system status bar.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(mContext), Utils.getStatusBarHeight(mContext));
        mBaseBackView = (ImageView) findViewById(R.id.base_back_view);
        mBaseBackLayout = (LinearLayout) findViewById(R.id.base_back_layout);
        zhiwei_fabu_view = (TextView) findViewById(R.id.zhiwei_fabu_view);
        // The left title is given text but made INVISIBLE rather than GONE, so it still takes up
        // its space in the title bar.
        TextView mBaseLeftTitleView = (TextView) findViewById(R.id.base_left_title_view);
        mBaseLeftTitleView.setText("占位");
        mBaseLeftTitleView.setVisibility(View.INVISIBLE);
        // The back icon and its surrounding layout both finish the activity, so a tap on either
        // closes the screen.
        mBaseBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListActivity.this.finish();
            }
        });

        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListActivity.this.finish();
            }
        });

        mXRecyclerView = (XRecyclerView) findViewById(R.id.base_list_rcv);
        mBaseListEmptyView = (LinearLayout) findViewById(R.id.base_list_empty_view);
        mTitleTips = (TextView) findViewById(R.id.t_tips);
        mContentTips = (TextView) findViewById(R.id.tv_tips);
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
                        // After pages 1 and 2 have loaded, page becomes 3 here and getData asks
                        // for the third page.
                        mAction = LOAD;
                        page++;
                        getData();
                    }
                }, 500);
            }
        });

        // A tap on the empty view retries as a refresh from page 1, but only with a network;
        // without one it shows a toast and leaves the empty view in place.
        mBaseListEmptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.hasNetwork(mContext)) {
                    Toast.makeText(mContext, "网络开小差，请检查网络！", Toast.LENGTH_SHORT).show();
                    return;
                }
                mBaseListEmptyView.setVisibility(View.GONE);
                page = 1;
                mAction = REFRESH;
                getData();
            }
        });
        // onCreate never calls getData itself: with a network it only sets page to 1 and mAction
        // to CREATE, without one it shows the empty view with the tips for type 3.
        if (Utils.hasNetwork(mContext)) {
            page = 1;
            mAction = CREATE;
        } else {
            mBaseListEmptyView.setVisibility(View.VISIBLE);
            mTitleTips.setText(Utils.getTitleTips(3));
            mContentTips.setText(Utils.getContentTips(3));
        }
    }


    public void hideTitle(boolean isShow) {
        if (title_layout != null) {
            title_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passes type 8 when Utils.checkNetworkConnected reports a connection and 3 otherwise, so the
     * tip texts depend on the network state at the moment the result arrives.
     */
    public void complete(List<?> mlist) {
        if (Utils.checkNetworkConnected(mContext)) {
            complete(mlist, 8);
        } else {
            complete(mlist, 3);
        }
    }


    public abstract void getData();


    /**
     * Stops both XRecyclerView indicators whatever mAction is, so one call ends either a refresh
     * or a load-more. This method only ever shows the empty view; hiding it again is done
     * elsewhere, as in the empty-view tap handler.
     */
    public void complete(List<?> mlist, int type) {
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
     * Makes the same 8-or-3 choice as complete(List) and forwards to complete(List, int), not to
     * completeTips(List, int).
     */
    public void completeTips(List<?> mlist) {
        if (Utils.checkNetworkConnected(mContext)) {
            complete(mlist, 8);
        } else {
            complete(mlist, 3);
        }
    }

    /**
     * Runs the same steps as complete(List, int).
     */
    public void completeTips(List<?> mlist, int type) {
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
     * Empty hook called by seError; a subclass that shows a loading dialog overrides it to close
     * it.
     */
    public void dismissLoadingDialog() {

    }

    /**
     * Puts the page back after a failed load-more, so the next load asks for the same page again.
     * Then shows the empty view, closes any dialog and stops the list indicators before reporting
     * the error.
     */
    public void seError(Throwable throwable) {
        if (LOAD.equals(mAction)) {
            page--;
        }
        mBaseListEmptyView.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
        complete(null);
        throwable.printStackTrace();
        Toast.makeText(mContext, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * size is only read for GRID_VIEW, as the span count: GRID_VIEW with size 2 gives a two-column
     * grid.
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


    /**
     * Concatenating with an empty string turns a null title into the text "null" rather than
     * passing null to setText.
     */
    public void setTitle(String mtitle) {
        if (mBaseTitleView != null) {
            mBaseTitleView.setText("" + mtitle);
        }
    }

}
