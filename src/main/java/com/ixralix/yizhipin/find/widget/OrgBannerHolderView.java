/*
 * Builds and fills one banner page from an image URL. createView inflates the page and sizes its
 * image to the screen width, keeping the image view in a field; UpdateUI loads the URL into that
 * view, so it must follow createView.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

public class OrgBannerHolderView implements Holder<String> {
    private ImageView bannerImg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.org_view_banner, null);
        bannerImg = (ImageView) view.findViewById(R.id.find_job_banner_img);
        // FIT_XY stretches the picture to fill the bounds without keeping its aspect ratio.
        bannerImg.setScaleType(ImageView.ScaleType.FIT_XY);
        int imageViewWeight = ScreenUtil.getScreenWidth(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)(bannerImg.getLayoutParams());
        layoutParams.width = imageViewWeight;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bannerImg.setLayoutParams(layoutParams);
        bannerImg.setMaxWidth(imageViewWeight);
        // The height is capped at main_h, the same dimension BaseLayoutView uses for its top card.
        bannerImg.setMaxHeight(context.getResources().getDimensionPixelSize(R.dimen.main_h));
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).transform(new GlideRoundTransform(context)).into(bannerImg);
    }
}
