/*
 * Pages through a list of TopTeacherDetailData.DetailData images in a ViewPager. instantiateItem
 * builds one zoomable PhotoView per page and loads that entry's new_img_url into it with Glide.
 * The page view itself is the key object the pager tracks, which is why isViewFromObject compares
 * by identity and destroyItem removes it directly. Page size is capped at the screen width less
 * the size_40 dimension, and at the screen height.
 */
package com.ixralix.yizhipin.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {
    private Context mContext;
    private List<TopTeacherDetailData.DetailData> mDataList;
    /**
     * Computed once in the constructor as screen width minus the size_40 dimension in pixels, and
     * used as each page's maximum width.
     */
    private int screenWidth;
    private int screenHeight;

    public PhotoViewAdapter(Context context, List<TopTeacherDetailData.DetailData> data) {
        mContext = context;
        mDataList = data;
        screenWidth = ScreenUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.size_40);
        screenHeight = ScreenUtil.getScreenHeight(context);
    }

    @Override
    public int getCount() {
        return Utils.getCount(mDataList);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 解决数据更新后该方法没被调用的问题
     */
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate all
        // pages, so new data is shown instead of the old page views.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView itemView  = new PhotoView(mContext);

        // Turns on the PhotoView's zoom gestures before the image is loaded into it.
        itemView.enable();
        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemView.setAdjustViewBounds(true);
        itemView.setMaxWidth(screenWidth);
        itemView.setMaxHeight(screenHeight);

        // Decodes the image as a bitmap in the 32-bit ARGB_8888 format.
        Glide.with(mContext).load(mDataList.get(position).getNew_img_url()).asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888).into(itemView);

        // The view must be attached to the container and also returned, because the returned
        // object is the key later given to isViewFromObject and destroyItem.
        container.addView(itemView);
        return itemView;

    }
}
