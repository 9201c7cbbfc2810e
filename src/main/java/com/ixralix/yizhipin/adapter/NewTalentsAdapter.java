/*
 * Fills RecyclerView rows for a list of talent entries and reports row taps by position. Each row
 * gets the entry's real name on one line. A second line holds its wished post, experience and
 * diploma, joined with " | ". onBindViewHolder tags each row with its position and makes the
 * adapter its click listener. onClick then unboxes that tag and passes it to the listener set
 * through setOnItemClickListener, when there is one.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.NewTalentsData;

import java.util.List;

/**
 * 新牛人: newly registered talents. A tap goes to OnItemClickListener, which opens the talent's
 * page. A row shows the talent's name, wished post, experience and diploma.
 */
public class NewTalentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    private final List<NewTalentsData.DataBean.UserListBean> list;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public NewTalentsAdapter(Context context, List<NewTalentsData.DataBean.UserListBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_new_talents, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Rewritten on each bind, since a recycled row can come back for another position.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        NewTalentsData.DataBean.UserListBean bean = list.get(position);
        vh.nameTv.setText(bean.getRealname());
        // The three values are joined as they come, giving text such as "Android开发 | 3年 | 本科".
        vh.descTv.setText(bean.getJobhunting_release_name() + " | " + bean.getExperience() + " | " + bean.getDiploma());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView descTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.new_talents_name_tv);
            descTv = itemView.findViewById(R.id.new_talents_desc_tv);
        }
    }
}
