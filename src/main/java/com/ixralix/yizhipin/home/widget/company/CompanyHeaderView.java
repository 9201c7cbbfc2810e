/*
 * Builds a company detail header from a CompanyData.Company: cover image, address row, up to three
 * detail sections, productions with video, and job posts. initChildView looks up the child views
 * and wires two click handlers; setListContentData fills the sections and stores the company,
 * while bannerIndex stores the current picture list, index and name. The handlers read those
 * stored fields, so the header tap needs bannerIndex and the address tap needs setListContentData
 * to have run first. addDot builds one indicator per picture, which bannerIndex then highlights.
 */
package com.ixralix.yizhipin.home.widget.company;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.find.Activity.PLVideoTextureActivity;
import com.ixralix.yizhipin.find.Activity.PhotoViewActivity;
import com.ixralix.yizhipin.find.widget.OrganizationCenterVew;
import com.ixralix.yizhipin.find.widget.TopTeacherListView;
import com.ixralix.yizhipin.home.activity.MApNewActivity;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CompanyHeaderView extends BaseLinearLayout {

    private RelativeLayout mHeaderLayout;
    private ImageView mHeaderShareViewa;

    private RelativeLayout mLoacLayout;
    private TextView mLocaName;
    private LinearLayout mContentView;
    private LinearLayout mChuContentView;
    private LinearLayout mOrgListView;
    private LinearLayout mWorkListView;
    private LinearLayout VideoView_layout;
    private LinearLayout zhiwei_layout;
    private LinearLayout dot_view;
    private View team_bottom_line;
    private View team_line;
    private TextView team_title;

    private CompanyData.Company mCompanyData;

    public CompanyHeaderView(Context context) {
        super(context);
    }

    @Override
    public int getRootViewIds() {
        // Layout resource this view's content comes from, supplied to the base class.
        return R.layout.activity_company;
    }

    @Override
    public void initChildView(View view) {
        mHeaderLayout = view.findViewById(R.id.header_layout);
        mHeaderShareViewa = view.findViewById(R.id.header_share_viewa);

        // Wrapped in try/catch so a failure setting the placeholder is only printed and the
        // lookups below still run.
        try {
            mHeaderShareViewa.setImageResource(R.drawable.def_bg);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        dot_view = view.findViewById(R.id.dot_view);
        mContentView = view.findViewById(R.id.content_view);
        mChuContentView = view.findViewById(R.id.chu_content_view);
        mOrgListView = view.findViewById(R.id.org_list_view);
        mWorkListView = view.findViewById(R.id.work_list_view);
        VideoView_layout = view.findViewById(R.id.VideoView_layout);
        zhiwei_layout = view.findViewById(R.id.zhiwei_layout);
        mLoacLayout = view.findViewById(R.id.loac_layout);
        mLocaName = view.findViewById(R.id.loca_name);
        team_title = view.findViewById(R.id.team_title);
        team_line = view.findViewById(R.id.team_line);
        team_bottom_line = view.findViewById(R.id.team_bottom_line);
        mHeaderLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields set by bannerIndex: a picture with a non-empty video opens the
                // video player, otherwise the photo viewer opens at the same index with the
                // company id stored by setListContentData.
                if (!TextUtils.isEmpty(pictures.get(dex).getVideo())) {
                    PLVideoTextureActivity.luanchVideo(mContext, pictures.get(dex).getVideo());
                } else {
                    PhotoViewActivity.launchFromCompany(mContext, dex, name, pictures, mCompanyData.getCompany_id());
                }
            }
        });

        mLoacLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the address and coordinates of the company stored by setListContentData.
                MApNewActivity.launch(mContext, mCompanyData.getAddress(), mCompanyData.getLatitude(), mCompanyData.getLongitude());
            }
        });
    }

    /**
     * Current banner state, written only by bannerIndex and read by the header click handler.
     */
    int dex;
    String name;
    List<CompanyData.Pictures> pictures;

    public void bannerIndex(List<CompanyData.Pictures> pictures, int index, String name) {
        Log.e("zhang", "----" + index);
        this.pictures = pictures;
        this.dex = index;
        this.name = name;
        // Indicators come from addDot; with none built, only the fields change. Example: index 2
        // of five dots gives the third dot the highlighted shape and the other four the plain one,
        // drawn as image over the background addDot set.
        if (Utils.getCount(imageViewList) > 0) {
            for (int i = 0; i < imageViewList.size(); i++) {
                if (i == index) {
                    imageViewList.get(i).setImageResource(R.drawable.shape_round_company_db_bg);
                } else {
                    imageViewList.get(i).setImageResource(R.drawable.shape_round_company_dh_bg);
                }
            }
        }
    }


    public void setInfoContentData(View v) {
        // Appends to the content area; clean removes everything added this way.
        if (null != mContentView) mContentView.addView(v);
    }


    public void clean() {
        if (null != mContentView) mContentView.removeAllViews();
    }

    public void showShareHeaderBgView(boolean hasData) {
        // GONE also frees the image's space when there is no data.
        mHeaderShareViewa.setVisibility(hasData ? VISIBLE : GONE);
    }

    private List<ImageView> imageViewList = new ArrayList<>();

    public void addDot(List<CompanyData.Pictures> pictures) {
        // An empty or missing list keeps the previous dots; a non-empty one rebuilds them so
        // imageViewList indexes match picture positions.
        if (Utils.getCount(pictures) > 0) {
            dot_view.removeAllViews();
            imageViewList.clear();
            for (int i = 0; i < pictures.size(); i++) {
                ImageView tagView = new ImageView(getContext());
                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                margin.rightMargin = getResources().getDimensionPixelOffset(R.dimen.size_8);
                tagView.setLayoutParams(margin);
                tagView.setBackgroundResource(R.drawable.shape_round_company_dh_bg);
                dot_view.addView(tagView);
                imageViewList.add(tagView);
            }
        }
        // The row is hidden in every case; setDotView must be called to show it.
        dot_view.setVisibility(View.GONE);
    }

    public void setDotView(boolean isShow) {
        if (dot_view != null) {
            // Hiding uses INVISIBLE, so the row keeps its space, unlike the GONE set in addDot.
            dot_view.setVisibility(isShow ? VISIBLE : View.INVISIBLE);

        }

    }

    public void setListContentData(CompanyData.Company companyData) {
        this.mCompanyData = companyData;
        //填充地址
        if (!TextUtils.isEmpty(companyData.getAddress()))
            mLocaName.setText(companyData.getAddress());

        //填充轮播图
        if (Utils.getCount(companyData.getPictures()) > 0) {
            //显示第一张封面图
            Glide.with(mContext).load(mCompanyData.getPictures().get(0).getImg1()).transform(new GlideRoundTransform(mContext)).into(mHeaderShareViewa);
        }


        // 详情内容，最多三段
        if (companyData.getDetail() != null) {
            // Rebuilt on each call; each of the three sections is added only when both its name
            // and content are non-empty. Only the null-detail branch changes visibility, so a
            // block hidden by an earlier call stays hidden here.
            mChuContentView.removeAllViews();
            //第一个
            if (!TextUtils.isEmpty(companyData.getDetail().getName()) && !TextUtils.isEmpty(companyData.getDetail().getContent())) {
                // Each section is copied into the DetailsList model that OrganizationCenterVew
                // takes.
                TopTeacherDetailData.DetailsList detailData = new TopTeacherDetailData.DetailsList();
                detailData.setName(companyData.getDetail().getName());
                detailData.setDetails(companyData.getDetail().getContent());
                detailData.setImg_url(companyData.getDetail().getImg_url());
                OrganizationCenterVew organizationCenterVewa = new OrganizationCenterVew(mContext);
                organizationCenterVewa.setCenterCompanyData(detailData);
                mChuContentView.addView(organizationCenterVewa);
            }
            //第二个
            if (!TextUtils.isEmpty(companyData.getDetail().getName2()) && !TextUtils.isEmpty(companyData.getDetail().getContent2())) {
                TopTeacherDetailData.DetailsList detailData = new TopTeacherDetailData.DetailsList();
                detailData.setName(companyData.getDetail().getName2());
                detailData.setDetails(companyData.getDetail().getContent2());
                detailData.setImg_url(companyData.getDetail().getImg_url2());
                OrganizationCenterVew organizationCenterVewa = new OrganizationCenterVew(mContext);
                organizationCenterVewa.setCenterCompanyData(detailData);
                mChuContentView.addView(organizationCenterVewa);
            }
            if (!TextUtils.isEmpty(companyData.getDetail().getName3()) && !TextUtils.isEmpty(companyData.getDetail().getConten3())) {
                TopTeacherDetailData.DetailsList detailData = new TopTeacherDetailData.DetailsList();
                detailData.setName(companyData.getDetail().getName3());
                detailData.setDetails(companyData.getDetail().getConten3());
                detailData.setImg_url(companyData.getDetail().getImg_url3());
                OrganizationCenterVew organizationCenterVewa = new OrganizationCenterVew(mContext);
                organizationCenterVewa.setCenterCompanyData(detailData);
                mChuContentView.addView(organizationCenterVewa);
            }
        } else {
            // No detail hides the block together with its title and both divider lines.
            mChuContentView.setVisibility(GONE);
            team_title.setVisibility(GONE);
            team_line.setVisibility(GONE);
            team_bottom_line.setVisibility(GONE);
        }


        // 只显示带视频的作品
        if (Utils.getCount(companyData.getProductions()) > 0) {
            mOrgListView.removeAllViews();
            // Example: three productions where only the second has a video give one row and a
            // visible section; none with a video hides the section.
            boolean isVideo = false;
            for (int i = 0; i < companyData.getProductions().size(); i++) {
                if (!TextUtils.isEmpty(companyData.getProductions().get(i).getVideo())) {
                    TopTeacherDetailData.DetailData detailData = new TopTeacherDetailData.DetailData();
                    detailData.setImg_url(companyData.getProductions().get(i).getImg());
                    detailData.setName(companyData.getProductions().get(i).getName());
                    detailData.setIntro(companyData.getProductions().get(i).getIntro());
                    detailData.setVideo_url(companyData.getProductions().get(i).getVideo());
                    TopTeacherListView topTeacherListView = new TopTeacherListView(mContext);
                    topTeacherListView.setData(false, detailData);
                    mOrgListView.addView(topTeacherListView);
                    isVideo = true;
                }
            }
            VideoView_layout.setVisibility(isVideo ? VISIBLE : GONE);

        } else {
            // With no productions the section is hidden, but mOrgListView keeps any rows from an
            // earlier call.
            VideoView_layout.setVisibility(GONE);
        }

        // One WorkListView per job post in list order; the section is visible exactly when the
        // list is non-empty, and with an empty list old rows stay in mWorkListView, only hidden.
        if (Utils.getCount(companyData.getJob_posts()) > 0) {
            mWorkListView.removeAllViews();
            for (int i = 0; i < companyData.getJob_posts().size(); i++) {
                WorkListView workListView = new WorkListView(mContext);
                workListView.setData(companyData.getJob_posts().get(i));
                mWorkListView.addView(workListView);
            }
            zhiwei_layout.setVisibility(VISIBLE);
        } else {
            zhiwei_layout.setVisibility(GONE);
        }


    }
}
