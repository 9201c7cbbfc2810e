/*
 * Shows a thumbnail slot for a video and doubles as an add-video entry when there is none. setData
 * stores the detail and company data and picks the look from whether the video URL is empty.
 * onClickEvent later reads the same stored fields to pick an action, so it does nothing until
 * setData has run.
 */
package com.ixralix.yizhipin.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.PLVideoTextureActivity;
import com.ixralix.yizhipin.mine.AddJobVidoActivity;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

public class VideoFakeView extends RelativeLayout {
    private ImageView imageView;
    private ImageView imagePlay;
    private TopTeacherDetailData.DetailData data;
    private CompanyData companyData;

    public VideoFakeView(Context context) {
        this(context, null);
    }

    public VideoFakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Inflation and view lookup follow the chained call, so the one- and two-argument
        // constructors both end with imageView and imagePlay set.
        inflate(context, R.layout.company_video_item, this);
        imageView = findViewById(R.id.image_bg_view);
        imagePlay = findViewById(R.id.image_play);
    }

    public VideoFakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoFakeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }


    public void setData(TopTeacherDetailData.DetailData data, CompanyData companyData){
        this.companyData = companyData;
        this.data = data;
        // data must be non-null here. An empty or null video URL hides the play badge and shows
        // the add-video placeholder; otherwise the cover loads with rounded corners.
        if (TextUtils.isEmpty(data.getVideo_url())){
            imagePlay.setVisibility(GONE);

            imageView.setImageResource(R.mipmap.bg_company_add_video);
        }else {
            imagePlay.setVisibility(VISIBLE);
            Glide.with(getContext()).load(data.getImg_url()).transform(new GlideRoundTransform(getContext())).into(imageView);
        }
    }

    public void onClickEvent(){
        if (data != null){
            if (TextUtils.isEmpty(data.getVideo_url())){
                // With no video, the click opens the add-video screen for companyData and slides
                // it up from the bottom. The cast requires the view's context to be an Activity.
                AddJobVidoActivity.launch(getContext(), companyData);
                ((Activity)getContext()).overridePendingTransition(R.anim.bottom_in,R.anim.bottom_silent);
            }else {
                PLVideoTextureActivity.luanchVideo(getContext(),data.getVideo_url());

            }
        }

    }

}
