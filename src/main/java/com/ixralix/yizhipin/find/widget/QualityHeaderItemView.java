/*
 * Displays one text item with an optional title row (logo, name, location, fire count) and a
 * content body. Three setters cover different uses: setData fills a titled item with a fire count,
 * setAddLogoData with a logo URL fills items that may show a logo, and setAddLogoData(String)
 * fills a content-only block on a different background. No setter restores visibility that another
 * one hid. A view once filled by the content-only variant therefore keeps its name, location, logo
 * and tag hidden.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

public class QualityHeaderItemView extends BaseLinearLayout {

    private ImageView mLogoView;
    private TextView mFireView;
    private TextView mNameView;
    private TextView mLocalView;
    private TextView mContentView;
    private RelativeLayout mTitleLayout;
    private View mTagView;
    private LinearLayout mItemViewLyaout;

    public QualityHeaderItemView(Context context) {
        super(context);
    }

    @Override
    public void initChildView(View view) {
        mItemViewLyaout = (LinearLayout) view.findViewById(R.id.item_view);
        mTitleLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
        mLogoView = (ImageView) view.findViewById(R.id.logo_view);
        mFireView = (TextView) view.findViewById(R.id.fire_textview);
        mNameView = (TextView) view.findViewById(R.id.name_view);
        mLocalView = (TextView) view.findViewById(R.id.local_view);
        mContentView = (TextView) view.findViewById(R.id.content_view);
        mTagView = view.findViewById(R.id.tag_view);
    }

    /**
     * Empty strings leave the previous text in place. The fire count is always written, so 0 shows
     * as "0".
     */
    public void setData(boolean isTitleView, String name, String address, String content, int fireCount) {
        mTitleLayout.setVisibility(isTitleView ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(name)) {
            mNameView.setText(name);
        }

        if (!TextUtils.isEmpty(address)) {
            mLocalView.setText(address);
        }

        if (!TextUtils.isEmpty(content)) {
            mContentView.setText(content);
        }
        mFireView.setText(String.valueOf(fireCount));
    }

    /**
     * The logo is loaded and made visible only when isTitleView is true and the URL is non-empty;
     * otherwise it keeps its current visibility. Name, address and content are applied whether or
     * not the title row shows.
     */
    public void setAddLogoData(boolean isTitleView, String logoUrl, String name, String address, String content) {
        mTitleLayout.setVisibility(isTitleView ? VISIBLE : GONE);
        if (isTitleView) {
            if (!TextUtils.isEmpty(logoUrl)) {
                mLogoView.setVisibility(VISIBLE);
                Glide.with(mContext).load(logoUrl).transform(new GlideRoundTransform(mContext)).into(mLogoView);
            }
        }

        if (!TextUtils.isEmpty(name)) {
            mNameView.setText(name);
        }

        if (!TextUtils.isEmpty(address)) {
            mLocalView.setText(address);
        }

        if (!TextUtils.isEmpty(content)) {
            mContentView.setText(content);
        }
    }

    /**
     * Collapses the item to its content text alone, on the exp_bg_color background.
     */
    public void setAddLogoData(String content) {
        mItemViewLyaout.setBackgroundColor(getContext().getResources().getColor(R.color.exp_bg_color));
        mTitleLayout.setVisibility(GONE);
        mLogoView.setVisibility(GONE);
        mNameView.setVisibility(GONE);
        mLocalView.setVisibility(GONE);
        mTagView.setVisibility(GONE);
        if (!TextUtils.isEmpty(content)) {
            mContentView.setText(content);
        }
    }

    @Override
    public int getRootViewIds() {
        return R.layout.quality_header_item_view;
    }
}
