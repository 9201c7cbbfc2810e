/*
 * Lets the user pick a job title from a TypePopView filled with data from
 * HttpManager.getSearchRequest. When an item is picked, the screen returns RESULT_OK to its caller
 * with the chosen name under "job_style", the item's position under "post_id", and the profession
 * field under "profession", then finishes. Tapping the blank area hides the second-class layout
 * and both lists.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.PostTypesAdapter;
import com.ixralix.yizhipin.adapter.PostsAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.home.widget.pop.TypePopView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.PostTypesData;
import com.ixralix.yizhipin.model.PostsData;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择工作类型
 */
public class ChooseJobStyleActivity extends BaseActivity {
    public static int mAPosition;
    public static int mBPosition;
    public static boolean mSelect1;
    public static boolean mSelect2;
    public static boolean mSelect3;

    @BindView(R.id.second_class_layout)
    LinearLayout secondClassLayout;

    @BindView(R.id.class_second_blank_view)
    View secondClassBlankView;
    @BindView(R.id.activity_choose_job_style_second_class_rcv)
    RecyclerView postTypesRcv;
    @BindView(R.id.activity_choose_job_style_third_class_rcv)
    RecyclerView postsRcv;
    @BindView(R.id.type_view)
    TypePopView mTypeView;

    private List<String> jobStyleList = new ArrayList<>();
    private ArrayAdapter<String> firstClassAdapter;
    private String chosenJobStyle;

    /**
     * profession is never reassigned in this class, so every returned result carries 0 for it.
     */
    private int profession = 0;
    private int post_id = 0;

    private PostTypesAdapter postTypesAdapter;
    private List<PostTypesData.DataBean.PostTypesBean> post_types = new ArrayList<>();
    private PostsAdapter postsAdapter;
    private List<PostsData.DataBean.PostsBean> posts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        mBaseTitleView.setText("选择职位");
        mMaxTitle.setVisibility(View.GONE);
        mMinTitle.setVisibility(View.GONE);
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this);

        // Registers this screen with AppManager, so code holding the app manager can reach or
        // close it.
        AppManager.getAppManager().addActivity(this);
        mTypeView.setTypePopClickListener(new TypePopView.TypePopClickListener() {
            @Override
            public void onItem1Click(int position, String name) {
                // The position reported by the pop view is stored as post_id as it is, with no
                // lookup against the post lists.
                chosenJobStyle = name;
                post_id = position;

                // The caller reads the three extras in onActivityResult; finish follows setResult
                // so the result is delivered when the screen closes.
                Intent intent = new Intent();
                intent.putExtra("job_style", chosenJobStyle);
                intent.putExtra("profession", profession);
                intent.putExtra("post_id", post_id);
                setResult(RESULT_OK, intent);

                finish();
            }
        });
        // Runs after the listener is set, so the pop view already has a listener by the time data
        // arrives.
        getSearchData();
    }

    private void getSearchData() {
        HttpManager.getSearchRequest(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // An empty reply leaves the pop view without data; a non-empty reply is parsed and
                // handed over without a null check here.
                if (!TextUtils.isEmpty(json)) {
                    SearchCaseData searchCaseData = JsonUtil.parseJsonToBean(json, SearchCaseData.class);
                    mTypeView.initData(searchCaseData);
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_job_style;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @OnClick(R.id.class_second_blank_view)
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.class_second_blank_view:
                // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
                secondClassLayout.setVisibility(View.INVISIBLE);
                postTypesRcv.setVisibility(View.INVISIBLE);
                postsRcv.setVisibility(View.INVISIBLE);
                break;
            case R.id.title_back_black:
                Intent intent = new Intent();
                intent.putExtra("job_style", chosenJobStyle);
                intent.putExtra("profession", profession);
                intent.putExtra("post_id", post_id);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
