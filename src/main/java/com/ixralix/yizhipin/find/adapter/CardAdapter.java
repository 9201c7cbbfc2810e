/*
 * Binds a list of teacher detail items to RecyclerView cards. Each card loads its picture through
 * GlideUtils and shows the item's name under it.
 */
package com.ixralix.yizhipin.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.Utils;

import java.util.List;

/**
 * Cards of the horizontal image browser (ImageLookActivity): each card shows one picture with its
 * name. CardScaleHelper snaps and scales the cards.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    private Context mContext;
    private List<TopTeacherDetailData.DetailData> mList;

    public CardAdapter(Context context, List<TopTeacherDetailData.DetailData> list) {
        this.mContext = context;
        // The list is kept by reference, so the caller must notify the adapter after changing it.
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the card itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes mList directly and stays within the count that getItemCount
        // reports.
        TopTeacherDetailData.DetailData data = mList.get(position);
        // img_url1 is the full picture; img_url is used when it is empty.
        String url = TextUtils.isEmpty(data.getImg_url1()) ? data.getImg_url() : data.getImg_url1();
        GlideUtils.loadImageBig(mContext, url, holder.mImageView);
        // The name is set on every bind, even when blank, which clears any name a recycled card
        // showed before.
        holder.mNameView.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
    }

    @Override
    public int getItemCount() {
        return Utils.getCount(mList);
    }

    /**
     * Caches the picture and name views so that a bind does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mNameView;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.card_image_view);
            mNameView = itemView.findViewById(R.id.card_name_view);
        }
    }
}
