/*
 * Shows a teacher's pictures as one horizontal row in a GridView and opens a photo viewer on tap.
 * setAdapter stores the picture list and detail object that the click listener from initChildView
 * later reads, and sizes the grid so each adapter item gets its own column. Until setAdapter has
 * given a non-null list, taps do nothing.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.find.Activity.PhotoViewActivity;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;

import java.util.List;

/**
 *  名师风采：展示 数据item
 */
public class TopTeacherHorizontalView extends BaseLinearLayout{
    private GridView mGridView;
    private List<TopTeacherDetailData.DetailData> mData;
    private TopTeacherDetailData teacherDetailData;

    public TopTeacherHorizontalView(Context context) {
        super(context);
    }

    @Override
    public void initChildView(View rootView) {
        if (mRootView != null){
            mGridView = (GridView) rootView.findViewById(R.id.grid_view);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // mData stays null until setAdapter runs, so taps before that are dropped and
                    // not logged.
                    if(mData != null) {
                        // The tapped grid position becomes the start index into mData, so it
                        // points at the tapped picture only if the adapter lists items in the same
                        // order as the data list.
                        PhotoViewActivity.launch(getContext(), position, mData ,0, teacherDetailData);
                        // 图片点击统计
                        StatisticsUtil.onEvent(mContext,"Teacher1Picture","图片点击");
                    }
                }
            });
        }
    }
    public void setAdapter(int itemWidth, BaseAdapter adapter, List<TopTeacherDetailData.DetailData> data, TopTeacherDetailData teacherDetailData){
        this.mData = data;
        this.teacherDetailData = teacherDetailData;
        if (adapter != null && mGridView != null){
            mGridView.setAdapter(adapter);
            // Width is item width times item count, e.g. 200 px by 4 items gives 800 px, and the
            // matching column count below keeps all items in a single row.
            LinearLayout.LayoutParams params = new LayoutParams(itemWidth*adapter.getCount(), LinearLayout.LayoutParams.WRAP_CONTENT);
            mGridView.setLayoutParams(params);
            mGridView.setNumColumns(adapter.getCount());
        }
    }

    @Override
    public int getRootViewIds() {
        return R.layout.top_teacher_horizontal_view;
    }


}
