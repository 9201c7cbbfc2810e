/*
 * Shows each image url in the caller's list as one rounded thumbnail and reports taps with the
 * tapped row's position. onBindViewHolder stores the position as the row view's tag and makes the
 * adapter itself the click listener. onClick then reads the tag back and passes the view and the
 * position to the OnItemClickListener given to setOnItemClickListener. With no listener set, taps
 * do nothing.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

/**
 * 人才作品: the horizontal strip of work images inside a talent row. The list holds image urls and
 * is kept as passed, so callers may fill it later and call notifyDataSetChanged.
 */
public class RecommendTalentsWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    /**
     * Held by reference, not copied. A null list shows zero rows, and binding only runs for
     * positions below getItemCount.
     */
    private final List<String> list;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public RecommendTalentsWorksAdapter(Context context, List<String> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // The position is the Integer tag set in onBindViewHolder.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_recommend_talents_works, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Set again on every bind, so a recycled row's tag names the position it shows now. A
        // single listener instance serves every row.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        //作品图片
        GlideUtils.loadRoundImageSmall(mContext, list.get(position), vh.worksImg);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView worksImg;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree again.
            worksImg = itemView.findViewById(R.id.recommend_talents_works_img);
        }
    }
}
