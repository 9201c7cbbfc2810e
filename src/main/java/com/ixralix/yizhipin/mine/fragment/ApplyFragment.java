/*
 * Shows the user's interview list with paging from BaseListFragment, loading each page with
 * getInterviewsRequest and the value 1, where FinishFragment passes 2. onViewCreated builds the
 * list and adapter, starts the first load and registers with EventBus; a RefershEvent refreshes
 * the list, which leads back to getData using the inherited page and mAction state. Registration
 * is undone in onDestroy.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.RefershEvent;
import com.ixralix.yizhipin.mine.adapter.ApplyItemAdapter;
import com.ixralix.yizhipin.model.mine.ApplyData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyFragment  extends BaseListFragment {
    private ApplyItemAdapter mApplyItemAdapter;
    private List<ApplyData.InterviewData> mInterviewDataList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter keeps this list object, so getData fills and clears it in place instead of
        // replacing it.
        mInterviewDataList = new ArrayList<>();
        mApplyItemAdapter = new ApplyItemAdapter(mContext,mInterviewDataList);
        initListView(1, mApplyItemAdapter, 1);
     getData();
     // The isRegistered check prevents a second register call, which EventBus rejects, when the
     // view is created again for the same fragment instance.
     if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
     }
    }
    /**
     * 收到刷新事件时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefershData(RefershEvent refersh) {
        if (refersh != null) {
            mXRecyclerView.refresh();
        }
    }
    @Override
    public void getData() {
        HttpManager.getInterviewsRequest(page, page_size,1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if(!TextUtils.isEmpty(s)){
                    ApplyData data = JsonUtil.parseJsonToBean(s,ApplyData.class);
                    // On a refresh the old rows are dropped before the reply is checked, so a
                    // parsed but empty or unparseable reply leaves the list empty; other actions
                    // append the page.
                    if (mAction.equals("refresh")) {
                        mInterviewDataList.clear();

                    }
                    if (mInterviewDataList != null && data!=null &&data.getData()!=null
                            && Utils.getCount(data.getData().getInterview_list()) > 0) {
                        mInterviewDataList.addAll(data.getData().getInterview_list());


                    }
                    if (mApplyItemAdapter != null) {
                        mApplyItemAdapter.notifyDataSetChanged();

                    }
                    // completeHome gets the whole accumulated list after the adapter has been
                    // notified.
                    completeHome(mInterviewDataList);
                }
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
