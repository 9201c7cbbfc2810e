/*
 * Shows the paged course list for one tour; the tour id and name come from the launch intent.
 * requestList fetches the current page. Page 1 replaces the adapter's list and later pages are
 * appended. The scroll listener raises page when the last row is visible, and pull to refresh
 * resets it to 1. The flags isLoading, noMore and pageError gate further loads, and requestSeq
 * lets only the newest request's callbacks change state. A failure on page 1 shows a full retry
 * view; on later pages it sets the adapter's error flag, and the adapter's click handler requests
 * the same page again.
 */
package com.ixralix.yizhipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.TourCourseAdapter;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.TourCourseList;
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

public class TourCourseListActivity extends BaseNewActivity {

    @BindView(R.id.base_title_view)
    TextView titleView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.status_bar_view)
    View status_bar_view;

    /**
     * Intent extra keys read in onCreate. The tour id is read as an int and the name as a string.
     */
    public static final String TOUR_ID = "id";
    public static final String TOUR_NAME = "name";
    private int tourId;

    /**
     * Pages start at 1. Refresh sets this back to 1, and the scroll listener adds one before each
     * load-more request.
     */
    private int page = 1;

    private TourCourseAdapter adapter;
    /**
     * True from requestList until the newest request's onAfter runs. While true it blocks
     * scroll-triggered loads.
     */
    private boolean isLoading;
    /**
     * Set when a later page comes back empty. It is cleared only when a page returns 10 or more
     * items.
     */
    private boolean noMore;
    /**
     * Set when a page after the first fails. It blocks scroll loading until requestList runs
     * again, through the adapter's retry click or a refresh.
     */
    private boolean pageError;
    /**
     * Raised once per request, and each callback compares it with the value it captured. For
     * example, if a refresh (seq 3) starts while page 2 (seq 2) is loading, page 2's results are
     * dropped.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_course_list);
        // A missing id defaults to 0 and is sent to the server as is.
        tourId = getIntent().getIntExtra(TOUR_ID, 0);
        String tourName = getIntent().getStringExtra(TOUR_NAME);
        ButterKnife.bind(this);
        UIUtil.setRelativeLayoutParams(status_bar_view,ScreenUtil.getScreenWidth(this),Utils.getStatusBarHeight(this));

        // A missing name extra is formatted as the text null.
        titleView.setText(String.format("%s的全部课程",tourName));

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the page is reset here. requestList clears pageError, and the new seq makes
                // any page still loading be ignored.
                page = 1;
                requestList();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, replacing or appending rows happens without animation.
        recyclerView.setItemAnimator(null);
        // The retry asks for the current page. After a failed load-more, that is still the page
        // number that failed.
        adapter = new TourCourseAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                // Loads more only when the last item is visible, the list is not empty, no
                // request is in flight, the end has not been reached and the last page did not
                // fail. isLoading is cleared in onAfter, which runs after both
                // success and error.
                if (childCount > 0
                        && lastVisibleItem == (itemCount - 1) && !isLoading && !noMore && !pageError) {
                    // page is raised before the request, for example from 2 to 3. If that request
                    // fails, page stays 3, so a retry asks for page 3 again.
                    page++;
                    requestList();
                }
            }
        });

        // The first load uses page 1 and shows the full-screen loading state until it succeeds,
        // comes back empty or fails.
        loadingView.startLoading();
        requestList();
    }

    private void requestList(){
        // pageError and the adapter's error state are cleared before sending, so a retry removes
        // the error display right away.
        isLoading = true;
        pageError = false;
        adapter.setError(false);
        final int seq = ++requestSeq;
        HttpManager.getTourCourseList(page, tourId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A response from an older request is ignored; see requestSeq.
                if (seq != requestSeq) {
                    return;
                }
                if (!TextUtils.isEmpty(s)){
                    try {
                        TourCourseList tourCourseList = JsonUtil.parseJsonToBean(s, TourCourseList.class);
                        if (tourCourseList != null  && tourCourseList.getError_code() == 0){
                            TourCourseList.TourCourseData tourCourseData = tourCourseList.data;
                            if (tourCourseData != null && tourCourseData.course_list != null){

                                if (tourCourseData.course_list.size() > 0) {
                                    loadingView.setSuccess();
                                    // A page of 10 or more items means more may follow. A shorter
                                    // non-empty page leaves noMore as it was.
                                    if (tourCourseData.course_list.size()>=10){
                                        noMore = false;
                                        adapter.setNoMore(false);
                                    }
                                    if (page == 1){
                                        adapter.setList(tourCourseData.course_list);
                                    } else {
                                        adapter.appendList(tourCourseData.course_list);
                                    }
                                } else {
                                    // An empty first page shows an empty view whose button opens
                                    // TrainingListActivity. An empty later page marks the end of
                                    // the list.
                                    if (page == 1){
                                        View emptyView = LayoutInflater.from(TourCourseListActivity.this).inflate(R.layout.layout_course_list_empty,null);
                                        emptyView.findViewById(R.id.btn_list_empty).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(TourCourseListActivity.this, TrainingListActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                        loadingView.setEmpty(emptyView);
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
                    } catch (Exception e){
                        setError();
                    }
                } else {
                    setError();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The seq check keeps an older request's failure from setting the current error
                // state.
                if (seq == requestSeq) {
                    setError();
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Only the newest request clears isLoading and stops the refresh animation; a
                // stale request must not, because the newer load is still running.
                if (seq == requestSeq) {
                    isLoading = false;
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @OnClick({R.id.base_back_layout})
    public void onClick(View view) {
        if (view.getId() == R.id.base_back_layout) {
            finish();
        }
    }

    /**
     * Picks the error display by page. Page 1 shows the loading view's error state, and its retry
     * restarts the spinner and reloads. Later pages keep the rows already loaded and only set
     * pageError and the adapter's error flag.
     */
    private void setError(){
        if (page == 1){
            loadingView.setError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingView.startLoading();
                    requestList();
                }
            });
        } else {
            pageError = true;
            adapter.setError(true);
        }
    }
}
