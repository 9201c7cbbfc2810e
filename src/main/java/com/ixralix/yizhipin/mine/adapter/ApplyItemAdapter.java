/*
 * Binds interview records into list rows with two layouts, chosen on each bind by the "genre" int
 * stored in SPUtils. Genre 1 fills a person-style row with name, avatar, time, status and a joined
 * experience/diploma/status line. Any other value fills a job-style row with job title, company,
 * logo, requirements and up to three tag views built by showShicaiView. Both rows show read items
 * in grey and unread items in black. Tapping either row sends HttpManager.getRead for the
 * interview id and opens InvitedActivity with the item's status code and id.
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

/**
 * The View.OnClickListener part opens a teacher detail page from a view's Integer tag, not from
 * the row data.
 */
public class ApplyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Pixel margins for tag views, recomputed from the screen density on every showShicaiView call
     * that has tags.
     */
    private int mPaddingRight;
    private int mPaddingBottom;

    /**
     * Indexed directly by adapter position in onBindViewHolder; the count comes from
     * Utils.getCount.
     */
    private List<ApplyData.InterviewData> mInterviewDataList;
   Context mContext;

    public ApplyItemAdapter(Context context,List<ApplyData.InterviewData> list) {
        this.mInterviewDataList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.apply_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry returns before any view is touched, so the row keeps whatever it showed
        // last.
        final ApplyData.InterviewData data = mInterviewDataList.get(position);
        if (data == null) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;

        // The default of -1 sends a missing value to the job-style branch. It is read on every
        // bind, so a changed genre applies to rows bound after the change.
        int genre = SPUtils.getIntData(mContext, "genre", -1);

        if (genre == 1) {
            if (data.getRead()) {
                viewHolder.status_view.setTextColor(Color.parseColor("#999999"));
                viewHolder.name_view.setTextColor(Color.parseColor("#999999"));
                viewHolder.job_title_view.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHolder.status_view.setTextColor(Color.parseColor("#000000"));
                viewHolder.name_view.setTextColor(Color.parseColor("#000000"));
                viewHolder.job_title_view.setTextColor(Color.parseColor("#000000"));
            }

            // The person-style row hides the job-side blocks that share this layout.
            viewHolder.q_layout.setVisibility(View.GONE);
            viewHolder.org_layout.setVisibility(View.GONE);

            // An empty time, status, name or job clears the old text, so a recycled row does not
            // keep the previous item's value.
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
            if (!TextUtils.isEmpty(data.getInterview_time())) {
                viewHolder.right_time.setText(data.getInterview_time());
            } else {
                viewHolder.right_time.setText("");
            }
            // right_time gets the same time as left_time but is made INVISIBLE, so it keeps its
            // layout space without showing.
            viewHolder.right_time.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(data.getRealname())) {
                viewHolder.name_view.setText(data.getRealname());
            } else {
                viewHolder.name_view.setText("");
            }
            // The three fields are joined with bare "|" and no empty check, so a null field prints
            // as "null". For example, experience "3 years", diploma "BA" and status "employed"
            // give "3 years|BA|employed".
            viewHolder.tag_title_view.setText(data.getExperience() + "|" + data.getDiploma() + "|"  + data.getUser_status());

            if (!TextUtils.isEmpty(data.getJob())) {
                viewHolder.job_title_view.setText(data.getJob());
            } else {
                viewHolder.job_title_view.setText("");
            }

            GlideUtils.loadCircleImageSmall(mContext, data.getAvatar_url(), viewHolder.header_view);

            // A new listener is set on each bind so it captures the item now bound, not the one a
            // recycled row held before.
            viewHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The read request's result is not awaited; the activity is launched straight
                    // after it is sent.
                    HttpManager.getRead(data.getInterview_id(), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
                    InvitedActivity.launch(mContext, data.getStatus_code(), data.getInterview_id());
                }
            });

            // Returning here keeps the job-style code below from overwriting this row.
            return;
        } else {
            // The job-style row hides the company block of the shared layout.
            viewHolder.mComanyLayout.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(data.getJob())) {
            viewHolder.mTitleView.setText(data.getJob());
        } else {
            viewHolder.mTitleView.setText("");
        }


        // The status text goes into mPayView with no empty check, and its colour is set at the end
        // of the method.
        viewHolder.mPayView.setText(data.getStatus());

        if (!TextUtils.isEmpty(data.getInterview_time())) {
            viewHolder.time_1_view.setText(data.getInterview_time());
            viewHolder.time_2_view.setText(data.getInterview_time());
        } else {
            viewHolder.time_1_view.setText("");
            viewHolder.time_2_view.setText("");
        }
        // Both time views get the same text, but only time_2_view stays visible.
        viewHolder.time_1_view.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(data.getCompany_name())) {
            viewHolder.org_name.setText(data.getCompany_name());
        } else {
            viewHolder.org_name.setText("");
        }


        // The avatar URL is loaded with a rounded transform into the logo view.
        Glide.with(mContext).load(data.getAvatar_url()).transform(new GlideRoundTransform(mContext)).into(viewHolder.logo_view);
        // Unlike the person-style row, this line puts spaces around the pipes and uses the work
        // field instead of the user status.
        viewHolder.mRequireView.setText(data.getExperience() + " | " + data.getDiploma() + " | " + data.getWork());
        showShicaiView(viewHolder.mTagLayout, data.getJob_tags());


        viewHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpManager.getRead(data.getInterview_id(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
                InvitedActivity.launch(mContext, data.getStatus_code(), data.getInterview_id());
            }
        });

        // The colour is applied after all texts are set, so it covers this row's title, company
        // name and status.
        if(data.getRead())
        {
            viewHolder.mTitleView.setTextColor(Color.parseColor("#999999"));
            viewHolder.org_name.setTextColor(Color.parseColor("#999999"));
            viewHolder.mPayView.setTextColor(Color.parseColor("#999999"));
        }else
        {
            viewHolder.mTitleView.setTextColor(Color.parseColor("#000000"));
            viewHolder.org_name.setTextColor(Color.parseColor("#000000"));
            viewHolder.mPayView.setTextColor(Color.parseColor("#000000"));
        }



    }

    @Override
    public int getItemCount() {
        // The item count is taken through Utils.getCount rather than a direct size() call.
        return Utils.getCount(mInterviewDataList);
    }

    /**
     * Holds the views of both row styles, all looked up once when the row is inflated. Each bind
     * shows or hides them according to the genre.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mItemLayout;
        private RelativeLayout mComanyLayout;
        private TextView left_time, status_view, right_time, name_view, tag_title_view, job_title_view;
        private ImageView header_view;
        private RelativeLayout q_layout, org_layout;

        public TextView mTitleView;
        public TextView mPayView;
        public TextView mRequireView;
        public KeywordView mTagLayout;
        public ImageView logo_view;
        public TextView org_name, time_1_view, time_2_view;


        ViewHolder(View view) {
            super(view);
            mItemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            mComanyLayout = (RelativeLayout) view.findViewById(R.id.comany_layout);
            left_time = (TextView) view.findViewById(R.id.left_time);
            status_view = (TextView) view.findViewById(R.id.status_view);
            right_time = (TextView) view.findViewById(R.id.right_time);
            header_view = (ImageView) view.findViewById(R.id.header_view);
            name_view = (TextView) view.findViewById(R.id.name_view);
            tag_title_view = (TextView) view.findViewById(R.id.tag_title_view);
            job_title_view = (TextView) view.findViewById(R.id.job_title_view);
            q_layout = (RelativeLayout) view.findViewById(R.id.q_layout);
            org_layout = (RelativeLayout) view.findViewById(R.id.org_layout);

            mTitleView = (TextView) view.findViewById(R.id.title_view);
            mPayView = (TextView) view.findViewById(R.id.pay_view);
            mRequireView = (TextView) view.findViewById(R.id.require_view);
            mTagLayout = (KeywordView) view.findViewById(R.id.tag_layout);
            logo_view = (ImageView) view.findViewById(R.id.logo_view);
            org_name = (TextView) view.findViewById(R.id.org_name);
            time_1_view = (TextView) view.findViewById(R.id.time_1_view);
            time_2_view = (TextView) view.findViewById(R.id.time_2_view);
        }

    }

    /**
     * The clicked view's tag must be an Integer, because it is cast and unboxed for the launch
     * call.
     */
    @Override
    public void onClick(View view) {
        TopTeacherDetailActivity.launch(mContext, (Integer) view.getTag());
    }

    // Shows at most three tags
    public void showShicaiView(KeywordView mTagLayout, List<String> labels) {
        // Only a list that Utils.getCount reports as non-empty builds tags. Any other list just
        // clears the container.
        if (Utils.getCount(labels) > 0) {
            // The margins are truncated to int after multiplying, so a density of 2.75 gives 27px
            // and 33px.
            float density = mContext.getResources().getDisplayMetrics().density;
            mPaddingRight = (int) (density * 10);
            mPaddingBottom = (int) (density * 12);

            // Cleared before adding, and an empty or null list also clears a recycled row's
            // previous tags.
            mTagLayout.removeAllViews();
            // One LayoutParams instance is shared by every tag view added in this call, so all of
            // them get the same right and bottom margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0,
                    mPaddingRight, mPaddingBottom);

            // Caps the tag count at three. For example, five labels give three views and two
            // labels give two.
            int totolis = labels.size() > 3 ? 3 : labels.size();

            for (int i = 0; i < totolis; i++) {
                TextView textView = new TextView(mContext);
                textView.setText((labels.get(i)));
                // Each tag view is tagged with its index in the label list.
                textView.setTag(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                textView.setBackgroundResource(R.drawable.h_3_item);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#999999"));
                mTagLayout.addView(textView, params);
                // The container is made visible only when at least one tag is added. The else
                // branch clears it without changing its visibility.
                mTagLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mTagLayout.removeAllViews();
        }
    }
}
