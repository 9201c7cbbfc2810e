/*
 * Shows a paged list of teachers. onCreate creates the backing list and its adapter, hands them to
 * the base list setup and requests the first page. Each response is added to that same list, after
 * clearing it on refresh, and the list is then passed to complete.
 */
package com.ixralix.yizhipin.find.Activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.find.adapter.TopTeacherAdapter;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TopTeacherListActivity extends BaseListActivity {
    private List<TopTeacherData.TeacherList> mTeacherList;
    private TopTeacherAdapter mTopTeacherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTeacherList = new ArrayList<TopTeacherData.TeacherList>();
        setTitle("名师优选");
        mTopTeacherAdapter = new TopTeacherAdapter(mContext, mTeacherList);
        // The adapter wraps mTeacherList itself, so adding to or clearing that list changes what
        // the adapter shows.
        initListView(1, mTopTeacherAdapter, 1);
        getData();
    }

    @Override
    public void getData() {
        // page and page_size come from the base class and pick which slice of teachers is
        // requested.
        HttpManager.getTopTeacherListRequest(page, page_size, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    TopTeacherData mTopTeacherData = JsonUtil.parseJsonToBean(s, TopTeacherData.class);
                    if (mTeacherList != null && mTopTeacherData != null && mTopTeacherData.getData() != null && Utils.getCount(mTopTeacherData.getData().getTeacher_list()) > 0) {
                        // A "refresh" action clears the old rows first; any other action appends
                        // the result as a further page.
                        if (mAction.equals("refresh")) {
                            mTeacherList.clear();
                        }
                        mTeacherList.addAll(mTopTeacherData.getData().getTeacher_list());
                        if (mTopTeacherAdapter != null) {
                            mTopTeacherAdapter.notifyDataSetChanged();
                        }
                        complete(mTeacherList);
                    } else {
                        // A response that fails to parse, or that has no teachers, still calls
                        // complete with the unchanged list; an empty body only hides the loading
                        // dialog.
                        complete(mTeacherList);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures are passed to the base class's seError.
                seError(e);
            }
        });
    }
}
