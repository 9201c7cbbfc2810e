/*
 * Shows one production image as a wide rounded card inside a layout built by BaseLinearLayout.
 * initChildView finds the image once and sizes it to the screen width minus a margin dimension.
 * setData relies on that lookup: it loads the image and makes a tap open the photo viewer at the
 * given position over the given list and id.
 */
package com.ixralix.yizhipin.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.find.Activity.PhotoViewActivity;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeHorizontalView extends BaseLinearLayout {

    private ImageView mImageView;

    public HomeHorizontalView(Context context) {
        super(context);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.home_horizontal_view;
    }

    @Override
    public void initChildView(View view) {
        // The image is only looked up and sized when the base class already holds a root view.
        if (mRootView != null) {
            mImageView = (ImageView) view.findViewById(R.id.image_view);
            //单位：像素
            UIUtil.setLinearLayoutParams(mImageView, ScreenUtil.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.size_40), mContext.getResources().getDimensionPixelSize(R.dimen.zha_h));
        }
    }

    public void setData(UserHomeData.Productions productions, int position, List<UserHomeData.Productions> list, int id) {
        Glide.with(mContext).load(productions.getImg1())
                .transform(new GlideRoundTransform(mContext)).into(mImageView);
        // Each setData replaces the listener, so a tap uses the position, list and id from the
        // latest call.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoViewActivity.launchFromPersonalHome(mContext, position, list, id);
            }
        });
    }
}
