/*
 * Shows the user's saved information entries in a paged list, requesting getCollectRequest with
 * the value 3 and parsing the reply into CollectData. Each entry from getCollection_list is held
 * as a TopTeacherData.TeacherList and shown by InformationAdapter, which shares the list with this
 * fragment.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.find.adapter.InformationAdapter;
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

public class InformationFragment extends BaseListFragment {
    private List<TopTeacherData.TeacherList> mInformationDataList;
    private InformationAdapter mInformationAdapter;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is created before the adapter so the adapter and getData work on the same
        // object.
        mInformationDataList = new ArrayList<>();
        mInformationAdapter = new InformationAdapter(mContext, mInformationDataList);
        initListView(1, mInformationAdapter, 1);
     getData();
    }

    @Override
    public void getData() {
        HttpManager.getCollectRequest(page, page_size,3, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if(!TextUtils.isEmpty(s)){
                    CollectData data = JsonUtil.parseJsonToBean(s,CollectData.class);
                    // A refresh empties the list before the reply is checked, so a refresh that
                    // parses to nothing ends with no rows; paging calls only append.
                    if (mAction.equals("refresh")) {
                        mInformationDataList.clear();

                    }
                    if (mInformationDataList != null && data!=null && data.getData()!=null
                            && Utils.getCount(data.getData().getCollection_list()) > 0) {

                        mInformationDataList.addAll(data.getData().getCollection_list());


                    }
                    // The adapter is notified on every non-empty reply, even when no rows were
                    // added.
                    if (mInformationAdapter != null) {
                        mInformationAdapter.notifyDataSetChanged();

                    }
                    completeHome(mInformationDataList);
                }
            }
        });
    }
}
