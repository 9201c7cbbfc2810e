/*
 * Shows the user's saved courses in a paged list, loading pages with getNewCollectsList into a
 * list shared with CourseAdapter. Unlike the interview and company fragments, it clears old rows
 * only after a reply has parsed, so a refresh whose reply cannot be parsed keeps the rows already
 * shown.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.CourseAdapter;
import com.ixralix.yizhipin.model.CourseCollectList;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseFragment extends BaseListFragment {
    private List<CourseCollectList.CourseCollectItem> mItems2List;
    private CourseAdapter mAdapter;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // CourseAdapter holds this same list object, so later adds and clears must go through it
        // rather than replace it.
        mItems2List = new ArrayList<>();
        mAdapter = new CourseAdapter(mContext, mItems2List);
        initListView(1, mAdapter, 1);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getNewCollectsList(page, page_size, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    CourseCollectList courseCollectList = JsonUtil.parseJsonToBean(s, CourseCollectList.class);
                    // Old rows are cleared on refresh whenever the response parses, including when
                    // it returns an empty list.
                    if (courseCollectList != null && courseCollectList.data != null && Utils.getCount(courseCollectList.data.collect_list) > 0) {

                        // On a refresh the new page replaces the old rows; for any other action it
                        // is appended to them.
                        if (mAction.equals("refresh")) {
                            mItems2List.clear();

                        }
                        mItems2List.addAll(courseCollectList.data.collect_list);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        completeHome(mItems2List);
                    } else {
                        // When the reply or its data is null nothing is cleared or notified;
                        // completeHome below still runs on this path as on the other.
                        if (mAction.equals("refresh") && courseCollectList != null && courseCollectList.data != null) {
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
