/*
 * Feeds the teacher's pictures to a grid as center-cropped, rounded thumbnails. Cell views are
 * reused through a ViewHolder kept in each view's tag.
 */
package com.ixralix.yizhipin.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

/**
 * 名师风采: the teacher's picture works in the one-row grid of TopTeacherHorizontalView. The grid
 * itself handles taps (it opens PhotoViewActivity at the tapped index), so cells take no clicks.
 */
public class TopTeacherItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<TopTeacherDetailData.DetailData> mData;

    public TopTeacherItemAdapter(Context context, List<TopTeacherDetailData.DetailData> data) {
        this.mContext = context;
        // The list is kept by reference, so notifyDataSetChanged is needed after changing it.
        this.mData = data;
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
        // Ids are positions, so an id does not follow an item that moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its image view is stored in the tag. A recycled cell hands
        // the holder back, which skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.quality_header_gridview_item, parent, false);
            holder = new ViewHolder();
            holder.mContentView = convertView.findViewById(R.id.content_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only img_url1 is loaded here. CenterCrop runs before GlideRoundTransform, so the corners
        // are rounded on the already cropped bitmap. Loading into the view replaces any earlier
        // request that a recycled cell still had.
        Glide.with(mContext)
                .load(mData.get(position).getImg_url1())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .into(holder.mContentView);
        return convertView;
    }

    static class ViewHolder {
        private ImageView mContentView;
    }
}
