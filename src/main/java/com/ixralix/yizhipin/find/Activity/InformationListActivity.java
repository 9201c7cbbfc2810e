/*
 * Shows a paged news list. onCreate creates the backing list and adapter, hands them to the base
 * list setup and requests the first page. getData is an override that uses the base class's page
 * and page_size, so the base class can call it again to refresh or load more. Each reply either
 * replaces the list (when mAction is "refresh") or is appended to it, and the list is then passed
 * to complete.
 */
package com.ixralix.yizhipin.find.Activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.find.adapter.InformationAdapter;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.information.InformationData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InformationListActivity extends BaseListActivity {

    /**
     * The adapter holds this same list instance, so the list is changed in place and the adapter
     * notified, never reassigned.
     */
    private List<TopTeacherData.TeacherList> mInformationDataList;
    private InformationAdapter mInformationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("资讯");
        mInformationDataList = new ArrayList<>();
        mInformationAdapter = new InformationAdapter(mContext, mInformationDataList);
        initListView(1, mInformationAdapter, 1);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getNewsListRequest(page, page_size, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Runs before the empty-body check, so the loading dialog closes on any successful
                // reply; an empty body, however, reaches neither call to complete.
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    InformationData data = JsonUtil.parseJsonToBean(s, InformationData.class);
                    // A reply that parses to null or has no news items still calls complete, with
                    // the list left as it was.
                    if (mInformationDataList != null && data != null && data.getData() != null && Utils.getCount(data.getData().getNews()) > 0) {
                        // On "refresh" the old items are cleared first, so page one replaces the
                        // list; any other action appends, for example 10 items plus a 10-item page
                        // gives 20.
                        if (mAction.equals("refresh")) {
                            mInformationDataList.clear();
                        }
                        mInformationDataList.addAll(data.getData().getNews());
                        if (mInformationAdapter != null) {
                            mInformationAdapter.notifyDataSetChanged();
                        }
                        complete(mInformationDataList);
                    } else {
                        complete(mInformationDataList);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The exception goes to seError after the base callback has handled it.
                seError(e);
            }
        });
    }

}
