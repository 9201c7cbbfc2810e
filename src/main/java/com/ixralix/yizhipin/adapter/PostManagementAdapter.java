/*
 * Shows job posts as rows with title, head count, pay and status, and reports taps on a row to the
 * listener set with setOnAdapterClickListener. Each row's position is stored as the tag of its
 * root view at bind time and read back in onClick.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.PostManagementData;

import java.util.List;

public class PostManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    Context mContext;
    /**
     * Kept by reference from the constructor. Changes made by the owner show only after a notify
     * call.
     */
    private final List<PostManagementData.DataBean.JobHuntingReleasesBean> list;

    /**
     * Only the rows' root views get this listener, and each carries an Integer position tag, so
     * the cast holds. When no listener is set, taps are ignored.
     */
    @Override
    public void onClick(View v) {
        if (mOnAdapterClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnAdapterClickListener.onItemClick(v,(int) v.getTag());
        }
    }

    public interface  OnAdapterClickListener{
        void onItemClick(View v,int position);
    };

    private OnAdapterClickListener mOnAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener mOnAdapterClickListener) {
        this.mOnAdapterClickListener = mOnAdapterClickListener;
    }

    public PostManagementAdapter(Context context, List<PostManagementData.DataBean.JobHuntingReleasesBean> list){
        mContext=context;
        this.list=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_post_management, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh=(ViewHolder)holder;
        // vh.itemView is the holder's LinearLayout field, not the base class's itemView.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);

        PostManagementData.DataBean.JobHuntingReleasesBean data=list.get(position);
        // Example: post name "Designer" with 3 recruitment people gives "Designer(3名)".
        vh.postTitleNum.setText(data.getPost_name()+"("+data.getRecruitment_people()+"名)");
        vh.postSalary.setText(data.getPay());
        // The status text gets a "已" prefix.
        vh.postStatus.setText("已"+data.getStatus());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_management_item_view)
        LinearLayout itemView;
        @BindView(R.id.post_title_num)
        TextView postTitleNum;
        @BindView(R.id.post_salary)
        TextView postSalary;
        @BindView(R.id.post_status)
        TextView postStatus;

        ViewHolder(View view) {
            // Binding here fills all four fields before onBindViewHolder first uses them.
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
