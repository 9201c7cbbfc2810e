/*
 * Feeds a list of recommended talents into a RecyclerView, one row per item, with name, post, a
 * joined description line, a round avatar and a horizontal strip of work images. onBindViewHolder
 * tags each row with its position, and onClick passes row clicks to the single registered
 * OnItemClickListener. Tapping a work image instead opens PersonalInformationActivity for that
 * talent.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.PersonalInformationActivity;
import com.ixralix.yizhipin.model.HomeData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐人才
 */
public class RecommendTalentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    /**
     * Backing items, read by position in every bind and by getItemCount. The adapter only reads
     * from this list.
     */
    private final List<HomeData.DataBean.Items1Bean> list;

    public RecommendTalentsAdapter(Context context, List<HomeData.DataBean.Items1Bean> list) {
        mContext = context;
        this.list = list;
    }

    //单击点击事件和事件回调
    private OnItemClickListener mOnItemClickListener;

    //回调函数
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer position set in onBindViewHolder, unboxed here. With no
            // listener registered the click is ignored.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the parent so the parent's layout params apply, but without attaching,
        // since RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_fragment_job_recommend_talents, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Tag and listener are reset on every bind so a reused holder reports its new position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        // Asks the nested list's parents not to intercept its touch events.
        holder.recommendTalentsWorksRcv.requestDisallowInterceptTouchEvent(true);

        HomeData.DataBean.Items1Bean itemsBean = list.get(position);

        List<String> headList = new ArrayList<>();
        List<HomeData.DataBean.Items1Bean.ProductionsBean> productions = itemsBean.getProductions();
        // An empty list hides the strip and shows the empty text. A null list matches neither
        // branch, so both views keep the visibility the reused holder had and the strip gets an
        // empty headList.
        if (productions != null && productions.size() == 0) {
            holder.recommendTalentsWorksRcv.setVisibility(View.GONE);
            holder.recommendTalentsWorksEmptyTv.setVisibility(View.VISIBLE);
        } else if (productions != null && productions.size() > 0) {
            holder.recommendTalentsWorksRcv.setVisibility(View.VISIBLE);
            holder.recommendTalentsWorksEmptyTv.setVisibility(View.GONE);

            //处理产品信息
            for (int i = 0; i < productions.size(); i++) {
                String img = productions.get(i).getImg();
                headList.add(img);
            }

        }
        // A new layout manager and nested adapter are built on every bind, replacing whatever the
        // recycled holder's strip held.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecommendTalentsWorksAdapter worksAdapter = new RecommendTalentsWorksAdapter(mContext, headList);
        holder.recommendTalentsWorksRcv.setLayoutManager(layoutManager);
        holder.recommendTalentsWorksRcv.setAdapter(worksAdapter);

        holder.recommendTalentsName.setText(itemsBean.getUser().getRealname());
        holder.recommendTalentsJob.setText(itemsBean.getResume().getPost_name());
        // Joins experience, diploma and status with " | " and drops the diploma and its separator
        // when it equals "无". For example, 3 years, BA, open gives "3 years | BA | open", while a
        // diploma of "无" gives "3 years | open".
        holder.recommendTalentsDesc.setText(itemsBean.getUser().getExperience() + " | " + ("无".equals(itemsBean.getResume().getDiploma())?"":(itemsBean.getResume().getDiploma() + " | ")) + itemsBean.getResume().getStatus());
        GlideUtils.loadCircleImageSmall(mContext, itemsBean.getUser().getAvatar(), holder.recommendTalentsAvatar);

        //处理作品集的点击事件
        worksAdapter.setOnItemClickListener(new RecommendTalentsWorksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Re-reads the item at the position captured when this row was bound. The tapped
                // index i is unused, so every image in the strip opens the same profile.
                HomeData.DataBean.Items1Bean itemsBean = list.get(position);

                Intent intent = new Intent(mContext, PersonalInformationActivity.class);
                intent.putExtra("from", 0);
                intent.putExtra("user_id", itemsBean.getUser().getUser_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Row views bound by ButterKnife from the ids in the inflated row. Its itemView field hides
     * the base class's itemView field of the same name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        LinearLayout itemView;
        @BindView(R.id.recommend_talents_company_rl)
        RelativeLayout recommendTalentsCompanyRl;
        @BindView(R.id.recommend_talents_avatar)
        ImageView recommendTalentsAvatar;
        @BindView(R.id.recommend_talents_name)
        TextView recommendTalentsName;
        @BindView(R.id.recommend_talents_desc)
        TextView recommendTalentsDesc;
        @BindView(R.id.recommend_talents_job)
        TextView recommendTalentsJob;
        @BindView(R.id.recommend_talents_works_empty_tv)
        TextView recommendTalentsWorksEmptyTv;
        @BindView(R.id.recommend_talents_works_rcv)
        RecyclerView recommendTalentsWorksRcv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
