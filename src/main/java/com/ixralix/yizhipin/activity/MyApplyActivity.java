/*
 * Lists the user's sign-ups in a paged list with pull-to-refresh and load-on-scroll-to-end. Every
 * request goes through requestList, which fetches the current page and either replaces the
 * adapter's rows (page 1) or appends to them. page and isLoading are shared by the refresh
 * listener, the scroll listener, the adapter's retry click and the full-screen error retry. Errors
 * on page 1 show on the full-screen loading view; errors on later pages show as a footer state in
 * the adapter.
 */
package com.ixralix.yizhipin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.MyApplyAdapter;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.TourCourseList;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import okhttp3.Call;
import okhttp3.Response;

public class MyApplyActivity extends BaseNewActivity {

    @BindView(R.id.base_title_view)
    TextView titleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    /**
     * 1-based page number sent with each request. Refresh resets it to 1, and reaching the end of
     * the list increments it.
     */
    private int page = 1;
    private MyApplyAdapter adapter;
    /**
     * True from the start of requestList until onAfter. It keeps the scroll listener from starting
     * overlapping page loads.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply);
        ButterKnife.bind(this);
        titleView.setText("我的报名");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarting at page 1 makes the reply replace the list instead of appending to
                // it.
                page = 1;
                loadingView.startLoading();
                requestList();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //加载更多
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                // Loads the next page once the last visible position is the last item, e.g.
                // position 9 of 10 items. It does not fire while a request is in flight or after
                // the adapter has been told there is no more.
                if (childCount > 0 &&
                        lastCompletelyVisibleItemPosition == itemCount - 1) {
                    if (!isLoading && !adapter.isNoMore()) {
                        page++;
                        requestList();
                    }
                }
            }
        });
        // This listener lets the adapter's footer retry the current page after an error, without
        // changing page.
        adapter = new MyApplyAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestList();
            }
        });
        recyclerView.setAdapter(adapter);
        loadingView.startLoading();
        requestList();
    }

    private void requestList() {
        isLoading = true;
        // Clears any footer error before the new attempt.
        adapter.setError(false);
        HttpManager.getMyApply(page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        TourCourseList data = JsonUtil.parseJsonToBean(s, TourCourseList.class);
                        // The refresh indicator stops as soon as the body parses, even if
                        // error_code is nonzero. In that case the error state is shown.
                        refreshLayout.finishRefresh();
                        if (data != null && data.getError_code() == 0) {
                            TourCourseList.TourCourseData datas = data.data;
                            if (datas != null && datas.course_list != null) {
                                if (datas.course_list.size() > 0) {
                                    loadingView.setSuccess();
                                    // A page of fewer than 10 rows is taken as the last one.
                                    // Exactly 10 rows keeps loading on.
                                    if (datas.course_list.size() < 10) {
                                        adapter.setNoMore(true);
                                    } else {
                                        adapter.setNoMore(false);
                                    }
                                    if (page == 1) {
                                        adapter.setList(datas.course_list);
                                    } else {
                                        adapter.appendList(datas.course_list);
                                    }
                                } else {
                                    // An empty first page shows the empty state, while an empty
                                    // later page just ends paging.
                                    if (page == 1) {
                                        loadingView.setEmpty(Utils.getTitleTips(100), Utils.getContentTips(100));
                                    } else {
                                        adapter.setNoMore(true);
                                    }
                                }
                            } else {
                                setError();
                            }
                        } else {
                            setError();
                        }
                    } catch (Exception e) {
                        setError();
                    }
                } else {
                    setError();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                setError();
            }

            // onAfter runs after onSuccess or onError, so isLoading is cleared and the refresh
            // indicator stopped on both paths.
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                isLoading = false;
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Where the error shows depends on the page. A failed first page replaces the screen with a
     * retry view, and a failed later page sets the adapter's error footer. page is left unchanged,
     * so a retry requests the same page again.
     */
    private void setError() {
        if (page == 1) {
            loadingView.setError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestList();
                }
            });
        } else {
            adapter.setError(true);
        }
    }


    @OnClick(R.id.base_back_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
        }
    }
}
