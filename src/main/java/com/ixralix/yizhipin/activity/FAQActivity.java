/*
 * Shows a list of frequently asked questions fetched from the server. bindLayout supplies the
 * layout, initView binds the views and sets up the title bar, and doBusiness requests the list.
 * The success callback parses the JSON into FAQSData and then either installs a FAQSAdapter on the
 * RecyclerView or shows the empty view. Only the back arrow is clickable, and it closes the
 * screen.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.FAQSAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.FAQSData;
import com.ixralix.yizhipin.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FAQActivity extends BaseActivity {
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;

    @BindView(R.id.activity_faq_rcv)
    RecyclerView rcv;
    @BindView(R.id.activity_faq_empty_view)
    View emptyView;

    /**
     * Starts empty and is replaced wholesale by the server's list on success; new items are never
     * appended to it.
     */
    private List<FAQSData.FaqsBean> faqs=new ArrayList<>();
    private FAQSAdapter faqsAdapter;
    @Override
    public int bindLayout() {
        return R.layout.activity_faq;
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // Binding must happen before the title views are touched on the lines below.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("常见问题");
    }
    /**
     * Does nothing until a successful response with a non-empty list has created an adapter.
     */
    private void refreshFAQS(){
        if(faqsAdapter!=null){
            faqsAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void doBusiness(Context mContext) {
        HttpManager.getFAQS(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                FAQSData json = JsonUtil.parseJsonToBean(s, FAQSData.class);
                FAQSData.DataBean data = json.getData();
                // A response without a data object leaves both the list and the empty view as they
                // were.
                if(data!=null){
                    faqs = data.getFaqs();
                    // A null list and an empty list are treated alike: the empty view is shown and
                    // no adapter is created.
                    if(faqs!=null && faqs.size()>0){
                        emptyView.setVisibility(View.GONE);
                        // A new adapter and a new layout manager are created on each successful
                        // response, so a repeated request replaces the list rather than merging
                        // into it.
                        faqsAdapter = new FAQSAdapter(FAQActivity.this,faqs);
                        rcv.setLayoutManager(new LinearLayoutManager(FAQActivity.this));
                        rcv.setAdapter(faqsAdapter);
                        refreshFAQS();
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

            }
            // Failures go only to the base callback, so the screen keeps whatever it showed
            // before.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @OnClick({R.id.title_back_black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
        }
    }
}
