package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.mine.ShieldingData;

import java.util.List;

/**
 * 屏蔽公司: lists companies by name, either the shielded ones (ShieldingCompanyActivity, a tap asks
 * to lift the block) or search results (PrivacySettingsActivity, a tap shields that company). The
 * caller decides what a tap does through OnItemClickListener.
 */
public class ShieldingCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    private final List<? extends ShieldingData.CompanysData> list;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list, so refilling it and notifying shows the new rows.
     */
    public ShieldingCompanyAdapter(Context context, List<? extends ShieldingData.CompanysData> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_shielding_company, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        //公司名称
        vh.companyNameTv.setText(list.get(position).getCompany_name());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView companyNameTv;

        ViewHolder(View itemView) {
            super(itemView);
            companyNameTv = itemView.findViewById(R.id.shielding_company_name_tv);
        }
    }
}
