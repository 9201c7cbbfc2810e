/*
 * Shows a paged list of selection entries titled 精选机构, using the list machinery of
 * BaseListActivity. onCreate builds SelectOrgAdapter over mSelectionsList and starts the first
 * load. getData then fetches the page named by the inherited page and page_size fields and merges
 * the result into the list. It uses the same HttpManager.getSelectRequest call as
 * SelectTalentsActivity and differs only in the adapter and in the first initListView argument.
 */
package com.ixralix.yizhipin.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.home.adapter.SelectOrgAdapter;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.SelectTalentsData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectOrganizationActivity extends BaseListActivity {
    private List<SelectTalentsData.Selections> mSelectionsList = new ArrayList<>();
    private SelectOrgAdapter mSelectOrgAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("精选机构");
        // Replaces the field's initial list before the adapter is built. After this, getData
        // changes the list only in place with clear and addAll.
        mSelectionsList = new ArrayList<>();
        mSelectOrgAdapter = new SelectOrgAdapter(mContext, mSelectionsList);
        initListView(1, mSelectOrgAdapter, 2);
        getData();
    }
    @Override
    public void getData() {
        HttpManager.getSelectRequest(page, page_size,new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoadingDialog();
                        // An empty body only dismisses the loading dialog and skips completeTips
                        // entirely.
                        if (!TextUtils.isEmpty(s)) {
                            SelectTalentsData selectTalentsData = JsonUtil.parseJsonToBean(s, SelectTalentsData.class);
                            if (null != mSelectionsList && selectTalentsData != null && selectTalentsData.getData() != null && Utils.getCount(selectTalentsData.getData().getSelections()) > 0) {
                                // On "refresh" the old entries are dropped before appending. Any
                                // other mAction appends, so page 2 adds to page 1's items.
                                if (mAction.equals("refresh")) {
                                    mSelectionsList.clear();
                                }
                                mSelectionsList.addAll(selectTalentsData.getData().getSelections());
                                if (mSelectOrgAdapter != null) {
                                    mSelectOrgAdapter.notifyDataSetChanged();
                                }
                                completeTips(mSelectionsList);
                            } else {
                                // A parse failure or a page with no selections still ends the load
                                // through completeTips, with the list unchanged.
                                completeTips(mSelectionsList);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network errors go to seError after the default handling in super.
                        seError(e);
                    }
                }
        );
    }

    public static void launch(Context context) {
        Intent intent = getSelectTalentsActivityIntent(context);
        context.startActivity(intent);
    }
    /**
     * Builds the Intent without extras, so callers can start it themselves or go through launch.
     */
    public static Intent getSelectTalentsActivityIntent(Context context) {
        Intent intent = new Intent(context, SelectOrganizationActivity.class);
        return intent;
    }
}
