/*
 * Lists collected companies. Each row shows the company's intro, name, logo, and industry with
 * size, and tapping the row opens CompanyNewActivity for that company's id. Entries with no
 * company data get a blank row with no click action.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.model.mine.XqData;
import com.ixralix.yizhipin.utils.GlideUtils;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<XqData.CollectList> collectListList;

    public CompanyAdapter(Context context, List<XqData.CollectList> collectListList) {
        this.context = context;
        this.collectListList = collectListList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.company_item_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final XqData.CollectList data = collectListList.get(i);
        // Entries without a company clear the row's texts and click listener and stop here.
        if (data == null || data.getCompany() == null) {
            ViewHolder empty = (ViewHolder) viewHolder;
            empty.mImageBottomView.setText("");
            empty.mOrgName.setText("");
            empty.mContentView.setText("");
            empty.mOrgLayout.setOnClickListener(null);
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;

        // An empty intro or name clears the text already in the view.
        if (!TextUtils.isEmpty(data.getCompany().getIntro())) {
            holder.mImageBottomView.setText(data.getCompany().getIntro());
        } else {
            holder.mImageBottomView.setText("");
        }

        if (!TextUtils.isEmpty(data.getCompany().getCompany_name())) {
            holder.mOrgName.setText(data.getCompany().getCompany_name());
        } else {
            holder.mOrgName.setText("");
        }
        // The logo is loaded from the company's mark field.
        GlideUtils.loadImage(context, data.getCompany().getMark(), holder.mLogoView);

        // Industry and size are joined with a space and no null check, so a missing value prints
        // as "null". For example, "Education" and "50-100" give "Education 50-100".
        holder.mContentView.setText(data.getCompany().getIndustry() + " " + data.getCompany().getSize());

        holder.mOrgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The company id is read from the captured item when the tap happens, not when the
                // row is bound.
                CompanyNewActivity.launch(context, data.getCompany().getCompany_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Calls size() directly, so the list must not be null.
        return collectListList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mOrgLayout;
        private ImageView mLogoView;
        private TextView mOrgName, mContentView, mImageBottomView;

        public ViewHolder(View view) {
            super(view);
            mOrgLayout = (RelativeLayout) view.findViewById(R.id.org_layout);
            mLogoView = (ImageView) view.findViewById(R.id.logo_view);
            mOrgName = (TextView) view.findViewById(R.id.org_name);
            mContentView = (TextView) view.findViewById(R.id.content_view);
            mImageBottomView = (TextView) view.findViewById(R.id.image_bottom_view);
        }
    }
}
