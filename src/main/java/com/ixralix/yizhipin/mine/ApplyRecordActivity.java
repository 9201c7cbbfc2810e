package com.ixralix.yizhipin.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.ApplyRecordFragmentAdapter;
import com.ixralix.yizhipin.mine.adapter.PagerSlidingTabStrip;
import com.ixralix.yizhipin.mine.fragment.ApplyFragment;
import com.ixralix.yizhipin.mine.fragment.FinishFragment;
import com.ixralix.yizhipin.mine.fragment.LinkupsFragment;
import com.ixralix.yizhipin.model.msg.MsgUnReadData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyRecordActivity extends BaseNewActivity
{
    public static String PAGE_TYPE = "page_type";

    private ViewPager mViewpager;
    private PagerSlidingTabStrip tabs;

    private ApplyRecordFragmentAdapter mApplyRecordFragmentAdapter;

    @BindView(R.id.red_dot1)View dot1;
    @BindView(R.id.red_dot2)View dot2;
    @BindView(R.id.red_dot3)View dot3;

    private ArrayList<BaseListFragment> mList;

    private View status_bar_view;
    private int pageType;  //0 应聘记录  1 沟通过   2面试记录

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record);


        status_bar_view = findViewById(R.id.status_bar_view);
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));


        ButterKnife.bind(this);

        Intent intent = getIntent();
        pageType = intent.getIntExtra(PAGE_TYPE, 0);

        mList = new ArrayList<>();
        switch (pageType)
        {
            case 0:  //0 应聘记录
                mList.add(new LinkupsFragment());
                mList.add(new ApplyFragment());
                mList.add(new FinishFragment());
                break;
            case 1:  //1 沟通
                mList.add(new LinkupsFragment());
                break;
            case 2:  //2 面试记录
                mList.add(new ApplyFragment());
                mList.add(new FinishFragment());
                break;
        }

        mApplyRecordFragmentAdapter = new ApplyRecordFragmentAdapter(getSupportFragmentManager(), mList, pageType);

        ((LinearLayout) findViewById(R.id.base_back_layout)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        if (pageType == 1)
            ((TextView) findViewById(R.id.base_title_view)).setText("沟通过");
        else
            ((TextView) findViewById(R.id.base_title_view)).setText(SPUtils.getIntData(ApplyRecordActivity.this, "genre", -1) == 0 ? "应聘记录" : "面试记录");


        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setIndicatorHeight(3);
        tabs.setIndicatorColorResource(R.color.black);
        tabs.setTabBackground(R.color.white);

        tabs.setVisibility(pageType == 1 ? View.GONE : View.VISIBLE);

        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mViewpager.setAdapter(mApplyRecordFragmentAdapter);

        tabs.setViewPager(mViewpager);

        getUnRead();
    }


    public static void launch(Context context)
    {
        context.startActivity(new Intent(context, ApplyRecordActivity.class));
    }

    public static void launch(Context context, int pageType)
    {
        context.startActivity(new Intent(context, ApplyRecordActivity.class).putExtra(PAGE_TYPE, pageType));
    }

    private void getUnRead()
    {
        HttpManager.getUnRead(new StringCallback()
        {
            @Override
            public void onSuccess(String responceData, Call call, Response response)
            {
                if (!TextUtils.isEmpty(responceData))
                {
                    MsgUnReadData result = JsonUtil.parseJsonToBean(responceData, MsgUnReadData.class);
                    if (result != null && result.getData() != null)
                    {
                        MsgUnReadData.ReadData data = result.getData();
                        if (pageType == 0)
                        {
                            if (data.getLinkup_count() > 0)
                            {
                                dot1.setVisibility(View.VISIBLE);
                            } else
                            {
                                dot1.setVisibility(View.GONE);
                            }
                            if (data.getInterview_process() > 0)
                            {
                                dot2.setVisibility(View.VISIBLE);
                            } else
                            {
                                dot2.setVisibility(View.GONE);
                            }
                            if (data.getInterview_end() > 0)
                            {
                                dot3.setVisibility(View.VISIBLE);
                            } else
                            {
                                dot3.setVisibility(View.GONE);
                            }
                        } else if (pageType == 2)
                        {
                            if (data.getInterview_process() > 0)
                            {
                                dot1.setVisibility(View.VISIBLE);
                            } else
                            {
                                dot1.setVisibility(View.GONE);
                            }
                            if (data.getInterview_end() > 0)
                            {
                                dot2.setVisibility(View.VISIBLE);
                            } else
                            {
                                dot2.setVisibility(View.GONE);
                            }
                            dot3.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }


}
