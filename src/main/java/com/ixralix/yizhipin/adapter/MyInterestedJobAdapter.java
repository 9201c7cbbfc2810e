/*
 * Shows a list of collected job postings in a RecyclerView, one card per entry. onCreateViewHolder
 * inflates the card, and its ViewHolder binds the card's views through ButterKnife.
 * onBindViewHolder fills those views from the entry's job release, shows up to three tags and
 * loads the company image with GlideUtils. A tap on a card reaches onClick, which passes the
 * position stored in the card's tag to the listener set through setOnItemClickListener.
 * getItemCount and binding read the caller's list directly, so changes to that list show only
 * after the usual notify calls.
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
import com.ixralix.yizhipin.model.MyInterestedPostData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

public class MyInterestedJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Optional. While this is null, taps on cards are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    Context mContext;
    private final List<MyInterestedPostData.DataBean.CollectListBean> list;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MyInterestedJobAdapter(Context context, List<MyInterestedPostData.DataBean.CollectListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout root's params apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_fragment_job_recommend_job, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //点击事件
        viewHolder.itemView.setTag(position);
        // The adapter itself is the single listener for every row. Rows are told apart only by
        // their tag.
        viewHolder.itemView.setOnClickListener(this);

        MyInterestedPostData.DataBean.CollectListBean bean = list.get(position);

        // Every value except the release time and the tags comes from getJobhunting_release(), so
        // each entry needs a non-null job release.
        viewHolder.recommendJobPostTitle.setText(bean.getJobhunting_release().getPost_name());
        viewHolder.recommendJobPostSalary.setText(bean.getJobhunting_release().getPay());
        viewHolder.recommendJobCompanyName.setText(bean.getJobhunting_release().getCompany_name());
        viewHolder.recommendJobCompanyReleaseTime.setText(bean.getDiff_release_time());
        viewHolder.recommendJobCompanyNum.setText(bean.getJobhunting_release().getSize());
        viewHolder.recommendJobCompanyFinancial.setText(bean.getJobhunting_release().getFinancing());
        // Joins experience and diploma with a bar. For example, "3-5 years" and "Bachelor" give
        // "3-5 years | Bachelor".
        viewHolder.recommendJobRequireTv.setText(bean.getJobhunting_release().getExperience_require() + " | " + bean.getJobhunting_release().getDiploma());

        List<String> job_tags = bean.getJob_tags();
        // A null tag list and an empty one both hide the whole tag row.
        if (job_tags != null && job_tags.size() > 0) {
            viewHolder.recommendJobTagLl.setVisibility(View.VISIBLE);
            // Each branch sets all three tag views' visibility because holders are reused and may
            // still show tags from an earlier entry. Only the first three tags are shown: with
            // five tags, the else branch shows tags 0 to 2 and drops the rest.
            if (job_tags.size() == 1) {
                viewHolder.recommendJobTag1.setVisibility(View.VISIBLE);
                viewHolder.recommendJobTag2.setVisibility(View.GONE);
                viewHolder.recommendJobTag3.setVisibility(View.GONE);
                viewHolder.recommendJobTag1.setText(job_tags.get(0));
            } else if (job_tags.size() == 2) {
                viewHolder.recommendJobTag1.setVisibility(View.VISIBLE);
                viewHolder.recommendJobTag2.setVisibility(View.VISIBLE);
                viewHolder.recommendJobTag3.setVisibility(View.GONE);
                viewHolder.recommendJobTag1.setText(job_tags.get(0));
                viewHolder.recommendJobTag2.setText(job_tags.get(1));
            } else {
                viewHolder.recommendJobTag1.setVisibility(View.VISIBLE);
                viewHolder.recommendJobTag2.setVisibility(View.VISIBLE);
                viewHolder.recommendJobTag3.setVisibility(View.VISIBLE);
                viewHolder.recommendJobTag1.setText(job_tags.get(0));
                viewHolder.recommendJobTag2.setText(job_tags.get(1));
                viewHolder.recommendJobTag3.setText(job_tags.get(2));
            }
        } else {
            viewHolder.recommendJobTagLl.setVisibility(View.GONE);
        }

        // getMark() supplies the image source that GlideUtils loads into the company image view.
        GlideUtils.loadRoundImageSmall(mContext, bean.getJobhunting_release().getMark(), viewHolder.recommendJobCompanyImg);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer tag set in onBindViewHolder back to the row position.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //自定义的ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by MyInterestedJobAdapter$ViewHolder_ViewBinding when the
         * constructor calls ButterKnife.bind. Each id must exist in the inflated layout, or
         * binding throws.
         */
        @BindView(R.id.recommend_job_item_view)
        LinearLayout itemView;
        @BindView(R.id.recommend_job_post_rl)
        RelativeLayout recommendJobPostRl;
        @BindView(R.id.recommend_job_post_title)
        TextView recommendJobPostTitle;
        @BindView(R.id.recommend_job_post_salary)
        TextView recommendJobPostSalary;
        @BindView(R.id.recommend_job_tag_ll)
        LinearLayout recommendJobTagLl;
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
        @BindView(R.id.recommend_job_require_tv)
        TextView recommendJobRequireTv;
        @BindView(R.id.recommend_job_company_financial)
        TextView recommendJobCompanyFinancial;
        @BindView(R.id.recommend_job_release_time)
        TextView recommendJobCompanyReleaseTime;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here means each holder looks up its views once, not on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
