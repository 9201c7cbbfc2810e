/*
 * Shows collected teachers from CollectData in TopTeacherAdapter, requesting type argument 0
 * through getCollectRequest. onViewCreated builds the shared list and adapter, registers them via
 * initListView and loads the first page. For any non-empty body, getData empties the list on
 * refresh before the response is checked. It appends rows only when collection_list is non-empty,
 * and the adapter notification and completeHome run afterwards.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.find.adapter.TopTeacherAdapter;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.mine.CollectData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TopTeachterFragment extends BaseListFragment {

    /**
     * Shared with mTopTeacherAdapter and changed only in place.
     */
    private List<TopTeacherData.TeacherList> mTeacherList;
    private TopTeacherAdapter mTopTeacherAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTeacherList = new ArrayList<>();
        mTopTeacherAdapter = new TopTeacherAdapter(mContext, mTeacherList);
        initListView(1, mTopTeacherAdapter, 1);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getCollectRequest(page, page_size, 0, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    CollectData mCollectList = JsonUtil.parseJsonToBean(s, CollectData.class);
                    if (mAction.equals("refresh")) {
                        mTeacherList.clear();
                    }
                    // Example: a load-more returning no rows leaves the list unchanged, while a
                    // refresh returning none leaves it empty. Either way completeHome sees the
                    // result.
                    if (mTeacherList != null && mCollectList != null && mCollectList.getData() != null && Utils.getCount(mCollectList.getData().getCollection_list()) > 0) {
                        mTeacherList.addAll(mCollectList.getData().getCollection_list());
                    }
                    if (mTopTeacherAdapter != null) {
                        mTopTeacherAdapter.notifyDataSetChanged();
                    }

                    completeHome(mTeacherList);
                }
            }
        });
    }
}
