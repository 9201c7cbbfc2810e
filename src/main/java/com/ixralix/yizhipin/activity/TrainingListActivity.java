/*
 * Shows a paged list of training items fetched over HTTP, with pull to refresh, loading of the
 * next page when the list is scrolled to its end, and a retry path for failed pages. Every load
 * goes through requestList, which reads the shared page counter and stamps the request with a
 * sequence number so that only the newest response updates the screen. The flags isLoading, noMore
 * and failed decide whether the scroll listener asks for a page next, and which one. They are set
 * by requestList, its callbacks and setError. A failure on the first page is shown by the
 * full-screen loading view, and a failure on a later page by the adapter.
 */
package com.ixralix.yizhipin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.TrainingListAdapter;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.TrainingList;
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

public class TrainingListActivity extends BaseNewActivity {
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

    private TrainingListAdapter adapter;
    /**
     * A 1-based page number sent to the server; page 1 replaces the adapter list, and any later
     * page is appended to it.
     */
    private int page = 1;
    private boolean isLoading;
    /**
     * Incremented by each requestList call; a callback whose captured number no longer equals it
     * belongs to a superseded request and is ignored.
     */
    private int requestSeq;
    private boolean noMore;
    /**
     * Set by setError and cleared by requestList; while it is set, the scroll listener asks for
     * the same page again instead of advancing.
     */
    private boolean failed;

    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setContentView(R.layout.activity_tour_course_list);
        ButterKnife.bind(this);

        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));
        titleView.setText("王牌在线");

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting noMore lets scrolling load further pages again after an earlier end of
                // the list.
                page = 1;
                noMore = false;
                requestList();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        // This listener re-requests the current page unchanged, since it does not touch page, so a
        // failed later page can be retried from inside the list.
        adapter = new TrainingListAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestList();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because the layout manager set above is a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPos = linearLayoutManager.findLastVisibleItemPosition();
                int visibleCount = linearLayoutManager.getChildCount();
                int itemCount = linearLayoutManager.getItemCount();
                // Loads the next page only when the last item is visible and no request is in
                // flight. visibleCount > 0 skips an empty list, and isLoading stops repeated
                // onScrolled calls from stacking requests.
                // A failed page is requested again instead of skipped, and nothing is requested
                // once the end of the list has been reached.
                if (visibleCount > 0 && lastPos == itemCount - 1 && !isLoading && !noMore) {
                    if (!failed) {
                        page++;
                    }
                    requestList();
                }
            }
        });

        // The loading view stays in its loading state until a first-page response calls
        // setSuccess, setEmpty or setError.
        loadingView.startLoading();
        requestList();
    }

    private void requestList() {
        isLoading = true;
        failed = false;
        // For example, a pull to refresh during a page 3 load makes seq 5 while the page 3
        // callback still holds 4, so its late result cannot overwrite the fresh page 1 list.
        final int seq = ++requestSeq;
        adapter.setError(false);
        HttpManager.getTrainingList(page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (seq != requestSeq) {
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    try {
                        TrainingList trainingList = JsonUtil.parseJsonToBean(s, TrainingList.class);

                        // Stopped here as well as in onAfter, so the refresh indicator also ends
                        // for a response that turns out to be an error.
                        refreshLayout.finishRefresh();

                        if (trainingList != null && trainingList.getError_code() == 0) {
                            TrainingList.TrainingListData data = trainingList.data;
                            if (data != null && data.training_list != null) {
                                if (data.training_list.size() > 0) {
                                    loadingView.setSuccess();

                                    // A page of 10 or more items clears the end flag, while a
                                    // shorter non-empty page leaves it unchanged. The end is
                                    // therefore marked only when a later page comes back empty.
                                    // For example, 4 items on page 2 are appended, and the next
                                    // scroll to the end asks for page 3.
                                    if (data.training_list.size() >= 10) {
                                        noMore = false;
                                        adapter.setNoMore(false);
                                    }

                                    if (page == 1) {
                                        adapter.setList(data.training_list);
                                    } else {
                                        adapter.appendList(data.training_list);
                                    }
                                } else {
                                    // An empty first page shows the empty state instead of a list.
                                    // An empty later page marks the end, which stops the scroll
                                    // listener.
                                    if (page == 1) {
                                        loadingView.setEmpty(Utils.getTitleTips(100), Utils.getContentTips(100));
                                    } else {
                                        noMore = true;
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
                if (seq == requestSeq) {
                    setError();
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);

                // Only the current request clears isLoading, so a stale callback cannot free the
                // scroll listener while a newer request is still running.
                if (seq == requestSeq) {
                    isLoading = false;
                    refreshLayout.finishRefresh();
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
            default:
                break;
        }
    }

    /**
     * A failure on page 1 replaces the screen with an error state whose retry restarts the loading
     * view. Later failures leave the list visible and mark the adapter instead.
     */
    private void setError() {
        failed = true;
        if (page == 1) {
            loadingView.setError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingView.startLoading();
                    requestList();
                }
            });
        } else {
            adapter.setError(true);
        }
    }
}
