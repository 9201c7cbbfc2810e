/*
 * Shows the user's collected organizations, reusing OrganizationAdapter with
 * TopTeacherData.TeacherList rows. onViewCreated creates the shared list and adapter, registers
 * them with initListView and requests the first page. getData fetches the current page with type
 * argument 2 and parses it into CollectData. For each non-empty response it clears the list first
 * on refresh, appends any returned rows, notifies the adapter and passes the list to completeHome.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.find.adapter.OrganizationAdapter;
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

public class OrganizationFragment extends BaseListFragment {

    private List<TopTeacherData.TeacherList> mOrganizationData;
    private OrganizationAdapter mOrganizationAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOrganizationData = new ArrayList<>();
        mOrganizationAdapter = new OrganizationAdapter(mContext, mOrganizationData);
        initListView(1, mOrganizationAdapter, 1);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getCollectRequest(page, page_size, 2, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    CollectData mCollectList = JsonUtil.parseJsonToBean(s, CollectData.class);
                    // The list is cleared before the response is checked, so a refresh whose body
                    // parses to nothing, or to an empty list, leaves the screen empty rather than
                    // keeping the old rows.
                    if (mAction.equals("refresh")) {
                        mOrganizationData.clear();
                    }
                    if (mOrganizationData != null && mCollectList != null && mCollectList.getData() != null && Utils.getCount(mCollectList.getData().getCollection_list()) > 0) {
                        mOrganizationData.addAll(mCollectList.getData().getCollection_list());
                    }
                    // Notified even when nothing was added, so a cleared list is redrawn as empty.
                    if (mOrganizationAdapter != null) {
                        mOrganizationAdapter.notifyDataSetChanged();
                    }

                    completeHome(mOrganizationData);
                }
            }
        });
    }
}
