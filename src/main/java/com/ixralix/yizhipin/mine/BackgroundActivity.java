package com.ixralix.yizhipin.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.mine.adapter.BackGroundAdapter;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class BackgroundActivity extends BaseNewActivity implements BackGroundAdapter.FinishListener {


    public static final String DATA_KEY = "data";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BackGroundAdapter mBackGroundAdapter;
    private List<UserHomeData.BackgroundImgs> background_imgs = new ArrayList<>();
    private int dp16;
    private UserHomeData.UserHomeResponeData mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);

        dp16 = ScreenUtil.dip2px(this, 16);

        ButterKnife.bind(this);

        mData = (UserHomeData.UserHomeResponeData) getIntent().getSerializableExtra(DATA_KEY);
        if (mData != null) {
            background_imgs.addAll(mData.getBackground_imgs());
        }

        setTitle("选择背景图");

        mBackGroundAdapter = new BackGroundAdapter(this, background_imgs);
        mBackGroundAdapter.setFinishListener(this);
        recyclerView.setItemAnimator(null);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mBackGroundAdapter);
        recyclerView.addItemDecoration(new SDividerItemDecoration());
    }

    @OnClick(R.id.base_back_layout)
    public void onClick(View view) {
        if (view.getId() == R.id.base_back_layout) {
            finish();
        }
    }

    @Override
    public void onFinishData(String imagekey, String imgsrc) {
        Intent intent = new Intent();
        intent.putExtra("imagekey", imagekey);
        intent.putExtra("image", imgsrc);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 分割线
     */
    public class SDividerItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int column = params.getSpanIndex();
            if (column == 0) {
                outRect.left = dp16;
            } else if (column == 1) {
                outRect.left = dp16;
                outRect.right = dp16;
            } else {
                outRect.right = dp16;
            }

            outRect.top = dp16;
        }
    }


}
