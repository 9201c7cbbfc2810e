/*
 * Lists the user's linkups page by page, and reloads them whenever a RefershEvent is posted on the
 * default EventBus. onViewCreated sets up the shared list and adapter, requests the first page,
 * registers with the bus and hides mUserCengLayout. RefershData triggers the list view's own
 * refresh, and the new rows arrive through getData. onDestroy unregisters, so registration lasts
 * from view creation until the fragment is destroyed.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.RefershEvent;
import com.ixralix.yizhipin.mine.adapter.LinkupsItemAdapter;
import com.ixralix.yizhipin.model.mine.LinkupsData;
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

public class LinkupsFragment extends BaseListFragment {

    private List<LinkupsData.Linkup> mALinkupsDataList;
    private LinkupsItemAdapter mLinkupsItemAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mALinkupsDataList = new ArrayList<>();
        mLinkupsItemAdapter = new LinkupsItemAdapter(mContext, mALinkupsDataList);
        initListView(1, mLinkupsItemAdapter, 1);
        getData();

        // The guard keeps a repeated onViewCreated on the same instance, such as after the view is
        // recreated, from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mUserCengLayout.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread because it touches the RecyclerView. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefershData(RefershEvent refershEvent) {
        if (refershEvent != null) {
            mXRecyclerView.refresh();
        }

    }

    @Override
    public void getData() {
        // Only onSuccess is overridden, so a failed request changes nothing in this list.
        HttpManager.getLinkupsRequest(0, page, page_size, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    LinkupsData mLinkupsData = JsonUtil.parseJsonToBean(s, LinkupsData.class);
                    // Example: a load-more page with three linkups appends them to the rows
                    // already shown, while a refresh with three replaces all rows with those
                    // three.
                    if (mALinkupsDataList != null && mLinkupsData != null && mLinkupsData.getData() != null && Utils.getCount(mLinkupsData.getData().getLinkup_list()) > 0) {
                        // A refresh replaces the previous rows, and a load appends to them.
                        if (mAction.equals("refresh")) {
                            mALinkupsDataList.clear();
                        }
                        mALinkupsDataList.addAll(mLinkupsData.getData().getLinkup_list());
                        if (mLinkupsItemAdapter != null) {
                            mLinkupsItemAdapter.notifyDataSetChanged();
                        }
                        completeHome(mALinkupsDataList);
                    } else {
                        // A refresh that returns no linkups clears the old rows. An unparseable
                        // page keeps them, and completeHome runs with the current list.
                        if (mALinkupsDataList != null && mLinkupsData != null && mLinkupsData.getData() != null
                                && "refresh".equals(mAction)) {
                            mALinkupsDataList.clear();
                            if (mLinkupsItemAdapter != null) {
                                mLinkupsItemAdapter.notifyDataSetChanged();
                            }
                        }
                        completeHome(mALinkupsDataList);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops RefershData from being called on a fragment that has been
        // destroyed.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
