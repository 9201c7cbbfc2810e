/*
 * Shows LookatListBean entries as RecyclerView rows with the entry's user avatar, name, job post,
 * a short profile line and a time text. Rows are inflated from one layout and bound by ButterKnife
 * into ViewHolder. onBindViewHolder fills a row from the list and stores its position as a tag,
 * and onClick hands that position to the listener set through setOnItemClickListener. The list is
 * kept by reference, not copied.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.ReadMeForCompanyData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

public class ReadMeForCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final List<ReadMeForCompanyData.DataBean.LookatListBean> list;
    Context mContext;

    public ReadMeForCompanyAdapter(Context mContext, List<ReadMeForCompanyData.DataBean.LookatListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        final RecyclerView.ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_read_me_for_company, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder _holder = ((ViewHolder) holder);
        // itemView here is the holder's own bound LinearLayout field, which hides
        // RecyclerView.ViewHolder.itemView, so the tag and click listener sit on
        // read_me_for_company_item_view rather than the root view.
        _holder.itemView.setTag(position);
        _holder.itemView.setOnClickListener(this);
        ReadMeForCompanyData.DataBean.LookatListBean bean = list.get(position);

        //加载头像
        GlideUtils.loadCircleImageSmall(mContext, bean.getUser().getAvatar_url(), _holder.userAvatar);
        //加载用户姓名
        _holder.userName.setText(bean.getUser().getRealname());
        //加载招聘职位
        _holder.hirePost.setText(bean.getUser().getJobhunting_release_name());
        //加载用户简介
        _holder.userDesc.setText(bean.getUser().getExperience() + " | "
                + ("无".equals(bean.getUser().getDiploma()) ? "" : (bean.getUser().getDiploma() + " | "))
                + ("无".equals(bean.getUser().getStatus()) ? "" : bean.getUser().getStatus()));
        //加载查看时间
        _holder.timeTv.setText(bean.getDiff_release_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the position from the last bind; with no listener set, the tap is ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.read_me_for_company_item_view)
        LinearLayout itemView;
        @BindView(R.id.read_me_for_company_img)
        ImageView userAvatar;
        @BindView(R.id.read_me_for_company_user_name)
        TextView userName;
        @BindView(R.id.read_me_for_company_time)
        TextView timeTv;
        @BindView(R.id.read_me_for_company_user_desc)
        TextView userDesc;
        @BindView(R.id.read_me_for_company_post)
        TextView hirePost;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through ReadMeForCompanyAdapter$ViewHolder_ViewBinding,
            // including the holder's own itemView field.
            ButterKnife.bind(this, itemView);
        }
    }

    private ReadMeForCompanyAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ReadMeForCompanyAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
