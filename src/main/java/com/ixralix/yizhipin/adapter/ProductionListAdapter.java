/*
 * Binds a company's production entries to RecyclerView rows of cover image, name and intro, and
 * reports row taps by position. onBindViewHolder loads the cover through GlideUtils and shows the
 * play mark only for entries of type 1. It then fills the text views and tags the row with its
 * position. The adapter is its own click listener: onClick unboxes that tag and passes it to the
 * listener from setOnItemClickListener, and does nothing when none is set.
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
import com.ixralix.yizhipin.model.CompanyInfoForEditData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

/**
 * 公司作品: the company's productions with cover, name and intro; type 1 (video) covers get a play
 * mark. A tap goes to OnItemClickListener, which opens the production for editing.
 */
public class ProductionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    private final List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyProductionsBean> list;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list, which the caller refills in place and then notifies.
     */
    public ProductionListAdapter(Context context, List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyProductionsBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_production_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Set on every bind because RecyclerView reuses row views for other positions.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        CompanyInfoForEditData.DataBean.CompanyBean.CompanyProductionsBean bean = list.get(position);
        //封面: the picture itself, or a video's cover
        GlideUtils.loadImageMid(mContext, bean.getImg(), vh.coverIv);
        // Both cases are set so that a reused row drops a play mark left by a type 1 entry. Type 1
        // gives VISIBLE, and any other type, such as 0 or 2, gives GONE.
        vh.playIv.setVisibility(bean.getType() == 1 ? View.VISIBLE : View.GONE);
        vh.nameTv.setText(bean.getName());
        vh.introTv.setText(bean.getIntro());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverIv;
        ImageView playIv;
        TextView nameTv;
        TextView introTv;

        ViewHolder(View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.production_list_cover_iv);
            playIv = itemView.findViewById(R.id.production_list_play_iv);
            nameTv = itemView.findViewById(R.id.production_list_name_tv);
            introTv = itemView.findViewById(R.id.production_list_intro_tv);
        }
    }
}
