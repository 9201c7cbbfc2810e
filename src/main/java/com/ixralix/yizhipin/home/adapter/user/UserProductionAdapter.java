/*
 * Shows production images in a grid, and a tap on any image opens a photo viewer at that position
 * with the whole list and the stored id. The constructor first writes the given name into every
 * item of the list. getView then reuses cells through a ViewHolder kept in the view's tag. On each
 * bind it reloads the rounded image, sets the click handler again and sizes the cell to half the
 * screen width, with its height taken from a dimension resource.
 */
package com.ixralix.yizhipin.home.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.PhotoViewActivity;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class UserProductionAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserHomeData.Productions> mData;
    private int mId;

    /**
     * The name is written into the elements of the caller's own list, so the caller sees the
     * change too, and the loop calls size() on mData before anything else.
     */
    public UserProductionAdapter(Context mContext, List<UserHomeData.Productions> mData, int id,String name) {
        this.mData = mData;
        this.mContext = mContext;
        this.mId = id;
        for (int i = 0;i < mData.size();i++) {
            mData.get(i).setName(name);
        }
    }

    @Override
    public int getCount() {
        return  Utils.getCount(mData);
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever the list order or length changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The parent is passed so the layout's own layout params are read, but attachToRoot is
            // false because the AdapterView adds the returned view itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.quality_header_gridview_item, viewGroup,false);
            holder = new ViewHolder();
            holder.mContentView = (ImageView) view.findViewById(R.id.content_view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Glide.with(mContext).load(mData.get(i).getImg1())
                .transform(new GlideRoundTransform(mContext)).into(holder.mContentView);
        // The listener is replaced on every bind so a recycled cell opens the position it now
        // shows; the final i is captured per call.
        holder.mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoViewActivity.launchFromPersonalHome(mContext, i, mData, mId);
            }
        });
        //单位：像素
        UIUtil.setLinearLayoutParams(holder.mContentView, ScreenUtil.getScreenWidth(mContext)/2,
                mContext.getResources().getDimensionPixelSize(R.dimen.zhanpian_h));
        // The width is half the screen, for example 540 px on a 1080 px wide screen, so two cells
        // sit side by side.
        return view;
    }

    static class ViewHolder {
        private ImageView mContentView;
    }
}
