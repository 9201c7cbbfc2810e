/*
 * Shows the user's completed and remaining profile steps as two lists, fetched from the server
 * each time the screen resumes. onResume empties both containers and calls getUserInforFinishData.
 * Its success callback maps step numbers to step titles and adds one MineItemView to each
 * container. Finished rows ignore clicks, and unfinished rows open UserInputActivity.
 */
package com.ixralix.yizhipin.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.widget.MineItemView;
import com.ixralix.yizhipin.model.mine.FinishData;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SurplusStepActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    private LinearLayout mUnfinishLayout, mFinishLayout;

    public static void luanch(Context context) {
        context.startActivity(new Intent(context, SurplusStepActivity.class));
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_surplus_setp;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag already holds while the base class's creation
        // runs.
        isShowHeader=true;
        super.onCreate(savedInstanceState);
        mContext = this;
        mUnfinishLayout = findViewById(R.id.unfinish_layout);
        mFinishLayout = findViewById(R.id.finish_layout);
        // Hides both title views inherited from BaseActivity.
        mMaxTitle.setVisibility(View.GONE);
        mMinTitle.setVisibility(View.GONE);
    }

    private void getUserInforFinishData() {
        // Nothing is added unless the body is non-empty, parses to FinishData with data, has a
        // finish_dict and has at least one step title; otherwise both containers stay empty.
        HttpManager.getMiniInforFinish(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    FinishData mFinishData =
                            JsonUtil.parseJsonToBean(s, FinishData.class);
                    if (null != mFinishData && null != mFinishData.getData()) {
                        FinishData.UserFinishData userFinishData =
                                mFinishData.getData();
                        if (null != userFinishData.getFinish_dict()) {
                            if (Utils.getCount(userFinishData.getStepList1()) > 0) {
                                // step numbers are 1-based indexes into the step list
                                String[] str = new String[userFinishData.getFinish().length];
                                int[] img = new int[userFinishData.getFinish().length];
                                // Each step number must lie between 1 and the size of the title
                                // list. For example, finish {1, 3} with titles A, B, C gives rows
                                // A and C, each with the finished icon.
                                for (int i = 0; i < userFinishData.getFinish().length; i++) {
                                    str[i] = userFinishData.getStepList1().
                                            get(userFinishData.getFinish()[i] - 1);
                                    img[i] = R.drawable.step_finish;
                                }
                                MineItemView mineItemView1 = new MineItemView(SurplusStepActivity.this);
                                // The finish numbers are passed with the titles, and these rows
                                // get a listener that does nothing.
                                mineItemView1.initView(str, userFinishData.getFinish(), img, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                mFinishLayout.addView(mineItemView1);

                                // Applies the same mapping to show_unfinish, using the unfinished
                                // icon and a listener that forwards to itemClick.
                                String[] str2 = new String[userFinishData.getShow_unfinish().length];
                                int[] img2 = new int[userFinishData.getShow_unfinish().length];
                                for (int i = 0; i < userFinishData.getShow_unfinish().length; i++) {
                                    str2[i] = userFinishData.getStepList1().
                                            get(userFinishData.getShow_unfinish()[i] - 1);
                                    img2[i] = R.drawable.step_unfinish;
                                }
                                MineItemView mineItemView2 =
                                        new MineItemView(SurplusStepActivity.this);
                                mineItemView2.initView(str2, userFinishData.getShow_unfinish(), img2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        itemClick(v);
                                    }
                                });
                                mUnfinishLayout.addView(mineItemView2);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps repeated resumes, such as returning from UserInputActivity, from
        // stacking a second copy of each list when the new response arrives.
        mFinishLayout.removeAllViews();
        mUnfinishLayout.removeAllViews();
        getUserInforFinishData();
    }

    private void itemClick(View v) {
        // Every unfinished row opens the same input screen with 2, whichever row was clicked.
        UserInputActivity.launch(this, 2);
    }

    /**
     * Empty override required by BaseActivity; this screen does its setup in onCreate and
     * onResume.
     */
    @Override
    public void initParams(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onClick(View v) {

    }
}
