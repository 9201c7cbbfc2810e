/*
 * Binds a list of finished interview records into rows of one shared layout that holds two card
 * designs, and picks the design on every bind from the stored "genre" integer. When genre is 1,
 * the person card is filled with name, avatar, experience line and status, and the job and
 * organisation areas are hidden. For any other value, including an unset one that reads as -1, the
 * job card is filled from the same record and the company block is hidden. In both designs a row
 * click sends a read request through HttpManager and opens InvitedActivity with the record's
 * status code and interview id. showShicaiView fills the job card's tag row, and ViewHolder caches
 * every child view so that binds do no lookups.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.TopTeacherDetailActivity;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.InvitedActivity;
import com.ixralix.yizhipin.model.mine.ApplyData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FinishItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Rows map one to one onto this list by position. It is stored by reference, so the caller's
     * later changes appear only after the adapter is notified of them.
     */
    private List<ApplyData.InterviewData> mInterviewDataList;

    Context mContext;

    /**
     * Neither argument is checked. The context is used for inflation, for reading the stored
     * genre, for image loading and for starting activities.
     */
    public FinishItemAdapter(Context context, List<ApplyData.InterviewData> interviewDataList){
        this.mInterviewDataList = interviewDataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's root parameters apply,
        // while RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.apply_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, so none of the row's views are touched for it.
        ApplyData.InterviewData data = mInterviewDataList.get(position);
        if (data != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The genre is read from storage on every bind, so a change takes effect as soon as
            // rows are rebound. The default of -1 falls into the job-card branch.
            if (SPUtils.getIntData(mContext, "genre", -1) == 1) {
                viewHolder.q_layout.setVisibility(View.GONE);
                viewHolder.org_layout.setVisibility(View.GONE);
                // 面试结束
                if (data.getRead()) {
                    // Both colours are set explicitly because rows are recycled. A read record
                    // turns the status, name and job grey (#999999) and an unread one turns them
                    // black, so neither state carries over to the next record bound to this row.
                    viewHolder.status_view.setTextColor(Color.parseColor("#999999"));
                    viewHolder.name_view.setTextColor(Color.parseColor("#999999"));
                    viewHolder.job_title_view.setTextColor(Color.parseColor("#999999"));
                } else {
                    viewHolder.status_view.setTextColor(Color.parseColor("#000000"));
                    viewHolder.name_view.setTextColor(Color.parseColor("#000000"));
                    viewHolder.job_title_view.setTextColor(Color.parseColor("#000000"));
                }

                // left_time shows the interview time. The empty-string fallback clears text left
                // by a previous record.
                if (!TextUtils.isEmpty(data.getInterview_time())) {
                    viewHolder.left_time.setText(data.getInterview_time());
                } else {
                    viewHolder.left_time.setText("");
                }

                if (!TextUtils.isEmpty(data.getStatus())) {
                    viewHolder.status_view.setText(data.getStatus());
                } else {
                    viewHolder.status_view.setText("");
                }

                // right_time gets the same time but is always made INVISIBLE, which hides it while
                // still reserving its space in the layout, unlike GONE.
                if (!TextUtils.isEmpty(data.getInterview_time())) {
                    viewHolder.right_time.setText(data.getInterview_time());
                }
                viewHolder.right_time.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(data.getRealname())) {
                    viewHolder.name_view.setText(data.getRealname());
                } else {
                    viewHolder.name_view.setText("");
                }

                // The three parts are joined with bars and no spaces. No null check is made, so
                // any null part prints as the text null.
                viewHolder.tag_title_view.setText(data.getExperience() + "|" + data.getDiploma() + "|" + data.getUser_status());
                if (!TextUtils.isEmpty(data.getJob())) {
                    viewHolder.job_title_view.setText(data.getJob());
                } else {
                    viewHolder.job_title_view.setText("");
                }

                // GlideUtils loads the avatar into header_view as a small circular image.
                GlideUtils.loadCircleImageSmall(mContext, data.getAvatar_url(), viewHolder.header_view);

                // Each bind replaces the previous listener, so a recycled row always acts on the
                // record it now shows.
                viewHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The read request does not hold up navigation: its success callback is
                        // empty and the activity opens at once. The row's grey or black colour
                        // changes only when data with an updated read flag is bound again.
                        HttpManager.getRead(data.getInterview_id(), new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }
                        });
                        InvitedActivity.launchFinish(mContext, data.getStatus_code(), data.getInterview_id());
                    }
                });

            } else {
                // In the job card the company block is hidden, while org_name still shows the
                // company name from the record.
                viewHolder.mComanyLayout.setVisibility(View.GONE);
                // 面试结束
                if (data.getRead()) {
                    viewHolder.mTitleView.setTextColor(Color.parseColor("#999999"));
                    viewHolder.org_name.setTextColor(Color.parseColor("#999999"));
                    viewHolder.mPayView.setTextColor(Color.parseColor("#999999"));
                } else {
                    viewHolder.mTitleView.setTextColor(Color.parseColor("#000000"));
                    viewHolder.org_name.setTextColor(Color.parseColor("#000000"));
                    viewHolder.mPayView.setTextColor(Color.parseColor("#000000"));
                }

                if (!TextUtils.isEmpty(data.getJob())) {
                    viewHolder.mTitleView.setText(data.getJob());
                }

                // The pay view shows the interview status text with no empty check. A null status
                // leaves the view blank.
                viewHolder.mPayView.setText(data.getStatus());

                if (!TextUtils.isEmpty(data.getInterview_time())) {
                    // time_1_view is hidden only when a time is present. With no time, it is
                    // shown again and the time text is cleared.
                    viewHolder.time_1_view.setVisibility(View.GONE);
                    viewHolder.time_2_view.setText(data.getInterview_time());
                } else {
                    viewHolder.time_1_view.setVisibility(View.VISIBLE);
                    viewHolder.time_2_view.setText("");
                }

                if (!TextUtils.isEmpty(data.getCompany_name())) {
                    viewHolder.org_name.setText(data.getCompany_name());
                }


                // The record's avatar URL is drawn as the company logo through
                // GlideRoundTransform.
                Glide.with(mContext).load(data.getAvatar_url()).transform(new GlideRoundTransform(mContext)).into(viewHolder.logo_view);

                // Unlike the person card, this requirement line puts spaces around each bar and
                // ends with the work type instead of the user status.
                viewHolder.mRequireView.setText(data.getExperience() + " | " + data.getDiploma() + " | " + data.getWork());

                // At most three job tags are shown; see showShicaiView.
                showShicaiView(viewHolder.mTagLayout, data.getJob_tags());

                viewHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpManager.getRead(data.getInterview_id(), new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }
                        });
                        // This is the same request and launch as the person card, so both designs
                        // open InvitedActivity with identical arguments.
                        InvitedActivity.launchFinish(mContext, data.getStatus_code(), data.getInterview_id());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from Utils.getCount on the same list that onBindViewHolder indexes.
        return Utils.getCount(mInterviewDataList);
    }

    @Override
    public void onClick(View v) {
        // Reads the clicked view's tag as a position and opens TopTeacherDetailActivity with it.
        // The tag must hold an Integer, or the cast and unboxing throw.
        int position = (int) v.getTag();
        TopTeacherDetailActivity.launch(mContext, position);
    }

    /**
     * Holds the views of both card designs from one inflated layout. They are looked up once at
     * creation, so each bind only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mItemLayout;
        private RelativeLayout mComanyLayout;

        private TextView left_time;
        private TextView status_view;
        private TextView right_time;
        private ImageView header_view;
        private TextView name_view;
        private TextView tag_title_view;
        private TextView job_title_view;
        private RelativeLayout q_layout;

        private RelativeLayout org_layout;
        public TextView mTitleView;
        public TextView mPayView;
        public TextView mRequireView;
        public KeywordView mTagLayout;
        public ImageView logo_view;
        public TextView org_name;
        public TextView time_1_view;
        public TextView time_2_view;

        ViewHolder(View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.item_layout);
            mComanyLayout = itemView.findViewById(R.id.comany_layout);
            left_time = itemView.findViewById(R.id.left_time);
            status_view = itemView.findViewById(R.id.status_view);
            right_time = itemView.findViewById(R.id.right_time);
            header_view = itemView.findViewById(R.id.header_view);
            name_view = itemView.findViewById(R.id.name_view);
            tag_title_view = itemView.findViewById(R.id.tag_title_view);
            job_title_view = itemView.findViewById(R.id.job_title_view);
            q_layout = itemView.findViewById(R.id.q_layout);
            org_layout = itemView.findViewById(R.id.org_layout);
            mTitleView = itemView.findViewById(R.id.title_view);
            mPayView = itemView.findViewById(R.id.pay_view);
            mRequireView = itemView.findViewById(R.id.require_view);
            mTagLayout = itemView.findViewById(R.id.tag_layout);
            logo_view = itemView.findViewById(R.id.logo_view);
            org_name = itemView.findViewById(R.id.org_name);
            time_1_view = itemView.findViewById(R.id.time_1_view);
            time_2_view = itemView.findViewById(R.id.time_2_view);
        }
    }

    /**
     * Written by showShicaiView on each call from the current screen density and then read only to
     * build margins. Every row shares the same values.
     */
    private int mPaddingRight;
    private int mPaddingBottom;

    /**
     * Rebuilds the tag row from the first three strings. An empty list removes the existing
     * children and leaves the row's visibility as it is. Every tag click handler is empty.
     */
    public void showShicaiView(KeywordView layouts, List<String> shicai_list) {
        if (Utils.getCount(shicai_list) > 0) {
            // Density is kept as a float and only the margins are cut to whole pixels. At a
            // density of 2.75 the right margin is 27px and the bottom margin 33px.
            float density = mContext.getResources().getDisplayMetrics().density;
            mPaddingRight = (int) (density * 10);
            mPaddingBottom = (int) (density * 12);
            layouts.removeAllViews();

            // One LayoutParams object is shared by every tag in the row, so all tags get the same
            // right and bottom margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,0,mPaddingRight,mPaddingBottom);

            // At most three tags are shown: a list of 5 yields 3 views and a list of 2 yields 2.
            int mSize = 3;
            if(shicai_list.size() <= 3) mSize = shicai_list.size();

            for(int i=0;i<mSize;i++){
                final TextView shicai_text = new TextView(mContext);
                shicai_text.setText(shicai_list.get(i));
                // The tag holds the index within this row's shown tags.
                shicai_text.setTag(i);
                shicai_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // SP units make the size-11 text follow the user's font scale setting.
                shicai_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                shicai_text.setBackgroundResource(R.drawable.h_2_item);
                shicai_text.setGravity(Gravity.CENTER);
                shicai_text.setTextColor(Color.parseColor("#333333"));

                layouts.addView(shicai_text, lp);
                // Visibility is set on every pass, and after the first pass the call changes
                // nothing.
                layouts.setVisibility(View.VISIBLE);
            }
        } else {
            layouts.removeAllViews();
        }
    }

}
