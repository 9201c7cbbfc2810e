/*
 * Shows a paged list of users who viewed the current account. onCreate sets up mList and its
 * ReadMeForUserAdapter and requests the first page. getData's callback parses the JSON into
 * ReadMeForUserData and appends its lookat list to mList, using the inherited page, page_size and
 * mAction.
 */
package com.ixralix.yizhipin.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixralix.yizhipin.adapter.ReadMeForUserAdapter;
import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.ReadMeForUserData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 看过我的
 */
public class MsgReadMeActivity extends BaseListActivity {

    private ReadMeForUserAdapter readMeForUserAdapter;
    /**
     * Filled in place by getData; created before the adapter that receives it in onCreate.
     */
    private List<ReadMeForUserData.LookatListBean> mList;

    public static void launch(Context context) {
        Intent intent = getMsgReadMeActivityIntent(context);
        context.startActivity(intent);
    }

    public static Intent getMsgReadMeActivityIntent(Context context) {
        return new Intent(context, MsgReadMeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<>();
        setTitle("看过我的");
        readMeForUserAdapter = new ReadMeForUserAdapter(mContext,mList);
        initListView(1, readMeForUserAdapter, 1);

        getData();
    }

    @Override
    public void getData() {
        HttpManager.getReadMeRequest(page,page_size, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed on every reply; an empty body skips the update and completeTips.
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    ReadMeForUserData dataBean = JsonUtil.parseJsonToBean(s, ReadMeForUserData.class);
                    if (dataBean != null && dataBean.getData() != null && Utils.getCount(dataBean.getData().getLookat_list()) > 0) {
                        // The old rows are cleared only when the reply carries entries, so a
                        // refresh that returns none keeps what is shown.
                        if (mAction.equals("refresh")) {
                            mList.clear();
                        }
                        mList.addAll(dataBean.getData().getLookat_list());
                        if (readMeForUserAdapter !=null){
                            readMeForUserAdapter.notifyDataSetChanged();
                        }
                        completeTips(mList);
                    }else{
                        // completeTips still gets the current, unchanged list when the reply had
                        // no entries.
                        completeTips(mList);
                    }
                }
            }
        });
    }
}
