/*
 * Shows a company's employees in a RecyclerView, where an employee id of 0 marks a placeholder row
 * for adding someone. setList copies the given items into the adapter's own list and redraws. Each
 * bind hands one item to the holder's updateContent, which either shows the placeholder image and
 * labels with a tap that opens EditEmployeeActivity, or shows the real employee. The holders are
 * inner classes so they can use the adapter's context for image loading and for starting the
 * activity.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.EditEmployeeActivity;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业员工信息list
 */

public class CompanyEmployeeAdapter extends RecyclerView.Adapter<CompanyEmployeeAdapter.CompanyEmployeeViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Owned by the adapter and never null; setList replaces its contents but keeps the same list
     * object.
     */
    private List<CompanyData.Employee> list;

    public CompanyEmployeeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Clears and then copies with addAll, so later changes to the caller's list do not reach the
     * adapter until setList is called again.
     */
    public void setList(List<CompanyData.Employee> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public CompanyEmployeeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CompanyEmployeeViewHolder viewHolder = new CompanyEmployeeViewHolder(inflater.inflate(R.layout.list_item_company_employee, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CompanyEmployeeViewHolder viewHolder, int i) {
        viewHolder.updateContent(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CompanyEmployeeViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;

        TextView name;

        TextView position;

        public CompanyEmployeeViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.employee_avatar);
            name = (TextView) view.findViewById(R.id.employee_name);
            position = (TextView) view.findViewById(R.id.employee_position);
        }

        public void updateContent(CompanyData.Employee employee) {
            // Id 0 is the placeholder case: a fixed image, the fixed labels for name and job
            // title, and a tap that starts the employee editor.
            if (employee.getEmployee_id() == 0) {
                avatar.setImageResource(R.mipmap.bg_company_add_employee);
                name.setText("姓名");
                position.setText("职务");
                // The listener is set again on every bind because holders are recycled between
                // placeholder rows and real rows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (employee.getEmployee_id() == 0) {
                            context.startActivity(new Intent(context, EditEmployeeActivity.class));
                        }
                    }
                });
            }
            else {
                // Real employees get their avatar loaded from img_url through Glide, plus their
                // own name and job. A tap does nothing: the listener a recycled placeholder row
                // left is cleared.
                itemView.setOnClickListener(null);
                Glide.with(context).load(employee.getImg_url()).into(avatar);
                name.setText(employee.getName());
                position.setText(employee.getJob());
            }
        }

    }
}
