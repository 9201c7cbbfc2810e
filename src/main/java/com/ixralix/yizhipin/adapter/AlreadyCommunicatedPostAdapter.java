/*
 * Shows one row for each job post the user has already communicated about, taken from a
 * LinkupListBean list supplied at construction. onCreateViewHolder inflates the row layout and
 * lets ButterKnife fill the holder's fields. onBindViewHolder then copies the item's user data
 * into those views. Click handling goes through the adapter itself: each bind stores the row's
 * position as the item view's tag, and onClick reads it back for the listener set with
 * setOnItemClickListener.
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
import com.ixralix.yizhipin.model.LinkUpsData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

public class AlreadyCommunicatedPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    /**
     * Held by reference, so getItemCount and each bind read the caller's current list; the caller
     * must notify the adapter after changing it.
     */
    private final List<LinkUpsData.DataBean.LinkupListBean> list;

    public AlreadyCommunicatedPostAdapter(Context mContext, List<LinkUpsData.DataBean.LinkupListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_already_communicated_post,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The tag is refreshed on every bind, so a recycled row reports the position it now shows
        // rather than the one it was created for.
        viewHolder.itemView.setTag(postion);
        // A single listener instance, the adapter, serves every row.
        viewHolder.itemView.setOnClickListener(this);
        LinkUpsData.DataBean.LinkupListBean linkupListBean = list.get(postion);
        viewHolder.postTitle.setText(linkupListBean.getUser().getJobhunting_release_name());
        viewHolder.postSalary.setText(linkupListBean.getUser().getPay());
        viewHolder.companyName.setText(linkupListBean.getUser().getCompany_name());
        // Joins experience and diploma with a separator; for example, "A" and "B" give "A | B".
        viewHolder.requirement.setText(linkupListBean.getUser().getExperience_require()+" | "+linkupListBean.getUser().getDiploma());
        GlideUtils.loadCircleImageSmall(mContext,linkupListBean.getUser().getAvatar_url(),viewHolder.companyLogo);
        // Status 1 shows the VIP badge; any other value hides it with GONE so it takes no space.
        viewHolder.companyVipImg.setVisibility(linkupListBean.getUser().getCompany_status()==1?View.VISIBLE:View.GONE);
        viewHolder.CompanyUserName.setText(linkupListBean.getUser().getRealname());
        viewHolder.CompanyUserPost.setText(linkupListBean.getUser().getCompany_job());
        viewHolder.communicateTime.setText(linkupListBean.getUpdated());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            // The tag is the Integer stored in onBindViewHolder, and the cast unboxes it. With no
            // listener set, taps are ignored.
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.communicated_post_item_view)
        LinearLayout ItemView;
        @BindView(R.id.communicated_post_post_title)
        TextView postTitle;
        @BindView(R.id.communicated_post_post_salary)
        TextView postSalary;
        @BindView(R.id.communicated_post_company_name)
        TextView companyName;
        @BindView(R.id.communicated_post_requirement)
        TextView requirement;
        @BindView(R.id.communicated_post_company_logo)
        ImageView companyLogo;
        @BindView(R.id.communicated_post_vip_img)
        ImageView companyVipImg;
        @BindView(R.id.communicated_post_company_user_name)
        TextView CompanyUserName;
        @BindView(R.id.communicated_post_company_user_post)
        TextView CompanyUserPost;
        @BindView(R.id.communicated_post_company_communicate_time)
        TextView communicateTime;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
