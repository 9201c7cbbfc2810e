/*
 * Lists a company's videos, with each row a VideoFakeView given one DetailData item together with
 * the company's data. setList stores the CompanyData shared by all rows, copies the items into the
 * adapter's own list and redraws. Each bind then passes the item and that shared CompanyData to
 * the row's view.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.widgets.VideoFakeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 乙方单位-视频list
 */

public class CompanyVideoAdapter extends RecyclerView.Adapter<CompanyVideoAdapter.CompanyVideoViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private List<TopTeacherDetailData.DetailData> list;

    /**
     * Set only by setList. The list stays empty until then, so no row is bound while this is still
     * null.
     */
    private CompanyData companyData;

    public CompanyVideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public void setList(List<TopTeacherDetailData.DetailData> list, CompanyData companyData) {
        this.companyData = companyData;
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public CompanyVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CompanyVideoViewHolder viewHolder = new CompanyVideoViewHolder(inflater.inflate(R.layout.list_video_item, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CompanyVideoViewHolder viewHolder, int i) {
        viewHolder.updateContent(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CompanyVideoViewHolder extends RecyclerView.ViewHolder {

        VideoFakeView videoFakeView;

        public CompanyVideoViewHolder(View view) {
            super(view);
            videoFakeView = (VideoFakeView) view.findViewById(R.id.video_fake_view);
        }
        public void updateContent(TopTeacherDetailData.DetailData data) {
            // Every row receives the same companyData object alongside its own item.
            videoFakeView.setData(data, companyData);
        }
    }
}
