/*
 * Lists the job posts the user manages and opens a post's detail screen when its row is tapped.
 * setList replaces the adapter's own copy of the data and redraws every row. Each bind writes one
 * post into its row through the holder's updateContent, which also sets the row's click handler.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.model.mine.JobManageData;

import java.util.ArrayList;
import java.util.List;

public class PositionManageAdapter extends RecyclerView.Adapter<PositionManageAdapter.PositionManageViewHolder> {

    private Context context;
    /**
     * Owned by the adapter. setList copies into it, so later changes to the caller's list are not
     * seen until setList is called again.
     */
    private List<JobManageData.JobHuntingReleases> dataList;
    private LayoutInflater inflater;

    public PositionManageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        dataList = new ArrayList<>();
    }

    public void setList(List<JobManageData.JobHuntingReleases> list) {
        dataList.clear();
        // A null list throws here, after the old items have already been cleared.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PositionManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PositionManageViewHolder(inflater.inflate(R.layout.list_item_position_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PositionManageViewHolder holder, int position) {
        holder.updateContent(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    class PositionManageViewHolder extends RecyclerView.ViewHolder {

        TextView postName;
        TextView pay;
        TextView des;
        TextView status;

        public PositionManageViewHolder(@NonNull View itemView) {
            super(itemView);
            postName = itemView.findViewById(R.id.post_name);
            pay = itemView.findViewById(R.id.post_pay);
            des = itemView.findViewById(R.id.post_desc);
            status = itemView.findViewById(R.id.post_status);
        }

        public void updateContent(JobManageData.JobHuntingReleases data) {
            postName.setText(data.getPost_name());
            // Example: pay_min 8 and pay_max 12 give "8k-12k".
            pay.setText(data.getPay_min() + "k-" + data.getPay_max() + "k");
            // Experience, diploma and work are joined with three spaces between each.
            des.setText(data.getExperience() + "   " + data.getDiploma() + "   " + data.getWork());
            status.setText(data.getStatus());
            // The listener is replaced on every bind, so a recycled row always opens the post it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JobDetailActivity.launch(context, data.getJobhunting_release_id(), true, data.getStatus());
                }
            });
        }
    }

}
