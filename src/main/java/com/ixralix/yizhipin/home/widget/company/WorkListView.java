/*
 * Renders one compact job-posting row: title, pay, a requirement line, up to three tags and, in
 * one of its two fill modes, the company name and logo. The constructor makes the whole row
 * clickable with itself as listener. Both a row tap and a tag tap go through start(), which opens
 * the job detail screen for the posting stored in data. setData and setHomeData both store the
 * posting and fill the same views, differing only in the company line, so one of them must run
 * before the row can be tapped.
 */
package com.ixralix.yizhipin.home.widget.company;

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
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class WorkListView extends BaseLinearLayout implements View.OnClickListener {
    private TextView mTitleView;
    private TextView mPayView;
    private TextView mRequireView;
    private KeywordView mTagLayout;
    /**
     * Tag margins in pixels. They are recomputed on every showShicaiView call and used only there.
     */
    private int mPaddingRight;
    private int mPaddingBottom;
    private ImageView logo_view;
    private TextView org_name;

    public WorkListView(Context context) {
        super(context);
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.company_work_list_view;
    }

    @Override
    public void initChildView(View view) {
        org_layout = (RelativeLayout) view.findViewById(R.id.org_layout);
        mTitleView = (TextView) view.findViewById(R.id.title_view);
        mPayView = (TextView) view.findViewById(R.id.pay_view);
        mRequireView = (TextView) view.findViewById(R.id.require_view);
        mTagLayout = (KeywordView) view.findViewById(R.id.tag_layout);
        logo_view = (ImageView) view.findViewById(R.id.logo_view);
        org_name = (TextView) view.findViewById(R.id.org_name);
    }

    private RelativeLayout org_layout;

    /**
     * Posting last bound by setData or setHomeData. start() reads its release id on every tap.
     */
    private CompanyData.JobPosts data;

    /**
     * 设置数据
     */
    public void setData(CompanyData.JobPosts data) {
        this.data = data;

        if (!TextUtils.isEmpty(data.getPost_name())) {

            mTitleView.setText(data.getPost_name());
        }
        if (!TextUtils.isEmpty(data.getPay())) {

            mPayView.setText(data.getPay());
        }
        // The company line shows only when a name is present and is hidden otherwise, so a row
        // rebound to a posting without a name does not keep the previous name visible.
        if (!TextUtils.isEmpty(data.getCompany_name())) {
            org_name.setText(data.getCompany_name());
            org_layout.setVisibility(VISIBLE);
        } else {
            org_layout.setVisibility(GONE);
        }

        //设置类型图标
        Glide.with(mContext).load(data.getMark()).transform(new GlideRoundTransform(mContext)).into(logo_view);

        // Same three fields as the header's tag line, joined with single-spaced bars. A null part
        // prints as the text null.
        mRequireView.setText(data.getExperience_require() + " | " + data.getDiploma() + " | " + data.getWork());
        showShicaiView(mTagLayout, data.getJob_tags());

    }

    /**
     * Variant of setData: the company line is always hidden and no logo is loaded.
     */
    public void setHomeData(CompanyData.JobPosts data) {
        this.data = data;

        if (!TextUtils.isEmpty(data.getPost_name())) {

            mTitleView.setText(data.getPost_name());
        }
        if (!TextUtils.isEmpty(data.getPay())) {

            mPayView.setText(data.getPay());
        }
        org_layout.setVisibility(GONE);

        mRequireView.setText(data.getExperience_require() + " | " + data.getDiploma() + " | " + data.getWork());
        showShicaiView(mTagLayout, data.getJob_tags());

    }

    public void showShicaiView(KeywordView linearLayout, List<String> list) {
        if (Utils.getCount(list) > 0) {
            // Density is kept as a float, so on a 1.5 screen the margins are 15 and 18 px.
            float mDensity = mContext.getResources().getDisplayMetrics().density;

            mPaddingRight = (int) (mDensity * 10);
            mPaddingBottom = (int) (mDensity * 12);
            linearLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, mPaddingRight, mPaddingBottom);
            int length;
            // Shows at most three tags. A five-tag list shows indices 0 to 2, and a two-tag list
            // shows both.
            if (list.size() > 3) {
                length = 3;
            } else {
                length = list.size();
            }
            for (int i = 0; i < length; i++) {

                TextView textView = new TextView(mContext);
                textView.setText(list.get(i));
                textView.setTag(i);
                // A tag with its own listener takes the tap instead of the row, so it calls
                // start() to open the detail screen just as a row tap does.
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start();

                    }
                });

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setBackgroundResource(R.drawable.h_2_item);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#333333"));
                linearLayout.addView(textView, params);

                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        start();

    }

    /**
     * Requires data to be bound. Only the posting's release id is passed on to JobDetailActivity.
     */
    private void start() {
        JobDetailActivity.launch(mContext, data.getJobhunting_release_id());

    }
}
