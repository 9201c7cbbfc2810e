/*
 * Lists the companies in the collect data in a RecyclerView. onBindViewHolder fills each row from
 * the company object of the item at that position: a circular logo, a VIP badge shown or hidden by
 * the company status, the name, job, release name and a requirement line. The position is stored
 * as the row's tag so that onClick can pass it to the registered OnItemClickListener; with no
 * listener set, taps do nothing.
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
import com.ixralix.yizhipin.model.BeInterestedInMeForUserData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

public class BeInterestedInMeForUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    /**
     * The caller's list is stored, not copied; changes show only after the adapter is notified.
     */
    private final List<BeInterestedInMeForUserData.DataBean.CollectListBean> list;
    Context mContext;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public BeInterestedInMeForUserAdapter(Context context, List<BeInterestedInMeForUserData.DataBean.CollectListBean> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_be_interested_in_me_for_user, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The tag holds the bound position, which onClick reads back and unboxes.
        holder.itemView.setTag(i);
        holder.itemView.setOnClickListener(this);
        BeInterestedInMeForUserData.DataBean.CollectListBean collectListBean = list.get(i);
        GlideUtils.loadCircleImageSmall(mContext, collectListBean.getCompany().getAvatar_url(), holder.logo);
        // Status 0 hides the badge with GONE, which also frees its space; any other value, such as
        // 1, shows it. Because this runs on every bind, a recycled row never keeps the previous
        // company's badge.
        holder.vipImg.setVisibility(collectListBean.getCompany().getCompany_status()==0?View.GONE:View.VISIBLE);
        holder.companyName.setText(collectListBean.getCompany().getCompany_name());
        holder.postTitle.setText(collectListBean.getCompany().getCompany_job());
        holder.hirePost.setText(collectListBean.getCompany().getJobhunting_release_name());
        // For example, experience "1-3 years", diploma "Bachelor" and pay "10k" give "1-3 years |
        // Bachelor | 10k".
        holder.userRequirement.setText(collectListBean.getCompany().getExperience_require() + " | " + collectListBean.getCompany().getDiploma() +" | "+collectListBean.getCompany().getPay());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is registered are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The itemView field is the row LinearLayout and hides the inherited itemView.
     * ButterKnife.bind throws if the row layout lacks any listed id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.be_interested_in_me_for_user_item_view)
        LinearLayout itemView;
        @BindView(R.id.be_interested_in_me_for_user_img)
        ImageView logo;
        @BindView(R.id.be_interested_in_me_for_user_vip_img)
        ImageView vipImg;
        @BindView(R.id.be_interested_in_me_for_user_company_name)
        TextView companyName;
        @BindView(R.id.be_interested_in_me_for_user_post_title)
        TextView postTitle;
        @BindView(R.id.be_interested_in_me_for_user_hire_post)
        TextView hirePost;
        @BindView(R.id.be_interested_in_me_for_user_user_requirement)
        TextView userRequirement;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
