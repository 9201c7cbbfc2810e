/*
 * Shows star teachers in a header view and all teachers two per row, loading pages through
 * HttpManager.getTeacherList into ButterKnife-bound views. Each page's teachers are added to
 * items, and after every page the adapter gets the full list re-paired by toTwins. Scrolling to
 * the end asks for the next page, a page shorter than PAGE_SIZE marks the end, and a failed later
 * page shows a retry footer. The content view and adapter outlive the view; onDestroyView only
 * unbinds, and callbacks that arrive while the views are unbound leave their state for the next
 * view.
 */
package com.ixralix.yizhipin.fragment.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.TeacherAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.TeacherList;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.FooterView;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.TeacherHeaderView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 讲师：明星讲师横排（TeacherHeaderView）加两列讲师列表（TeacherAdapter），数据来自 TEACHER_LIST
 */
public class TeacherFragment extends BaseFragment {

    /**
     * A page returning fewer than this many teachers is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    public static TeacherFragment newInstance() {
        return new TeacherFragment();
    }

    /**
     * These are bound again in every onViewCreated and cleared by unbind in onDestroyView. The
     * callbacks test gridView for null to tell whether a view exists.
     */
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.grid_view)
    ListView gridView;
    @BindView(R.id.footer_view)
    View footerView;

    private View contentView;
    private Unbinder unbinder;
    private TeacherAdapter adapter;
    private TeacherHeaderView headerView;
    /**
     * Every teacher loaded so far, in order; the rows are rebuilt from it in pairs, so an odd page
     * does not leave a half row in the middle of the list.
     */
    private List<TeacherList.TeacherItem> items = new ArrayList<>();
    private int page = 1;
    /**
     * True from requestList until onAfter. It blocks scroll loading, footer retry and the reload
     * done on view recreation.
     */
    private boolean isLoading;
    /**
     * Set only through setFooterNoMore. It stops scroll loading until a later answer brings a full
     * page.
     */
    private boolean isNoMore;
    /**
     * Set when a later page fails, and cleared at the start of every request. While set, scroll
     * loading stops and a footer tap retries.
     */
    private boolean isError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 布局只加载一次，页面重建时复用
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_find_teacher, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs on every view creation, including for the reused cached view, because
        // onDestroyView unbinds each time.
        unbinder = ButterKnife.bind(this, view);
        // The cached view already holds its header, footer and adapter; only a first page that
        // was dropped while the view was gone is asked for again.
        if (adapter != null) {
            if (items.isEmpty() && !isLoading) {
                page = 1;
                loadingView.startLoading();
                requestList();
            }
            return;
        }
        headerView = new TeacherHeaderView(getContext());
        // A non-selectable header, so the star row scrolls with the list.
        gridView.addHeaderView(headerView, null, false);
        // The footer sits in the layout; it moves below the last row of the list.
        if (footerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }
        gridView.addFooterView(footerView, null, false);
        // The footer stays hidden until the first answer decides between loading more and no more.
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载失败时点击重试
                if (isError && !isLoading) {
                    // setFooterNoMore(false) shows the loading state and clears isNoMore. page is
                    // left alone because setError kept it at the failed page, so the same page is
                    // asked for again.
                    setFooterNoMore(false);
                    requestList();
                }
            }
        });
        adapter = new TeacherAdapter(getContext());
        gridView.setAdapter(adapter);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts at page 1 without checking isLoading. The page 1 answer clears
                // items before adding to them.
                page = 1;
                requestList();
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滚动到底部（footer 可见）时加载下一页
                if (items.size() > 0 && visibleItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !isLoading && !isNoMore && !isError) {
                    // totalItemCount includes the header and footer. For example, with 3 rows the
                    // count is 5, and firstVisibleItem 1 with 4 visible reaches 5, which requests
                    // the next page.
                    page++;
                    requestList();
                }
            }
        });
        loadingView.startLoading();
        requestList();
    }

    private void requestList() {
        isLoading = true;
        // Clearing the error here lets scroll loading resume once this request is answered.
        isError = false;
        // Captured so the callbacks know which page they answer, even if page moves on in the
        // meantime.
        final int requestPage = page;
        HttpManager.getTeacherList(requestPage, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The bound views are cleared while the page's view is destroyed. A later page
                // dropped then is stepped back, so the next scroll asks for it again.
                if (gridView == null) {
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                    return;
                }
                // Ends the refresh animation before the answer is checked.
                refreshLayout.finishRefresh();
                TeacherList result = null;
                if (!TextUtils.isEmpty(s)) {
                    try {
                        result = JsonUtil.parseJsonToBean(s, TeacherList.class);
                    } catch (Exception e) {
                        result = null;
                    }
                }
                // An empty body, unparsable JSON, a non-zero error_code or missing data all go to
                // setError.
                if (result == null || result.getError_code() != 0 || result.data == null) {
                    setError(requestPage);
                    return;
                }
                TeacherList.TeacherData data = result.data;
                // 明星讲师只在第一页给出
                if (requestPage == 1 && data.star_talent_list != null && data.star_talent_list.size() > 0) {
                    headerView.setData(data.star_talent_list);
                }
                // A missing talent_list counts as an empty page, which then marks no-more.
                List<TeacherList.TeacherItem> list = data.talent_list == null
                        ? new ArrayList<TeacherList.TeacherItem>() : data.talent_list;
                // Page 1 replaces everything and later pages append. For example, 10 and then 7
                // teachers give 17 items and 9 rows.
                if (requestPage == 1) {
                    items.clear();
                }
                items.addAll(list);
                // The empty state appears only when items is empty and headerView.isNeedFill() is
                // true; otherwise the page is shown with whatever rows exist.
                if (items.isEmpty() && headerView.isNeedFill()) {
                    loadingView.setEmpty(Utils.getTitleTips(100), Utils.getContentTips(100));
                    return;
                }
                loadingView.setSuccess();
                // Rows are rebuilt from all items each time, so an odd page is re-paired. For
                // example, 9 and then 10 teachers give 10 rows, and only the last row holds one
                // teacher.
                adapter.setList(toTwins(items));
                // 不足一页说明没有更多了
                setFooterNoMore(list.size() < PAGE_SIZE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same handling as in onSuccess when the view is gone: a later page steps back so
                // it is requested again.
                if (gridView == null) {
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                    return;
                }
                refreshLayout.finishRefresh();
                setError(requestPage);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Cleared even for answers dropped while the view was gone, so the view-recreation
                // check in onViewCreated can start a reload.
                isLoading = false;
            }
        });
    }

    /**
     * Two teachers per row, the last row may hold one.
     */
    private List<TeacherList.TeacherTwins> toTwins(List<TeacherList.TeacherItem> all) {
        List<TeacherList.TeacherTwins> rows = new ArrayList<>();
        // Steps by two. The i + 1 check leaves the last row with one teacher when the count is
        // odd; for example, 5 teachers give rows [0,1], [2,3] and [4].
        for (int i = 0; i < all.size(); i += 2) {
            TeacherList.TeacherTwins row = new TeacherList.TeacherTwins();
            row.twins.add(all.get(i));
            if (i + 1 < all.size()) {
                row.twins.add(all.get(i + 1));
            }
            rows.add(row);
        }
        return rows;
    }

    private void setFooterNoMore(boolean noMore) {
        // The footer is shown in either state. The FooterView cast happens only when the bound
        // footer is one; otherwise the footer only appears.
        isNoMore = noMore;
        footerView.setVisibility(View.VISIBLE);
        if (footerView instanceof FooterView) {
            ((FooterView) footerView).setNoMore(noMore);
        }
    }

    private void setError(final int requestPage) {
        // 第一页失败整页重试；后面的页只在 footer 上提示，已加载的内容保留
        if (requestPage == 1 && items.isEmpty()) {
            loadingView.setError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    loadingView.startLoading();
                    requestList();
                }
            });
        } else if (requestPage == 1) {
            // A failed refresh with teachers already shown keeps them and only shows a message.
            Utils.show(getContext(), Utils.getTitleTips(3));
        } else {
            // isError blocks scroll loading. page stays at requestPage, so the footer tap asks for
            // that page again.
            isError = true;
            footerView.setVisibility(View.VISIBLE);
            if (footerView instanceof FooterView) {
                ((FooterView) footerView).setError(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 只清除绑定，缓存的 contentView 留给下次 onCreateView
        unbinder.unbind();
    }
}
