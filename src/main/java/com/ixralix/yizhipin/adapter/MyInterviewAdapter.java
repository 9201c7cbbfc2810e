/*
 * Shows a user's interview invitations as RecyclerView rows and reports taps by position.
 * onCreateViewHolder inflates a row with a title and a detail line. onBindViewHolder writes the
 * invitation id into the title, puts a fixed hint in the detail line and stores the position in
 * the row's tag. onClick, implemented by the adapter itself, reads that tag and passes it to the
 * listener from setOnItemClickListener. With no listener set, taps do nothing.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.InterviewForUserData;

import java.util.List;

/**
 * 我的面试: the seeker's interview invitations. A tap goes to OnItemClickListener, which opens the
 * invitation's detail. The list entries carry only interview_id, so a row names the invitation by
 * it and the detail screen shows the rest.
 */
public class MyInterviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    private final List<InterviewForUserData.DataBean.InterviewListBean> list;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MyInterviewAdapter(Context context, List<InterviewForUserData.DataBean.InterviewListBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer tag written in onBindViewHolder, which is the position the row
            // was last bound to.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_my_interview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        InterviewForUserData.DataBean.InterviewListBean bean = list.get(position);
        // For an entry whose interview_id is 42, the title reads "面试邀请 42".
        vh.titleTv.setText("面试邀请 " + bean.getInterview_id());
        // The same hint appears on every row, whatever the entry holds.
        vh.detailTv.setText("点击查看面试详情");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView detailTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.my_interview_title_tv);
            detailTv = itemView.findViewById(R.id.my_interview_detail_tv);
        }
    }
}
