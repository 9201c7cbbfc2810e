/*
 * Binds HomeData.Items2 rows into one item layout that holds a job block and a talent block. The
 * same block is used for every row, chosen from the "genre" integer that SPUtils returns in the
 * constructor. Genre 0 fills the job block with post name, pay, a requirements line, up to three
 * tags from showShicaiView, and the company logo and name; a tap logs a statistics event and opens
 * JobDetailActivity. Any other genre fills the talent block from the row's user and resume and
 * hands its productions to a nested HomeOoAdapter; a tap logs an event and opens UserInfoActivity.
 */
package com.ixralix.yizhipin.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private List<HomeData.Items2> mItems2List;

    /**
     * Pixel margins for tag views, recomputed from the screen density on each showShicaiView call,
     * so they hold the values of the most recent call.
     */
    private int mPaddingBottom;
    private int mPaddingRight;

    /**
     * Zero selects the job block and any other value the talent block; it is read only once, so
     * the adapter must be recreated to follow a change.
     */
    private int mGenre;

    public HomeNewListAdapter(Context context, List<HomeData.Items2> items2List) {
        this.mContext = context;
        this.mItems2List = items2List;
        mGenre = SPUtils.getIntData(mContext,"genre",0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.home_quality_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HomeData.Items2 mItems2 = mItems2List.get(position);
        // Only a non-null row is bound; for a null entry nothing in the holder is touched.
        if(mItems2 != null){
            if(mGenre ==0){
                viewHolder.Q_layout.setVisibility(View.VISIBLE);
                viewHolder.O_layout.setVisibility(View.GONE);

                // Post name, pay and company name are written only when non-empty; no branch here
                // clears them.
                if (!TextUtils.isEmpty(mItems2.getPost_name())) {
                    viewHolder.mTitleView.setText(mItems2.getPost_name());
                }

                if (!TextUtils.isEmpty(mItems2.getPay())) {
                    viewHolder.mPayView.setText(mItems2.getPay());
                }

                // The three values are joined in this fixed order with " | ", so values a, b and c
                // give "a | b | c".
                viewHolder.mRequireView.setText(mItems2.getExperience_require()+" | "+mItems2.getDiploma()+" | "+mItems2.getWork());

                // Passes the adapter position so each tag's click handler can look this row up
                // again when tapped.
                showShicaiView(position,viewHolder.mTagLayout,mItems2.getJob_tags());

                Glide.with(mContext).load(mItems2.getMark())
                        .transform(new GlideRoundTransform(mContext))
                        .into(viewHolder.mLogoView);

                if (!TextUtils.isEmpty(mItems2.getCompany_name())) {
                    viewHolder.mOrgName.setText(mItems2.getCompany_name());
                }

                viewHolder.Q_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatisticsUtil.onEvent(mContext,"PersonalHome", "推荐机构的点击");
                        // The handler captures this row object rather than the position, so the
                        // release id comes from the item bound here.
                        JobDetailActivity.launch(mContext,mItems2.getJobhunting_release_id());
                    }
                });
            }else{
                viewHolder.Q_layout.setVisibility(View.GONE);
                viewHolder.O_layout.setVisibility(View.VISIBLE);

                // Avatar, name, title and the case line are filled only when the row has both a
                // user and a resume.
                if(mItems2.getUser()!= null && mItems2.getResume()!= null){
                    GlideUtils.loadCircleImageSmall(mContext,mItems2.getUser().getAvatar(), viewHolder.mHeaderImageView);
                    if(!TextUtils.isEmpty(mItems2.getUser().getRealname())){
                        viewHolder.mNameView.setText(mItems2.getUser().getRealname());
                    }
                    if(!TextUtils.isEmpty(mItems2.getResume().getPost_name())){
                        viewHolder.mJobTitleView.setText(mItems2.getResume().getPost_name());
                    }
                    // Uses three spaces on each side of the bar, wider than the separator in the
                    // job block's requirements line.
                    viewHolder.mCaseView.setText(mItems2.getUser().getExperience()+"   |   "+
                            mItems2.getResume().getDiploma()+"   |   "+mItems2.getResume().getStatus());
                }

                // The strip is shown only when the row has at least one production: a count of 0
                // hides it, and a count of 2 shows it.
                if (Utils.getCount(mItems2.getProductions())>0){
                    viewHolder.mHorizontalContentView.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.mHorizontalContentView.setVisibility(View.GONE);
                }

                // A new child adapter is created on every bind. It carries this row's user id, so
                // each production opens that user; a row without a user gets no child adapter.
                // With nested scrolling off, the horizontal strip does not start nested scrolls
                // with the outer list.
                viewHolder.mHorizontalContentView.setNestedScrollingEnabled(false);
                if (mItems2.getUser() != null) {
                    HomeOoAdapter mHomeOoAdapter = new HomeOoAdapter(mContext,mItems2.getProductions(),
                            mItems2.getUser().getRealname(),mItems2.getUser().getUser_id());
                    viewHolder.mHorizontalContentView.setAdapter(mHomeOoAdapter);
                } else {
                    viewHolder.mHorizontalContentView.setAdapter(null);
                }

                viewHolder.O_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatisticsUtil.onAgencyHomeEvent(mContext, "推荐人才的点击");
                        // A row without a user has no page to open.
                        if (mItems2.getUser() != null) {
                            UserInfoActivity.launch(mContext,mItems2.getUser().getUser_id());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return Utils.getCount(mItems2List);
    }

    /**
     * Looks up both blocks' views once per inflated item, so binding only sets content, visibility
     * and listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout Q_layout;
        private TextView mTitleView;
        private TextView mPayView;
        private TextView mRequireView;
        private KeywordView  mTagLayout;
        private GridView mHorizontalGridView;
        private ImageView mLogoView;
        private TextView mOrgName;

        private RelativeLayout O_layout;
        private ImageView mHeaderImageView;
        private TextView mNameView;
        private TextView mJobTitleView;
        private TextView mCaseView;
        private RecyclerView mHorizontalContentView;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            Q_layout = (RelativeLayout) itemView.findViewById(R.id.q_layout);
            mTitleView = (TextView) itemView.findViewById(R.id.title_view);
            mPayView = (TextView) itemView.findViewById(R.id.pay_view);
            mRequireView = (TextView) itemView.findViewById(R.id.require_view);
            mTagLayout = (KeywordView) itemView.findViewById(R.id.tag_layout);

            mHorizontalGridView = (GridView) itemView.findViewById(R.id.grid_view);
            mLogoView = (ImageView) itemView.findViewById(R.id.logo_view);
            mOrgName = (TextView) itemView.findViewById(R.id.org_name);

            O_layout = (RelativeLayout) itemView.findViewById(R.id.O_layout);
            mHeaderImageView =  (ImageView) itemView.findViewById(R.id.header_iamge_view);
            mNameView =  (TextView) itemView.findViewById(R.id.name_view);
            mJobTitleView =  (TextView) itemView.findViewById(R.id.job_title_view);
            mCaseView =  (TextView) itemView.findViewById(R.id.case_view);
            mHorizontalContentView = (RecyclerView) itemView.findViewById(R.id.h_list);
            // The horizontal layout manager is attached once per holder and binds only swap the
            // adapter, so each row's productions scroll sideways inside the vertical list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHorizontalContentView.setLayoutManager(layoutManager);
        }
    }


    /**
     * Fills the tag layout with at most three tag views for the row at this position. An empty or
     * null list leaves the layout empty.
     */
    public void showShicaiView(final int position,KeywordView parent, List<HomeData.JobTags> tagsList){
        // Caps the number of tag views: with five tags the loop runs three times, and with two
        // tags it runs twice.
        final int maxLen = 3;
        if(Utils.getCount(tagsList)>0){
            // Density is kept as a float: 2.75 gives a 27 px right margin and a 33 px bottom
            // margin; 1.5 gives 15 px and 18 px.
            float mDensity = mContext.getResources().getDisplayMetrics().density;
            mPaddingRight = (int) (10 * mDensity);
            mPaddingBottom = (int) (12 * mDensity);

            // Clearing first keeps a recycled KeywordView from collecting tags left over from
            // earlier binds.
            parent.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance, with right and bottom margins, is shared by every tag
            // view added in this call.
            lp.setMargins(0, 0, mPaddingRight, mPaddingBottom);

            int len = maxLen;
            if(tagsList.size()<=maxLen){
                len = tagsList.size();
            }
            for (int i = 0; i < len; i++) {
                // Each tag view is built in code with 11sp grey centred text on the h_1_item
                // background.
                TextView textView = new TextView(mContext);
                textView.setText(tagsList.get(i).getName());
                textView.setTag(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tag in a row opens the same release, found by reading the list
                        // again at the captured position when tapped.
                        JobDetailActivity.launch(mContext,mItems2List.get(position).getJobhunting_release_id());
                    }
                });
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                textView.setBackgroundResource(R.drawable.h_1_item);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setGravity(Gravity.CENTER);
                parent.addView(textView,lp);
                // Visibility is set only when at least one tag view is added; the else branch
                // empties the layout without changing its visibility.
                parent.setVisibility(View.VISIBLE);
            }
        }else{
            parent.removeAllViews();
        }
    }
}
