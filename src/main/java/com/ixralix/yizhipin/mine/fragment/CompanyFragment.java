/*
 * Shows the user's saved companies as a paged list using BaseListFragment and CompanyAdapter,
 * requesting getXQCollectRequest with the value 2 where JobFragment passes 1. The first page loads
 * in onViewCreated; later onResume calls reload it through refresh() once any rows exist, and each
 * reply either replaces the list on a refresh or appends to it.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.CompanyAdapter;
import com.ixralix.yizhipin.model.mine.XqData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CompanyFragment extends BaseListFragment {
    private CompanyAdapter CompanyAdapter;
    private List<XqData.CollectList> collectListList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collectListList = new ArrayList<>();
        CompanyAdapter = new CompanyAdapter(mContext,collectListList);
        initListView(1, CompanyAdapter, 1);
     getData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Skipping the refresh while the list is empty avoids a second request on first display,
        // because onResume follows onViewCreated before the first reply can fill the list.
        if(Utils.getCount(collectListList)>0){
            refresh();
        }

    }
    @Override
    public void getData() {
        HttpManager.getXQCollectRequest(page, page_size,2, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if(!TextUtils.isEmpty(s)){
                    XqData data = JsonUtil.parseJsonToBean(s,XqData.class);
                    // Clearing happens before the reply is checked, so a refresh with no usable
                    // collect_list ends with an empty list.
                    if (mAction.equals("refresh")) {
                        collectListList.clear();

                    }
                    if (collectListList != null && data!=null &&data.getData()!=null
                            && Utils.getCount(data.getData().getCollect_list()) > 0) {
                        collectListList.addAll(data.getData().getCollect_list());


                    }
                    if (CompanyAdapter != null) {
                        CompanyAdapter.notifyDataSetChanged();

                    }
                    completeHome(collectListList);
                }
            }
        });

    }

}
