/*
 * Shows a paged list of hot teachers in a RecyclerView, with pull-to-refresh and loading of the
 * next page on reaching the bottom. onViewCreated binds the views, attaches the refresh and scroll
 * listeners, creates the adapter and requests page 1. requestList fetches the current page. Its
 * response replaces the rows on page 1, appends them on later pages, marks the end when a later
 * page is empty, or sends failures to setError. isLoading is set before each request and cleared
 * in onAfter, which keeps the scroll trigger from starting a second request while one is in
 * flight. Tapping a row opens its detail screen for a result, and the returned id and pv update
 * that row.
 */
package com.ixralix.yizhipin.fragment.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.HotTeacherAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.find.Activity.TopTeacherDetailActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.HotTeacherList;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 热聘导师
 */

public class TourFragment extends BaseFragment implements HotTeacherAdapter.OnItemClickListener {


    /**
     * Matched in onActivityResult, so only results from the detail screen started in onItemClick
     * update a row.
     */
    private static final int ENTER_DETAIL_REQUEST_CODE = 1;

    public static TourFragment newInstance() {
        return new TourFragment();
    }

    /**
     * Page number starting at 1. Refresh resets it to 1, and load-more raises it before
     * requesting. The response handlers read it to choose between replacing and appending, and
     * between the full-screen error and the adapter error.
     */
    private int page = 1;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private HotTeacherAdapter adapter;
    /**
     * Kept across view recreation, so the layout is inflated only on the first onCreateView; later
     * calls return the same view.
     */
    private View contentView;
    /**
     * True from the start of requestList until onAfter. While it is true, the scroll listener will
     * not request another page.
     */
    private boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_find_tour, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field below is used. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 makes the response replace the list instead of appending to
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
                // This cast depends on the LinearLayoutManager set a few lines above.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                int visibleCount = linearLayoutManager.getChildCount();
                int totalCount = linearLayoutManager.getItemCount();
                // 判断是否滚动到底部
                if (visibleCount > 0 && lastVisiblePosition == totalCount - 1) {
                    //加载更多功能的代码
                    if (!isLoading && !adapter.isNoMore()) {
                        // Example: with 20 rows, reaching position 19 while no request is running
                        // and the adapter does not report no-more moves page from 1 to 2 and
                        // requests it. The visibleCount > 0 check skips an empty list.
                        page++;
                        requestList();
                    }
                }
            }
        });
        // The listener handed to the adapter calls requestList without changing page, so it asks
        // again for the same page number that was last requested.
        adapter = new HotTeacherAdapter(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestList();
            }
        }, this);
        recyclerView.setAdapter(adapter);
        // A recreated view starts again from page 1 with its new, empty adapter.
        page = 1;
        loadingView.startLoading();
        requestList();
    }

    private void requestList() {
        isLoading = true;
        // Clears any error the adapter shows from an earlier failed page before the new request
        // starts.
        adapter.setError(false);
        HttpManager.getHotTeacherList(page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body, an unparsable body, a nonzero error_code and missing data or
                // teacher_list are all handled as errors.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        HotTeacherList result = JsonUtil.parseJsonToBean(s, HotTeacherList.class);
                        // Stops the refresh indicator before the result is checked, so it stops on
                        // both the success path and the error path.
                        refreshLayout.finishRefresh();
                        if (result != null && result.getError_code() == 0) {
                            HotTeacherList.HotTeacherData data = result.data;
                            if (data != null && data.teacher_list != null) {
                                if (data.teacher_list.size() > 0) {
                                    loadingView.setSuccess();
                                    // Clears a no-more flag left by an earlier empty page, for
                                    // example after a refresh.
                                    adapter.setNoMore(false);
                                    if (page == 1) {
                                        adapter.setList(data.teacher_list);
                                    } else {
                                        adapter.appendList(data.teacher_list);
                                    }
                                } else {
                                    // An empty first page shows the empty state, using tip 100. An
                                    // empty later page sets no-more instead, which stops further
                                    // scroll-triggered loads.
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
                        // Any exception thrown while parsing or updating the views ends in the
                        // error state.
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

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Cleared here so that it is reset after both success and error.
                isLoading = false;
            }
        });

    }

    private void setError() {
        // Nothing is shown once the view is gone; otherwise the refresh indicator stops first.
        if (loadingView == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // A failed first page replaces the content with a full-screen error whose retry calls
        // requestList again. A failed later page only puts the adapter into its error state, and
        // page stays at the failed number.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ENTER_DETAIL_REQUEST_CODE && data != null) {
                // Both extras default to 0 when absent. The adapter then sets the pv of the row
                // with that id.
                int id = data.getIntExtra("id", 0);
                int pv = data.getIntExtra("pv", 0);
                adapter.setItemPv(id, pv);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. A response that arrives after this finds loadingView null, and
        // setError returns early in that case.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int id) {
        Intent intent = new Intent(getContext(), TopTeacherDetailActivity.class);
        intent.putExtra("id", id);
        // The detail screen's result comes back to onActivityResult under
        // ENTER_DETAIL_REQUEST_CODE.
        startActivityForResult(intent, ENTER_DETAIL_REQUEST_CODE);
    }
}
