/*
 * Banner page holder that inflates the shared banner layout, hides its video icon and loads each
 * page's image URL with Glide.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Page of the find-job banners: one advertising image by URL. Clicks are handled by the banner's
 * OnItemClickListener.
 */
public class FindJobBannerHolderView implements Holder<String> {

    private ImageView bannerImg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.org_view_banner, null);
        bannerImg = (ImageView) view.findViewById(R.id.find_job_banner_img);
        bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The layout may lack the video icon, hence the null check.
        View videoView = view.findViewById(R.id.video_View);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, String imageUrl) {
        // Draws into the ImageView kept by createView, so createView must run on this holder
        // before UpdateUI.
        Glide.with(context).load(imageUrl).into(bannerImg);
    }
}
