/*
 * Shows collected items of type argument 1 in QualityAdapter, set up through initListView with
 * arguments 2 and 2 rather than the 1 and 1 most of these fragments pass. onViewCreated creates
 * the shared list, and getData fills it from CollectData responses. For a non-empty body, a
 * refresh empties the list before anything else and new rows are appended when present. The
 * adapter notification and completeHome run in every such case.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.find.adapter.QualityAdapter;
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

public class QualityFragment extends BaseListFragment {

    /**
     * Shared with mQualityAdapter and only ever changed in place.
     */
    private List<TopTeacherData.TeacherList> mTopTeacherDataBeanList;
    private QualityAdapter mQualityAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTopTeacherDataBeanList = new ArrayList<>();
        mQualityAdapter = new QualityAdapter(mContext, mTopTeacherDataBeanList);
        initListView(2, mQualityAdapter, 2);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getCollectRequest(page, page_size, 1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    CollectData mCollectList = JsonUtil.parseJsonToBean(s, CollectData.class);

                    // Example: on a refresh with an empty collection_list, the list is cleared,
                    // nothing is added, the adapter is notified and completeHome gets an empty
                    // list. A load-more with the same response keeps all rows.
                    if (mAction.equals("refresh")) {
                        mTopTeacherDataBeanList.clear();
                    }
                    if (mTopTeacherDataBeanList != null && mCollectList != null && mCollectList.getData() != null && Utils.getCount(mCollectList.getData().getCollection_list()) > 0) {
                        mTopTeacherDataBeanList.addAll(mCollectList.getData().getCollection_list());
                    }
                    if (mQualityAdapter != null) {
                        mQualityAdapter.notifyDataSetChanged();
                    }

                    completeHome(mTopTeacherDataBeanList);
                }
            }
        });
    }
}
