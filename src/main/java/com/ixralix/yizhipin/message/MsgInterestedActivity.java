/*
 * Shows a paged list of the users interested in the current account. onCreate builds mList and its
 * adapter, then asks for the first page. getData asks HttpManager for the page given by the
 * inherited page and page_size. Its callback parses the JSON reply, updates mList in place,
 * refreshes the adapter and hands the list to completeTips.
 */
package com.ixralix.yizhipin.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixralix.yizhipin.adapter.MsgInterestedAdapter;
import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.msg.MsgInterestedData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 谁对我感兴趣的
 */
public class MsgInterestedActivity extends BaseListActivity {

    private MsgInterestedAdapter msgInterestedAdapter;
    /**
     * Created in onCreate before the adapter that receives it; getData only clears it and adds to
     * it and never reassigns it.
     */
    List<MsgInterestedData.CollectData> mList;

    public static void launch(Context context) {
        Intent intent = getMsgInterestedActivityIntent(context);
        context.startActivity(intent);
    }

    public static Intent getMsgInterestedActivityIntent(Context context) {
        return new Intent(context, MsgInterestedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<>();
        setTitle("对我感兴趣的");
        msgInterestedAdapter = new MsgInterestedAdapter(mContext,mList);
        initListView(1, msgInterestedAdapter, 1);

        getData();
    }

    @Override
    public void getData() {
        HttpManager.getBeInterestedInMeRequest(page, page_size, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog closes on every reply, but an empty body changes nothing and skips
                // completeTips.
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    MsgInterestedData msgInterestedData = JsonUtil.parseJsonToBean(s, MsgInterestedData.class);
                    // The clear happens before the reply is checked, so a refresh whose reply has
                    // no entries empties the list. Other actions append; e.g. 10 shown rows plus a
                    // page of 10 gives 20.
                    if (mAction.equals("refresh")) {
                        mList.clear();
                    }
                    if (msgInterestedData != null && msgInterestedData.getData() != null && Utils.getCount(msgInterestedData.getData().getCollect_list()) > 0) {
                        mList.addAll(msgInterestedData.getData().getCollect_list());
                    }
                    if (msgInterestedAdapter !=null){
                        msgInterestedAdapter.notifyDataSetChanged();
                    }
                    completeTips(mList);
                }
            }
        });
    }
}
