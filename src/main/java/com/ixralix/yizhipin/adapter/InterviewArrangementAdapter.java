/*
 * Shows interview records in a RecyclerView, one row per InterviewListBean, and reports row taps
 * to an optional listener. onBindViewHolder fills a row from the bean at that position, stores the
 * position as the row view's tag and registers this adapter as its click handler. onClick reads
 * the tag back and passes it to the listener. The list is held by reference, so the caller owns it
 * and its size drives getItemCount.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.InterviewForCompanyData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.widgets.CircleImageView;

import java.util.List;

public class InterviewArrangementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    Context mContext;
    private final List<InterviewForCompanyData.DataBean.InterviewListBean> list;

    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Relies on onBindViewHolder having stored the Integer position as the tag of this
            // same view.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * Receives the tapped row view and the position that was stored in its tag.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public InterviewArrangementAdapter(Context mContext, List<InterviewForCompanyData.DataBean.InterviewListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 创建view对象
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row to parent itself while the parent's
        // layout params still apply to it.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_interview_arrangement, parent, false));
        return viewHolder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //把position塞进去
        viewHolder.itemView.setTag(position);
        // One listener, this adapter, serves every row, and the tag alone tells the rows apart.
        viewHolder.itemView.setOnClickListener(InterviewArrangementAdapter.this);
        // The date and time views below take the first and second space-separated parts of
        // interview_time, so that value must contain at least one space.
        InterviewForCompanyData.DataBean.InterviewListBean bean = list.get(position);

        //头像
        GlideUtils.loadCircleImageSmall(mContext, bean.getAvatar_url(), viewHolder.interviewArrangementAvatar);
        //姓名
        viewHolder.nameTv.setText(bean.getRealname());
        //岗位
        viewHolder.interviewArrangementPostTv.setText(bean.getJob());
        //企业名称
        viewHolder.interviewArrangementCompanyName.setText(bean.getCompany_name());
        //日期
        viewHolder.interviewArrangementDateTv.setText(bean.getInterview_time().split(" ")[0]);
        //时间
        viewHolder.interviewArrangementTimeTv.setText(bean.getInterview_time().split(" ")[1]);
        //年龄
        viewHolder.interviewArrangementAgeTv.setText(bean.getAge());
        //性别
        // Gender 1 shows the male icon on the blue background. Any other value, including an unset
        // one, shows no icon on the pink background.
        viewHolder.interviewArrangementGenderIv.setImageResource(bean.getGender() == 1 ? R.mipmap.icon_male : 0);
        // Context.getDrawable(int) needs API level 21 or higher.
        viewHolder.interviewArrangementGenderLl.setBackground(bean.getGender() == 1 ?
                mContext.getDrawable(R.drawable.shape_round_blue_bg) : mContext.getDrawable(R.drawable.shape_round_pink_bg));

    }

    /**
     * 获取条目总
     */
    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, because its size is read directly.
        return list.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields by id when the holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides RecyclerView.ViewHolder's own itemView, so viewHolder.itemView in the
         * adapter means this bound LinearLayout.
         */
        @BindView(R.id.interview_arrangement_item_view)
        LinearLayout itemView;
        @BindView(R.id.interview_arrangement_date_tv)
        TextView interviewArrangementDateTv;
        @BindView(R.id.interview_arrangement_age_tv)
        TextView interviewArrangementAgeTv;
        @BindView(R.id.interview_arrangement_gender_ll)
        LinearLayout interviewArrangementGenderLl;
        @BindView(R.id.interview_arrangement_gender_iv)
        ImageView interviewArrangementGenderIv;
        @BindView(R.id.interview_arrangement_avatar)
        CircleImageView interviewArrangementAvatar;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.interview_arrangement_post_tv)
        TextView interviewArrangementPostTv;
        @BindView(R.id.interview_arrangement_time_tv)
        TextView interviewArrangementTimeTv;
        @BindView(R.id.interview_arrangement_company_name)
        TextView interviewArrangementCompanyName;

        ViewHolder(View view) {
            super(view);
            // The returned Unbinder is not kept, so the fields hold their views for the whole life
            // of the holder.
            ButterKnife.bind(this, view);
        }
    }
}
