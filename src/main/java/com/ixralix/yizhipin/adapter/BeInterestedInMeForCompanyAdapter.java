/*
 * Lists the users in the collect data in a RecyclerView. Each row is inflated in
 * onCreateViewHolder and filled in onBindViewHolder from the user object of the item at that
 * position: a circular avatar, name, expected post, a summary line and the job-hunting release
 * name. Tapping a row passes the row view and its bound position, carried in the view tag, to the
 * OnItemClickListener if one is set.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.BeInterestedInMeForCompanyData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

public class BeInterestedInMeForCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    /**
     * The caller's list is stored, not copied, so the caller must notify the adapter after
     * changing it.
     */
    private final List<BeInterestedInMeForCompanyData.DataBean.CollectListBean> list;
    Context mContext;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public BeInterestedInMeForCompanyAdapter(Context context, List<BeInterestedInMeForCompanyData.DataBean.CollectListBean> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_be_interested_in_me_for_company, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Records the position at bind time for onClick to read back.
        holder.itemView.setTag(i);
        holder.itemView.setOnClickListener(this);
        BeInterestedInMeForCompanyData.DataBean.CollectListBean collectListBean = list.get(i);
        // Loads the user's avatar as a small circular image.
        GlideUtils.loadCircleImageSmall(mContext, collectListBean.getUser().getAvatar_url(), holder.userAvatar);
        holder.userName.setText(collectListBean.getUser().getRealname());
        holder.userPost.setText(collectListBean.getUser().getExpected_post_name());
        // Joins experience, diploma and status with " | ". For example, "3 years", "Bachelor" and
        // "Available" give "3 years | Bachelor | Available"; any part that is null appears as the
        // text null.
        holder.userDesc.setText(collectListBean.getUser().getExperience() + " | " + collectListBean.getUser().getDiploma() +" | "+collectListBean.getUser().getStatus());
        holder.hirePost.setText(collectListBean.getUser().getJobhunting_release_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener, taps do nothing.
        if (mOnItemClickListener != null) {
            // Unboxes the Integer tag set in onBindViewHolder, which is the position at bind time.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The itemView field here is the row LinearLayout and hides the inherited itemView of the same
     * name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.be_interested_in_me_for_company_item_view)
        LinearLayout itemView;
        @BindView(R.id.be_interested_in_me_for_company_img)
        ImageView userAvatar;
        @BindView(R.id.be_interested_in_me_for_company_user_name)
        TextView userName;
        @BindView(R.id.be_interested_in_me_for_company_user_post)
        TextView userPost;
        @BindView(R.id.be_interested_in_me_for_company_user_desc)
        TextView userDesc;
        @BindView(R.id.be_interested_in_me_for_company_post)
        TextView hirePost;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
