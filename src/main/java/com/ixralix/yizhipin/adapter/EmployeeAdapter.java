/*
 * Shows employees as rows with avatar, name and job, using BaseRecyclerViewAdapter with the
 * list_item_employee layout, and passes taps on a row's delete button to an OnDeleteClickLister.
 * onBindData fills one row from one Employee.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.widgets.BaseRecyclerViewAdapter;
import com.ixralix.yizhipin.widgets.RecyclerViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class EmployeeAdapter extends BaseRecyclerViewAdapter<CompanyData.Employee> {

    private OnDeleteClickLister mDeleteClickListener;
    private Context context;

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public EmployeeAdapter(Context context, List<CompanyData.Employee> data) {
        super(context, data, R.layout.list_item_employee);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, CompanyData.Employee model, int position) {
        // Glide loads the avatar from the employee's image URL into employee_avatar, using the
        // context given to the constructor.
        Glide.with(context)
                .load(model.getImg_url())
                .into((ImageView) holder.getView(R.id.employee_avatar));
        ((TextView) holder.getView(R.id.employee_name)).setText(model.getName());
        ((TextView) holder.getView(R.id.employee_position))
                .setText(model.getJob());
        // Each bind sets a new listener that replaces the one from the row's previous item and
        // captures the position given to this bind.
        holder.getView(R.id.employee_delete_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete taps are ignored until setOnDeleteClickListener has been called.
                        if (mDeleteClickListener != null) {
                            mDeleteClickListener.onDeleteClick(v, position);
                        }
                    }
                });
    }

    /**
     * Can be set at any time: listeners already on rows read this field on each tap, so they use
     * the new one.
     */
    public void setOnDeleteClickListener(OnDeleteClickLister onDeleteClickListener) {
        this.mDeleteClickListener = onDeleteClickListener;
    }

}
