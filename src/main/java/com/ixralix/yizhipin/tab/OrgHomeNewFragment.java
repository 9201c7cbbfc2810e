package com.ixralix.yizhipin.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.OrgHomeAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.global.GlobalDataSource;
import com.ixralix.yizhipin.global.LoadMoreEvent;
import com.ixralix.yizhipin.global.LoadMoreSuccessEvent;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机构首页 --> 最新人才 页。Loads its own pages from HOME_NEW_LIST (items2, newest talents first) into
 * the same waterfall as the recommend page. While it is the shown page it also answers the
 * swipe-through screen's LoadMoreEvent, sharing the grown list through GlobalDataSource.
 */
public class OrgHomeNewFragment extends BaseFragment {

    public interface OnLoadListener {
        void onLoadCompleted();

        /**
         * True while the host shows this page (then the swipe-through screen was opened from it).
         */
        boolean isNewTabPage();
    }

    private OnLoadListener onLoadListener;
    private RecyclerView recyclerView;
    private OrgHomeAdapter adapter;

    private final List<HomeData.Items2> dataList = new ArrayList<>();
    private boolean isNoMore = false;
    private boolean isLoading = false;
    private int page = 1;
    private int generation = 0;
    private int pageSize = 20;
    private int cityId = 0;

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_org_home_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(null);
        adapter = new OrgHomeAdapter(getActivity());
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

    public void refresh() {
        generation++;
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

    public void scrollToPosition(int index) {
        if (recyclerView != null && index >= 0 && index < dataList.size()) {
            recyclerView.scrollToPosition(index);
        }
    }

    /**
     * The swipe-through screen reached its last talent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMore(LoadMoreEvent event) {
        if (onLoadListener != null && onLoadListener.isNewTabPage()) {
            loadMore();
        }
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
        final int requestGeneration = generation;
        HttpManager.getHomeNewListRequest(requestPage, pageSize, cityId, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                if (requestGeneration != generation || TextUtils.isEmpty(s)) {
                    return;
                }
                HomeData homeData = JsonUtil.parseJsonToBean(s, HomeData.class);
                List<HomeData.Items2> items = homeData != null && homeData.getData() != null
                        ? homeData.getData().getItems2() : null;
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
                    // the swipe-through screen pages over this list when opened from here
                    if (onLoadListener != null && onLoadListener.isNewTabPage()) {
                        GlobalDataSource.getInstance().setList(new ArrayList<>(dataList));
                        EventBus.getDefault().post(new LoadMoreSuccessEvent());
                    }
                }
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
                if (requestPage > 1 && requestGeneration == generation) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                if (requestGeneration == generation) {
                    isLoading = false;
                }
                if (onLoadListener != null) {
                    onLoadListener.onLoadCompleted();
                }
            }
        });
    }
}
