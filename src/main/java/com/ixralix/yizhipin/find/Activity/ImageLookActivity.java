/*
 * Shows a full-screen, horizontally scrolling row of cards built from a list of detail items
 * passed in the launch Intent, with a counter such as 3/5 for the current card. Callers start it
 * through launch, which packs the list and the start index into extras. onCreate reads them back,
 * feeds the list to CardAdapter and lets CardScaleHelper track the current card. A scroll listener
 * added in initBlurBackground refreshes the counter whenever the scroll state changes.
 */
package com.ixralix.yizhipin.find.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.find.adapter.CardAdapter;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.Utils;
import com.view.jameson.library.CardScaleHelper;

import java.io.Serializable;
import java.util.List;

public class ImageLookActivity extends BaseNewActivity {
    /**
     * Extra keys shared by launch and onCreate; both sides must use these same constants for the
     * data to arrive.
     */
    public static final String IMAGE_LIST = "listData";
    public static final String INDEX = "index";

    private RecyclerView mRecyclerView;
    private ImageView mBlurView;
    private LinearLayout mBaseBackLayout;
    private TextView mCountView;

    private CardScaleHelper mCardScaleHelper = null;
    private int mIndex;
    private List<TopTeacherDetailData.DetailData> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up, the layout is drawn behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_image_look);

        // This cast is unchecked. A missing list extra gives null, and a missing index falls back
        // to 0.
        mDataList = (List<TopTeacherDetailData.DetailData>) getIntent().getSerializableExtra(IMAGE_LIST);
        mIndex = getIntent().getIntExtra(INDEX, 0);
        // With no items, onCreate stops right after setContentView. No adapter, helper or scroll
        // listener is set up, the back view gets no click handler, and the view fields stay null.
        if (Utils.getCount(mDataList) == 0) {
            return;
        }

        mRecyclerView = findViewById(R.id.recyclerView);

        ImageView imageView = findViewById(R.id.back_view);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCountView = findViewById(R.id.count_view);

        //init recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        CardAdapter cardAdapter = new CardAdapter(this, mDataList);
        mRecyclerView.setAdapter(cardAdapter);

        mCardScaleHelper = new CardScaleHelper();
        // The requested index is handed to the helper before it is attached, and the counter reads
        // it back: index 2 with 5 items shows 3/5.
        mCardScaleHelper.setCurrentItemPos(mIndex);
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
        mCountView.setText((mCardScaleHelper.getCurrentItemPos() + 1) + "/" + mDataList.size());

        initBlurBackground();

    }

    private void initBlurBackground() {
        mBlurView = findViewById(R.id.blurView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on each scroll state change rather than on every pixel moved, re-reading
                // the helper's current position so the label follows the card it reports.
                mCountView.setText((mCardScaleHelper.getCurrentItemPos() + 1) + "/" + mDataList.size());
            }
        });
    }

    public static void launch(Context context, int index, List<TopTeacherDetailData.DetailData> list) {
        Intent intent = new Intent(context, ImageLookActivity.class);
        // The list must be Serializable at runtime, such as an ArrayList, or this cast throws
        // ClassCastException.
        intent.putExtra(IMAGE_LIST, (Serializable) list);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }
}
