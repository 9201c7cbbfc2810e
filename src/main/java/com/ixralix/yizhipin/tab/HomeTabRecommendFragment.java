package com.ixralix.yizhipin.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.HomePersonalAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.model.home.HomeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人首页 --> 推荐 页。The list is loaded by HomeTabFragment (HOME_NEW items2) and handed in through
 * setDataList / appendDataList; reaching the end of the list asks the host for the next page.
 */
public class HomeTabRecommendFragment extends BaseFragment {

    /**
     * The host loads the next page when the list has been scrolled to its end.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerView;
    private HomePersonalAdapter adapter;

    /**
     * The data is kept here too, because the host may hand it in before this page's view exists.
     */
    private final List<HomeData.Items2> dataList = new ArrayList<>();
    private boolean isNoMore = false;

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_tab_recommend, container, false);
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
                // at the bottom (the footer row is showing, also when a short list fits): ask for the next page
                if (dy >= 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // what arrived before the view was there
        adapter.setList(dataList);
        adapter.setNoMore(isNoMore);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        adapter = null;
    }

    private void loadMore() {
        if (onLoadMoreListener != null && !isNoMore && dataList.size() > 0) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * First page: replaces the list and clears the no-more state.
     */
    public void setDataList(List<HomeData.Items2> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        isNoMore = false;
        if (adapter != null) {
            adapter.setList(dataList);
        }
    }

    /**
     * Later pages go below what is shown.
     */
    public void appendDataList(List<HomeData.Items2> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        dataList.addAll(list);
        if (adapter != null) {
            adapter.appendList(list);
        }
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        if (adapter != null) {
            adapter.setNoMore(noMore);
        }
    }
}
