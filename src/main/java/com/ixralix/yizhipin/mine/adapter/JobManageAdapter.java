/*
 * Lists job postings from JobManageData as rows showing post name, pay range, requirement line and
 * status. Each bind replaces the row's click listener, which opens JobDetailActivity for that
 * posting with its release id, the flag true and its status. The list is used by reference and
 * must not be null, because getItemCount calls size() on it directly.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.model.mine.JobManageData;

import java.util.List;

public class JobManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<JobManageData.JobHuntingReleases> mJobHuntingReleases;

    public JobManageAdapter(Context context, List<JobManageData.JobHuntingReleases> jobHuntingReleases){
        this.mContext = context;
        this.mJobHuntingReleases = jobHuntingReleases;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mine_job_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final JobManageData.JobHuntingReleases data = mJobHuntingReleases.get(position);
        if (data != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.q_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is rebuilt on every bind, so a recycled row always opens the
                    // posting it currently shows.
                    JobDetailActivity.launch(mContext, data.getJobhunting_release_id(), true, data.getStatus());
                }
            });
            if (!TextUtils.isEmpty(data.getPost_name())) {
                viewHolder.mTitleView.setText(data.getPost_name());
            }

            // Both bounds are printed with a k suffix: pay_min 8 and pay_max 15 give "8k-15k".
            viewHolder.mPayView.setText(data.getPay_min() + "k-" + data.getPay_max() + "k");
            // 3-5年  本科  全职
            viewHolder.mRequireView.setText(data.getExperience() + "   " + data.getDiploma() + "   " + data.getWork());

            // When the status is empty, the view keeps whatever text it already had.
            if (!TextUtils.isEmpty(data.getStatus())) {
                viewHolder.mStatusView.setText(data.getStatus());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws NullPointerException here.
        return mJobHuntingReleases.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout q_layout;
        public TextView mTitleView;
        public TextView mPayView;
        public TextView mRequireView;
        public TextView mStatusView;

        ViewHolder(View itemView) {
            super(itemView);
            q_layout = itemView.findViewById(R.id.q_layout);
            mTitleView = itemView.findViewById(R.id.title_view);
            mPayView = itemView.findViewById(R.id.pay_view);
            mRequireView = itemView.findViewById(R.id.require_view);
            mStatusView = itemView.findViewById(R.id.status_view);
        }
    }

}
