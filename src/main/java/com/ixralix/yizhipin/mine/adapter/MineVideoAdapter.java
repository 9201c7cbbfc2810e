/*
 * Backs an adapter view of the user's videos in which each video appears as a rounded Glide
 * thumbnail and one extra cell after them shows an add-video image. getCount reports the video
 * count plus one, and getView tells the two kinds apart by comparing the position with the data
 * size. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.reslogin.VideoData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public  class MineVideoAdapter extends BaseAdapter{


    private List<VideoData> mData;
    private Context mContext;


    public  MineVideoAdapter(Context aContext, List<VideoData> aData){
        this.mData = aData;
        this.mContext = aContext;
    }
    @Override
    public int getCount() {
        // The +1 is the trailing add cell: 4 videos give 5 cells, with positions 0–3 as thumbnails
        // and position 4 as the add entry.
        return Utils.getCount(mData)+1;
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder ;

        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_video_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.mContentView = (ImageView) convertView.findViewById(R.id.image_bg_view);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any position at or beyond the data size is the add cell; with 4 videos only position 4
        // reaches the else branch.
        if(i < mData.size()) {

            Glide.with(mContext).load(mData.get(i).getVideoImage()).transform(new GlideRoundTransform(mContext)).into(viewHolder.mContentView);
            viewHolder.mContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }else {
            // 最后一项为添加视频入口
            Glide.clear(viewHolder.mContentView);
            // Glide.clear, called just before this, cancels any thumbnail load still pending for
            // this recycled view, so that load cannot later overwrite the add image.
            viewHolder.mContentView.setImageResource(R.mipmap.add_video);
        }
        return convertView;
    }

    static class ViewHolder {
        private ImageView mContentView;
    }
}
