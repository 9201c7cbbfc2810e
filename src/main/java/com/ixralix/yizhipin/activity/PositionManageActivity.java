package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.adapter.PositionManageAdapter;
import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.global.RefreshJobListEvent;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.mine.JobManageData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位管理: the company's job postings (COMPANY_JOB_MANAGE). A tap opens the posting's own detail
 * (JobDetailActivity with from = true), a long press takes it offline or back online
 * (COMPANY_JOB_MANAGE_STATUS), and 发布职位 opens PositionInputActivity. The list reloads whenever
 * the screen comes back to the front.
 */
public class PositionManageActivity extends BaseListActivity {

    private static final String KEY_DATA = "data";

    private PositionManageAdapter mAdapter;
    /**
     * Same items, in the same order, as the adapter shows.
     */
    private final List<JobManageData.JobHuntingReleases> mJobs = new ArrayList<>();
    /**
     * The company, when the caller had it; passed on to PositionInputActivity for the default
     * city and address.
     */
    private CompanyData mCompanyData;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PositionManageActivity.class));
    }

    public static void launch(Context context, CompanyData companyData) {
        Intent intent = new Intent(context, PositionManageActivity.class);
        if (companyData != null) {
            intent.putExtra(KEY_DATA, companyData);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompanyData = (CompanyData) getIntent().getSerializableExtra(KEY_DATA);
        setTitle("职位管理");
        mAdapter = new PositionManageAdapter(mContext);
        initListView(LIST_VIEW, mAdapter, 1);
        // one request gives every posting, so there is nothing to page
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int index = jobIndexOf(v);
                        if (index < 0) {
                            return false;
                        }
                        confirmStatusChange(mJobs.get(index));
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnLongClickListener(null);
            }
        });

        zhiwei_fabu_view.setText("发布职位");
        zhiwei_fabu_view.setVisibility(View.VISIBLE);
        zhiwei_fabu_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PositionInputActivity.class);
                if (mCompanyData != null) {
                    intent.putExtra(KEY_DATA, mCompanyData);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // also picks up postings published or switched on the screens opened from here
        page = 1;
        mAction = REFRESH;
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getJobManage(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (isFinishing()) {
                    return;
                }
                JobManageData data = TextUtils.isEmpty(s) ? null : JsonUtil.parseJsonToBean(s, JobManageData.class);
                if (data != null && data.getData() != null) {
                    mJobs.clear();
                    if (data.getData().getJob_hunting_releases() != null) {
                        mJobs.addAll(data.getData().getJob_hunting_releases());
                    }
                    mAdapter.setList(mJobs);
                }
                mBaseListEmptyView.setVisibility(mJobs.isEmpty() ? View.VISIBLE : View.GONE);
                completeTips(mJobs);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!isFinishing()) {
                    completeTips(mJobs);
                }
            }
        });
    }

    /**
     * Index in mJobs of a row of the list, or -1 for the list's own header and footer rows. The
     * list puts its own rows in front of the adapter's; those have view types of their own, while
     * PositionManageAdapter rows are all of type 0.
     */
    private int jobIndexOf(View row) {
        RecyclerView.Adapter shown = mXRecyclerView.getAdapter();
        int position = mXRecyclerView.getChildAdapterPosition(row);
        if (shown == null || position == RecyclerView.NO_POSITION || shown.getItemViewType(position) != 0) {
            return -1;
        }
        int first = 0;
        while (first < shown.getItemCount() && shown.getItemViewType(first) != 0) {
            first++;
        }
        int index = position - first;
        return index >= 0 && index < mJobs.size() ? index : -1;
    }

    private void confirmStatusChange(final JobManageData.JobHuntingReleases job) {
        // "招聘中" is online; any other status counts as offline
        final boolean online = job.getStatus() != null && job.getStatus().contains("招聘中");
        new AlertDialog.Builder(this)
                .setTitle(job.getPost_name())
                .setMessage(online ? "下线职位后将无法继续招聘" : "上线职位将继续招聘")
                .setNegativeButton("取消", null)
                .setPositiveButton(online ? "关闭职位" : "上线职位", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeStatus(job);
                    }
                })
                .show();
    }

    private void changeStatus(JobManageData.JobHuntingReleases job) {
        HttpManager.getCompanyJobStatus(job.getJobhunting_release_id(), new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("error_code") == 0) {
                        T.showShort(PositionManageActivity.this, "职位状态已更新");
                        // the company page's job list listens for this
                        EventBus.getDefault().post(new RefreshJobListEvent());
                        page = 1;
                        mAction = REFRESH;
                        getData();
                    } else {
                        T.showShort(PositionManageActivity.this, jsonObject.optString("error_msg", "操作失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
