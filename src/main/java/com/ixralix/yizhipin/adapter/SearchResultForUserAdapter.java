/*
 * Feeds a RecyclerView with job postings from a search result; each row shows the title, pay, up
 * to three tags, the company logo, the requirements and company details. onCreateViewHolder
 * inflates one row layout for every position, and ButterKnife fills the ViewHolder's fields.
 * onBindViewHolder copies one ItemsBean from the shared list into those views. The adapter itself
 * is the click listener of every row: the bound position travels in the row's tag, and onClick
 * hands it to the OnItemClickListener given through setOnItemClickListener, if one is set.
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
import com.ixralix.yizhipin.model.SearchResultForUserData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

/**
 *
 * 搜索结果页(职位列表)
 * */

public class SearchResultForUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    /**
     * Held by reference, not copied, so changes made by the caller show after a notify call;
     * getItemCount and binding read it directly.
     */
    private final List<SearchResultForUserData.DataBean.ItemsBean> list;

    public SearchResultForUserAdapter(Context context, List<SearchResultForUserData.DataBean.ItemsBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only one view type is used, so the type argument i is ignored; attachToRoot is false
        // because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_fragment_job_recommend_job,viewGroup,false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        //绑定监听器
        holder.itemView.setTag(i);
        // onClick reads back the position stored in the tag above. Both are set on every bind
        // because a recycled row would otherwise keep an older position.
        holder.itemView.setOnClickListener(this);

        SearchResultForUserData.DataBean.ItemsBean bean = list.get(i);
        holder.recommendJobPostTitle.setText(bean.getPost_name());
        holder.recommendJobPostSalary.setText(bean.getPay());

        //职位标签
        List<SearchResultForUserData.DataBean.ItemsBean.JobTagsBean> job_tags = bean.getJob_tags();
        // A null or empty tag list hides the whole tag row. Only the container is toggled there,
        // so each tag's own visibility stays as the last bind left it until tags appear again.
        if (job_tags != null && job_tags.size() > 0){
            holder.recommendJobTagLl.setVisibility(View.VISIBLE );
            // Unused tag slots are set GONE so a recycled row does not show tags from an earlier
            // item. For example, an item with 3 tags followed by one with 1 tag leaves only slot 1
            // visible.
            if (job_tags.size() == 1){
                holder.recommendJobTag1.setVisibility(View.VISIBLE);
                holder.recommendJobTag1.setText(job_tags.get(0).getName());
                holder.recommendJobTag2.setVisibility(View.GONE);
                holder.recommendJobTag3.setVisibility(View.GONE);
            }else if (job_tags.size() == 2){
                holder.recommendJobTag1.setVisibility(View.VISIBLE);
                holder.recommendJobTag1.setText(job_tags.get(0).getName());
                holder.recommendJobTag2.setVisibility(View.VISIBLE );
                holder.recommendJobTag2.setText(job_tags.get(1).getName());
                holder.recommendJobTag3.setVisibility(View.GONE);
            }else{
                // Three or more tags: only the first three are shown, so a list of five tags
                // displays entries 0, 1 and 2.
                holder.recommendJobTag1.setVisibility(View.VISIBLE);
                holder.recommendJobTag1.setText(job_tags.get(0).getName());
                holder.recommendJobTag2.setVisibility(View.VISIBLE );
                holder.recommendJobTag2.setText(job_tags.get(1).getName());
                holder.recommendJobTag3.setVisibility(View.VISIBLE);
                holder.recommendJobTag3.setText(job_tags.get(2).getName());
            }
        }else{
            holder.recommendJobTagLl.setVisibility(View.GONE);
        }


        //公司图片
        GlideUtils.loadRoundImageSmall(mContext,bean.getMark(),holder.recommendJobCompanyImg);
        //职位要求
        holder.recommendJobRequireTv.setText(bean.getExperience_require()  + " | " + bean.getDiploma());

        // Above, the requirements are joined as experience, " | ", diploma, so "A" and "B" give "A
        // | B". These last four fields are copied straight from the bean.
        holder.recommendJobCompanyName.setText(bean.getCompany_name());
        holder.recommendJobCompanyNum.setText(bean.getSize());
        holder.recommendJobCompanyFinancial.setText(bean.getFinancing());
        holder.recommendJobCompanyReleaseTime.setText(bean.getDiff_release_time());
    }

    @Override
    public int getItemCount() {
        // Counts every item; there is no header or footer row.
        return list.size();
    }


    //自定义接口
    public interface OnItemClickListener {
        /**
         * position is the adapter position stored in the row's tag at bind time.
         */
        void onItemClick(View v, int position);
    }
    /*============================UI布局============================*/
    static class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * This field hides RecyclerView.ViewHolder.itemView. It is the LinearLayout found by id,
         * and it carries the tag and the click listener.
         */
        @BindView(R.id.recommend_job_item_view) LinearLayout itemView;
        @BindView(R.id.recommend_job_post_rl) RelativeLayout recommendJobPostRl;
        @BindView(R.id.recommend_job_post_title) TextView recommendJobPostTitle; //职位标题
        @BindView(R.id.recommend_job_require_tv) TextView recommendJobRequireTv; //职位要求
        @BindView(R.id.recommend_job_post_salary) TextView recommendJobPostSalary; //职位薪资
        @BindView(R.id.recommend_job_tag_1) TextView recommendJobTag1; //标签1
        @BindView(R.id.recommend_job_tag_ll) LinearLayout recommendJobTagLl; //标签ll
        @BindView(R.id.recommend_job_tag_2) TextView recommendJobTag2; //标签2
        @BindView(R.id.recommend_job_tag_3) TextView recommendJobTag3; //标签3
        @BindView(R.id.recommend_job_company_img) ImageView recommendJobCompanyImg; //公司图片
        @BindView(R.id.recommend_job_company_name) TextView recommendJobCompanyName; //公司名称
        @BindView(R.id.recommend_job_company_num) TextView recommendJobCompanyNum; //公司性质和人数规模
        @BindView(R.id.recommend_job_company_financial) TextView recommendJobCompanyFinancial; //融资阶段
        @BindView(R.id.recommend_job_release_time) TextView recommendJobCompanyReleaseTime; //发布时间
        ViewHolder(View itemView){
            super(itemView);
            // Fills every @BindView field through the binding class; a missing view makes this
            // throw.
            ButterKnife.bind(this,itemView);
        }
    }
    /*============================点击事件============================*/

    private OnItemClickListener mOnItemClickListener;
    /**
     * Replaces any earlier listener; passing null turns row clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder, unboxed here into the position.
            mOnItemClickListener.onItemClick(v, (Integer)v.getTag());

        }
    }
}
