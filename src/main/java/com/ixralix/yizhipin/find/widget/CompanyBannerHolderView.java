/*
 * Builds and fills one page of an image banner for a company's pictures. createView inflates the
 * page, sizes its image to the screen width and keeps the image and video marker views in fields;
 * UpdateUI loads the picture into that image, so it must run after createView on the same holder.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

public class CompanyBannerHolderView implements Holder<CompanyData.Pictures> {
    private ImageView bannerImg;

    private ImageView video_View;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.org_view_banner, null);
        bannerImg = (ImageView) view.findViewById(R.id.find_job_banner_img);
        video_View = (ImageView) view.findViewById(R.id.video_View);


        int imageViewWeight = ScreenUtil.getScreenWidth(context);
        // The cast holds only while the layout places the image in a RelativeLayout; a
        // WRAP_CONTENT height lets the max bounds set below cap it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (bannerImg.getLayoutParams());
        layoutParams.width = imageViewWeight;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bannerImg.setLayoutParams(layoutParams);
        bannerImg.setMaxWidth(imageViewWeight);
        // Density is multiplied before the cast to int, so a density of 2.75 gives 1870 px.
        bannerImg.setMaxHeight((int) (ScreenUtil.getScreenDensity(context) * 680));
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, CompanyData.Pictures data) {
        // TextUtils.isEmpty counts null as empty, so the marker is made visible only when the
        // picture carries a non-empty video value.
        if (!TextUtils.isEmpty(data.getVideo())) {
            video_View.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(data.getImg1()).transform(new GlideRoundTransform(context)).into(bannerImg);
    }
}
