/*
 * Lists score-change log entries, one row for each element of the given list, showing the reason,
 * the amount changed and the creation time. Rows use holders whose views ButterKnife binds. The
 * adapter reads the caller's list in place, so whoever changes that list must then notify the
 * adapter.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.ScoreRecordData;

import java.util.List;

public class ConsumeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    private final List<ScoreRecordData.DataBean.LogListBean> list;

    public ConsumeRecordAdapter(Context context, List<ScoreRecordData.DataBean.LogListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_consume_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The position indexes the list directly, so it must match the list as last reported to
        // the adapter.
        ScoreRecordData.DataBean.LogListBean data = list.get(position);
        vh.itemConsumeType.setText(data.getReason());
        vh.itemConsumeNum.setText(data.getChange_score());
        vh.itemConsumeTime.setText(data.getCreated());
    }

    @Override
    public int getItemCount() {
        // The count is the list's size at the time of the call, because the list is held by
        // reference.
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_consume_type)
        TextView itemConsumeType;
        @BindView(R.id.item_consume_num)
        TextView itemConsumeNum;
        @BindView(R.id.item_consume_time)
        TextView itemConsumeTime;

        /**
         * The three fields stay null until bind fills them from itemView.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
