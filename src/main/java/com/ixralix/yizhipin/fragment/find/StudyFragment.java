/*
 * Loads the whole study page in one request through HttpManager.getNewFind. The answer fills a
 * header view with the banner, course and knowledge lists, and a ListView adapter with the
 * training entries. The first load and pull-to-refresh both go through requestData, which lets
 * only one request run at a time. Until one answer has succeeded, errors show the full-screen
 * retry view; after that they only show a short message. The inflated view, header and adapter are
 * built once and reused when the view is recreated.
 */
package com.ixralix.yizhipin.fragment.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.find.FindStudyAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.NewFindStudy;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.FindStudyHeaderView;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 学习：banner、首播课、知识点（FindStudyHeaderView）和培训列表（FindStudyAdapter），数据来自 NEW_FIND
 */
public class StudyFragment extends BaseFragment {

    public static StudyFragment newInstance() {
        return new StudyFragment();
    }

    private View contentView;
    private LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private FindStudyHeaderView headerView;
    private FindStudyAdapter adapter;
    /**
     * True once one answer has been shown, so a later failed refresh keeps the page instead of
     * covering it with the error view.
     */
    private boolean hasData;
    /**
     * Guards requestData: a refresh or retry that arrives while a request runs is dropped. onAfter
     * clears it after either success or error.
     */
    private boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 布局只加载一次，页面重建时复用
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_find_study, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cached view already holds its header and adapter.
        if (headerView != null) {
            return;
        }
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = (ListView) view.findViewById(R.id.list_view);

        headerView = new FindStudyHeaderView(getContext());
        // Added as a non-selectable header, so it scrolls together with the training rows.
        listView.addHeaderView(headerView, null, false);
        adapter = new FindStudyAdapter(getContext());
        listView.setAdapter(adapter);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestData();
            }
        });
        loadingView.startLoading();
        requestData();
    }

    private void requestData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        HttpManager.getNewFind(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The refresh animation ends for every answer before the answer is checked.
                refreshLayout.finishRefresh();
                // An empty body, a parse failure, a non-zero error_code or missing data all end in
                // setError.
                if (TextUtils.isEmpty(s)) {
                    setError();
                    return;
                }
                NewFindStudy result;
                try {
                    result = JsonUtil.parseJsonToBean(s, NewFindStudy.class);
                } catch (Exception e) {
                    setError();
                    return;
                }
                if (result == null || result.getError_code() != 0 || result.data == null) {
                    setError();
                    return;
                }
                NewFindStudy.NewFindStudyData data = result.data;
                // 空列表代替 null，头部和列表都按空内容显示
                if (data.banner_list == null) {
                    data.banner_list = new ArrayList<>();
                }
                if (data.course_list == null) {
                    data.course_list = new ArrayList<>();
                }
                if (data.knowledge_list == null) {
                    data.knowledge_list = new ArrayList<>();
                }
                if (data.training_list == null) {
                    data.training_list = new ArrayList<>();
                }
                // Set before the views are filled, so any later failure only shows a message and
                // keeps this content.
                hasData = true;
                loadingView.setSuccess();
                // The header takes the whole data object, while the adapter gets only the training
                // list.
                headerView.setData(data);
                adapter.setList(data.training_list);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshLayout.finishRefresh();
                setError();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Runs after both success and error, so the next refresh or retry is allowed.
                isLoading = false;
            }
        });
    }

    private void setError() {
        // 已有内容时只提示，不遮住页面
        if (hasData) {
            Utils.show(getContext(), Utils.getTitleTips(3));
            return;
        }
        loadingView.setError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view shows the loading state again. hasData is still
                // false here, so a second failure shows this view again.
                loadingView.startLoading();
                requestData();
            }
        });
    }
}
