/*
 * Shows a paged grid of selection entries titled 精选人才 on top of BaseListActivity. onCreate builds
 * SelectTalentsAdapter over mSelectionsList, starts the first load through getData, and adds
 * GrideDividerItemDecoration for the spacing between cells. getData fetches the page named by the
 * inherited page and page_size fields with HttpManager.getSelectRequest. It then either replaces
 * or extends the list, depending on mAction.
 */
package com.ixralix.yizhipin.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.home.adapter.SelectTalentsAdapter;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.SelectTalentsData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectTalentsActivity extends BaseListActivity {
    private List<SelectTalentsData.Selections> mSelectionsList = new ArrayList<>();
    private SelectTalentsAdapter mSelectTalentsAdapter;
    /**
     * Spacing in pixels, converted from dp in onCreate and read by GrideDividerItemDecoration.
     */
    private int dp15;
    private int dp6;
    private int dp10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("精选人才");
        mSelectionsList = new ArrayList<>();
        mSelectTalentsAdapter = new SelectTalentsAdapter(mContext, mSelectionsList);
        initListView(2, mSelectTalentsAdapter, 2);
        getData();
        // These are set before the decoration is added, and the decoration reads them each time it
        // lays out items.
        dp15 = ScreenUtil.dip2px(this, 15);
        dp6 = ScreenUtil.dip2px(this, 6);
        dp10 = ScreenUtil.dip2px(this, 10);
        mXRecyclerView.addItemDecoration(new GrideDividerItemDecoration());
    }

    @Override
    public void getData() {
        HttpManager.getSelectRequest(page, page_size,new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    SelectTalentsData selectTalentsData = JsonUtil.parseJsonToBean(s, SelectTalentsData.class);
                    if (null != mSelectionsList && selectTalentsData != null && selectTalentsData.getData() != null && Utils.getCount(selectTalentsData.getData().getSelections()) > 0) {
                        // A "refresh" action clears the list first; any other action appends the
                        // new page to the items already loaded.
                        if (mAction.equals("refresh")) {
                            mSelectionsList.clear();
                        }
                        mSelectionsList.addAll(selectTalentsData.getData().getSelections());
                        if (mSelectTalentsAdapter != null) {
                            mSelectTalentsAdapter.notifyDataSetChanged();
                        }
                        // completeTips runs whether or not this page had entries, so the base
                        // class can end the load. An empty body skips it and only dismisses the
                        // dialog.
                        completeTips(mSelectionsList);
                    } else {
                        completeTips(mSelectionsList);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network errors go to seError after the default handling in super.
                seError(e);
            }
        });
    }

    /**
     * Spaces grid cells by column. The first column gets 15 dp on the left and 10 dp on the right,
     * every other column gets only 15 dp on the right, and every cell gets 10 dp below. In a
     * two-column grid that gives 15 dp outer edges and a 10 dp gap between the columns.
     */
    public class GrideDividerItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The cast requires mXRecyclerView to use a GridLayoutManager; with any other layout
            // manager it throws ClassCastException.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.getSpanIndex() == 0) {
                outRect.left = dp15;
                outRect.right = dp10;
            } else {
                outRect.right = dp15;
            }
            outRect.bottom = dp10;
        }
    }

    public static void launch(Context context) {
        Intent intent = getSelectTalentsActivityIntent(context);
        context.startActivity(intent);
    }

    /**
     * Builds the Intent without extras; launch starts it directly.
     */
    public static Intent getSelectTalentsActivityIntent(Context context) {
        Intent intent = new Intent(context, SelectTalentsActivity.class);
        return intent;
    }
}
