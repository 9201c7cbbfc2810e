/*
 * A view item whose layout is company_video_item. It loads a rounded cover image and opens the
 * video player for the item's video URL when the cover is tapped. getRootViewIds supplies the
 * layout, and initChildView finds the cover and registers this view as its click listener.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.find.Activity.PLVideoTextureActivity;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

public class CompanyVideoView extends BaseLinearLayout implements View.OnClickListener {

    private ImageView mImageBgView;
    private TopTeacherDetailData.DetailData mData;

    public CompanyVideoView(Context context) {
        super(context);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.company_video_item;
    }

    @Override
    public void initChildView(View rootView) {
        mImageBgView = rootView.findViewById(R.id.image_bg_view);
        mImageBgView.setOnClickListener(this);
    }


    /**
     * mData must be non-null once the cover view exists, because its image URL is read. The image
     * load is skipped when the cover is not yet bound or the URL is empty.
     */
    public void setData(boolean isFirst, TopTeacherDetailData.DetailData mData) {
        this.mData = mData;
        if (mImageBgView != null
                &&!TextUtils.isEmpty(this.mData.getImg_url())) {
                Glide.with(getContext()).load(this.mData.getImg_url()).transform(new GlideRoundTransform(getContext())).into(mImageBgView);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored before setData is called or when the video URL is empty.
        if (mData!=null&&!TextUtils.isEmpty(mData.getVideo_url())){
            PLVideoTextureActivity.luanchVideo(mContext,mData.getVideo_url());
        }
    }
}
