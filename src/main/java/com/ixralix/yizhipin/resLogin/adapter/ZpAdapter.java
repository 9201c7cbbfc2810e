package com.ixralix.yizhipin.resLogin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

/**
 * 作品 (zp) pictures in a grid: each entry is a picture's url or, for one just picked, its local
 * file path. The list is the caller's own, which it changes and then notifies. Taps are the
 * caller's (setOnItemClickListener on the grid).
 */
public class ZpAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<String> mData;

    public ZpAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * The cell layout; it must hold an ImageView with id zp_image_view.
     */
    protected int getItemLayoutId() {
        return R.layout.zp_item_view;
    }

    @Override
    public int getCount() {
        return Utils.getCount(mData);
    }

    @Override
    public Object getItem(int position) {
        return position < Utils.getCount(mData) ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false);
            holder = new ViewHolder();
            holder.mImageView = convertView.findViewById(R.id.zp_image_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindImage(holder.mImageView, position);
        return convertView;
    }

    /**
     * Shows the picture at position; Glide loads urls and local paths alike.
     */
    protected void bindImage(ImageView imageView, int position) {
        Glide.with(mContext).load(mData.get(position))
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .into(imageView);
    }

    static class ViewHolder {
        ImageView mImageView;
    }
}
