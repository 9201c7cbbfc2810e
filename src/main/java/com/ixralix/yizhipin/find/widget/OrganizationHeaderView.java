/*
 * Builds an organization detail header from three lists. The first image URL becomes the top
 * banner, each details entry becomes an OrganizationCenterVew stacked in the middle container, and
 * each DetailData becomes a TopTeacherListView in the bottom container. initChildView must have
 * run before setListContentData, because the loops add into the containers it looks up.
 * setInfoContentData is a separate path that lets a caller append any scrolling view.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import java.util.List;

public class OrganizationHeaderView extends BaseLinearLayout {

    private ImageView mHeaderShareViewa;
    private LinearLayout mContentView;
    private LinearLayout mChuContentView;
    private LinearLayout mOrgListView;

    public OrganizationHeaderView(Context ctx) {
        super(ctx);
    }

    @Override
    public void initChildView(View childView) {
        mHeaderShareViewa = (ImageView) childView.findViewById(R.id.header_share_viewa);
        // Sets a default background before any URL is known. Any Throwable raised while decoding
        // the drawable is printed and swallowed, so view setup carries on.
        try {
            mHeaderShareViewa.setImageResource(R.drawable.def_bg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        mContentView = (LinearLayout) childView.findViewById(R.id.content_view);
        mChuContentView = (LinearLayout) childView.findViewById(R.id.chu_content_view);
        mOrgListView = (LinearLayout) childView.findViewById(R.id.org_list_view);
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
        return R.layout.activity_organization_detail;
    }

    /**
     * Hides or shows only the banner image; the middle and bottom rows are not affected.
     */
    public void showShareHeaderBgView(boolean isVisible) {
        mHeaderShareViewa.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Rows are only appended, never removed, so a second call adds another full set after the
     * first. Lists whose count is not positive are skipped. The banner needs a non-empty first
     * URL, and any later URLs are ignored.
     */
    public void setListContentData(List<String> imgDataList, List<TopTeacherDetailData.DetailsList> detailsLists,
                                   List<TopTeacherDetailData.DetailData> mlist) {
        //顶部图片
        if (Utils.getCount(imgDataList) > 0 && !TextUtils.isEmpty(imgDataList.get(0))) {
            if (mHeaderShareViewa != null) {
                Glide.with(mContext).load(imgDataList.get(0)).asBitmap()
                        .format(DecodeFormat.PREFER_ARGB_8888).into(mHeaderShareViewa);
            }
        }
        //中间图片
        if (Utils.getCount(detailsLists) > 0) {
            for (int i = 0; i < detailsLists.size(); i++) {
                OrganizationCenterVew organizationCenterVew = new OrganizationCenterVew(mContext);
                organizationCenterVew.setCenterData(detailsLists.get(i));
                mChuContentView.addView(organizationCenterVew);
            }
        }
        //底部图片
        if (Utils.getCount(mlist) > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                TopTeacherListView topTeacherListView = new TopTeacherListView(mContext);
                // Every bottom row receives false as its first flag.
                topTeacherListView.setData(false, mlist.get(i));
                mOrgListView.addView(topTeacherListView);
            }
        }
    }
}
