/*
 * Shows a list of collected talent entries in a RecyclerView, one card per entry. Each card shows
 * the user's name, post, a summary line, an avatar and a horizontal strip of work images. On every
 * bind, onBindViewHolder builds a fresh layout manager and works adapter for the strip and adds
 * each work's image URL to the list given to that adapter. It also sets a listener on the strip
 * that opens PersonalInformationActivity for the row's user. A tap on the card itself goes to
 * onClick, which passes the position stored in the card's tag to the listener set through
 * setOnItemClickListener, if one is set.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.PersonalInformationActivity;
import com.ixralix.yizhipin.model.MyInterestedTalentsData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInterestedTalentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener;
    Context mContext;
    private final List<MyInterestedTalentsData.DataBean.CollectListBean> list;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MyInterestedTalentsAdapter(Context context, List<MyInterestedTalentsData.DataBean.CollectListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_fragment_job_recommend_talents, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder2 = (ViewHolder) holder;
        //点击事件
        holder2.itemView.setTag(position);
        holder2.itemView.setOnClickListener(this);

        MyInterestedTalentsData.DataBean.CollectListBean bean = list.get(position);
        List<MyInterestedTalentsData.DataBean.CollectListBean.ProductionsBean> productions = bean.getProductions();
        // Starts empty and is handed to the works adapter before any URL is added to it.
        List<String> productions_list = new ArrayList<String>();


        // A new layout manager and works adapter replace the previous ones on every bind, so the
        // strip never keeps an earlier entry's adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecommendTalentsWorksAdapter recommendTalentsWorksAdapter = new RecommendTalentsWorksAdapter(mContext, productions_list);
        holder2.recommendTalentsWorksRcv.setLayoutManager(layoutManager);
        holder2.recommendTalentsWorksRcv.setAdapter(recommendTalentsWorksAdapter);

        // Both branches set both views, so a reused card never keeps the strip or the empty text
        // from its previous entry.
        if (productions == null || productions.size() == 0) {
            holder2.recommendTalentsWorksRcv.setVisibility(View.GONE);
            holder2.recommendTalentsWorksEmptyTv.setVisibility(View.VISIBLE);
        } else if (productions != null && productions.size() > 0){
            //个人作品不等于0
            holder2.recommendTalentsWorksRcv.setVisibility(View.VISIBLE);
            holder2.recommendTalentsWorksEmptyTv.setVisibility(View.GONE);

            // Only each work's image URL is passed on. With three works, the list gets three URLs
            // in the same order, and then the works adapter is notified.
            for (int i = 0; i < productions.size(); i++) {
                productions_list.add(productions.get(i).getImg_url());
            }
            recommendTalentsWorksAdapter.notifyDataSetChanged();
        }


        //user
        MyInterestedTalentsData.DataBean.CollectListBean.UserBean user = bean.getUser();

        if (user != null) {
            holder2.recommendTalentsName.setText(user.getRealname());
            holder2.recommendTalentsJob.setText(user.getPost_name());
            // Joins experience, diploma and status with bars. For example, "1-3 years", "Bachelor"
            // and "Looking" give "1-3 years | Bachelor | Looking".
            holder2.recommendTalentsDesc.setText(user.getExperience() + " | " + user.getDiploma() + " | " + user.getStatus());
            GlideUtils.loadCircleImageSmall(mContext, bean.getUser().getAvatar_url(), holder2.recommendTalentsAvatar);
        } else {
            // Without a user, every view is cleared, so a reused card shows nothing from the entry
            // it showed before.
            holder2.recommendTalentsName.setText("");
            holder2.recommendTalentsJob.setText("");
            holder2.recommendTalentsDesc.setText("");
            holder2.recommendTalentsAvatar.setImageDrawable(null);
        }

        //作品点击事件
        recommendTalentsWorksAdapter.setOnItemClickListener(new RecommendTalentsWorksAdapter.OnItemClickListener() {
            // position is captured from this bind, so tapping any work opens the row user's
            // profile. position_side, the tapped work, is not used. Does nothing if the bean has
            // no user.
            @Override
            public void onItemClick(View view, int position_side) {
                //进入talents详情
                MyInterestedTalentsData.DataBean.CollectListBean bean = list.get(position);
                // The bean is fetched again when a work is tapped, so the user comes from whatever
                // entry is at the bound index at that moment.
                if (bean.getUser() == null) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonalInformationActivity.class);
                // Opens the profile with the value 0 under "from" and the user's id under
                // "user_id".
                intent.putExtra("from", 0);
                intent.putExtra("user_id", bean.getUser().getUser_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer tag from onBindViewHolder as the card position.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //自定义的ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by MyInterestedTalentsAdapter$ViewHolder_ViewBinding when the
         * constructor calls ButterKnife.bind.
         */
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
