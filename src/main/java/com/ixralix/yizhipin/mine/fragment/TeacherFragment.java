/*
 * Shows collected teachers in a grid, with spacing for two columns. onViewCreated creates the list
 * and TeacherAdapter, passes 2 and 2 to initListView, requests the first page, converts 20 dp and
 * 11 dp to pixels and attaches SDividerItemDecoration, which reads those pixel values whenever
 * offsets are computed. getData requests type argument 1. On a non-empty body it replaces rows on
 * refresh or appends them on load-more, then calls completeHome.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.TeacherAdapter;
import com.ixralix.yizhipin.model.TeacherCollectList;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherFragment extends BaseListFragment {

    /**
     * Pixel sizes for 20 dp and 11 dp, set in onViewCreated and read by SDividerItemDecoration.
     * Both are 0 until then.
     */
    private int dp20;
    private int dp11;
    private List<TeacherCollectList.TeacherCollectItem> mItems2List;
    private TeacherAdapter mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mItems2List = new ArrayList<>();
        mAdapter = new TeacherAdapter(mContext, mItems2List);
        initListView(2, mAdapter, 2);
        getData();
        dp20 = ScreenUtil.dip2px(getContext(), 20);
        dp11 = ScreenUtil.dip2px(getContext(), 11);
        mXRecyclerView.addItemDecoration(new SDividerItemDecoration());
    }

    @Override
    public void getData() {
        HttpManager.getCollectRequest(page, page_size, 1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    TeacherCollectList collectList = JsonUtil.parseJsonToBean(s, TeacherCollectList.class);
                    if (collectList != null && collectList.data != null && Utils.getCount(collectList.data.collection_list) > 0) {
                        // Cleared on refresh here; an empty refresh is cleared in the else branch.
                        if (mAction.equals("refresh")) {
                            mItems2List.clear();
                        }
                        mItems2List.addAll(collectList.data.collection_list);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        completeHome(mItems2List);
                    } else {
                        if (mAction.equals("refresh")) {
                            mItems2List.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        completeHome(mItems2List);
                    }
                }
            }
        });
    }


    /**
     * An inner class, so it reads the enclosing fragment's dp20 and dp11 at each offset query
     * instead of copying them.
     */
    public class SDividerItemDecoration extends RecyclerView.ItemDecoration {


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            // Two-column grid: left column gets an outer left margin, right column an inner gap and outer right margin
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Requires each item view to carry GridLayoutManager.LayoutParams. With any other
            // layout manager, this cast throws ClassCastException.
            int spanIndex = layoutParams.getSpanIndex();
            // Example: span 0 gets left 20 dp and right 0, and span 1 gets left 11 dp and right 20
            // dp. That gives both outer edges 20 dp and an 11 dp gap between the columns. With
            // more spans, every even span follows the first rule.
            if (spanIndex % 2 == 0) {
                outRect.left = dp20;
            } else {
                outRect.left = dp11;
                outRect.right = dp20;
            }
            // Every item gets 11 dp above it, including items in the first row. The bottom offset
            // stays 0.
            outRect.top = dp11;
        }
    }
}
