/*
 * Builds the header of a job-posting detail screen: the posting's title, requirements, pay,
 * address, collapsible description and tags, the poster's avatar and role, a company card, and a
 * list of further postings. initChildView looks up every child by id and attaches the map and
 * expand/collapse listeners. setInfoContentData then fills those views from one JobReleaseResData
 * and keeps it in mData, which the listeners read at tap time, so it must run after initChildView.
 * The description's expanded state lives in isClick and the rotation of bottom_image, and tag rows
 * are rebuilt through showShicaiView. Taps on the address, the company card and each listed
 * posting open other activities.
 */
package com.ixralix.yizhipin.home.widget.company;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.home.activity.MApNewActivity;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.model.home.JobReleaseData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CompanyJobHeaderView extends BaseLinearLayout {

    private ImageView mShareView;
    private TextView mNameView;
    private TextView mHeaderTagView;
    private TextView mPayView;
    private RelativeLayout mLocalLayout;
    private TextView mLocal_view;
    private ImageView mHeaderIamgeView;
    private TextView mZhiweiNameView;
    private KeywordView mZhiweiTag;
    private KeywordView mMiaoshuLayout;
    private LinearLayout mGongsiLayout;
    private LinearLayout mJobListLayout;
    private ImageView mGongsiIamgeView;
    private TextView mGongsiNameView;
    private TextView mGongsCaseView;
    private TextView mGongsiContent;
    /**
     * Response last passed to setInfoContentData. It is null until then, which is why the click
     * listeners check it before use.
     */
    private JobReleaseData.JobReleaseResData mData;
    private LinearLayout more_click_view;
    private ImageView bottom_image;
    private TextView open_text_view;
    /**
     * True while the full description is shown. It starts false (collapsed), is flipped only by
     * the expand/collapse listener, and is not reset by setInfoContentData.
     */
    private boolean isClick;

    public CompanyJobHeaderView(Context context) {
        super(context);
    }

    private TextView mMiaoshuContent;
    private LinearLayout mZaizhiLayout;

    /**
     * Looks up the children by id in the given view and attaches listeners. The listeners read
     * mData only when tapped, so attaching them before any data is bound is fine.
     */
    @Override
    public void initChildView(View view) {
        mShareView = (ImageView) view.findViewById(R.id.share_view);
        mNameView = (TextView) view.findViewById(R.id.name_view);
        mHeaderTagView = (TextView) view.findViewById(R.id.header_tag_view);
        mPayView = (TextView) view.findViewById(R.id.pay_view);
        mLocalLayout = (RelativeLayout) view.findViewById(R.id.local_layout);
        mLocal_view = (TextView) view.findViewById(R.id.local_view);
        mHeaderIamgeView = (ImageView) view.findViewById(R.id.header_iamge_view);
        mZhiweiNameView = (TextView) view.findViewById(R.id.zhiwei_name_view);
        mZhiweiTag = (KeywordView) view.findViewById(R.id.tag_layout);
        mMiaoshuLayout = (KeywordView) view.findViewById(R.id.miaoshu_layout);
        mMiaoshuContent = (TextView) view.findViewById(R.id.miaoshu_content);
        mGongsiLayout = (LinearLayout) view.findViewById(R.id.gongsi_layout);
        mJobListLayout = (LinearLayout) view.findViewById(R.id.job_list_layout);
        mGongsiIamgeView = (ImageView) view.findViewById(R.id.gongsi_iamge_view);
        mGongsiNameView = (TextView) view.findViewById(R.id.gongsi_name_view);
        mGongsCaseView = (TextView) view.findViewById(R.id.gongs_case_view);
        mGongsiContent = (TextView) view.findViewById(R.id.gongsi_content);
        mZaizhiLayout = (LinearLayout) view.findViewById(R.id.zaizhi_layout);
        mLocalLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the company's address but the posting's latitude and longitude.
                // The tap is ignored until setInfoContentData has bound both a company and a
                // posting.
                if (mData == null || mData.getCompany() == null || mData.getJobhunting_release() == null) {
                    return;
                }
                MApNewActivity.launch(mContext, mData.getCompany().getAddress(), mData.getJobhunting_release().getLatitude(), mData.getJobhunting_release().getLongitude());
            }
        });

        more_click_view = (LinearLayout) view.findViewById(R.id.more_click_view);
        open_text_view = (TextView) view.findViewById(R.id.open_text_view);
        bottom_image = (ImageView) view.findViewById(R.id.bottom_image);
        /**
         * 点击展开
         */
        more_click_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps with no bound posting or an empty intro are ignored. For intros of 100
                // characters or fewer, setInfoContentData hides this button, so the 99-character
                // cut below only runs on longer text.
                if (mData == null || mData.getJobhunting_release() == null || TextUtils.isEmpty(mData.getJobhunting_release().getIntro())) {
                    return;
                }
                // Expanding shows the whole intro and turns the arrow from 0 to 180 degrees. The
                // else branch undoes both.
                if (!isClick) {


                    open_text_view.setText("收起");
                    isClick = true;
                    mMiaoshuContent.setText(mData.getJobhunting_release().getIntro());
                    staRotateAnimation();
                } else {
                    open_text_view.setText("展开");
                    isClick = false;
                    // The collapsed text is characters 0 to 98, the same cut setInfoContentData
                    // makes. A 250-character intro shows its first 99. Collapsing swaps the arrow
                    // drawable and sets its rotation back to 0 without animating.
                    mMiaoshuContent.setText(mData.getJobhunting_release().getIntro().subSequence(0,99));
                    bottom_image.setImageResource(R.drawable.to_bottom_bg);
                    bottom_image.setRotation(0f);
                }
            }
        });

    }

    /**
     * Animates bottom_image's rotation property from 0 to 180 degrees over 500 ms, always starting
     * at 0 whatever the current angle. A new animator is built on each call.
     */
    private void staRotateAnimation() {

        ObjectAnimator animator = ObjectAnimator.ofFloat(bottom_image, "rotation", new float[]{0.0f, 180.0f});
        animator.setDuration(500);
        animator.start();
    }


    /**
     * 是否显示头部动态背景
     *
     * @param isShow
     */
    public void showShareHeaderBgView(boolean isShow) {
        // mShareView is the same view that setInfoContentData loads the posting's first image
        // into, so hiding it hides that image.
        mShareView.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.activity_company_work;
    }


    /**
     * Each of the posting, user and company parts is filled only when non-null. But data itself
     * and its getJobhunting_releases() list are dereferenced unconditionally and must be non-null.
     * Most text views are written only for non-empty values, so an empty value leaves whatever
     * text the view already held.
     */
    public void setInfoContentData(JobReleaseData.JobReleaseResData data) {
        this.mData = data;
        // Collects the posting's status and relative release time. They are shown as tags under
        // the poster, and only when a user is present.
        List<String> zhiweilsit = new ArrayList<>();
        JobReleaseData.Jobhunting_release release = mData.getJobhunting_release();

        if (release != null) {
            Glide.with(mContext).load(mData.getJobhunting_release().getImg_url1()).transform(new GlideRoundTransform(mContext)).into(mShareView);
            JobReleaseData.Jobhunting_release resData = mData.getJobhunting_release();
            if (!TextUtils.isEmpty(resData.getPost_name())) {
                mNameView.setText(resData.getPost_name());
            }
            // Built by plain string concatenation, so a null part appears as the text null. The
            // line is always written, even when every part is empty.
            String status_jobhunting = resData.getExperience_require() + "  |  " +
                    resData.getDiploma() + "  |  " + resData.getWork();
            mHeaderTagView.setText(status_jobhunting);

            if (!TextUtils.isEmpty(resData.getPay())) {
                mPayView.setText(resData.getPay());
            }
            if (!TextUtils.isEmpty(resData.getAddress())) {
                mLocal_view.setText(resData.getAddress());
            }
            //属性
            if (Utils.getCount(resData.getJob_tags()) > 0) {
                showShicaiView(mMiaoshuLayout, resData.getJob_tags());
            }

            if (!TextUtils.isEmpty(resData.getIntro())) {
                // Only intros longer than 100 characters get the expand button, and they are cut
                // to 99 characters. A 101-character intro shows 99 characters with the button. A
                // 100-character intro shows whole with the button hidden.
                if (resData.getIntro().length() > 100) {
                    more_click_view.setVisibility(View.VISIBLE);
                    mMiaoshuContent.setText(resData.getIntro().subSequence(0, 99));
                } else {

                    mMiaoshuContent.setText(resData.getIntro());
                    more_click_view.setVisibility(View.GONE);
                }

            }
            // Both values are added even if null, so whenever a posting is present this list holds
            // two entries.
            zhiweilsit.add(resData.getStatus());
            zhiweilsit.add(resData.getDiff_release_time());
        }
        if (mData.getUser() != null) {
            JobReleaseData.User user = mData.getUser();
            GlideUtils.loadCircleImageSmall(mContext, user.getAvatar(), mHeaderIamgeView);
            mZhiweiNameView.setText(user.getRealname() + "/" + user.getJob());

            if (Utils.getCount(zhiweilsit) > 0) {
                showShicaiView(mZhiweiTag, zhiweilsit);
            }

        }
        if (mData.getCompany() != null) {
            final JobReleaseData.Company company = mData.getCompany();
            // The listener captures this company, so binding a different company later replaces it
            // with one that launches the new company's id.
            mGongsiLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompanyNewActivity.launch(mContext, company.getCompany_id());

                }
            });
            Glide.with(mContext).load(company.getMark()).transform(new GlideRoundTransform(mContext)).into(mGongsiIamgeView);

            if (!TextUtils.isEmpty(company.getCompany_name())) {
                mGongsiNameView.setText(company.getCompany_name());
            }
            mGongsCaseView.setText(company.getIndustry() + "   " + company.getSize());
            if (!TextUtils.isEmpty(company.getIntro())) {
                mGongsiContent.setText(company.getIntro());
            }

        }
        // The list container is made visible even when there are no further postings. Each call
        // appends one row per posting to mZaizhiLayout and does not remove rows added by earlier
        // calls.
        mJobListLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < mData.getJobhunting_releases().size(); i++) {
            WorkListView listView = new WorkListView(mContext);
            // setHomeData fills the row without its company name and logo. Tapping the row opens
            // that posting's detail.
            listView.setHomeData(mData.getJobhunting_releases().get(i));
            mZaizhiLayout.addView(listView);
        }

    }


    /**
     * Replaces the children of linearLayout with one 11 sp centred TextView per entry, in list
     * order, each tagged with its index. Unlike WorkListView's version, there is no three-item cap
     * and tapping a tag does nothing. For an empty list, the layout and its visibility are left
     * unchanged.
     */
    public void showShicaiView(KeywordView linearLayout, List<String> list) {


        if (Utils.getCount(list) > 0) {
            // Density is kept as a float and only the resulting margins are truncated to pixels.
            // At 2.75 the 10 dp margin becomes 27 px.
            float mDensity = mContext.getResources().getDisplayMetrics().density;

            int paddingRight = (int) (mDensity * 10);
            int paddingBottom = (int) (mDensity * 12);

            linearLayout.removeAllViews();


            // One LayoutParams instance is shared by every tag, so all tags get the same right and
            // bottom margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, paddingRight, paddingBottom);

            for (int i = 0; i < list.size(); i++) {

                TextView textView = new TextView(mContext);
                textView.setText(list.get(i));
                textView.setTag(i);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setBackgroundResource(R.drawable.h_1_item);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setGravity(Gravity.CENTER);
                linearLayout.addView(textView, params);
                // Runs on every pass, with the effect that any layout holding at least one tag
                // ends up visible.
                linearLayout.setVisibility(View.VISIBLE);

            }

        }


    }

}
