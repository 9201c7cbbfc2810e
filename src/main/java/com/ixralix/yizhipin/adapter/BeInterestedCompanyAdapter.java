/*
 * Shows a list of collected companies in a RecyclerView. onCreateViewHolder inflates a row and
 * lets ButterKnife fill its ViewHolder. onBindViewHolder fills the logo, name, size and financing
 * from the list item at that position. A tap on a row calls the registered OnItemClickListener
 * with that position, which travels as the view tag set during binding and is read back in
 * onClick.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.MyInterestedCompanyData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

public class BeInterestedCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    /**
     * The caller's list is stored, not copied; after changing it the caller must notify the
     * adapter for the rows to update.
     */
    private final List<MyInterestedCompanyData.DataBean.CollectListBean> list;
    Context mContext;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public BeInterestedCompanyAdapter(Context context, List<MyInterestedCompanyData.DataBean.CollectListBean> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_be_interested_company, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Stores the bound position as the tag; onClick unboxes it, so a row bound at position 2
        // reports 2.
        holder.itemView.setTag(i);
        // One adapter instance serves as the click listener for every row.
        holder.itemView.setOnClickListener(this);
        MyInterestedCompanyData.DataBean.CollectListBean collectListBean = list.get(i);
        // Loads the company's mark into the small rounded logo view.
        GlideUtils.loadRoundImageSmall(mContext, collectListBean.getCompany().getMark(), holder.companyImg);
        holder.companyName.setText(collectListBean.getCompany().getCompany_name());
        holder.companyNum.setText(collectListBean.getCompany().getSize());
        holder.companyFinancial.setText(collectListBean.getCompany().getFinancing());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Its itemView field is the row LinearLayout and hides the inherited itemView.
     * ButterKnife.bind throws if any listed id is missing from the row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.be_interested_item_view)
        LinearLayout itemView;
        @BindView(R.id.be_interested_company_img)
        ImageView companyImg;
        @BindView(R.id.be_interested_company_name)
        TextView companyName;
        @BindView(R.id.be_interested_company_num)
        TextView companyNum;
        @BindView(R.id.be_interested_company_financial)
        TextView companyFinancial;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
