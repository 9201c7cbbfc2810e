/*
 * Lists a company's job posts beneath one header row in a RecyclerView. setJobs rebuilds the
 * backing list with an empty placeholder post at index 0, followed by the given posts.
 * getItemViewType maps position 0 to the header and every other position to a job row, so row
 * positions and list indices match directly. The header shows its operate view only when
 * isFromMine is set, and tapping it opens PositionManageActivity with the stored companyData. Each
 * job row opens JobDetailActivity for its own post.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.activity.PositionManageActivity;
import com.ixralix.yizhipin.model.home.CompanyData;

import java.util.ArrayList;
import java.util.List;

public class JobDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view types onCreateViewHolder handles; any other value makes it return null.
     */
    private static final int ITEM_VIEW_TYPE_HANDLE = 0x0001;
    private static final int ITEM_VIEW_TYPE = 0x0002;

    private LayoutInflater inflater;
    /**
     * Empty until setJobs runs, so the count is 0 and no header shows. After that, index 0 always
     * holds the placeholder.
     */
    private List<CompanyData.JobPosts> jobs;
    private Context context;
    private boolean isFromMine;
    private CompanyData companyData;

    public JobDrawerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        jobs = new ArrayList<>();
    }

    /**
     * The given list must be non-null because addAll reads it. Example: three posts give four
     * items, with the header at 0 and the posts at 1 to 3.
     */
    public void setJobs(List<CompanyData.JobPosts> jobs, CompanyData companyData, boolean isFromMine) {
        this.jobs.clear();
        // The placeholder fills the header slot, so jobs.get(position) maps straight to a row
        // position without subtracting one.
        this.jobs.add(new CompanyData.JobPosts());
        this.jobs.addAll(jobs);
        this.companyData = companyData;
        this.isFromMine = isFromMine;
        // A full refresh, since the whole list has been replaced.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_VIEW_TYPE_HANDLE:
                return new HandleViewHolder(inflater.inflate(R.layout.list_item_job_header, parent, false));
            case ITEM_VIEW_TYPE:
                return new JobViewHolder(inflater.inflate(R.layout.list_item_job, parent, false));
        }
        // Reached only for a view type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the binding. The header ignores the placeholder post at its
        // position.
        if (holder instanceof JobViewHolder) {
            ((JobViewHolder) holder).updateContent(jobs.get(position));
        } else if (holder instanceof HandleViewHolder) {
            ((HandleViewHolder) holder).updateContent();
        }
    }

    @Override
    public int getItemCount() {
        // Includes the header slot, so it is one more than the number of posts once setJobs has
        // run.
        return jobs.size();
    }

    private class JobViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView pay;
        private TextView desc;
        private LinearLayout tags;

        public JobViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.job_title);
            pay = itemView.findViewById(R.id.job_pay);
            desc = itemView.findViewById(R.id.job_desc);
            tags = itemView.findViewById(R.id.job_tags);
        }

        /**
         * Experience, diploma and work type are joined with spaced bars; for example A, B and C
         * show as "A | B | C".
         */
        public void updateContent(CompanyData.JobPosts post) {
            title.setText(post.getPost_name());
            pay.setText(post.getPay());
            String exp = post.getExperience_require();
            String edu = post.getDiploma();
            String jobType = post.getWork();
            desc.setText(exp + " | " + edu + " | " + jobType);

            // recycled holders still carry the previous item's tags
            tags.removeAllViews();
            // getJob_tags must return a non-null list for this loop.
            for (String item : post.getJob_tags()) {
                // Inflating with tags as parent but not attached gives the tag the parent's layout
                // params; addView then attaches it exactly once.
                TextView tag = (TextView) inflater.inflate(R.layout.job_tag_item, tags, false);
                tag.setText(item);
                tags.addView(tag);
            }
            // A new listener replaces the old one on every bind, so a recycled row opens the post
            // it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JobDetailActivity.launch(context, post.getJobhunting_release_id());
                }
            });
        }
    }

    private class HandleViewHolder extends RecyclerView.ViewHolder {

        TextView operate;

        public HandleViewHolder(View itemView) {
            super(itemView);
            operate = itemView.findViewById(R.id.operate);
        }

        public void updateContent() {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the header.
            operate.setVisibility(isFromMine ? View.VISIBLE : View.GONE);
            operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the companyData most recently passed to setJobs, read when the tap
                    // happens.
                    PositionManageActivity.launch(context, companyData);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, matching the placeholder that setJobs puts at index 0.
        if (position == 0) {
            return ITEM_VIEW_TYPE_HANDLE;
        } else {
            return ITEM_VIEW_TYPE;
        }
    }
}
