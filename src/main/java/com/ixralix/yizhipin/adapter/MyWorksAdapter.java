/*
 * Shows a list of works in a RecyclerView, using two row layouts chosen by each item's
 * production_type. getItemViewType maps the type to 0 for graphic rows and 1 for video rows.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills cover, title, time
 * and intro from the same list entry. At bind time it also attaches click handlers that report the
 * row position to the listener. The adapter keeps the caller's list object, so later changes to it
 * show up only after a notify call.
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
import com.ixralix.yizhipin.model.WorksData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

public class MyWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reports clicks on the whole row, its edit icon and its delete icon. Each callback gets the
     * clicked view and the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onEditClick(View view, int position);

        void onDeleteClick(View view, int position);
    }

    /**
     * Read only during onBindViewHolder. Rows bound before a listener is set get no click handlers
     * until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    Context mContext;

    /**
     * Stored by reference, not copied. Adding to or removing from it outside the adapter needs a
     * matching notify call so that getItemCount and the bound rows agree.
     */
    private final List<WorksData.DataBean.ProductionListBean> list;

    public MyWorksAdapter(Context context, List<WorksData.DataBean.ProductionListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than 0 or 1. getItemViewType produces only those two
        // values.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_graphic_works, parent, false);
                viewHolder = new ViewHolder(itemView);
                break;
            case 1:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_video_works, parent, false);
                viewHolder = new ViewHolder2(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, picked earlier by getItemViewType, decides which set of fields to
        // fill. Any holder that is not a ViewHolder2 is cast to ViewHolder.
        if (holder instanceof ViewHolder2) {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            // Uses the LinearLayout field that hides the base itemView, so the tag and click
            // handler go on the view with id video_works_item_view.
            holder2.itemView.setTag(position);
            WorksData.DataBean.ProductionListBean bean = list.get(position);
            GlideUtils.loadRoundImageBig(mContext, bean.getImg_url(), holder2.videoWorkCover);
            holder2.videoWorkTitle.setText(bean.getName());
            holder2.videoWorkTime.setText(bean.getCreated());
            holder2.videoWorkContent.setText(bean.getIntro());
            // With a null listener nothing is set here, so a recycled holder keeps any click
            // handlers it got on an earlier bind.
            if (mOnItemClickListener != null) {

                holder2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is the value from this bind. If items are inserted or removed
                        // without a rebind, this callback reports the old index.
                        mOnItemClickListener.onItemClick(v, position);
                    }
                });
                holder2.videoWorkEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onEditClick(v, position);
                    }
                });
                holder2.videoWorkDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onDeleteClick(v, position);
                    }
                });
            }
        } else {
            // The graphic branch matches the video branch field for field. A change to one branch
            // usually needs the same change in the other.
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.itemView.setTag(position);
            WorksData.DataBean.ProductionListBean bean = list.get(position);
            GlideUtils.loadRoundImageBig(mContext, bean.getImg_url(), holder1.graphicWorkCover);
            holder1.graphicWorkTitle.setText(bean.getName());
            holder1.graphicWorkTime.setText(bean.getCreated());
            holder1.graphicWorkContent.setText(bean.getIntro());
            if (mOnItemClickListener != null) {

                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                });
                holder1.graphicWorkEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onEditClick(v, position);
                    }
                });
                holder1.graphicWorkDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onDeleteClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 selects the graphic layout, and every other value selects the video layout. For
        // example, production_type 2 gives view type 1.
        return list.get(position).getProduction_type() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Graphic-work row. Its LinearLayout field itemView hides RecyclerView.ViewHolder.itemView, so
     * code that sees this type gets the view bound from graphic_works_item_view.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.graphic_works_item_view)
        LinearLayout itemView;
        @BindView(R.id.item_graphic_work_cover)
        ImageView graphicWorkCover;
        @BindView(R.id.item_graphic_work_title)
        TextView graphicWorkTitle;
        @BindView(R.id.item_graphic_work_time)
        TextView graphicWorkTime;
        @BindView(R.id.item_graphic_work_content)
        TextView graphicWorkContent;
        @BindView(R.id.item_graphic_work_edit)
        ImageView graphicWorkEdit;
        @BindView(R.id.item_graphic_work_delete)
        ImageView graphicWorkDelete;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated ViewHolder binding, which throws if
            // the layout lacks any id.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Video-work row. Its itemView field hides the base one in the same way as ViewHolder.
     */
    static
    class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.video_works_item_view)
        LinearLayout itemView;
        @BindView(R.id.item_video_work_cover)
        ImageView videoWorkCover;
        @BindView(R.id.item_video_work_title)
        TextView videoWorkTitle;
        @BindView(R.id.item_video_work_time)
        TextView videoWorkTime;
        @BindView(R.id.item_video_work_content)
        TextView videoWorkContent;
        @BindView(R.id.item_video_work_edit)
        ImageView videoWorkEdit;
        @BindView(R.id.item_video_work_delete)
        ImageView videoWorkDelete;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
