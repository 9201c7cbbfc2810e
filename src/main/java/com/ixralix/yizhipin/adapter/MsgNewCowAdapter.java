/*
 * Renders one list in two modes, chosen by the "genre" integer read through SPUtils when the
 * adapter is built. With genre 0, each row shows a job posting from a list of JobData. Any other
 * value shows a job seeker from a list of User_list. Every row inflates the same layout, and
 * onBindViewHolder turns the job, company and user sections on or off for the mode. getItemCount
 * counts the same list that onBindViewHolder reads, so the constructor used must match the stored
 * genre. Job rows get up to three tag views from showShicaiView, and user rows get a nested
 * horizontal list of productions.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixralix.yizhipin.model.msg.MsgNewCow1Data;
import com.ixralix.yizhipin.model.msg.MsgNewCowData;
import com.ixralix.yizhipin.utils.GlideCircleTransform;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class MsgNewCowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;

    List<MsgNewCowData.JobData> mList;
    List<MsgNewCow1Data.User_list> mList1;
    /**
     * The mode is read once per adapter instance, so changing the stored value later has no effect
     * until a new adapter is built. Any value but 0 selects user rows, including the -1 default
     * used when nothing is stored.
     */
    private int genre;

    /**
     * Supplies the job list used when genre is 0. mList1 stays null, so this instance binds
     * correctly only in that mode.
     */
    public MsgNewCowAdapter(Context context, List<MsgNewCowData.JobData> list,int type) {
        mContext = context;
        mList = list;
        genre = SPUtils.getIntData(context,"genre",-1);
    }

    /**
     * Supplies the user list used for any genre other than 0. mList stays null, so this instance
     * binds correctly only in that mode.
     */
    public MsgNewCowAdapter(Context context,  List<MsgNewCow1Data.User_list> list) {
        mContext = context;
        mList1 = list;
        genre = SPUtils.getIntData(context,"genre",-1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.activity_msg_new_cow, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Both branches set all three visibilities on every bind, because a holder recycled from
        // the other mode still has that mode's sections shown.
        if (genre == 0) {
            final MsgNewCowData.JobData data = mList.get(position);
            viewHolder.comany_layout.setVisibility(View.VISIBLE);
            viewHolder.user_layout.setVisibility(View.GONE);
            viewHolder.org_layout.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(data.getJobhunting_release_name())){
            viewHolder.mTitleView.setText(data.getJobhunting_release_name());
        } else {
            viewHolder.mTitleView.setText("");
        }
            viewHolder.mPayView.setText(data.getPay());

            viewHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JobDetailActivity.launch(mContext, data.getJobhunting_release_id());
                }
            });

            if(!TextUtils.isEmpty(data.getCompany_name())){
                viewHolder.org_name.setText(data.getCompany_name());
            } else {
                viewHolder.org_name.setText("");
            }
            // The company logo gets rounded corners through GlideRoundTransform, and unlike the
            // user avatar below it has no error image.
            Glide.with(mContext).load(data.getAvatar_url()).transform(new GlideRoundTransform(mContext)).into(viewHolder.logo_view);
            // The three values are joined with spaced bars: experience "3-5 years", diploma
            // "Bachelor" and work "Full-time" give "3-5 years | Bachelor | Full-time".
            viewHolder.mRequireView.setText(data.getExperience()+" | "+data.getDiploma()+" | "+data.getWork());

            showShicaiView(viewHolder.mTagLayout, data.getJob_tags());

        } else {

            final MsgNewCow1Data.User_list data = mList1.get(position);
            viewHolder.comany_layout.setVisibility(View.GONE);
            viewHolder.user_layout.setVisibility(View.VISIBLE);
            viewHolder.org_layout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data.getRealname())) {
                viewHolder.user_name.setText(data.getRealname());
            } else {
                viewHolder.user_name.setText("");
            }
            if (!TextUtils.isEmpty(data.getJobhunting_release_name())) {
                viewHolder.job_title_view.setText(data.getJobhunting_release_name());
            } else {
                viewHolder.job_title_view.setText("");
            }

            // If loading fails, ic_profile is shown instead. CenterCrop runs before the circle
            // transform, so a non-square photo fills the circle instead of being squeezed.
            Glide.with(mContext)
                    .load(data.getAvatar_url())
                    .error(R.mipmap.ic_profile)
                    .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                    .into(viewHolder.mHeader_view);

            // Unlike the job row, these bars have no spaces around them, giving for example "3-5
            // years|Bachelor|Seeking".
            String str = data.getExperience() + "|" + data.getDiploma() + "|" + data.getUser_status();
            viewHolder.infor_view.setText(str);

            // The productions strip is hidden for users with nothing to show, so the row does not
            // keep an empty band.
            if (Utils.getCount(data.getProductions()) > 0) {
                viewHolder.mH_list.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mH_list.setVisibility(View.GONE);
            }

            // A new HomeOoAdapter is built on every bind and receives the name and user id along
            // with the productions. Nested scrolling is turned off so the inner horizontal list
            // does not take part in the outer list's vertical scrolling.
            HomeOoAdapter mHomeOoAdapter = new HomeOoAdapter(mContext, data.getProductions(), data.getRealname(), data.getUser_id());
            viewHolder.mH_list.setNestedScrollingEnabled(false);
            viewHolder.mH_list.setAdapter(mHomeOoAdapter);

            viewHolder.user_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.launch(mContext, data.getUser_id());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Picks the same list that onBindViewHolder reads for the current genre, so the item count
        // and the binding agree.
        return Utils.getCount(genre == 0 ? mList : mList1);
    }

    // Shows up to three job tags
    private int mPaddingRight;
    private int mPaddingBottom;
    /**
     * Fills the tag layout with at most three tags. With no tags it clears the layout and returns.
     */
    public void showShicaiView(KeywordView contentTagLayout, List<String> employerTags) {
        if (Utils.getCount(employerTags) > 0) {
            // Density is kept as a float: at 2.75 the margins are 27px right and 33px bottom.
            float dpi = mContext.getResources().getDisplayMetrics().density;
            mPaddingRight = (int) (10 * dpi);
            mPaddingBottom = (int) (12 * dpi);
        } else {
            contentTagLayout.removeAllViews();
            return;
        }

        // Old tag views are dropped before new ones are added, because the tag layout is reused by
        // recycled rows.
        contentTagLayout.removeAllViews();

        // A single LayoutParams instance is shared by every tag view, so all tags get the same
        // right and bottom margins.
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tp.setMargins(0, 0, mPaddingRight, mPaddingBottom);
        // Caps the count at three: five tags give three views, and two tags give two.
        int count = employerTags.size() > 3 ? 3 : employerTags.size();
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(mContext);
            tv.setText(employerTags.get(i));
            // Each view is tagged with its index in employerTags.
            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setBackgroundResource(R.drawable.h_3_item);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#999999"));
            contentTagLayout.addView(tv, tp);
            // The layout is made visible only once a tag has been added. The empty path clears the
            // children but leaves visibility as it was.
            contentTagLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing happens here, because each row installs its own click listeners in onBindViewHolder.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Holds the views of both row modes in activity_msg_new_cow. The constructor gives the
     * productions list a horizontal LinearLayoutManager once, so later binds only swap its
     * adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout comany_layout;

        public LinearLayout mItemLayout;
        public TextView mTitleView;

        public TextView mPayView;
        public TextView mRequireView;
        public KeywordView mTagLayout;

        private RelativeLayout org_layout;
        public ImageView logo_view;
        public TextView org_name;

        public TextView time_1_view;
        public TextView time_2_view;


        private RelativeLayout user_layout;
        private TextView mTimeView;
        private ImageView mHeader_view;
        private TextView user_name;
        private TextView infor_view;
        private TextView job_title_view;

        private RecyclerView mH_list;

        public ViewHolder(Context context, View view) {
            super(view);
            comany_layout = view.findViewById(R.id.q_layout);
            org_layout = view.findViewById(R.id.org_layout);

            mItemLayout = view.findViewById(R.id.item_layout);
            mTitleView = view.findViewById(R.id.title_view);

            mPayView = view.findViewById(R.id.pay_view);
            mRequireView = view.findViewById(R.id.require_view);
            mTagLayout = view.findViewById(R.id.tag_layout);

            logo_view = view.findViewById(R.id.logo_view);
            org_name = view.findViewById(R.id.org_name);

            time_1_view = view.findViewById(R.id.time_1_view);
            time_2_view = view.findViewById(R.id.time_2_view);


            user_layout = view.findViewById(R.id.user_layout);
            mTimeView = view.findViewById(R.id.time_view);

            mHeader_view = view.findViewById(R.id.header_view);
            user_name = view.findViewById(R.id.user_name);
            infor_view = view.findViewById(R.id.infor_view);
            job_title_view = view.findViewById(R.id.job_title_view);

            mH_list = view.findViewById(R.id.h_list);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mH_list.setLayoutManager(mLayoutManager);
        }
    }
}
