/*
 * Shows a paged, pull-to-refreshable list of knowledge videos and lets the user share a single
 * item. requestList is the only loader: start-up, pull-to-refresh, retry clicks and reaching the
 * last item all call it with the current page. Its callbacks compare a page snapshot with the live
 * page and ignore stale replies. A failure or empty result on page 1 goes to loadingView, while
 * later pages report through the adapter's footer flags. Opened with an id, the first request
 * sends that id and the first video starts playing automatically.
 */
package com.ixralix.yizhipin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.VideoRecyclerAdapter;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.dialog.CardShareDialog;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.KnowledgeVideo;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.KnowledgeShareView;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zhangqie.zqvideolibrary.ZQVideoPlayer;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The adapter reports share taps through onShareClick, and the activity is also handed to the
 * share dialog as its click listener.
 */
public class KnowledgeVideoListActivity extends BaseNewActivity implements VideoRecyclerAdapter.OnShareClickListener,View.OnClickListener{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.base_title_view)
    TextView tvTitle;
    /**
     * The number of the page most recently requested, starting at 1. Refresh resets it and
     * scrolling advances it.
     */
    private int page = 1;
    /**
     * True while a request is in flight, which keeps scrolling from starting a second page load.
     * onAfter of the latest request clears it however that request ends.
     */
    private boolean isLoading;
    /** True when the latest later-page request failed, so the next scroll asks for that page again. */
    private boolean pageFailed;
    public static final String KEY_ID = "id";
    /**
     * Holds -1 when the intent carries no id. It is sent only with page-1 requests.
     */
    private int id;
    private VideoRecyclerAdapter adapter;
    /**
     * Set by onShareClick and read when the dialog's WeChat button is pressed.
     */
    private KnowledgeVideo.VideoItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_video_list);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra(KEY_ID, -1);
        tvTitle.setText("每日必看");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The click listener given to the adapter retries with the current page. After a
        // later-page failure, page still holds the failed number, so the same page is fetched
        // again.
        adapter = new VideoRecyclerAdapter(this,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestList();
            }
        },this);
        recyclerView.setAdapter(adapter);
        loadingView.startLoading();
        requestList();
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh clears the end-of-list flag and returns to page 1, so the reply replaces
                // the list instead of appending to it.
                adapter.setNoMore(false);
                page = 1;
                loadingView.startLoading();
                requestList();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // 获取最后一个可见的ItemPosition
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // 判断是否滚动到底部，加载下一页
                if (visibleItemCount > 0 && lastVisibleItem == totalItemCount - 1 && !isLoading && !adapter.isNoMore()) {
                    // Example: page 3 fails, so pageFailed is true and the next scroll asks for
                    // page 3 again, not page 4.
                    if (!pageFailed) {
                        page++;
                    }
                    requestList();
                }
            }
        });
        // The video start is a fixed 400 ms timer that does not wait for the first page to arrive.
        if(id != -1){
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.startVideo(0);
                }
            },400);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every playing video whenever the screen leaves the foreground.
        ZQVideoPlayer.releaseAllVideos();
    }

    private void requestList(){
        // Both flags are set before the call, so the scroll listener stops firing and any earlier
        // failure mark is cleared.
        isLoading = true;
        pageFailed = false;
        // Example: a page-3 request is in flight when the user refreshes and page becomes 1. The
        // page-3 reply has requestPage 3, does not match, and is dropped.
        final int requestPage = page;
        adapter.setError(false);
        // The id goes out only with the first page; later pages send -1.
        HttpManager.getKnowledgeList(page,page ==1 ? id : -1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (requestPage != page) {
                    return;
                }
                // An empty body leaves the screen unchanged. Only onAfter then runs and clears
                // isLoading.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        KnowledgeVideo netBean = JsonUtil.parseJsonToBean(s, KnowledgeVideo.class);
                        // Stops the refresh animation for any body that parsed, before the error
                        // code is checked.
                        refreshLayout.finishRefresh();
                        if (netBean != null) {
                            // Only error_code 0 is treated as success; any other code goes to
                            // setError.
                            if (netBean.getError_code() == 0) {
                                if (netBean.data == null || netBean.data.knowledge_list == null
                                        || netBean.data.knowledge_list.size() == 0) {
                                    // An empty first page shows the empty state built from tip
                                    // code 100. An empty later page marks the end, which stops
                                    // further scroll loads.
                                    if (page == 1) {
                                        loadingView.setEmpty(Utils.getTitleTips(100), Utils.getContentTips(100));
                                    }else{
                                        adapter.setNoMore(true);
                                    }
                                } else{
                                    loadingView.setSuccess();
                                    adapter.setNoMore(false);
                                    // Page 1 replaces the adapter's list and later pages append to
                                    // it.
                                    if(page ==1) {
                                        adapter.setList(netBean.data.knowledge_list);
                                    }else{
                                        adapter.appendList(netBean.data.knowledge_list);
                                    }
                                }
                            } else {
                                setError();
                            }
                        } else {
                            setError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        setError();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Errors from a superseded request are ignored like stale successes.
                if (requestPage != page) {
                    return;
                }
                refreshLayout.finishRefresh();
                setError();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Only the current request clears isLoading, so a stale reply cannot reopen
                // loading while a newer request is still running.
                if (requestPage == page) {
                    isLoading = false;
                }
            }
        });
    }
    /**
     * A page-1 failure swaps the whole screen for an error view with a retry. A later-page failure
     * sets pageFailed and shows the adapter's error state, so the list stays visible.
     */
    private void setError(){
        if(page == 1){
            loadingView.setError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestList();
                }
            });
        }else{
            pageFailed = true;
            adapter.setError(true);
        }
    }

    @Override
    @OnClick(R.id.base_back_layout)
    public void onClick(View v) {
        // Back finishes the activity. The WeChat case comes from the share dialog this activity
        // listens to.
        switch (v.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.dialog_card_share_wechat:
                // Reads the item stored by the last onShareClick; it is null if no share has been
                // started.
                UmengUtils.setShareData(this, item.share_url,item.share_img,item.share_title,item.share_path);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShareClick(KnowledgeVideo.VideoItem item) {
        // Keeps the item so onClick can still reach its share fields after the dialog's button is
        // pressed.
        this.item = item;
        // Builds the share card from the item's fields and shows it in a dialog configured with
        // the item's share scene and page.
        KnowledgeShareView shareView = new KnowledgeShareView(this);
        shareView.initViews(item.share_title,item.share_desc,item.img_url,item.teacher_avatar_url,item.teacher_name,item.name);
        new CardShareDialog(this,shareView,item.share_scene,item.share_page,false).setOnShareListener(this).show();
    }
}
