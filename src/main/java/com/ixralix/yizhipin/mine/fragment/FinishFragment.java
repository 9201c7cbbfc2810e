/*
 * Shows the user's finished interviews, loading pages with getInterviewsRequest and the value 2
 * into a list shared with FinishItemAdapter. It registers with EventBus in onViewCreated, answers
 * a RefershEvent by refreshing the list on the main thread, and unregisters in onDestroy. Replies
 * that parse with interviews replace or extend the list depending on mAction, and every non-empty
 * reply ends in completeHome.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.RefershEvent;
import com.ixralix.yizhipin.mine.adapter.FinishItemAdapter;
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

public class FinishFragment extends BaseListFragment {
    private FinishItemAdapter mFinishItemAdapter;
    private List<ApplyData.InterviewData> mInterviewDataList;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInterviewDataList = new ArrayList<>();
        mFinishItemAdapter = new FinishItemAdapter(mContext,mInterviewDataList);
        initListView(1, mFinishItemAdapter, 1);
        getData();
        // Guarded so a recreated view on the same fragment instance does not register twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * 收到刷新事件时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefershData(RefershEvent refersh) {
        // A null event is ignored; any other event calls mXRecyclerView.refresh(), which runs on
        // the main thread because of ThreadMode.MAIN.
        if (refersh != null) {
            mXRecyclerView.refresh();
        }
    }
    @Override
    public void getData() {
        HttpManager.getInterviewsRequest(page, page_size,2, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if(!TextUtils.isEmpty(s)){
                    ApplyData data = JsonUtil.parseJsonToBean(s,ApplyData.class);


                    // A refresh that returns no interviews clears the old rows in the else
                    // branch and notifies the adapter.
                    if (mInterviewDataList != null && data!=null && data.getData()!=null
                            && Utils.getCount(data.getData().getInterview_list()) > 0) {

                        // Only a reply with at least one interview reaches here: on a refresh it
                        // replaces the rows, otherwise the page is appended.
                        if (mAction.equals("refresh")) {
                            mInterviewDataList.clear();

                        }
                        mInterviewDataList.addAll(data.getData().getInterview_list());
                        if (mFinishItemAdapter != null) {
                            mFinishItemAdapter.notifyDataSetChanged();

                        }
                        completeHome(mInterviewDataList);
                    }
                    else{
                        // The constant-first equals does not throw when mAction is null, unlike
                        // the check in the branch above; a null reply or null data keeps the old
                        // rows.
                        if (mInterviewDataList != null && data!=null && data.getData()!=null
                                && "refresh".equals(mAction)) {
                            mInterviewDataList.clear();
                            if (mFinishItemAdapter != null) {
                                mFinishItemAdapter.notifyDataSetChanged();
                            }
                        }
                        completeHome(mInterviewDataList);
                    }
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
