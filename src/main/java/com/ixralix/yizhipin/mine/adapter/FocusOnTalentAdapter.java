/*
 * Binds home list items into rows of one layout with two card designs, and picks the design from
 * the stored "genre" integer, which is read once when the adapter is built. Genre 0, also the
 * default when nothing is stored, shows a job card with post name, pay, requirement line, up to
 * three tags and the company logo and name; its clicks open JobDetailActivity. Any other genre
 * shows a person card with avatar, name, post, a summary line and a horizontal list of the
 * person's productions backed by a fresh HomeOoAdapter; its clicks open UserInfoActivity.
 * ViewHolder gives each row its own horizontal layout manager.
 */
package com.ixralix.yizhipin.mine.adapter;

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
import com.ixralix.yizhipin.home.adapter.HomeOoAdapter;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class FocusOnTalentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by position in onBindViewHolder and again by the tag click handlers, which look the
     * item up when clicked rather than holding it.
     */
    private List<HomeData.Items2> mItems2List;
    // 适配器的上下文
    private Context mContext;

    /**
     * Cached at construction, so a genre stored later does not affect this adapter; switching
     * designs needs a new adapter.
     */
    private int mGenre;

    public FocusOnTalentAdapter(Context context, List<HomeData.Items2> items2List) {
        this.mContext = context;
        this.mItems2List = items2List;
        mGenre = SPUtils.getIntData(mContext, "genre", 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is passed to the holder so it can build the row's horizontal layout manager.
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.home_quality_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A null item leaves the row's views untouched.
        HomeData.Items2 items2 = mItems2List.get(position);
        if (items2 != null) {
            if (mGenre == 0) {
                // Each branch sets the visibility of both layouts, so the shown design is correct
                // whatever the recycled row displayed before.
                viewHolder.Q_layout.setVisibility(View.VISIBLE);
                viewHolder.O_layout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(items2.getPost_name())) {
                    viewHolder.mTitleView.setText(items2.getPost_name());
                }

                if (!TextUtils.isEmpty(items2.getPay())) {
                    viewHolder.mPayView.setText(items2.getPay());
                }
                // The parts are joined with one space on each side of every bar. A null part
                // prints as null.
                viewHolder.mRequireView.setText(items2.getExperience_require() + " | " + items2.getDiploma() + " | " + items2.getWork());

                // The position is passed so that tag clicks open the same job as the row.
                showShicaiView(position, viewHolder.mTagLayout, items2.getJob_tags());

                // The company mark URL is loaded into the logo view through GlideRoundTransform.
                Glide.with(mContext).load(items2.getMark()).transform(new GlideRoundTransform(mContext)).into(viewHolder.mLogoView);

                if (!TextUtils.isEmpty(items2.getCompany_name())) {
                    viewHolder.mOrgName.setText(items2.getCompany_name());
                }
                // The whole job card opens JobDetailActivity with the item's release id.
                viewHolder.Q_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JobDetailActivity.launch(mContext, items2.getJobhunting_release_id());
                    }
                });
            } else {
                viewHolder.Q_layout.setVisibility(View.GONE);
                viewHolder.O_layout.setVisibility(View.VISIBLE);
                // The user object is checked before any of its fields are read. Without a user,
                // every person field is cleared instead.
                if (items2.getUser() != null) {
                    GlideUtils.loadCircleImageSmall(mContext, items2.getUser().getAvatar(), viewHolder.mHeaderImageView);

                    if (!TextUtils.isEmpty(items2.getUser().getRealname())) {
                        viewHolder.mNameView.setText(items2.getUser().getRealname());
                    } else {
                        viewHolder.mNameView.setText("");
                    }

                    if (!TextUtils.isEmpty(items2.getUser().getPost_name())) {
                        viewHolder.mJobTitleView.setText(items2.getUser().getPost_name());
                    } else {
                        viewHolder.mJobTitleView.setText("");
                    }
                    // Experience, diploma and status are joined with three spaces on both sides of
                    // each bar. A null part prints as null.
                    String headData = items2.getUser().getExperience() + "   |   " + items2.getUser().getDiploma() + "   |   " + items2.getUser().getStatus();
                    viewHolder.mCaseView.setText(headData);
                } else {
                    // Clearing cancels any pending avatar load on this recycled view and removes
                    // the previous person's image.
                    Glide.clear(viewHolder.mHeaderImageView);
                    viewHolder.mNameView.setText("");
                    viewHolder.mJobTitleView.setText("");
                    viewHolder.mCaseView.setText("");
                }

                // The horizontal list is visible only when there is at least one production.
                if (Utils.getCount(items2.getProductions()) > 0) {
                    viewHolder.mHorizontalContentView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mHorizontalContentView.setVisibility(View.GONE);
                }
                // A new inner adapter is created on every bind for the row's productions, and none
                // when the row has no user. The list is hidden, not skipped, when there are none.
                // Turning off nested scrolling keeps the horizontal list from taking scroll events
                // from the outer vertical list.
                viewHolder.mHorizontalContentView.setNestedScrollingEnabled(false);
                if (items2.getUser() != null) {
                    // Along with the productions, the inner adapter receives the person's real
                    // name and user id.
                    HomeOoAdapter mQualityDetailAdapter = new HomeOoAdapter(mContext, items2.getProductions(), items2.getUser().getRealname(), items2.getUser().getUser_id());
                    viewHolder.mHorizontalContentView.setAdapter(mQualityDetailAdapter);
                } else {
                    // Setting a null adapter removes the previous row's productions from the
                    // recycled list.
                    viewHolder.mHorizontalContentView.setAdapter(null);
                }

                viewHolder.O_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row without a user opens nothing.
                        if (items2.getUser() != null) {
                            UserInfoActivity.launch(mContext, items2.getUser().getUser_id());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from Utils.getCount on the same list that onBindViewHolder indexes.
        return Utils.getCount(mItems2List);
    }

    /**
     * Each holder caches the views of both designs. The horizontal list gets its layout manager
     * here, once per holder, rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout Q_layout;
        private TextView mTitleView;
        private TextView mPayView;
        private TextView mRequireView;
        private KeywordView mTagLayout;
        private ImageView mLogoView;
        private TextView mOrgName;

        private RelativeLayout O_layout;
        private ImageView mHeaderImageView;
        private TextView mNameView;
        private TextView mJobTitleView;
        private TextView mCaseView;
        private GridView mHorizontalGridView;
        private RecyclerView mHorizontalContentView;

        public ViewHolder(Context context, View itemView) {
            super(itemView);

            Q_layout = itemView.findViewById(R.id.q_layout);
            mTitleView = itemView.findViewById(R.id.title_view);
            mPayView = itemView.findViewById(R.id.pay_view);
            mRequireView = itemView.findViewById(R.id.require_view);
            mTagLayout = itemView.findViewById(R.id.tag_layout);
            mLogoView = itemView.findViewById(R.id.logo_view);
            mOrgName = itemView.findViewById(R.id.org_name);

            O_layout = itemView.findViewById(R.id.O_layout);
            mHeaderImageView = itemView.findViewById(R.id.header_iamge_view);
            mNameView = itemView.findViewById(R.id.name_view);
            mCaseView = itemView.findViewById(R.id.case_view);
            mJobTitleView = itemView.findViewById(R.id.job_title_view);
            mHorizontalGridView = itemView.findViewById(R.id.grid_view);
            mHorizontalContentView = itemView.findViewById(R.id.h_list);
            // A LayoutManager can belong to only one RecyclerView, so each holder creates its own
            // instead of sharing one.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // 横向滑动
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHorizontalContentView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Set on each showShicaiView call from the screen density and shared by all rows.
     */
    private int mPaddingRight;
    private int mPaddingBottom;

    /**
     * Rebuilds the tag row from the names of the first three JobTags. Every tag click opens the
     * job of the item at the given position.
     */
    public void showShicaiView(final int position, KeywordView layouts, List<HomeData.JobTags> shicai_list) {
        if (Utils.getCount(shicai_list) > 0) {
            // Density is kept as a float: at 1.5 the margins are 15px and 18px.
            float density = mContext.getResources().getDisplayMetrics().density;
            mPaddingRight = (int) (density * 10);
            mPaddingBottom = (int) (density * 12);
            // Clearing first keeps rebinds from appending tags. An empty tag list clears and
            // hides the row's tags instead.
            layouts.removeAllViews();

            // One LayoutParams object is shared by every tag, giving each the same right and
            // bottom margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,0,mPaddingRight,mPaddingBottom);

            // The tag count is capped at three: 4 tags give 3 views and 1 tag gives 1.
            int mSize = 3;
            if(shicai_list.size() <= 3) mSize = shicai_list.size();

            for(int i=0;i<mSize;i++){
                final TextView shicai_text = new TextView(mContext);
                shicai_text.setText(shicai_list.get(i).getName());
                shicai_text.setTag(i);
                shicai_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is looked up at click time, so the click uses whichever item
                        // sits at that index then.
                        JobDetailActivity.launch(mContext, mItems2List.get(position).getJobhunting_release_id());
                    }
                });
                // The tags use 11sp text that scales with the user's font setting, in #666666 on
                // the h_1_item background.
                shicai_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                shicai_text.setBackgroundResource(R.drawable.h_1_item);
                shicai_text.setTextColor(Color.parseColor("#666666"));
                shicai_text.setGravity(Gravity.CENTER);

                layouts.addView(shicai_text, lp);
                layouts.setVisibility(View.VISIBLE);
            }
        } else {
            layouts.removeAllViews();
            layouts.setVisibility(View.GONE);
        }
    }

}
