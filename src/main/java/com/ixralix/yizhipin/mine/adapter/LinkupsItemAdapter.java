/*
 * Binds linkup records into rows of a single layout that has two arrangements, chosen on every
 * bind by the "genre" int read through SPUtils. When that value is 1, a row shows the linked
 * user's name, status, time, an experience/diploma/user-status line and an avatar, and a tap opens
 * that user's info. Otherwise a row shows the job name, the record's updated time, the name with
 * company job, a requirement line, an avatar and up to three tags, and a tap opens the job detail.
 * In both arrangements a tap first sends updateLinkup1 and getRead with the linkup id, then
 * launches the next screen without waiting for either reply.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.find.Activity.TopTeacherDetailActivity;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.RefershEvent;
import com.ixralix.yizhipin.model.mine.LinkupsData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LinkupsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;

    /**
     * Tag margins in pixels, recomputed from the screen density each time showShicaiView has tags
     * to show; they are stored as fields but read only inside that method.
     */
    private int mPaddingRight;
    private int mPaddingBottom;

    /**
     * The caller's list, held by reference; getItemCount counts it through Utils.getCount and
     * onBindViewHolder indexes it directly by position.
     */
    private List<LinkupsData.Linkup> mLinkupList;

    public LinkupsItemAdapter(Context aContext, List<LinkupsData.Linkup> aLinkupList) {
        this.mLinkupList = aLinkupList;
        this.mContext = aContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both arrangements share this one layout; each bind hides or leaves blank the views that
        // belong to the other arrangement.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.apply_item_view, parent, false));
    }

    @Override
    public int getItemCount() {
        return Utils.getCount(mLinkupList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // dataLinkup is the record itself and data is its user; the user supplies almost every
        // shown field, while the linkup id and the second arrangement's time come from the record.
        final LinkupsData.Linkup dataLinkup = mLinkupList.get(position);
        final LinkupsData.UserData data = dataLinkup.getUser();

        // All binding depends on the record having a user; with a null user, none of the steps
        // below run for this row.
        if (data != null) {

            ViewHolder viewHolder = (ViewHolder) holder;

            // The preference is read on every bind with a default of -1, so a missing key selects
            // the second arrangement, and a changed value takes effect on rows as they are
            // rebound.
            if (SPUtils.getIntData(mContext, "genre", -1) == 1) {

                // Read rows are drawn in grey #999999 and unread rows in black. Both branches set
                // every colour, so a recycled holder never keeps the previous row's colour.
                if (data.getRead()) {
                    viewHolder.status_view.setTextColor(Color.parseColor("#999999"));
                    viewHolder.name_view.setTextColor(Color.parseColor("#999999"));
                    viewHolder.job_title_view.setTextColor(Color.parseColor("#999999"));
                } else {
                    viewHolder.status_view.setTextColor(Color.parseColor("#000000"));
                    viewHolder.name_view.setTextColor(Color.parseColor("#000000"));
                    viewHolder.job_title_view.setTextColor(Color.parseColor("#000000"));
                }

                //企业人才
                viewHolder.q_layout.setVisibility(View.GONE);
                viewHolder.org_layout.setVisibility(View.GONE);

                // Each text is set only when the value is non-empty. Otherwise the view is
                // cleared.
                if (!TextUtils.isEmpty(data.getUpdateTime())) {

                    viewHolder.left_time.setText(data.getUpdateTime());
                } else {
                    viewHolder.left_time.setText("");
                }

                if (!TextUtils.isEmpty(data.getStatus())) {
                    viewHolder.status_view.setText(data.getStatus());
                } else {
                    viewHolder.status_view.setText("");
                }
                // This overrides the read/unread colour just set on status_view. Only the exact
                // status 已查看简历 gives colour s1; any other status, including null, gives top_b_m,
                // because equals is called on the literal.
                if ("已查看简历".equals(data.getStatus())) {
                    viewHolder.status_view.setTextColor(mContext.getResources().getColor(R.color.s1));
                } else {
                    viewHolder.status_view.setTextColor(mContext.getResources().getColor(R.color.top_b_m));
                }
                if (!TextUtils.isEmpty(data.getUpdateTime())) {
                    viewHolder.right_time.setText(data.getUpdateTime());
                } else {
                    viewHolder.right_time.setText("");
                }

                // right_time receives the same text as left_time but stays INVISIBLE, so it still
                // takes up its space in the layout.
                viewHolder.right_time.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(data.getRealname())) {
                    viewHolder.name_view.setText(data.getRealname());
                } else {
                    viewHolder.name_view.setText("");
                }

                // Plain concatenation with "|" and no spaces, and no emptiness check on any part;
                // a null part prints as the text null.
                viewHolder.tag_title_view.setText(data.getExperience_require() + "|" + data.getDiploma() + "|" + data.getUser_status());

                if (!TextUtils.isEmpty(data.getJobhunting_release_name())) {
                    viewHolder.job_title_view.setText(data.getJobhunting_release_name());

                } else {
                    viewHolder.job_title_view.setText("");
                }

                GlideUtils.loadCircleImageSmall(mContext, data.getAvatar_url(), viewHolder.header_view);

                // A new listener is set on every bind, so it captures this row's record and user
                // rather than those first bound to the holder.
                viewHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The two zero arguments are the same for every tap. Only a successful
                        // reply posts a RefershEvent on the default EventBus; a failed request
                        // posts nothing.
                        HttpManager.updateLinkup1(dataLinkup.getLinkup_id(), 0, 0, new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                EventBus.getDefault().post(new RefershEvent());

                            }
                        });
                        // The reply is ignored, so the row's read colour changes only once the
                        // data is reloaded and the row is bound again.
                        HttpManager.getRead(dataLinkup.getLinkup_id(), new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }
                        });
                        // Starts at once, while both requests above are still in flight.
                        UserInfoActivity.launch(mContext, data.getUser_id());
                    }
                });


            } else {

                if (data.getRead()) {
                    viewHolder.mTitleView.setTextColor(Color.parseColor("#999999"));
                    viewHolder.org_name.setTextColor(Color.parseColor("#999999"));
                } else {
                    viewHolder.mTitleView.setTextColor(Color.parseColor("#000000"));
                    viewHolder.org_name.setTextColor(Color.parseColor("#000000"));
                }

                // The company block is hidden in this arrangement on every bind.
                viewHolder.mComanyLayout.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(data.getJobhunting_release_name())) {
                    viewHolder.mTitleView.setText(data.getJobhunting_release_name());
                }

                if (!TextUtils.isEmpty(dataLinkup.getUpdated())) {
                    // mPayView shows the record's updated time here, and its colour below follows
                    // the user's status, not the time.
                    viewHolder.mPayView.setText(dataLinkup.getUpdated());
                }

                viewHolder.time_1_view.setVisibility(View.GONE);
                viewHolder.time_2_view.setVisibility(View.GONE);

                // The arrow background is the same fixed image for every row in this arrangement.
                viewHolder.right_2_view.setBackgroundResource(R.mipmap.right_to_bg);


                // Same status rule as the first arrangement: the exact string 已查看简历 gives s1, and
                // anything else, null included, gives top_b_m.
                if ("已查看简历".equals(data.getStatus())) {
                    viewHolder.mPayView.setTextColor(mContext.getResources().getColor(R.color.s1));
                } else {
                    viewHolder.mPayView.setTextColor(mContext.getResources().getColor(R.color.top_b_m));
                }

                // The name comes first and "/company job" is added only when present: realname A
                // with company_job B gives "A/B", and with no company_job just "A".
                StringBuilder builder = new StringBuilder();
                builder.append(data.getRealname());

                if (!TextUtils.isEmpty(data.getCompany_job())) {
                    builder.append("/" + data.getCompany_job());
                }
                viewHolder.org_name.setText(builder.toString());
                GlideUtils.loadCircleImageSmall(mContext, data.getAvatar_url(), viewHolder.logo_view);

                // Uses " | " with spaces and the work field as the third part, unlike the first
                // arrangement's tag line.
                viewHolder.mRequireView.setText(data.getExperience_require() + " | " + data.getDiploma() + " | " + data.getWork());

                // Fills or hides the tag container for this row; the helper removes any tag views
                // left over from the holder's previous row.
                showShicaiView(viewHolder.mTagLayout, data.getJob_tags());

                viewHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpManager.updateLinkup1(dataLinkup.getLinkup_id(), 0, 0, new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                EventBus.getDefault().post(new RefershEvent());
                            }
                        });
                        HttpManager.getRead(dataLinkup.getLinkup_id(), new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }
                        });
                        // Opens the job detail by the user's jobhunting_release_id, not by the
                        // linkup id.
                        JobDetailActivity.launch(mContext, data.getJobhunting_release_id());
                    }
                });
            }
        }
    }

    /**
     * 展示前三个标签
     */
    public void showShicaiView(KeywordView container, List<String> list) {
        // With no tags the container is cleared and hidden.
        if (Utils.getCount(list) > 0) {

            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            // The density is kept as a float: at 2.75 the margins are 27px right and 33px bottom.
            float density = displayMetrics.density;
            mPaddingRight = (int) (10 * density);
            mPaddingBottom = (int) (12 * density);
            LinearLayout.LayoutParams layparams = null;
            // Tag views from the row this holder showed before are removed first, so tags never
            // pile up across binds.
            container.removeAllViews();
            // One LayoutParams object is shared by every tag view added in this call, so all of
            // them get the same right and bottom margins.
            layparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layparams.setMargins(0, 0, mPaddingRight, mPaddingBottom);

            // Caps the count at three: five tags show the first three, and two tags show both.
            int maxCount = (list.size() > 3 ? 3 : list.size());
            for (int index = 0; index < maxCount; index++) {
                TextView keyview = new TextView(mContext);
                keyview.setText(list.get(index));
                // The tag holds the position 0, 1 or 2 as an Integer.
                keyview.setTag(index);

                keyview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Every tag is 11sp text, centred on the h_3_item background, in grey #666666.
                keyview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                keyview.setBackgroundResource(R.drawable.h_3_item);
                keyview.setGravity(Gravity.CENTER);
                keyview.setTextColor(Color.parseColor("#666666"));
                container.addView(keyview, layparams);
                // Runs inside the loop, and since the list is non-empty in this branch, it runs at
                // least once.
                container.setVisibility(View.VISIBLE);
            }
        } else {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Expects the clicked view's tag to be an Integer, which is then passed to the launch
        // call; a tag of any other type throws ClassCastException.
        TopTeacherDetailActivity.launch(mContext, (Integer) v.getTag());

    }

    /**
     * Holds the views of both arrangements; each bind fills one set and hides or leaves the other.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mItemLayout;
        private RelativeLayout mComanyLayout;
        private TextView left_time, status_view, right_time, name_view, tag_title_view, job_title_view;

        private RelativeLayout q_layout, org_layout;
        private ImageView header_view;

        public TextView mTitleView;

        public ImageView right_2_view;
        public TextView mPayView;

        public TextView mRequireView;

        public KeywordView mTagLayout;

        public ImageView logo_view;
        public TextView org_name;

        public TextView time_1_view;
        public TextView time_2_view;


        ViewHolder(View itemView) {
            super(itemView);

            // Each lookup is cast to its concrete type, so a layout whose id points at a different
            // view class fails here when the holder is created.
            mItemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);

            mComanyLayout = (RelativeLayout) itemView.findViewById(R.id.comany_layout);
            left_time = (TextView) itemView.findViewById(R.id.left_time);
            status_view = (TextView) itemView.findViewById(R.id.status_view);
            right_time = (TextView) itemView.findViewById(R.id.right_time);
            header_view = (ImageView) itemView.findViewById(R.id.header_view);
            name_view = (TextView) itemView.findViewById(R.id.name_view);
            tag_title_view = (TextView) itemView.findViewById(R.id.tag_title_view);
            job_title_view = (TextView) itemView.findViewById(R.id.job_title_view);


            q_layout = (RelativeLayout) itemView.findViewById(R.id.q_layout);
            org_layout = (RelativeLayout) itemView.findViewById(R.id.org_layout);


            mTitleView = (TextView) itemView.findViewById(R.id.title_view);

            mPayView = (TextView) itemView.findViewById(R.id.pay_view);

            mRequireView = (TextView) itemView.findViewById(R.id.require_view);

            mTagLayout = (KeywordView) itemView.findViewById(R.id.tag_layout);

            logo_view = (ImageView) itemView.findViewById(R.id.logo_view);

            org_name = (TextView) itemView.findViewById(R.id.org_name);

            time_1_view = (TextView) itemView.findViewById(R.id.time_1_view);
            time_2_view = (TextView) itemView.findViewById(R.id.time_2_view);


            right_2_view = (ImageView) itemView.findViewById(R.id.right_2_view);

        }
    }

}
