/*
 * Binds each training entry in the caller's list to one row, loading its picture through
 * GlideUtils' big-image loader and setting its name text. Taps follow a fixed path: the bound
 * position is stored as the row's tag and the adapter is every row's click listener. onClick then
 * passes the view and the tag to the OnItemClickListener, if one is set.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.TrainingData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

/**
 * 培训 (old training tab): each training ad's picture and name. A tap goes to
 * OnItemClickListener, which opens the ad's page.
 */
public class TrainingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    /**
     * Kept by reference, so the caller may refill it and notify the adapter. A null list gives
     * zero rows.
     */
    private final List<TrainingData.DataBean.TrainListBean> list;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public TrainingAdapter(Context context, List<TrainingData.DataBean.TrainListBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_training, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The tag must be an Integer because onClick unboxes it with an int cast.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        // Read once, so the picture and the name come from the same entry.
        TrainingData.DataBean.TrainListBean bean = list.get(position);
        GlideUtils.loadImageBig(mContext, bean.getImg(), vh.img);
        vh.nameTv.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.training_img);
            nameTv = itemView.findViewById(R.id.training_name_tv);
        }
    }
}
