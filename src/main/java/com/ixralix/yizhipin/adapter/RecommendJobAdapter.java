/*
 * Shows the recommended jobs in a RecyclerView, one row per Items2Bean in the caller's list.
 * Binding fills the title, pay, up to three tag chips, company name, logo, release time, a
 * requirements line, company size and financing. Each row stores its position in the item view's
 * tag. A tap on the row hands that position to the registered listener.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.HomeData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

public class RecommendJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;

    /**
     * Stored by reference, so the caller owns this list and must notify the adapter after changing
     * it.
     */
    private final List<HomeData.DataBean.Items2Bean> list;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public RecommendJobAdapter(Context context, List<HomeData.DataBean.Items2Bean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendJobAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_fragment_job_recommend_job, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        // The position is rewritten on every bind, so a recycled row always carries the position
        // it currently shows; onClick unboxes it from the tag.
        mHolder.itemView.setTag(position);

        // The adapter itself is the single click listener for every row.
        mHolder.itemView.setOnClickListener(this);

        HomeData.DataBean.Items2Bean bean = list.get(position);


        // bean.post_name
        mHolder.recommendJobPostTitle.setText(bean.getPost_name());

        // bean.pay
        mHolder.recommendJobPostSalary.setText(bean.getPay());

        // bean.job_tags

        List<HomeData.DataBean.Items2Bean.JobTagsBean> jobTags = bean.getJob_tags();
        // Only counts of one to three fill chips, in list order, and unused chips are hidden. Any
        // other count hides all three: with 0 tags nothing shows, and with 4 tags nothing shows
        // either rather than the first three. Every branch sets all three visibilities, because
        // recycled holders would otherwise keep an earlier row's chips.
        if (jobTags.size() == 1) {
            mHolder.recommendJobTag1.setVisibility(View.VISIBLE);
            mHolder.recommendJobTag1.setText(jobTags.get(0).getName());
            mHolder.recommendJobTag2.setVisibility(View.GONE);
            mHolder.recommendJobTag3.setVisibility(View.GONE);
        } else if (jobTags.size() == 2) {
            mHolder.recommendJobTag1.setVisibility(View.VISIBLE);
            mHolder.recommendJobTag1.setText(jobTags.get(0).getName());
            mHolder.recommendJobTag2.setVisibility(View.VISIBLE);
            mHolder.recommendJobTag2.setText(jobTags.get(1).getName());
            mHolder.recommendJobTag3.setVisibility(View.GONE);
        } else if (jobTags.size() == 3){
            mHolder.recommendJobTag1.setVisibility(View.VISIBLE);
            mHolder.recommendJobTag1.setText(jobTags.get(0).getName());
            mHolder.recommendJobTag2.setVisibility(View.VISIBLE);
            mHolder.recommendJobTag2.setText(jobTags.get(1).getName());
            mHolder.recommendJobTag3.setVisibility(View.VISIBLE);
            mHolder.recommendJobTag3.setText(jobTags.get(2).getName());
        } else {
            mHolder.recommendJobTag1.setVisibility(View.GONE);
            mHolder.recommendJobTag2.setVisibility(View.GONE);
            mHolder.recommendJobTag3.setVisibility(View.GONE);
        }

        // bean.company_name
        mHolder.recommendJobCompanyName.setText(bean.getCompany_name());

        // bean.diff_release_time
        mHolder.recommendJobCompanyReleaseTime.setText(bean.getDiff_release_time());

        // bean.mark
        GlideUtils.loadRoundImageSmall(mContext, bean.getMark(), mHolder.recommendJobCompanyImg);

        // bean.experience_require + bean.diploma + bean.work
        mHolder.recommendJobRequireTv.setText(bean.getExperience_require() + " | " + bean.getDiploma() + " | " + bean.getWork());

        // bean.size
        mHolder.recommendJobCompanyNum.setText(bean.getSize() + "");

        // bean.financing
        mHolder.recommendJobCompanyFinancial.setText(bean.getFinancing() + "");

    }

    @Override
    public int getItemCount() {
        // Reads the size live from the shared list, so the count tracks it once the adapter is
        // notified.
        return list.size();
    }


    @Override
    public void onClick(View v) {
        // Taps before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the inflated row. Its itemView
     * field hides the base class field of the same name, so mHolder.itemView in this adapter is
     * the LinearLayout found by id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recommend_job_item_view)
        LinearLayout itemView;
        @BindView(R.id.recommend_job_post_rl)
        RelativeLayout recommendJobPostRl;
        @BindView(R.id.recommend_job_post_title)
        TextView recommendJobPostTitle;
        @BindView(R.id.recommend_job_post_salary)
        TextView recommendJobPostSalary;
        @BindView(R.id.recommend_job_require_tv)
        TextView recommendJobRequireTv;
        @BindView(R.id.recommend_job_tag_1)
        TextView recommendJobTag1;
        @BindView(R.id.recommend_job_tag_2)
        TextView recommendJobTag2;
        @BindView(R.id.recommend_job_tag_3)
        TextView recommendJobTag3;
        @BindView(R.id.recommend_job_company_img)
        ImageView recommendJobCompanyImg;
        @BindView(R.id.recommend_job_company_name)
        TextView recommendJobCompanyName;
        @BindView(R.id.recommend_job_company_num)
        TextView recommendJobCompanyNum;
        @BindView(R.id.recommend_job_company_financial)
        TextView recommendJobCompanyFinancial;
        @BindView(R.id.recommend_job_release_time)
        TextView recommendJobCompanyReleaseTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
