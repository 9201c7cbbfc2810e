/*
 * Binds a list of company history entries to RecyclerView rows, each with a time above its text.
 * onCreateViewHolder inflates a row and caches its two text views in ViewHolder. onBindViewHolder
 * fills them from the entry at that position and stores the position in the row's tag. The adapter
 * is itself the row click listener, so onClick reads that tag back and hands it to the listener
 * set through setOnItemClickListener, if there is one.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.home.CompanyData;

import java.util.List;

/**
 * 发展历程: a company's history entries, time over text. Both the company page
 * (CompanyDetailData historys) and the edit list (CompanyInfoForEditData company_historys) use it,
 * their entries being CompanyData.Historys. Row taps go to OnItemClickListener when one is set.
 */
public class CompanyHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    /**
     * The wildcard lets a list of any Historys subtype be passed in. The adapter only reads from
     * it, and a null list shows no rows.
     */
    private final List<? extends CompanyData.Historys> list;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public CompanyHistoryAdapter(Context context, List<? extends CompanyData.Historys> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer stored in onBindViewHolder, so the cast unboxes the position
            // the row was last bound to.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_company_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Set on every bind because a recycled row view may have held another position.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        CompanyData.Historys bean = list.get(position);
        //时间
        vh.timeTv.setText(bean.getHistory_time());
        //历程
        vh.introTv.setText(bean.getIntro());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView introTv;

        ViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.company_history_time_tv);
            introTv = itemView.findViewById(R.id.company_history_intro_tv);
        }
    }
}
