/*
 * Shows one production card with a cover image, title and introduction, and can also show a list
 * heading above it. setData binds a Productions entry and keeps it, so that a tap on the cover can
 * start the video player with that entry's video address. Only the cover image has a click
 * listener, so taps elsewhere on the card do nothing.
 */
package com.ixralix.yizhipin.home.widget.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.find.Activity.PLVideoTextureActivity;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.QniuImageUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.bumptech.glide.Glide;

public class UserVideoListView extends BaseLinearLayout implements View.OnClickListener {
    //标题
    private TextView mListTitleView;
    private View mLine;
    /**
     * Kept after setData so onClick can read the video address.
     */
    private UserHomeData.Productions mData;
    private TextView mVideoTitleView;//视频 标题
    private ImageView mImageBgView;//封面图
    private TextView mLookView;//视频简介

    public UserVideoListView(Context context) {
        super(context);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.top_teacher_list_layout_item;
    }

    @Override
    public void initChildView(View mView) {
        mListTitleView = mView.findViewById(R.id.list_title_view);
        mLine = mView.findViewById(R.id.line);
        mImageBgView = mView.findViewById(R.id.image_bg_view);
        mVideoTitleView = mView.findViewById(R.id.video_title_view);
        mLookView = mView.findViewById(R.id.look_view);
        mImageBgView.setOnClickListener(this);
    }

    /**
     * productions must not be null, because getImg() is called on it without a check.
     */
    public void setData(boolean isFirst, UserHomeData.Productions productions) {
        mData = productions;
        if (mListTitleView != null) {
            // Passing isFirst only for the first card lets a column of these views share one
            // heading and divider.
            mListTitleView.setVisibility(isFirst ? VISIBLE : GONE);
            mLine.setVisibility(isFirst ? VISIBLE : GONE);
        }
        // With a non-empty getImg, the cover is requested cropped to screen width and a 16:9
        // height. For example, width 1080 gives 1080*9/16 = 607 after integer division. Otherwise
        // getImg1 is loaded uncropped. Both paths apply the same rounded transform.
        if (mImageBgView != null && !TextUtils.isEmpty(mData.getImg())) {
            Glide.with(getContext()).load(QniuImageUtil.getCropImageUrl2(mData.getImg(), ScreenUtil.getScreenWidth(mContext),
                    (ScreenUtil.getScreenWidth(mContext) * 9 / 16))).transform(new GlideRoundTransform(getContext())).into(mImageBgView);
        } else {
            Glide.with(getContext()).load(mData.getImg1()).
                    transform(new GlideRoundTransform(getContext())).into(mImageBgView);
        }
        // An empty name hides the title view instead of leaving a blank line.
        if (mVideoTitleView != null && !TextUtils.isEmpty(mData.getName())) {
            mVideoTitleView.setText(mData.getName());
        } else {
            mVideoTitleView.setVisibility(GONE);
        }
        // The introduction follows the same rule: an empty intro hides its view.
        if (mLookView != null && !TextUtils.isEmpty(mData.getIntro())) {
            mLookView.setText(mData.getIntro());
        } else {
            mLookView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without bound data or a video address the tap is ignored.
        if (mData != null && !TextUtils.isEmpty(mData.getVideo())) {
            PLVideoTextureActivity.luanchVideo(mContext, mData.getVideo());
        }
    }
}
