/*
 * Shows the company user's list of published job releases on top of BaseListActivity and links to
 * the screen for publishing a new one. onCreate creates the backing list, hands the same list
 * object to JobManageAdapter and registers both through initListView. Each onResume sets mAction
 * to "refresh" and calls getData, which fetches the releases with HttpManager.getJobManage, parses
 * the JSON, clears the list on refresh and appends the new entries. Because the list is changed in
 * place, each change is followed by notifyDataSetChanged on the adapter and completeTips.
 */
package com.ixralix.yizhipin.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.JobManageAdapter;
import com.ixralix.yizhipin.model.mine.JobManageData;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JobManageActivity extends BaseListActivity {

    /**
     * Backing rows for the adapter; cleared and refilled in place by getData rather than replaced
     * with a new list.
     */
    private List<JobManageData.JobHuntingReleases> mJobHuntingReleases;

    private JobManageAdapter mJobManageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before the adapter is built on the next lines, because the adapter receives
        // this exact reference.
        mJobHuntingReleases = new ArrayList<>();
        setTitle("职位管理");
        mJobManageAdapter = new JobManageAdapter(mContext, mJobHuntingReleases);
        initListView(1, mJobManageAdapter, 1);
        // The publish button is hidden by default in the base layout and only this screen turns it
        // on; tapping it opens CompanyInputActivity.
        zhiwei_fabu_view.setVisibility(View.VISIBLE);
        zhiwei_fabu_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳至完善公司信息
                CompanyInputActivity.launch(mContext, 5, true, "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after publishing, so the list reloads
        // from the server instead of showing stale rows.
        mAction = "refresh";
        getData ();
    }

    @Override
    public void getData() {
        HttpManager.getJobManage(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty response body, or JSON that parses to null, leaves the list and the
                // tips unchanged.
                if (!TextUtils.isEmpty(s)) {
                   JobManageData jobManageData = JsonUtil.parseJsonToBean(s, JobManageData.class);
                    if (jobManageData != null) {
                        // When the payload has no data object, completeTips still runs with the
                        // rows already shown.
                        if(mJobHuntingReleases !=null &&jobManageData!=null&&jobManageData.getData()!=null) {
                            // Only "refresh" clears first; with any other mAction the new page is
                            // appended to the existing rows.
                            if (mAction.equals("refresh")) mJobHuntingReleases.clear();
                            // Utils.getCount guards against a null or empty release list, so an
                            // empty page appends nothing but still updates the tips.
                            if (Utils.getCount(jobManageData.getData().getJob_hunting_releases()) > 0) {
                                mJobHuntingReleases.addAll(jobManageData.getData().getJob_hunting_releases());
                            }
                            if (mJobManageAdapter != null) mJobManageAdapter.notifyDataSetChanged();
                            completeTips(mJobHuntingReleases);
                        }else{
                            completeTips(mJobHuntingReleases);
                        }
                    }
                }
            }
        });
    }

    public static void launch(Context from){
        from.startActivity(
                new Intent(from,JobManageActivity.class)
        );
    }


}
