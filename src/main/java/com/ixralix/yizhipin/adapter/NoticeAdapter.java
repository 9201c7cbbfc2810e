/*
 * Binds a list of notice entries to RecyclerView rows of title, creation time and content.
 * onCreateViewHolder inflates one row layout and caches its three text views in ViewHolder.
 * onBindViewHolder copies the entry at the position into them. The rows have no click handling.
 * The list is read straight from the caller's reference, so changes to it show once the caller
 * notifies the adapter.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.NoticeData;

import java.util.List;

/**
 * 通知: the system notices, each with title, time and text.
 */
public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    private final List<NoticeData.DataBean.MessageListBean> list;

    /**
     * Keeps the caller's list, which the caller refills in place and then notifies.
     */
    public NoticeAdapter(Context context, List<NoticeData.DataBean.MessageListBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        NoticeData.DataBean.MessageListBean bean = list.get(position);
        vh.titleTv.setText(bean.getTitle());
        // The created value is shown exactly as the entry returns it, with no formatting here.
        vh.timeTv.setText(bean.getCreated());
        vh.contentTv.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView timeTv;
        TextView contentTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.notice_title_tv);
            timeTv = itemView.findViewById(R.id.notice_time_tv);
            contentTv = itemView.findViewById(R.id.notice_content_tv);
        }
    }
}
