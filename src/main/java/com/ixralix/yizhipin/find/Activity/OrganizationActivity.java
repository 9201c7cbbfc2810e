/*
 * Shows a paged list of organizations. It follows the same flow as the news list but requests
 * getCorpsListRequest and reads corp_list, whose items share the TeacherList type. onCreate
 * creates the backing list and adapter, hands them to initListView and requests the first page;
 * the base class can call getData again with its page and page_size. A "refresh" reply replaces
 * the list, any other reply appends to it, and complete receives the result.
 */
package com.ixralix.yizhipin.find.Activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.find.adapter.OrganizationAdapter;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.organization.OrganizationData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrganizationActivity extends BaseListActivity {

    /**
     * The adapter reads this same list instance, so getData changes it in place rather than
     * reassigning it.
     */
    private List<TopTeacherData.TeacherList> mOrganizationData;
    private OrganizationAdapter mOrganizationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("机构");
        mOrganizationData = new ArrayList<>();
        mOrganizationAdapter = new OrganizationAdapter(mContext,mOrganizationData);
        initListView(1,mOrganizationAdapter,1);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getCorpsListRequest(page, page_size, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)){
                    // Unlike the news list, the loading dialog is dismissed here only when the
                    // body is non-empty; an empty body skips both the dismissal and complete.
                    dismissLoadingDialog();
                    OrganizationData data = JsonUtil.parseJsonToBean(s,OrganizationData.class);
                    // A null parse result or an empty corp_list leaves the list unchanged but
                    // still reports it to complete.
                    if (mOrganizationData != null && data != null && data.getData() != null && Utils.getCount(data.getData().getCorp_list()) > 0) {
                        if (mAction.equals("refresh")) {
                            mOrganizationData.clear();
                        }
                        mOrganizationData.addAll(data.getData().getCorp_list());
                        if (mOrganizationAdapter != null) {
                            mOrganizationAdapter.notifyDataSetChanged();
                        }
                        complete(mOrganizationData);
                    } else {
                        complete(mOrganizationData);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // After the base callback has handled the error, the exception is handed to
                // seError.
                seError(e);
            }
        });
    }
}
