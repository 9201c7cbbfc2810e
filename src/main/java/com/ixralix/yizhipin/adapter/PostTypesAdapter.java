/*
 * Shows a single-choice list of names in RecyclerView rows and reports the chosen position.
 * selectedPosition holds the chosen row. onClick sets it from the tapped row's tag, asks for all
 * rows to be rebound so the colors follow the choice, then calls the listener. onBindViewHolder
 * gives the blue color only to the row at selectedPosition and the normal color to the rest.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.PostTypesData;

import java.util.List;

/**
 * 职位类别: the post type groups, the picker's second column (PostsAdapter: the posts, its third). The
 * chosen row is shown in blue; a tap chooses it and goes to OnItemClickListener.
 */
public class PostTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    private final List<? extends PostTypesData.DataBean.PostTypesBean> list;
    /**
     * -1 matches no position, so until the first tap every row shows the normal color.
     */
    private int selectedPosition = -1;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public PostTypesAdapter(Context context, List<? extends PostTypesData.DataBean.PostTypesBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        selectedPosition = (int) v.getTag();
        // A full refresh is needed because the previously chosen row, wherever it is, must lose
        // its blue color as well.
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            // Called only after selectedPosition is updated, and with that same value.
            mOnItemClickListener.onItemClick(v, selectedPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_post_name, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        vh.nameTv.setText(list.get(position).getName());
        // Both branches set a color, so a recycled row never keeps the blue of the row it showed
        // before.
        vh.nameTv.setTextColor(mContext.getResources().getColor(position == selectedPosition ? R.color.btn_text_blue : R.color.apn_name));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.post_name_tv);
        }
    }
}
