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
 * 教育经历: school, study years, major and diploma of each entry. The résumé, its preview and the
 * talent page all list UserHomeData.Educations entries; ResumeEducationExperienceAdapter and
 * PersonalInfoEducationExperienceAdapter are this adapter under their callers' names. Row taps go
 * to OnItemClickListener when one is set.
 */
public class MyResumeEducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    private final List<? extends UserHomeData.Educations> list;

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
    public MyResumeEducationAdapter(Context context, List<? extends UserHomeData.Educations> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_education_experience, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        UserHomeData.Educations bean = list.get(position);
        //学校
        vh.schoolTv.setText(bean.getSchool());
        //时间, e.g. "2012.09-2016.06"
        vh.timeTv.setText(bean.getStart_study() + "-" + bean.getEnd_study());
        //专业 | 学历; an empty part is left out
        String major = bean.getMajor();
        String diploma = bean.getDiploma();
        if (TextUtils.isEmpty(major)) {
            vh.majorTv.setText(diploma);
        } else if (TextUtils.isEmpty(diploma)) {
            vh.majorTv.setText(major);
        } else {
            vh.majorTv.setText(major + " | " + diploma);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView schoolTv;
        TextView timeTv;
        TextView majorTv;

        ViewHolder(View itemView) {
            super(itemView);
            schoolTv = itemView.findViewById(R.id.education_school_tv);
            timeTv = itemView.findViewById(R.id.education_time_tv);
            majorTv = itemView.findViewById(R.id.education_major_tv);
        }
    }
}
