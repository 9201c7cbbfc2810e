/*
 * Renders one video entry of a teacher list: an optional header with divider, a rounded cover
 * image, a title and intro text, and plays the video when the cover is tapped. initChildView looks
 * up the child views and routes the cover's clicks to onClick. setData then fills them from one
 * DetailData, which onClick later reads for the video URL. The header and divider appear only on
 * the item flagged as first.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.find.Activity.PLVideoTextureActivity;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 *  名师风采：展示 视频标题item
 */
public class TopTeacherListView extends BaseLinearLayout implements View.OnClickListener {

    private TextView mListTitleView; // list title
    private View mLine;
    private ImageView mImageBgView;
    private TextView mVideoTitleView; // video title
    private TextView mLookView; // look view
    private TopTeacherDetailData.DetailData mData;
    public TopTeacherListView(Context context) {
        super(context);
    }

    @Override
    public void initChildView(View rootView) {
        mListTitleView = (TextView) rootView.findViewById(R.id.list_title_view);
        mLine = rootView.findViewById(R.id.line);
        mImageBgView = (ImageView) rootView.findViewById(R.id.image_bg_view);
        mVideoTitleView = (TextView) rootView.findViewById(R.id.video_title_view);
        mLookView = (TextView) rootView.findViewById(R.id.look_view);
        mImageBgView.setOnClickListener(this);
    }
    /**
     * data must not be null, since each branch below reads it without a check. An empty field
     * leaves that view's earlier text or image in place, which shows up when this view is filled
     * again with another entry.
     */
    public void setData(boolean isFirstView,TopTeacherDetailData.DetailData data){
        this.mData = data;
        // list title
        if (mListTitleView != null){
            mListTitleView.setVisibility(isFirstView ? VISIBLE : GONE);
            mLine.setVisibility(isFirstView ? VISIBLE : GONE);
        }
        // 加载图片封面
        if (mImageBgView != null && !TextUtils.isEmpty(mData.getImg_url())){
            // Glide loads the cover URL and applies GlideRoundTransform before placing the image
            // in the cover view.
            Glide.with(getContext()).load(mData.getImg_url()).transform(new BitmapTransformation[]{new GlideRoundTransform(getContext())}).into(mImageBgView);
        }
        // 视频标题
        if (mVideoTitleView != null && !TextUtils.isEmpty(mData.getName())){
            mVideoTitleView.setText(mData.getName());
        }
        // 教师简介
        if (mLookView != null && !TextUtils.isEmpty(mData.getIntro())){
            mLookView.setText(mData.getIntro());
        }
    }

    @Override
    public int getRootViewIds() {
        return R.layout.top_teacher_list_layout_item;
    }

    @Override
    public void onClick(View v) {
        // Taps before setData, or on an entry with an empty video URL, do nothing and are not
        // logged.
        if (mData != null && !TextUtils.isEmpty(mData.getVideo_url())){
            PLVideoTextureActivity.luanchVideo(mContext, mData.getVideo_url());
            // 视频点击统计
            StatisticsUtil.onEvent(mContext,"Teacher1Video","近期视频");
        }
    }
}
