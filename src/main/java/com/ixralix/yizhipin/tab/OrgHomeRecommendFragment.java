package com.ixralix.yizhipin.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.OrgHomeAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.model.home.HomeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构首页 --> 推荐人才 页: a two-column waterfall of talents (OrgHomeAdapter). OrgHomeTabFragment
 * loads the pages (HOME_NEW_V4 items1) and hands them in; the end of the list asks it for more.
 */
public class OrgHomeRecommendFragment extends BaseFragment {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerView;
    private OrgHomeAdapter adapter;

    /**
     * Kept here as well, since pages can arrive before the view exists.
     */
    private final List<HomeData.Items2> dataList = new ArrayList<>();
    private boolean isNoMore = false;

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_org_home_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // no change animation, so appended pages do not make the columns jump
        recyclerView.setItemAnimator(null);
        adapter = new OrgHomeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (dy >= 0 && !rv.canScrollVertically(1)) {
                    if (onLoadMoreListener != null && !isNoMore && dataList.size() > 0) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
        adapter.setList(dataList);
        adapter.setNoMore(isNoMore);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        adapter = null;
    }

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

    public void appendDataList(List<HomeData.Items2> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        dataList.addAll(list);
        if (adapter != null) {
            adapter.appendList(list);
        }
    }

    /**
     * The talents shown, in list order (the swipe-through screen indexes them by position).
     */
    public List<HomeData.Items2> getDataList() {
        return new ArrayList<>(dataList);
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        if (adapter != null) {
            adapter.setNoMore(noMore);
        }
    }

    /**
     * Follows the swipe-through screen: brings the talent at index into view.
     */
    public void scrollToPosition(int index) {
        if (recyclerView != null && index >= 0 && index < dataList.size()) {
            recyclerView.scrollToPosition(index);
        }
    }
}
