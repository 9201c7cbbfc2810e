/*
 * Fills a teacher header with a name, tag, content text, banner image and fire count, sliding the
 * text blocks in from the left. setData starts the animations for whichever fields are non-empty.
 * The horizontal strip below is filled separately, through repeated setHorizontalView calls.
 * showShareHeaderBgView toggles only the banner.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.utils.QniuImageUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

public class TopTeacherHeaderView extends BaseLinearLayout {

    private ImageView mHeaderShareViewa;

    private TextView mNameView;

    private TextView mTagView;

    private TextView mContentView;
    private LinearLayout mBottomLayoutView;

    private HorizontalScrollView mBaseHorizontalView;

    private LinearLayout mBaseHorizontalContentView;

    private TextView mFire;

    public TopTeacherHeaderView(Context context) {
        super(context);
    }

    @Override
    public void initChildView(View view) {
        mHeaderShareViewa = (ImageView) view.findViewById(R.id.header_share_viewa);
        // Sets a default background up front. Any Throwable raised while decoding it is printed
        // and ignored.
        try {
            mHeaderShareViewa.setImageResource(R.drawable.def_bg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        mNameView = (TextView) view.findViewById(R.id.name_view);
        mTagView = (TextView) view.findViewById(R.id.tag_view);
        mBottomLayoutView = (LinearLayout) view.findViewById(R.id.bottom_layout);
        mContentView = (TextView) view.findViewById(R.id.content_view);
        // These three views are looked up from this view rather than from the view passed in.
        mBaseHorizontalView = (HorizontalScrollView) findViewById(R.id.horizontal_view);
        mBaseHorizontalContentView = (LinearLayout) findViewById(R.id.horizontal_content_view);
        mFire = (TextView) findViewById(R.id.top_teacher_fire);
    }

    /**
     * A field with an empty value keeps its current visibility and is not animated. Content text
     * reveals the whole bottom layout, not just the text view. The fire count is always written,
     * even when it is 0.
     */
    public void setData(String name, String tag, String content, String imgUrl, int fireCount) {
        if (mNameView != null && !TextUtils.isEmpty(name)) {
            mNameView.setText(name);
            mNameView.setVisibility(VISIBLE);
            // All three animations start at once but run for 500, 1000 and 1500 ms. The name
            // arrives first, the tag half a second later and the bottom layout a second later.
            startTranslateAnimation(500, mNameView);
        }
        if (mTagView != null && !TextUtils.isEmpty(tag)) {
            mTagView.setText(tag);
            mTagView.setVisibility(VISIBLE);
            startTranslateAnimation(1000, mTagView);
        }
        if (mContentView != null && !TextUtils.isEmpty(content)) {
            mContentView.setText(content);
            mBottomLayoutView.setVisibility(VISIBLE);
            startTranslateAnimation(1500, mBottomLayoutView);
        }
        if (!TextUtils.isEmpty(imgUrl) && mHeaderShareViewa != null) {
            // The banner is requested at screen width by 900 px.
            Glide.with(mContext).load(QniuImageUtil.getCropImageUrl2(imgUrl,
                    ScreenUtil.getScreenWidth(mContext), 900)).asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888).into(mHeaderShareViewa);
        }
        mFire.setText(String.valueOf(fireCount));
    }

    /**
     * Moves the view from one parent width to the left (fromX -1 relative to the parent) to its
     * laid-out position, speeding up at the start and slowing down at the end. The y offset stays
     * 0.
     */
    private void startTranslateAnimation(int duration, View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(duration);
        translateAnimation.setInterpolator(AnimationUtils.loadInterpolator(getContext(),
                android.R.anim.accelerate_decelerate_interpolator));
        view.startAnimation(translateAnimation);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.top_teacher_header_view;
    }

    public void showShareHeaderBgView(boolean isVisible) {
        mHeaderShareViewa.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Only appends, never removes. A null content view or a missing container is ignored.
     */
    public void setHorizontalView(View contentView) {
        if (contentView != null && mBaseHorizontalContentView != null) {
            mBaseHorizontalContentView.addView(contentView);
        }
    }

}
