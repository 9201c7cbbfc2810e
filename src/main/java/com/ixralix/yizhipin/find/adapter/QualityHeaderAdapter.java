/*
 * Feeds an AdapterView one rounded thumbnail per TopTeacherDetailData.DetailData entry, loaded
 * from img_url1. Rows are recycled through a ViewHolder that is stored as the view's tag when the
 * view is inflated, and fetched from the tag when convertView is reused. Tapping a thumbnail opens
 * PhotoViewActivity with the tapped position, the whole list, 0 and the QualityData given at
 * construction.
 */
package com.ixralix.yizhipin.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.PhotoViewActivity;
import com.ixralix.yizhipin.model.quality.QualityDetailData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class QualityHeaderAdapter extends BaseAdapter {
    private Context mContext;
    private List<TopTeacherDetailData.DetailData> mData;
    /**
     * Not read here; it is handed unchanged to PhotoViewActivity on every thumbnail click.
     */
    private QualityDetailData.QualityData qualityData;

    public QualityHeaderAdapter(Context context, List<TopTeacherDetailData.DetailData> data, QualityDetailData.QualityData qualityData) {
        this.mData = data;
        this.qualityData = qualityData;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return Utils.getCount(mData);
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.quality_header_gridview_item, parent, false);
            // Width is set to half the screen width only when a view is first inflated, and
            // recycled views keep it; a 1080-pixel screen gives 540.
            holder.mContentView = convertView.findViewById(R.id.content_view);

            // 设置布局参数
            UIUtil.setLinearLayoutParams(holder.mContentView, ScreenUtil.getScreenWidth(mContext) / 2,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Loaded on every call, because a recycled view still holds the previous row's image.
        Glide.with(mContext).
                load(mData.get(position).getImg_url1())
                .transform(new GlideRoundTransform(mContext))
                .into(holder.mContentView);

        // 点击放大图片
        holder.mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViewActivity.launch(mContext, position, mData, 0, qualityData);

            }
        });

        return convertView;
    }

    static class ViewHolder {
        private ImageView mContentView;
    }
}
