/*
 * Builds a quality detail header from four parts: a banner image, a main scene image with the
 * remaining scene images in a grid, rows of TopTeacherListView for special equipment, and a slot
 * for an extra content view. Tapping the main image opens PhotoViewActivity with the scene list
 * and quality data held in fields. Tapping the header layout asks the registered VideoPlayListener
 * to play. setGridContentData stores the scene list that the click reads, but the quality data it
 * receives goes only to the grid adapter. The click takes its quality data from setQualityData, so
 * that setter needs calling before the user can tap.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.find.Activity.PhotoViewActivity;
import com.ixralix.yizhipin.find.adapter.QualityHeaderAdapter;
import com.ixralix.yizhipin.model.quality.QualityDetailData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.QniuImageUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.MyGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import java.util.ArrayList;
import java.util.List;

public class QualityHeaderView extends BaseLinearLayout {

    private ImageView mHeaderShareViewa;
    private LinearLayout mQuListView;
    private RelativeLayout mHeaderViewLayout;
    private LinearLayout mContentView;
    private ImageView mMainImageView;
    private MyGridView mQualityListView;
    /**
     * Holds the scene list from the last setGridContentData call. It is null until that call and
     * is passed as-is to PhotoViewActivity.
     */
    private List<TopTeacherDetailData.DetailData> mDataList;
    VideoPlayListener mVideoPlayListener;
    private QualityDetailData.QualityData qualityData;

    public QualityHeaderView(Context ctx) {
        super(ctx);
    }

    @Override
    public void initChildView(View childView) {
        mHeaderShareViewa = (ImageView) childView.findViewById(R.id.header_share_viewa);
        try {
            mHeaderShareViewa.setImageResource(R.drawable.def_bg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        mQuListView = (LinearLayout) childView.findViewById(R.id.qu_list_view);
        mHeaderViewLayout = (RelativeLayout) childView.findViewById(R.id.header_view_layout);
        mContentView = (LinearLayout) childView.findViewById(R.id.content_view);
        mMainImageView = (ImageView) childView.findViewById(R.id.main_image_view);
        mMainImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mDataList and qualityData when the tap happens, so values set after
                // initChildView are the ones used.
                PhotoViewActivity.launch(mContext, 0, mDataList, 0,qualityData);
            }
        });
        mQualityListView = (MyGridView) childView.findViewById(R.id.quality_list_view);

        mHeaderViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing.
                if (mVideoPlayListener != null) {
                    mVideoPlayListener.playVideo();
                }
            }
        });
    }

    /**
     * 设置基本垂直滚动列表view
     */
    public void setInfoContentData(View contentView) {
        if (mContentView != null) {
            mContentView.addView(contentView);
        }
    }

    @Override
    public int getRootViewIds() {
        return R.layout.quality_detail_header_view;
    }

    public void showShareHeaderBgView(boolean isVisible) {
        mHeaderShareViewa.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * The qualityData parameter shadows the field of the same name, and only the grid adapter sees
     * it.
     */
    public void setGridContentData(String imgUrl, String videoUrl, List<TopTeacherDetailData.DetailData> sceneDataList, List<TopTeacherDetailData.DetailData> specialDataList, QualityDetailData.QualityData qualityData) {
        mDataList = sceneDataList;
        //初始图片
        if (!TextUtils.isEmpty(imgUrl)) {
            if (mHeaderShareViewa != null) {
                // The banner is requested at screen width by 450 px.
                Glide.with(mContext).load(QniuImageUtil.getCropImageUrl2(imgUrl,
                        ScreenUtil.getScreenWidth(mContext), 450)).asBitmap()
                        .format(DecodeFormat.PREFER_ARGB_8888).into(mHeaderShareViewa);
            }
        }
        //设施图片
        if (Utils.getCount(sceneDataList) == 1) {
            Glide.with(mContext).load(sceneDataList.get(0).getImg_url())
                    .transform(new GlideRoundTransform(mContext)).into(mMainImageView);
        }
        // With two or more images, item 0 is cropped to screen width by 400 px for the main view
        // and the rest go to the grid. For four images, the grid gets indices 1 to 3.
        if (Utils.getCount(sceneDataList) >= 2) {
            Glide.with(mContext).load(QniuImageUtil.getCropImageUrl2(sceneDataList.get(0).getImg_url(),
                    ScreenUtil.getScreenWidth(mContext), 400))
                    .transform(new GlideRoundTransform(mContext)).into(mMainImageView);
            List<TopTeacherDetailData.DetailData> TmpDataList = new ArrayList<>();
            for (int i = 1; i < sceneDataList.size(); i++) {
                TmpDataList.add(sceneDataList.get(i));
            }
            mQualityListView.setAdapter(new QualityHeaderAdapter(mContext, TmpDataList, qualityData));
        }

        //专业设备图片
        if (Utils.getCount(specialDataList) > 0) {
            for (int i = 0; i < specialDataList.size(); i++) {
                TopTeacherListView topTeacherListView = new TopTeacherListView(mContext);
                topTeacherListView.setData(false, specialDataList.get(i));
                mQuListView.addView(topTeacherListView);
            }
        }
    }

    /**
     * Callback for taps on the header layout, registered through setVideoPlayListener.
     */
    public interface VideoPlayListener {
        void playVideo();
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        mVideoPlayListener = listener;
    }

    public void setQualityData(QualityDetailData.QualityData listData) {
        qualityData = listData;
    }
}
