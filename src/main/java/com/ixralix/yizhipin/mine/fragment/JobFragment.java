/*
 * Shows the user's saved job postings in a paged list rendered by XqjobAdapter, requesting
 * getXQCollectRequest with the value 1 and parsing the reply into XqJobData, whose collect_list is
 * added as XqData.CollectList items. The first page loads in onViewCreated, onResume reloads
 * through refresh() once rows exist, and each reply replaces the rows on a refresh or appends them
 * otherwise.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.XqjobAdapter;
import com.ixralix.yizhipin.model.mine.XqData;
import com.ixralix.yizhipin.model.mine.XqJobData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JobFragment extends BaseListFragment {

    private XqjobAdapter xqjobAdapter;
    private List<XqData.CollectList> collectListList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collectListList = new ArrayList<>();
        xqjobAdapter = new XqjobAdapter(mContext,collectListList);
        initListView(1, xqjobAdapter, 1);
        getData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // While the list is empty, including right after onViewCreated starts the first load, no
        // refresh is sent; once rows exist each resume triggers one.
        if(Utils.getCount(collectListList)>0){
            refresh();
        }

    }
    @Override
    public void getData() {
        HttpManager.getXQCollectRequest(page, page_size,1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if(!TextUtils.isEmpty(s)){
                    XqJobData data = JsonUtil.parseJsonToBean(s,XqJobData.class);
                    if (mAction.equals("refresh")) {
                        collectListList.clear();

                    }
                    // Only a reply with a non-empty collect_list adds rows; the adapter and
                    // completeHome are still updated either way.
                    if (collectListList != null && data!=null &&data.getData()!=null
                            && Utils.getCount(data.getData().getCollect_list()) > 0) {
                        collectListList.addAll(data.getData().getCollect_list());


                    }
                    if (xqjobAdapter != null) {
                        xqjobAdapter.notifyDataSetChanged();

                    }
                    completeHome(collectListList);
                }
            }
        });

    }
}
