/*
 * Shows a paged list of video works with pull-to-refresh and load-more, and lets each item be
 * opened, edited or deleted. getData requests one page of production_type 1 at the current page
 * number, either replaces or extends the shared list, and then posts REFRESH_RCV to mHandler so
 * the adapter redraws. onResume, onRefresh and onLoadMore each set page before calling getData, so
 * page decides whether a response replaces the list or is appended to it. A confirmed delete does
 * not edit the list here; it calls refresh on the hosting MyWorksActivity instead.
 */
package com.ixralix.yizhipin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.MyWorksActivity;
import com.ixralix.yizhipin.activity.UploadWorksActivity;
import com.ixralix.yizhipin.activity.WorkDetailActivity;
import com.ixralix.yizhipin.adapter.MyWorksAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.WorksData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  描述： 我的视频作品
 */

public class MyWorksVideoWorksFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onViewCreated, so it is null until then; initViews and onResume both
     * depend on it.
     */
    @BindView(R.id.fragment_all_works_rcv)
    XRecyclerView videoWorksRcv;
    /**
     * Built in initViews over the list field, so changes to that list appear only after
     * refreshVideoWorksAdapter calls notifyDataSetChanged.
     */
    private MyWorksAdapter videoMyWorksAdapter;
    /**
     * Shown in place of the list, and the list hidden, when page 1 returns zero items.
     */
    @BindView(R.id.fragment_works_empty_view)
    View emptyView;


    /**
     * Passed to the adapter in initViews; getData changes it in place with clear and addAll rather
     * than assigning a new list.
     */
    private List<WorksData.DataBean.ProductionListBean> list = new ArrayList<WorksData.DataBean.ProductionListBean>();
    /**
     * 1-based page of the next request; reset to 1 on resume and refresh, raised by load-more, and
     * lowered again when a request above page 1 fails.
     */
    private int page = 1;
    /**
     * Sent as the page size on every request; with 5, reaching a total of 12 takes three pages (5
     * + 5 + 2).
     */
    private int page_size = 5;
    /**
     * Sent with every getMyWorks request, and the same type value that upload passes to
     * UploadWorksActivity.
     */
    private int production_type = 1;
    /**
     * The what code that mHandler acts on; getData sends it after each parsed response.
     */
    private static final int REFRESH_RCV = 1112;

    /**
     * A no-argument Handler uses the Looper of the thread that constructs the fragment, and the
     * adapter notification from getData's callback runs there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what code are ignored.
            if(msg.what == REFRESH_RCV){
                refreshVideoWorksAdapter();

            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_all_works,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which uses videoWorksRcv straight away.
        ButterKnife.bind(this,view);
        initViews(view);
    }

    /**
     * Starts the upload screen for a new video work; unlike onEditClick, it sends no "from" extra
     * and uses -1 in place of an item's production_id.
     */
    @OnClick(R.id.tv_upload)
    public void upload(){
        Intent intent = new Intent(getActivity(), UploadWorksActivity.class);
        intent.putExtra("production_type", 1);
        intent.putExtra("production_id", -1);
        startActivity(intent);

    }

    private void initViews(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoWorksRcv.setLayoutManager(layoutManager);

        videoWorksRcv.setRefreshProgressStyle(22);
        videoWorksRcv.setLoadingMoreProgressStyle(2);
        videoWorksRcv.setArrowImageView(R.mipmap.iconfont_downgrey);

        // The first text shows while more is loading, and the second once setNoMore(true) has been
        // called in getData.
        videoWorksRcv.setFootViewText("正在努力加载中...","没有更多内容了~~");

        videoWorksRcv.setLoadingMoreEnabled(true);

        // Both callbacks wait 1000 ms on a Handler of the calling thread before acting, and each
        // clears the list view's progress state afterwards.
        videoWorksRcv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Resetting to page 1 makes getData's response replace the list rather
                        // than append to it.
                        page = 1;
                        getData();
                        refreshVideoWorksAdapter();
                        // The view may have been unbound during the 1000 ms delay, so it is
                        // checked before use.
                        if (videoWorksRcv != null) {
                            videoWorksRcv.refreshComplete();
                        }
                    }
                }, 1000);            //refresh data here
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The page advances before the request is made. It is rolled back if the
                        // request fails, but not if it returns no items.
                        page++;
                        // getData only sends the request, so loadMoreComplete runs before the
                        // response has arrived.
                        getData();

                        if (videoWorksRcv != null) {
                            videoWorksRcv.loadMoreComplete();
                        }
                    }
                }, 1000);  //load more data here
            }
        });

        videoMyWorksAdapter = new MyWorksAdapter(getActivity(), list);
        videoWorksRcv.setAdapter(videoMyWorksAdapter);
        videoMyWorksAdapter.setOnItemClickListener(new MyWorksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes into the list field, so the adapter's rows must stay in the
                // same order as that list.
                WorksData.DataBean.ProductionListBean bean = list.get(position);
                Intent intent = new Intent(getActivity(), WorkDetailActivity.class);
                intent.putExtra("from", 0);
                intent.putExtra("production_id", bean.getProduction_id());
                intent.putExtra("production_type", bean.getProduction_type());
                startActivity(intent);
            }

            @Override
            public void onEditClick(View view, int position) {
                WorksData.DataBean.ProductionListBean bean = list.get(position);
                // The edit screen receives the item's current name, intro, images and id so that
                // it can start with these values filled in.
                Intent intent = new Intent(getActivity(), UploadWorksActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("name", bean.getName());
                intent.putExtra("intro", bean.getIntro());
                intent.putExtra("img_url", bean.getImg_url());
                intent.putExtra("video_url", bean.getVideo_url());
                intent.putExtra("production_id", bean.getProduction_id());
                intent.putExtra("production_type", bean.getProduction_type());
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View view, final int position) {
                // The layout is inflated with no parent; its width is set further down through the
                // layout params on rl.
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_simple,null);

                // The display size is read only to set the dialog width below.
                WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();


                final Dialog dialog = new Dialog(getContext(), R.style.AlertDialogStyle);
                dialog.setContentView(dialogView);
                RelativeLayout rl = (RelativeLayout) dialogView.findViewById(R.id.dialog_simple_rl);
                TextView cancelTv = (TextView) dialogView.findViewById(R.id.simple_dialog_cancel_btn);
                TextView confirmTv = (TextView) dialogView.findViewById(R.id.simple_dialog_confirm_btn);
                TextView tipTv = (TextView) dialogView.findViewById(R.id.simple_dialog_message);

                tipTv.setText("确定删除作品？");

                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                confirmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // The item is looked up when the user confirms, using the position
                        // captured when delete was pressed.
                        WorksData.DataBean.ProductionListBean bean = list.get(position);

                        HttpManager.productionDelete(bean.getProduction_id(), new BaseCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                super.onSuccess(s, call, response);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // optInt returns 0 when the key is missing, so a reply with no
                                    // error_code is handled as a success.
                                    int error_code = jsonObject.optInt("error_code");
                                    if(error_code == 0){
                                        // The fragment must be hosted by MyWorksActivity, or this
                                        // cast throws ClassCastException.
                                        MyWorksActivity myWorksActivity = (MyWorksActivity) getActivity();
                                        T.showShort(myWorksActivity,"作品删除成功！");
                                        // The list is reloaded through the activity rather than by
                                        // removing the item locally.
                                        myWorksActivity.refresh();


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                    }
                });

                // The dialog width is 88% of the display width, truncated to whole pixels; for
                // example, 1080 px gives (int) 950.4 = 950.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)  (display.getWidth()*0.88), FrameLayout.LayoutParams.WRAP_CONTENT);
                rl.setLayoutParams(lp);


                dialog.show();
            }
        });





    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on every resume, so changes made on the upload, edit or detail screens
        // appear on return. The request starts again from page 1, with load-more reopened.
        page = 1;
        // Reopens load-more, which getData may have closed with setNoMore(true) on an earlier full
        // load.
        videoWorksRcv.setNoMore(false);
        getData();
    }

    /**
     * Fetches page `page` and picks a branch from the page number and the item count, then always
     * posts REFRESH_RCV once the data block is present.
     */
    private void getData() {
        HttpManager.getMyWorks(page, page_size, production_type, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                // When the reply has no data block, nothing changes and no redraw is posted.
                WorksData worksData = JsonUtil.parseJsonToBean(s, WorksData.class);
                WorksData.DataBean data = worksData.getData();
                if(data != null){

                    List<WorksData.DataBean.ProductionListBean> production_list = data.getProduction_list();

                    // Only an empty first page switches to the empty view; an empty later page
                    // leaves the screen as it was.
                    if(page == 1 && production_list != null && production_list.size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                        videoWorksRcv.setVisibility(View.GONE);

                    }else if(page == 1 && production_list != null && production_list.size() > 0){
                        emptyView.setVisibility(View.GONE);
                        videoWorksRcv.setVisibility(View.VISIBLE);
                        list.clear();
                        list.addAll(production_list);
                        // Load-more closes once the loaded count equals video_count; for example,
                        // with a count of 12 and pages of 5, the third page brings the list to 12.
                        if(list.size() == data.getVideo_count()){
                            videoWorksRcv.setNoMore(true);
                        }


                    }else if(page > 1 && production_list != null && production_list.size() > 0){
                        // A later page is appended to what is already shown; a later page with no
                        // items matches no branch and leaves the list unchanged.
                        emptyView.setVisibility(View.GONE);
                        videoWorksRcv.setVisibility(View.VISIBLE);
                        list.addAll(production_list);
                        if(list.size() == data.getVideo_count()){
                            videoWorksRcv.setNoMore(true);
                        }

                    }

                    // Sent even when no branch matched, so the adapter is notified after every
                    // reply that has a data block.
                    mHandler.sendEmptyMessage(REFRESH_RCV);


                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a load-more asks for a page above 1; a failed one gives its page back.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Does nothing until initViews has built the adapter.
     */
    private void refreshVideoWorksAdapter(){
        if(videoMyWorksAdapter != null){
            videoMyWorksAdapter.notifyDataSetChanged();
        }
    }
}
