package com.ixralix.yizhipin.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixralix.yizhipin.adapter.MsgNewCowAdapter;
import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.msg.MsgNewCow1Data;
import com.ixralix.yizhipin.model.msg.MsgNewCowData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lists either new job posts or new talents, chosen by the integer stored under "genre" in
 * SPUtils. 0 selects jobs; any other value, including the -1 default when nothing is stored,
 * selects talents. onCreate reads genre once, sets the title and builds the adapter over the
 * matching list. getData picks the matching HttpManager request, and both callbacks pass the reply
 * to getTypeData, which parses it with the matching model class. Only one of the two lists is used
 * for a given screen.
 */
public class MsgNewCowActivity extends BaseListActivity {

    /**
     * Rows for genre 0; stays empty otherwise.
     */
    private List<MsgNewCowData.JobData> mList;
    /**
     * Rows for every other genre; stays empty when genre is 0.
     */
    private List<MsgNewCow1Data.User_list> mList1;
    private MsgNewCowAdapter mMsgNewCowAdapter;
    /**
     * Assigned only in onCreate, so getData and getTypeData take the same branch the adapter was
     * built for.
     */
    private int genre;

    public static void launch(Context context) {
        Intent intent = getMsgNewCowActivityIntent(context);
        context.startActivity(intent);
    }

    public static Intent getMsgNewCowActivityIntent(Context context) {
        return new Intent(context, MsgNewCowActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //0 新职位，其他 新牛人
        genre = SPUtils.getIntData(mContext, "genre", -1);
        setTitle(genre == 0 ? "新职位" : "新牛人");
        mList = new ArrayList<>();
        mList1 = new ArrayList<>();
        if (genre == 0) {
            // The three-argument constructor is used with the job list, the two-argument one with
            // the user list.
            mMsgNewCowAdapter = new MsgNewCowAdapter(mContext, mList,0);
        } else {
            mMsgNewCowAdapter = new MsgNewCowAdapter(mContext, mList1);
        }

        initListView(1, mMsgNewCowAdapter, 1);

        getData();
    }

    @Override
    public void getData() {
        if (genre == 0) {
            HttpManager.getNewPostRequest(page, page_size, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    getTypeData(s);
                }
            });
        } else {
            HttpManager.getNewTalentsRequest(page, page_size, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    getTypeData(s);
                }
            });
        }
    }

    /**
     * 分开处理数据
     */
    private void getTypeData(String s) {
        // Closes the dialog for every reply; an empty body then leaves the list and tips
        // untouched.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(s)) {
            if (genre == 0) {
                MsgNewCowData msgNewCowData = JsonUtil.parseJsonToBean(s, MsgNewCowData.class);
                if (msgNewCowData != null && msgNewCowData.getData() != null && Utils.getCount(msgNewCowData.getData().getJob_list()) > 0) {
                    // Refresh clears only once the reply has entries, so a refresh that returns
                    // none keeps the rows already shown.
                    if (mAction.equals("refresh")) {
                        mList.clear();
                    }
                    mList.addAll(msgNewCowData.getData().getJob_list());
                    if (mMsgNewCowAdapter != null) {
                        mMsgNewCowAdapter.notifyDataSetChanged();
                    }
                    completeTips(mList);
                }else{
                    // With no entries, completeTips still runs on the unchanged list.
                    completeTips(mList);
                }
            } else {
                MsgNewCow1Data msgNewCow1Data = JsonUtil.parseJsonToBean(s, MsgNewCow1Data.class);
                if (msgNewCow1Data != null && msgNewCow1Data.getData() != null && Utils.getCount(msgNewCow1Data.getData().getUser_list()) > 0) {
                    if (mAction.equals("refresh")) {
                        mList1.clear();
                    }
                    mList1.addAll(msgNewCow1Data.getData().getUser_list());
                    if (mMsgNewCowAdapter !=null){
                        mMsgNewCowAdapter.notifyDataSetChanged();
                    }
                    completeTips(mList1);
                }else{
                    completeTips(mList1);
                }
            }
        }
    }
}
