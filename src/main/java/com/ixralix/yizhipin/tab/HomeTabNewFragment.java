package com.ixralix.yizhipin.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.HomePersonalAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人首页 --> 最新 页。Loads its own list from HOME_NEW_LIST (items2, newest jobs first), paged by
 * scrolling to the end; tells the host when a load has ended so its pull-to-refresh stops.
 */
public class HomeTabNewFragment extends BaseFragment {

    public interface OnLoadListener {
        void onLoadCompleted();
    }

    private OnLoadListener onLoadListener;
    private RecyclerView recyclerView;
    private HomePersonalAdapter adapter;

    private final List<HomeData.Items2> dataList = new ArrayList<>();
    private boolean isNoMore = false;
    private boolean isLoading = false;
    private int page = 1;
    private int pageSize = 20;
    private int cityId = 0;
    private int requestSeq = 0;

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_tab_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomePersonalAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (dy >= 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        adapter.setList(dataList);
        adapter.setNoMore(isNoMore);
        // first page, unless an earlier view of this page already has it
        if (dataList.size() == 0 && !isNoMore) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        adapter = null;
    }

    /**
     * Starts over from page 1 (pull-to-refresh, changed job expectation).
     */
    public void refresh() {
        page = 1;
        requestList();
    }

    /**
     * The city picked on the home tab; the list is reloaded for it.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
        refresh();
    }

    private void loadMore() {
        if (!isLoading && !isNoMore && dataList.size() > 0) {
            page++;
            requestList();
        }
    }

    private void requestList() {
        isLoading = true;
        final int requestPage = page;
        final int seq = ++requestSeq;
        HttpManager.getHomeNewListRequest(requestPage, pageSize, cityId, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                if (seq != requestSeq || TextUtils.isEmpty(s)) {
                    return;
                }
                HomeData homeRes = JsonUtil.parseJsonToBean(s, HomeData.class);
                List<HomeData.Items2> items = homeRes != null && homeRes.getData() != null
                        ? homeRes.getData().getItems2() : null;
                if (requestPage == 1) {
                    dataList.clear();
                    isNoMore = false;
                    if (items != null) {
                        dataList.addAll(items);
                    }
                    if (adapter != null) {
                        adapter.setList(dataList);
                    }
                } else if (Utils.getCount(items) > 0) {
                    dataList.addAll(items);
                    if (adapter != null) {
                        adapter.appendList(items);
                    }
                }
                // a short page is the last one
                if (Utils.getCount(items) < pageSize) {
                    isNoMore = true;
                    if (adapter != null) {
                        adapter.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (seq != requestSeq) {
                    return;
                }
                // the failed page is asked for again on the next scroll
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                if (onLoadListener != null) {
                    onLoadListener.onLoadCompleted();
                }
            }
        });
    }
}
