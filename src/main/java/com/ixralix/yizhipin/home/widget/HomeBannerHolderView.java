/*
 * Builds and binds one page of a ConvenientBanner carousel for an advertisement. createView
 * inflates the page once and attaches its click handler. UpdateUI then stores the current
 * advertisement in a field and loads its image, so a click acts on whichever advertisement was
 * bound last. A click opens a web page with the ad URL under the "url" extra and reports the click
 * to the server by advertising id, ignoring the reply.
 */
package com.ixralix.yizhipin.home.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.HomeData;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class HomeBannerHolderView implements Holder<HomeData.Advertisings> {

    private ImageView bannerImg;
    private HomeData.Advertisings advertisings;

    @Override
    public View createView(Context context) {
        // Inflating with a null parent means the root layout_ attributes in the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.org_view_banner, null);
        bannerImg = (ImageView) view.findViewById(R.id.find_job_banner_img);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // advertisings is read when the click happens, not when the view is created, so
                // UpdateUI must have run first.
                context.startActivity(new Intent(context, BaseWebActivity.class).putExtra("url", advertisings.getAdvertising_url()));
                try {
                    // The page opens before the report is sent, so an exception while sending it
                    // only gets printed and does not stop navigation.
                    HttpManager.bannerPoint(advertisings.getAdvertising_id(), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    @Override
    public void UpdateUI(Context context, int i, HomeData.Advertisings advertisings) {
        HomeBannerHolderView.this.advertisings = advertisings;
        Glide.with(context).load(advertisings.getImg()).into(bannerImg);
    }

}
