/*
 * Shows the organisation list in pages of ten, fetched through HttpManager.getCorpsListRequest
 * into an OrgListAdapter. Pull-to-refresh resets page to 1. Scrolling to the last row or tapping
 * the adapter's retry footer moves page forward. Each request keeps its own page and a sequence
 * number, so only the newest answer changes the screen. A failed later page steps page back by
 * one, so the next scroll or retry asks for the same page again; the inflated view is cached and
 * onViewCreated wires it only once.
 */
package com.ixralix.yizhipin.fragment.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.OrgListAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.organization.OrganizationData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 机构：CORPS 分页列表（OrgListAdapter），点击进入机构详情
 */
public class OrgListFragment extends BaseFragment {

    /**
     * Page size sent with each request. The end of the list is detected from an empty page, not
     * from a short one.
     */
    private static final int PAGE_SIZE = 10;

    public static OrgListFragment newInstance() {
        return new OrgListFragment();
    }

    /**
     * Pages start at 1. Page 1 replaces the list and uses the full-screen empty or error views;
     * later pages append and show errors in the adapter's footer.
     */
    private int page = 1;
    private LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrgListAdapter adapter;
    private View contentView;
    /**
     * Set when a request starts, and cleared in onAfter only by the newest request. While it is
     * true, scroll and footer-retry loads wait; pull-to-refresh does not check it.
     */
    private boolean isLoading;
    /**
     * Counter raised for each request; a callback whose captured number no longer matches is stale
     * and does nothing. For example, a refresh (seq 3) started while page 2 (seq 2) is in flight
     * makes the page 2 answer do nothing.
     */
    private int requestSeq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 布局只加载一次，页面重建时复用
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_find_org, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cached view already holds its adapter and listeners.
        if (adapter != null) {
            return;
        }
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Item animations are turned off for list replacements and appends.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh always restarts at page 1 without waiting for a running request; the
                // sequence number discards the older answer.
                page = 1;
                requestList();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int visibleCount = layoutManager.getChildCount();
                int totalCount = layoutManager.getItemCount();
                // 滚动到底部时加载下一页
                if (visibleCount > 0 && totalCount > 1 && lastVisiblePosition == totalCount - 1) {
                    // onScrolled fires repeatedly while the list sits at the bottom. isLoading
                    // keeps a second request from starting, and the adapter's no-more flag stops
                    // paging after an empty page.
                    if (!isLoading && !adapter.isNoMore()) {
                        page++;
                        requestList();
                    }
                }
            }
        });
        // 列表底部“加载失败，点击重试”
        adapter = new OrgListAdapter(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setError has already stepped page back, so page++ asks for the failed page
                // again. For example, page 3 fails, page becomes 2, and a tap requests 3.
                if (!isLoading) {
                    page++;
                    requestList();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The first load keeps the full-screen loading view until an answer arrives.
        loadingView.startLoading();
        requestList();
    }

    /**
     * Captures the current page and a new sequence number, so the callbacks act on the page they
     * asked for even if page changes meanwhile. It also clears the footer error so the footer no
     * longer shows a failure while loading.
     */
    private void requestList() {
        isLoading = true;
        adapter.setError(false);
        final int requestPage = page;
        final int seq = ++requestSeq;
        HttpManager.getCorpsListRequest(requestPage, PAGE_SIZE, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (seq != requestSeq) {
                    return;
                }
                // Ends the refresh animation for every current answer, including the failures
                // handled below.
                refreshLayout.finishRefresh();
                OrganizationData result = null;
                // An empty body and unparsable JSON both leave result null and go to setError,
                // just like a non-zero error_code.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        result = JsonUtil.parseJsonToBean(s, OrganizationData.class);
                    } catch (Exception e) {
                        result = null;
                    }
                }
                if (result == null || result.getError_code() != 0 || result.getData() == null) {
                    setError(requestPage);
                    return;
                }
                List<TopTeacherData.TeacherList> corps = result.getData().getCorp_list();
                // A non-empty page clears no-more, then replaces the list (page 1) or extends it
                // (later pages).
                if (corps != null && corps.size() > 0) {
                    loadingView.setSuccess();
                    adapter.setNoMore(false);
                    if (requestPage == 1) {
                        adapter.setList(corps);
                    } else {
                        adapter.appendList(corps);
                    }
                } else if (requestPage == 1) {
                    // An empty first page shows the empty state; an empty later page marks the
                    // end, so scrolling stops requesting.
                    loadingView.setEmpty(Utils.getTitleTips(100), Utils.getContentTips(100));
                } else {
                    adapter.setNoMore(true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (seq != requestSeq) {
                    return;
                }
                refreshLayout.finishRefresh();
                setError(requestPage);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Only the newest request clears the flag, so a stale one finishing cannot unlock
                // loading while the current one runs.
                if (seq == requestSeq) {
                    isLoading = false;
                }
            }
        });
    }

    private void setError(int requestPage) {
        // 第一页失败整页重试；后面的页只在列表底部提示
        if (requestPage == 1) {
            // The retry on the full-screen error reloads from page 1 and shows the loading state
            // again.
            loadingView.setError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    loadingView.startLoading();
                    requestList();
                }
            });
        } else {
            // Returns page to the last loaded page, so the next scroll or footer tap re-requests
            // requestPage.
            page = requestPage - 1;
            adapter.setError(true);
        }
    }
}
