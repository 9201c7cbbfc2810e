/*
 * Shows a paged list parsed from CourseList responses, with pull-to-refresh and loading of the
 * next page when the list is scrolled to its end. Refresh, scrolling and retry all go through
 * requestList, which requests the current page; page 1 replaces the adapter's list and later pages
 * append to it. A failure on page 1 shows a full-screen error with retry in the LoadingView, while
 * a failure on a later page only marks the adapter. The page, isLoading, canLoadMore and
 * refreshCount fields are shared by these paths. They decide whether scrolling may start another
 * request and whether a response is still wanted.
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
import com.ixralix.yizhipin.adapter.find.PremiereAdapter;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CourseList;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import okhttp3.Call;
import okhttp3.Response;

public class PremiereActivity extends BaseNewActivity {

    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.base_title_view)
    TextView titleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    /**
     * Set at the start of each request and cleared in onAfter, unless a refresh has started since
     * that request. Only the scroll listener reads it, so refresh and retry can start a request
     * while another is running.
     */
    private boolean isLoading;

    /**
     * The page for the next or current request, starting at 1. Refresh resets it and the scroll
     * listener advances it, but a retry reuses it, so a failed page 2 is requested again as page
     * 2.
     */
    private int page = 1;

    /**
     * Counts refreshes so that responses to requests started before the latest refresh are ignored.
     */
    private int refreshCount;

    /**
     * False after a failed request or an empty later page, so scrolling does not request further
     * pages until a page loads again.
     */
    private boolean canLoadMore = true;

    private PremiereAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_premiere);
        ButterKnife.bind(this);
        // Sizes the spacer view to the full screen width and the status bar height.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));
        titleView.setText("专属推荐");
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page and incrementing refreshCount before the request makes any
                // response still in flight for the old list count as stale.
                page = 1;
                refreshCount++;
                requestList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        // The listener given to the adapter retries with the current page, which after a failed
        // later page is still that page.
        adapter = new PremiereAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestList();
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = lm.findLastVisibleItemPosition();
                int visibleItemCount = lm.getChildCount();
                int totalItemCount = lm.getItemCount();
                // Load the next page once the last item becomes visible
                if (visibleItemCount > 0 && lastVisibleItem == totalItemCount - 1) {
                    // page is increased before the request and is not undone if it fails.
                    // canLoadMore stays false after a failure or an empty page, so further
                    // scrolling does not start a request.
                    if (!isLoading && canLoadMore) {
                        page++;
                        requestList();
                    }
                }
            }
        });
        loadingView.startLoading();
        requestList();
    }

    private void requestList() {
        isLoading = true;
        // Example: page 3 is in flight with generation 0 when the user refreshes, so refreshCount
        // becomes 1 and page 1 is requested. The page 3 callbacks see 0 != 1 and do nothing, so
        // they neither append to the new list nor clear the isLoading flag that the page-1 request
        // set.
        final int generation = refreshCount;
        // Clears any footer error left by a failed later page before trying again.
        adapter.setError(false);
        HttpManager.getPremiereList(page, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (generation != refreshCount) {
                    return;
                }
                // An empty body counts as a failure; the refresh indicator is then finished
                // through setError.
                if (TextUtils.isEmpty(result)) {
                    setError();
                } else {
                    try {
                        CourseList entity = JsonUtil.parseJsonToBean(result, CourseList.class);
                        refreshLayout.finishRefresh();
                        if (entity != null && entity.getError_code() == 0) {
                            CourseList.CourseListData data = entity.data;
                            if (data != null && data.course_list != null) {
                                if (data.course_list.size() > 0) {
                                    loadingView.setSuccess();
                                    canLoadMore = true;
                                    // A page of 10 or more items clears the adapter's no-more
                                    // state. A shorter page leaves that state as it was.
                                    if (data.course_list.size() >= 10) {
                                        adapter.setNoMore(false);
                                    }
                                    if (page == 1) {
                                        adapter.setList(data.course_list);
                                    } else {
                                        adapter.appendList(data.course_list);
                                    }
                                } else {
                                    // An empty first page means there is nothing to show at all,
                                    // so the empty view is shown. An empty later page means the
                                    // end has been reached, which stops loading on scroll.
                                    if (page == 1) {
                                        loadingView.setEmpty(Utils.getTitleTips(100), Utils.getContentTips(100));
                                    } else {
                                        adapter.setNoMore(true);
                                        canLoadMore = false;
                                    }
                                }
                            } else {
                                setError();
                            }
                        } else {
                            setError();
                        }
                    } catch (Exception ex) {
                        setError();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (generation != refreshCount) {
                    return;
                }
                setError();
            }

            @Override
            public void onAfter(String result, Exception e) {
                // isLoading is cleared after success and error alike, but only by a request of the
                // current generation.
                super.onAfter(result, e);
                if (generation == refreshCount) {
                    isLoading = false;
                }
            }
        });
    }

    @OnClick({R.id.base_back_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
        }
    }

    private void setError() {
        refreshLayout.finishRefresh();
        // canLoadMore is cleared for every error on any page, so only a refresh or one of the
        // retry listeners starts the next request.
        canLoadMore = false;
        // page decides where the error shows. Page 1 has no rows to keep, so the whole screen is
        // replaced; later pages keep their rows and only flag the adapter.
        if (page == 1) {
            loadingView.setError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestList();
                }
            });
        } else {
            adapter.setError(true);
        }
    }
}
