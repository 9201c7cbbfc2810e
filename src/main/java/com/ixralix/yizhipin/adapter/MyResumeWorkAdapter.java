package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.home.UserHomeData;

import java.util.List;

/**
 * 工作经历: company, time span, post and work content of each entry. The résumé, its preview and
 * the talent page all list UserHomeData.Works entries; ResumeWorkExperienceAdapter and
 * PersonalInfoWorkExperienceAdapter are this adapter under their callers' names. Row taps go to
 * OnItemClickListener when one is set.
 */
public class MyResumeWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    private final List<? extends UserHomeData.Works> list;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list, which the caller refills in place and then notifies.
     */
    public MyResumeWorkAdapter(Context context, List<? extends UserHomeData.Works> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_work_experience, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        UserHomeData.Works bean = list.get(position);
        //公司
        vh.companyNameTv.setText(bean.getCompany_name());
        //时间, e.g. "2016.07-至今"
        vh.timeTv.setText(bean.getStart_time() + "-" + bean.getEnd_time());
        //职位
        vh.postNameTv.setText(bean.getPost_name());
        //工作内容; hidden when empty
        vh.contentTv.setText(bean.getContent());
        vh.contentTv.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView companyNameTv;
        TextView timeTv;
        TextView postNameTv;
        TextView contentTv;

        ViewHolder(View itemView) {
            super(itemView);
            companyNameTv = itemView.findViewById(R.id.work_company_name_tv);
            timeTv = itemView.findViewById(R.id.work_time_tv);
            postNameTv = itemView.findViewById(R.id.work_post_name_tv);
            contentTv = itemView.findViewById(R.id.work_content_tv);
        }
    }
}
