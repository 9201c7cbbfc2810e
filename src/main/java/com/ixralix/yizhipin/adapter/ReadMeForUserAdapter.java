/*
 * Shows viewer entries as rows in one of two forms, chosen once per adapter by the integer stored
 * under "genre". A value of 0 shows company details; any other value, including the -1 default
 * when none is stored, shows person details. Both forms live in the same inflated layout, and the
 * unused one is hidden. Tapping a form opens the matching activity and then sends the entry's
 * lookat id through HttpManager.getLookat, whose reply is ignored. Tapping elsewhere on the row
 * goes to the OnItemClickListener with the bound position. Read entries are drawn in grey, others
 * in black.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.ReadMeForUserData;
import com.ixralix.yizhipin.utils.GlideCircleTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReadMeForUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<ReadMeForUserData.LookatListBean> mList;
    private Context mContext;
    /**
     * Cached at construction and compared only against 0 in onBindViewHolder.
     */
    private int genre;
    /**
     * Optional; onClick ignores taps while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ReadMeForUserAdapter(Context mContext , List<ReadMeForUserData.LookatListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Read only here, so a change to the stored genre takes effect only in a new adapter.
        genre = SPUtils.getIntData(mContext, "genre", -1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.company_item_view , parent , false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReadMeForUserData.LookatListBean data = mList.get(position);
        // A null entry returns before anything is set, so the recycled row keeps its previous
        // contents, tag and listeners.
        if (data == null) {
            return ;
        }
        final ViewHolder viewHolder = ((ViewHolder)holder);
        // The position goes in the row's tag for onClick.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
        if (genre == 0) {
            viewHolder.mOrgLayout.setVisibility(View.VISIBLE);
            viewHolder.user_layout.setVisibility(View.GONE);

            // Intro and company name are written only when non-empty, unlike the person fields
            // below, which are cleared first.
            if (!TextUtils.isEmpty(data.getIntro())) {
                viewHolder.mImageBottomView.setText(data.getIntro());
            }

            if (!TextUtils.isEmpty(data.getCompany_name())) {
                viewHolder.mOrgName.setText(data.getCompany_name());
            }
            GlideUtils.loadImage(mContext , data.getAvatar_url() , viewHolder.mLogoView);
            // String concatenation turns a null industry or size into the text "null".
            viewHolder.mContentView.setText(data.getIndustry() + " " + data.getSize());
            // Each bind installs a fresh listener that captures this entry, so a recycled holder
            // opens the entry it now shows.
            viewHolder.mOrgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompanyNewActivity.launch(mContext , data.getCompany_id());
                    // The activity starts before the request. Nothing here sets the entry's read
                    // flag, so the colour stays the same until the entry is bound with new data.
                    HttpManager.getLookat(data.getLookat_id(), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
                }
            });
            // Black is set explicitly in the else branch so that a recycled row that was grey is
            // reset.
            if (data.getRead()) {
                viewHolder.mOrgName.setTextColor(Color.parseColor("#999999"));
                viewHolder.mContentView.setTextColor(Color.parseColor("#999999"));
                viewHolder.mImageBottomView.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHolder.mOrgName.setTextColor(Color.parseColor("#000000"));
                viewHolder.mContentView.setTextColor(Color.parseColor("#000000"));
                viewHolder.mImageBottomView.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            viewHolder.mOrgLayout.setVisibility(View.GONE);
            viewHolder.user_layout.setVisibility(View.VISIBLE);
            // Each text is cleared before the optional set so that a recycled row does not keep
            // the previous entry's text.
            viewHolder.mTimeView.setText("");
            if (!TextUtils.isEmpty(data.getCreated())) {
                viewHolder.mTimeView.setText(data.getCreated());
            }

            viewHolder.user_name.setText("");
            if (!TextUtils.isEmpty(data.getRealname())) {
                viewHolder.user_name.setText(data.getRealname());
            }

            viewHolder.job_title_view.setText("");
            if (!TextUtils.isEmpty(data.getJobhunting_release_name())) {
                viewHolder.job_title_view.setText(data.getJobhunting_release_name());
            }
            // Falls back to R.mipmap.ic_profile when loading fails; CenterCrop runs before
            // GlideCircleTransform.
            Glide.with(mContext).load(data.getAvatar_url())
                    .error(R.mipmap.ic_profile)
                    .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                    .into(viewHolder.mHeader_view);
            // No part is dropped here, unlike in the company adapter's profile line. Experience
            // "E", diploma "D" and status "S" give "E|D|S", and a null part reads "null".
            viewHolder.infor_view.setText(data.getExperience() + "|" + data.getDiploma() + "|" + data.getUser_status());
            viewHolder.user_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.launch(mContext , data.getUser_id());
                    HttpManager.getLookat(data.getLookat_id(), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
                }
            });
            if (data.getRead()) {
                viewHolder.user_name.setTextColor(Color.parseColor("#999999"));
                viewHolder.mTimeView.setTextColor(Color.parseColor("#999999"));
                viewHolder.infor_view.setTextColor(Color.parseColor("#999999"));
                viewHolder.job_title_view.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHolder.user_name.setTextColor(Color.parseColor("#000000"));
                viewHolder.mTimeView.setTextColor(Color.parseColor("#000000"));
                viewHolder.infor_view.setTextColor(Color.parseColor("#000000"));
                viewHolder.job_title_view.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return Utils.getCount(mList);
    }

    /**
     * Holds the views of both forms. onBindViewHolder shows one group and hides the other, so
     * every field is looked up even when its group is hidden.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mOrgLayout;
        private ImageView mLogoView;
        private TextView mOrgName;
        private TextView mContentView;
        private TextView mImageBottomView;

        private RelativeLayout user_layout;
        private TextView mTimeView;
        private ImageView mHeader_view;
        private TextView user_name;
        private TextView infor_view;
        private TextView job_title_view;

        public ViewHolder(View itemView) {
            super(itemView);
            // These are plain findViewById casts. A missing id leaves the field null, which fails
            // only when onBindViewHolder uses it; a view of another class fails the cast here.
            mOrgLayout = (RelativeLayout)itemView.findViewById(R.id.org_layout);
            mLogoView = (ImageView)itemView.findViewById(R.id.logo_view);
            mOrgName = (TextView) itemView.findViewById(R.id.org_name);
            mContentView = (TextView) itemView.findViewById(R.id.content_view);
            mImageBottomView = (TextView) itemView.findViewById(R.id.image_bottom_view);
            user_layout = (RelativeLayout)itemView.findViewById(R.id.user_layout);
            mTimeView = (TextView) itemView.findViewById(R.id.time_view);
            mHeader_view = (ImageView)itemView.findViewById(R.id.header_view);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            infor_view = (TextView) itemView.findViewById(R.id.infor_view);
            job_title_view = (TextView)itemView.findViewById(R.id.job_title_view);
        }
    }

    /**
     * Reports a tap on the row outside its company and user layouts, which have their own
     * listeners.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
