/*
 * Lists question-and-answer pairs in RecyclerView rows whose answers can be folded away.
 * onBindViewHolder fills both text views from the entry at the position. It gives the question its
 * own click listener, which flips only that row's answer between shown and hidden. The folded
 * state lives only in the row view, not in the list, so a row that is bound again shows its answer
 * open.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.FAQSData;

import java.util.List;

/**
 * 常见问题: each row shows a question with its answer; tapping the question folds the answer away
 * or opens it again.
 */
public class FAQSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    private final List<FAQSData.FaqsBean> list;

    public FAQSAdapter(Context context, List<FAQSData.FaqsBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_faqs, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the click listener below can reach this row's views.
        final ViewHolder vh = (ViewHolder) holder;
        FAQSData.FaqsBean bean = list.get(position);
        //问题
        vh.questionTv.setText(bean.getQuestion());
        //答案
        vh.answerTv.setText(bean.getAnswer());
        // A recycled row starts open again.
        vh.answerTv.setVisibility(View.VISIBLE);
        vh.questionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an open answer sets it to GONE, which frees its space, and a second tap
                // sets it back to VISIBLE.
                vh.answerTv.setVisibility(vh.answerTv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView questionTv;
        TextView answerTv;

        ViewHolder(View itemView) {
            super(itemView);
            questionTv = itemView.findViewById(R.id.faqs_question_tv);
            answerTv = itemView.findViewById(R.id.faqs_answer_tv);
        }
    }
}
