/*
 * Shows the comments on a work as one simple row type with an avatar, a name, the content and a
 * creation time. It keeps the caller's list by reference and never changes it, so the caller must
 * change that list and notify the adapter to update the rows. The holder's views are filled by
 * ButterKnife.bind through the matching view-binding class.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.CommentListData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

public class WorkDetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * The size of this list is the row count, and a null list would fail in getItemCount.
     */
    private final List<CommentListData.DataBean.CommentsBean> list;

    public WorkDetailCommentAdapter(Context mContext, List<CommentListData.DataBean.CommentsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_work_detail_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;

        CommentListData.DataBean.CommentsBean commentsBean = list.get(i);
        // The avatar is loaded as a small circular image through GlideUtils; the text fields show
        // the model's strings unchanged.
        GlideUtils.loadCircleImageSmall(mContext, commentsBean.getAvatar_url(), holder.commentItemAvatar);
        holder.commentItemName.setText(commentsBean.getRealname());
        holder.commentItemContent.setText(commentsBean.getContent());
        holder.commentItemReleaseTime.setText(commentsBean.getCreated());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_item_avatar)
        ImageView commentItemAvatar;
        @BindView(R.id.comment_item_name)
        TextView commentItemName;
        @BindView(R.id.comment_item_release_time)
        TextView commentItemReleaseTime;
        @BindView(R.id.comment_item_content)
        TextView commentItemContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView; a missing or mistyped view throws
            // here when the row is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
