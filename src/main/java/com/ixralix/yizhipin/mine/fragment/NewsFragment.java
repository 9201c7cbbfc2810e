/*
 * Shows the user's collected news as a paged list backed by one ArrayList that both the fragment
 * and NewsAdapter hold. onViewCreated creates that list and adapter, registers them through
 * initListView and requests the first page. getData asks getCollectRequest for the current page
 * with type argument 3 and merges the parsed collection_list into the list. A refresh replaces
 * rows, any other action appends, and completeHome receives the list after each response with a
 * non-empty body.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.NewsAdapter;
import com.ixralix.yizhipin.model.NewsCollectList;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewsFragment extends BaseListFragment {

    private List<NewsCollectList.NewsCollectItem> mItems2List;
    private NewsAdapter mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mItems2List = new ArrayList<>();
        mAdapter = new NewsAdapter(mContext, mItems2List);
        initListView(1, mAdapter, 1);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getCollectRequest(page, page_size, 3, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    // If parsing gives null, the else branch skips the clear and calls
                    // completeHome with the rows already shown.
                    NewsCollectList collectList = JsonUtil.parseJsonToBean(s, NewsCollectList.class);
                    if (collectList != null && collectList.data != null && Utils.getCount(collectList.data.collection_list) > 0) {
                        // Reached only when the response has items. mAction must be non-null.
                        if (mAction.equals("refresh")) {
                            mItems2List.clear();
                        }
                        mItems2List.addAll(collectList.data.collection_list);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        completeHome(mItems2List);
                    } else {
                        // Example: a refresh that returns an empty collection_list empties the
                        // list, while a load-more that returns one leaves the list as it is.
                        if (collectList != null && collectList.data != null && mAction.equals("refresh")) {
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
}
