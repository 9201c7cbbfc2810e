/*
 * Shows a list of collected entries in one of two card layouts. The choice comes from a genre
 * value read once from shared preferences when the adapter is built. With genre 0 each row shows a
 * company card that opens CompanyNewActivity. Any other genre, including the default -1, shows a
 * person card that opens UserInfoActivity and lists that person's productions in a nested
 * horizontal list. A tap on either card also calls HttpManager.getCollected with the entry's
 * collect id, and read entries are drawn in grey, unread ones in black.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.home.adapter.HomeOoAdapter;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.msg.MsgInterestedData;
import com.ixralix.yizhipin.utils.GlideCircleTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MsgInterestedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<MsgInterestedData.CollectData> mList;
    private Context mContext;
    /**
     * Read only in the constructor, so a later change to the stored value affects only adapters
     * created afterwards.
     */
    private int genre;

    public MsgInterestedAdapter(Context context, List<MsgInterestedData.CollectData> list) {
        mContext = context;
        mList = list;
        // Falls back to -1 when no value is stored, which selects the person card.
        genre = SPUtils.getIntData(context, "genre", -1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder needs the context to build the layout manager for its nested list.
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.activity_msg_interested, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MsgInterestedData.CollectData data = mList.get(position);
        // A null entry leaves the row's views as they are.
        if (data!=null){
            final ViewHolder viewHolder=(ViewHolder)holder;
            // Both cards live in the same item layout. Each branch shows one and hides the other,
            // which also undoes the previous entry's choice when a holder is reused.
            if (genre == 0) {
                viewHolder.mOrgLayout.setVisibility(View.VISIBLE);
                viewHolder.user_layout.setVisibility(View.GONE);

                // 不为空
                if(!TextUtils.isEmpty(data.getIntro())){
                    viewHolder.mImageBottomView.setText(data.getIntro());
                }else{
                    viewHolder.mImageBottomView.setText("");
                }
                // As with the intro check above, a null or empty company name clears the view's
                // text.
                if(!TextUtils.isEmpty(data.getCompany_name())){
                    viewHolder.mOrgName.setText(data.getCompany_name());
                }else{
                    viewHolder.mOrgName.setText("");
                }
                GlideUtils.loadImage(mContext, data.getAvatar_url(), viewHolder.mLogoView);
                // Industry and size are joined by one space; for example X and Y show as "X Y".
                viewHolder.mContentView.setText(data.getIndustry()+" "+data.getSize());
                // Replaced on every bind so the listener captures the entry this row currently
                // shows.
                viewHolder.mOrgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CompanyNewActivity.launch(mContext,data.getCompany_id());
                        // The response is ignored, and this tap does not change the row's colours.
                        HttpManager.getCollected(data.getCollect_id(), new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }
                        });
                    }
                });

                // Colours are set in both branches, so a recycled row never keeps the previous
                // entry's colour.
                if (data.getRead()) {
                    viewHolder.mOrgName.setTextColor(Color.parseColor("#999999"));
                    viewHolder.mContentView.setTextColor(Color.parseColor("#999999"));
                    viewHolder.mImageBottomView.setTextColor(Color.parseColor("#999999"));
                }else{
                    viewHolder.mOrgName.setTextColor(Color.parseColor("#000000"));
                    viewHolder.mContentView.setTextColor(Color.parseColor("#000000"));
                    viewHolder.mImageBottomView.setTextColor(Color.parseColor("#000000"));
                }
            } else {
                viewHolder.mOrgLayout.setVisibility(View.GONE);
                viewHolder.user_layout.setVisibility(View.VISIBLE);

                // A null or empty name or job title clears the view's text.
                if(!TextUtils.isEmpty(data.getRealname())){
                    viewHolder.user_name.setText(data.getRealname());
                }else{
                    viewHolder.user_name.setText("");
                }
                if(!TextUtils.isEmpty(data.getJobhunting_release_name())){
                    viewHolder.job_title_view.setText(data.getJobhunting_release_name());
                }else{
                    viewHolder.job_title_view.setText("");
                }

                // The avatar is centre-cropped and then made circular, in that order; ic_profile
                // is shown when loading fails.
                Glide.with(mContext)
                        .load(data.getAvatar_url())
                        .error(R.mipmap.ic_profile)
                        .transform(new BitmapTransformation[]{new CenterCrop(mContext),new GlideCircleTransform(mContext)})
                        .into(viewHolder.mHeader_view);
                // Experience, diploma and status are joined with bars and no spaces; for example
                // A, B and C show as "A|B|C".
                viewHolder.infor_view.setText(data.getExperience()+"|"+data.getDiploma()+"|"+data.getUser_status());

                // The nested list is shown only when Utils.getCount reports at least one
                // production.
                if(Utils.getCount(data.getProductions())>0){
                    viewHolder.mH_list.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.mH_list.setVisibility(View.GONE);
                }
                // A new HomeOoAdapter is built on every bind, even when the list is hidden, so the
                // nested list always matches the current entry.
                HomeOoAdapter adapter = new HomeOoAdapter(mContext, data.getProductions(),data.getRealname(),data.getUser_id());
                // Keeps the horizontal list out of the parent's nested scrolling.
                viewHolder.mH_list.setNestedScrollingEnabled(false);
                viewHolder.mH_list.setAdapter(adapter);

                viewHolder.user_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoActivity.launch(mContext,data.getUser_id());
                        HttpManager.getCollected(data.getCollect_id(), new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }
                        });
                    }
                });
                // The time view is coloured here as well, although this method never sets its
                // text.
                if (data.getRead()) {
                    viewHolder.user_name.setTextColor(Color.parseColor("#999999"));
                    viewHolder.mTimeView.setTextColor(Color.parseColor("#999999"));
                    viewHolder.infor_view.setTextColor(Color.parseColor("#999999"));
                    viewHolder.job_title_view.setTextColor(Color.parseColor("#999999"));
                }else{
                    viewHolder.user_name.setTextColor(Color.parseColor("#000000"));
                    viewHolder.mTimeView.setTextColor(Color.parseColor("#000000"));
                    viewHolder.infor_view.setTextColor(Color.parseColor("#000000"));
                    viewHolder.job_title_view.setTextColor(Color.parseColor("#000000"));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Delegates to Utils.getCount, the same helper used for the productions check above.
        return Utils.getCount(mList);
    }

    /**
     * Looks up the views of both cards once, since every row's layout holds both.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mLogoView;
        private ImageView mHeader_view;
        private TextView mContentView;
        private TextView mOrgName;
        private TextView mImageBottomView;
        private TextView mTimeView;
        private TextView user_name;
        private TextView infor_view;
        private TextView job_title_view;
        private RecyclerView mH_list;
        private RelativeLayout user_layout;
        private RelativeLayout mOrgLayout;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            mOrgLayout=itemView.findViewById(R.id.org_layout);
            mLogoView = itemView.findViewById(R.id.logo_view);
            mOrgName = itemView.findViewById(R.id.org_name);
            mContentView = itemView.findViewById(R.id.content_view);
            mImageBottomView = itemView.findViewById(R.id.image_bottom_view);
            user_layout = itemView.findViewById(R.id.user_layout);
            mTimeView = itemView.findViewById(R.id.time_view);
            mHeader_view = itemView.findViewById(R.id.header_view);
            user_name = itemView.findViewById(R.id.user_name);
            infor_view = itemView.findViewById(R.id.infor_view);
            job_title_view = itemView.findViewById(R.id.job_title_view);
            mH_list = itemView.findViewById(R.id.h_list);

            // The horizontal layout manager is set once per holder, while the adapter for this
            // list is replaced on every bind.
            LinearLayoutManager manager1 = new LinearLayoutManager(context);
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            mH_list.setLayoutManager(manager1);
        }

    }

    @Override
    public void onClick(View v) {

    }
}
