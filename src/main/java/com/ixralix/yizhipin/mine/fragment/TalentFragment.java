/*
 * Shows a paged list of collected users, using HomeData.Items2 rows in FocusOnTalentAdapter.
 * onViewCreated creates the list and adapter, registers them through initListView and requests the
 * first page. getData calls getCollectUserRequest with the current page, page_size and 0, parses
 * the result as FocusOnTalentData and merges its collect_list into the shared list.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.FocusOnTalentAdapter;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.model.mine.FocusOnTalentData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TalentFragment extends BaseListFragment {

    /**
     * Owned here and shared with mAdapter, which reads it directly. getData only clears or appends
     * and never replaces the instance.
     */
    private List<HomeData.Items2> mItems2List;
    private FocusOnTalentAdapter mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mItems2List = new ArrayList<>();
        mAdapter = new FocusOnTalentAdapter(mContext, mItems2List);
        initListView(1, mAdapter, 1);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getCollectUserRequest(page, page_size, 0, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Closed first, so it is dismissed on every success response, including one with
                // an empty body.
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    FocusOnTalentData mFocusOnTalentData = JsonUtil.parseJsonToBean(s, FocusOnTalentData.class);
                    // A refresh clears the previous rows whether or not items are returned.
                    if (mFocusOnTalentData != null && mFocusOnTalentData.getData()!=null && Utils.getCount(mFocusOnTalentData.getData().getCollect_list()) > 0) {
                        // Example: a refresh returning five users replaces the list with those
                        // five, and a later load-more page with five more grows it to ten.
                        if (mAction.equals("refresh")) {
                            mItems2List.clear();
                        }
                        mItems2List.addAll(mFocusOnTalentData.getData().getCollect_list());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        completeHome(mItems2List);
                    } else {
                        // A refresh with no items empties the list; completeHome still runs.
                        if ("refresh".equals(mAction)) {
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
