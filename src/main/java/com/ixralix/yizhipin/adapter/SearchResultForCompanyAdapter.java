/*
 * Lists talents found by a company-side search, reusing the recommended-talent row layout: name,
 * post, description line, round avatar and a horizontal strip of work images. Row clicks go
 * through onClick to the single OnItemClickListener, which gets the row position from the tag.
 * Tapping a work image opens PersonalInformationActivity for that talent. Each bind builds a new
 * nested adapter and layout manager for the strip.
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
import com.ixralix.yizhipin.model.SearchResultForCompanyData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司端搜索人才的结果列表
 */
public class SearchResultForCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    /**
     * Search results, read by position in each bind. The adapter only reads from this list.
     */
    private final List<SearchResultForCompanyData.DataBean.ItemsBean> list;

    public SearchResultForCompanyAdapter(Context context, List<SearchResultForCompanyData.DataBean.ItemsBean> list) {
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
            // Unboxes the Integer position stored as the row's tag in onBindViewHolder. Clicks are
            // dropped when no listener is set.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_fragment_job_recommend_talents, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Reset on each bind, since a recycled holder otherwise keeps the tag of its previous
        // position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        SearchResultForCompanyData.DataBean.ItemsBean itemsBean = list.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // headList is handed to the nested adapter while still empty and is filled afterwards, so
        // notifyDataSetChanged has to run after the loop.
        List<String> headList = new ArrayList<>();
        RecommendTalentsWorksAdapter worksAdapter = new RecommendTalentsWorksAdapter(mContext, headList);
        holder.recommendTalentsWorksRcv.setLayoutManager(layoutManager);
        holder.recommendTalentsWorksRcv.setAdapter(worksAdapter);

        List<SearchResultForCompanyData.DataBean.ItemsBean.ProductionsBean> productions = itemsBean.getProductions();
        // An empty productions list hides the strip and shows the empty text. A null list matches
        // neither branch and leaves both views with the visibility from the holder's previous use.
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
            // Tells the already attached nested adapter that its data changed once the images are
            // added.
            worksAdapter.notifyDataSetChanged();
        }

        SearchResultForCompanyData.DataBean.ItemsBean.UserBean user = itemsBean.getUser();
        holder.recommendTalentsName.setText(user.getRealname());
        holder.recommendTalentsJob.setText(itemsBean.getResume().getPost_name());
        // Joins experience, diploma and status with " | ", blanking the diploma (with its
        // separator) and the status when either equals "无". For example, 5 years, BA, open gives
        // "5 years | BA | open", while 5 years with both fields "无" gives "5 years | ".
        holder.recommendTalentsDesc.setText(user.getExperience() + " | " + ("无".equals(itemsBean.getResume().getDiploma())?"":(itemsBean.getResume().getDiploma() + " | ")) +
                ("无".equals(itemsBean.getResume().getStatus())?"":itemsBean.getResume().getStatus()));
        GlideUtils.loadCircleImageSmall(mContext, user.getAvatar(), holder.recommendTalentsAvatar);

        //处理作品集的点击事件
        worksAdapter.setOnItemClickListener(new RecommendTalentsWorksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Uses the itemsBean captured at bind time and ignores the tapped index i, so
                // every image opens the same talent's profile with "from" set to 0.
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
     * Holder for the shared talent row. ButterKnife fills its fields by id in the constructor, and
     * its itemView field hides the base class field of that name.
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
