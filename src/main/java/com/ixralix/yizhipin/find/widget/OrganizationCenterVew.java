/*
 * Shows one detail block: a rounded image sized to the screen width, with a title and a
 * description below it. The caller picks one of two setters, which differ only in which title view
 * receives the name. Both setters request the image cropped to screen width by 600 px, then force
 * the image view to screen width by 300 dp.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.QniuImageUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.bumptech.glide.Glide;

public class OrganizationCenterVew extends BaseLinearLayout {

    private ImageView mMainImageView;
    private TextView mOrgWeilcomeView;
    private TextView mOrgWeilcomeTagView;
    private TextView org_weilcome_1_view;

    public OrganizationCenterVew(Context context) {
        super(context);
    }

    @Override
    public void initChildView(View view) {
        mMainImageView = (ImageView) view.findViewById(R.id.main_image_view);
        mOrgWeilcomeView = (TextView) view.findViewById(R.id.org_weilcome_view);
        org_weilcome_1_view= (TextView) view.findViewById(R.id.org_weilcome_1_view);
        mOrgWeilcomeTagView = (TextView) view.findViewById(R.id.org_weilcome_tag_view);
    }

    /**
     * Fills the block from a detail entry. The height is 300 times the screen density, so at a
     * density of 3.0 the image view is 900 px tall while the crop request asks for 600 px. An
     * empty name or details string leaves the existing text untouched.
     */
    public void setCenterData(TopTeacherDetailData.DetailsList data) {
        Glide.with(mContext).load(QniuImageUtil.getCropImageUrl2(data.getImg_url(),
                ScreenUtil.getScreenWidth(mContext), 600)).transform(new GlideRoundTransform(mContext)).into(mMainImageView);
        UIUtil.setLinearLayoutParams(mMainImageView, ScreenUtil.getScreenWidth(mContext), (int) (300 * ScreenUtil.getScreenDensity(mContext)));
        if (!TextUtils.isEmpty(data.getName())) {
            mOrgWeilcomeView.setText(data.getName());
        }
        if (!TextUtils.isEmpty(data.getDetails())) {
            mOrgWeilcomeTagView.setText(data.getDetails());
        }
    }
    /**
     * Works like setCenterData, except that the name goes into org_weilcome_1_view and
     * mOrgWeilcomeView keeps whatever text the layout gave it.
     */
    public void setCenterCompanyData(TopTeacherDetailData.DetailsList data) {
        Glide.with(mContext).load(QniuImageUtil.getCropImageUrl2(data.getImg_url(),
                ScreenUtil.getScreenWidth(mContext), 600)).transform(new GlideRoundTransform(mContext)).into(mMainImageView);
        UIUtil.setLinearLayoutParams(mMainImageView, ScreenUtil.getScreenWidth(mContext), (int) (300 * ScreenUtil.getScreenDensity(mContext)));
        if (!TextUtils.isEmpty(data.getName())) {
            org_weilcome_1_view.setText(data.getName());
        }
        if (!TextUtils.isEmpty(data.getDetails())) {
            mOrgWeilcomeTagView.setText(data.getDetails());
        }
    }

    @Override
    public int getRootViewIds() {
        // The layout resource id handed to the base class; the ids looked up in initChildView need
        // to exist in it.
        return R.layout.organization_center_view;
    }

}
