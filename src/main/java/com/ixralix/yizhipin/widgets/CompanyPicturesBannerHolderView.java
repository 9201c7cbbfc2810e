package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Page of the company detail banner: one company picture by URL, filling the page.
 */
public class CompanyPicturesBannerHolderView implements Holder<String> {

    private ImageView pictureImg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.org_view_banner, null);
        pictureImg = (ImageView) view.findViewById(R.id.find_job_banner_img);
        pictureImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Company pictures have no video, so the play icon stays hidden.
        View videoView = view.findViewById(R.id.video_View);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, String pictureUrl) {
        Glide.with(context).load(pictureUrl).into(pictureImg);
    }
}
