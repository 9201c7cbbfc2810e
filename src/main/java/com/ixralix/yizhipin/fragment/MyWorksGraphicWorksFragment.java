/*
 * Shows the user's works of type 0 in a paged pull-to-refresh list, fetched from the server five
 * at a time, with an empty view when the first page has none. Tapping an item opens a full-screen
 * zoomable image dialog, edit opens the upload screen prefilled with the item, and delete asks for
 * confirmation, calls the delete API and has the hosting MyWorksActivity refresh. The page counter
 * and the list are shared by the loading listener, onResume and the network callback. The adapter
 * holds that same list object, so changes appear once notifyDataSetChanged runs a second after
 * each response. A ZoomBus event on the EventBus closes the open image dialog.
 */
package com.ixralix.yizhipin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.ixralix.yizhipin.adapter.MyWorksAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.entity.ZoomBus;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.WorksData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.widgets.ZoomImageView;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWorksGraphicWorksFragment extends BaseFragment {

    /**
     * The view fields are filled by MyWorksGraphicWorksFragment_ViewBinding when ButterKnife.bind
     * runs, so they must stay non-private and are unusable before onViewCreated.
     */
    @BindView(R.id.fragment_all_works_rcv)
    XRecyclerView graphicWorksRcv;
    @BindView(R.id.fragment_works_empty_view)
    View emptyView;

    private MyWorksAdapter graphicMyWorksAdapter;
    private List<WorksData.DataBean.ProductionListBean> list = new ArrayList<>();
    private List<String> productionList = new ArrayList<>(); //作品大图地址的集合
    private Dialog productionDialog;
    /**
     * page is the 1-based page to request next and production_type is fixed at 0 for every request
     * made here.
     */
    private int page = 1, page_size = 5, production_type = 0;

    /**
     * Created with the fragment, so posted tasks run on that thread's looper. Only getData uses
     * it, to delay the adapter refresh.
     */
    private Handler mHandler = new Handler();
    private static final int REFRESH_RCV = 1111;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_works, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initViews, which dereferences graphicWorksRcv straight away.
        ButterKnife.bind(this, view);

        initViews(view);
        // Registered only here and unregistered in onDestroyView, so ZoomBus events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(ZoomBus zoomBus) {
        Log.d("zoomBus", zoomBus + "");
        // The dialog exists only after an item has been tapped once; before that the event is just
        // logged.
        if (productionDialog != null)
            productionDialog.dismiss();
    }

    private void initViews(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        graphicWorksRcv.setLayoutManager(manager);
        //x_rcv样式定义
        graphicWorksRcv.setRefreshProgressStyle(22);
        graphicWorksRcv.setLoadingMoreProgressStyle(2);
        graphicWorksRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
        graphicWorksRcv.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        graphicWorksRcv.setLoadingMoreEnabled(true);    //开启上拉加载更多

        graphicWorksRcv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                page = 1;
                getData();
                // Completion is reported as soon as the request is started, not when its response
                // arrives.
                if (graphicWorksRcv != null)
                    graphicWorksRcv.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // If this request fails, onError in getData steps page back, so the next load-more
                // asks for the same page again.
                ++page;
                getData();
                if (graphicWorksRcv != null)
                    graphicWorksRcv.loadMoreComplete();
            }
        });

        graphicMyWorksAdapter = new MyWorksAdapter(getActivity(), list);
        graphicWorksRcv.setAdapter(graphicMyWorksAdapter);
        graphicMyWorksAdapter.setOnItemClickListener(new MyWorksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //展示压缩图
                WorksData.DataBean.ProductionListBean productionListBean = list.get(position);
                showProductionDialog(productionListBean.getImg_url());
            }

            @Override
            public void onEditClick(View view, int position) {
                WorksData.DataBean.ProductionListBean productionListBean = list.get(position);

                Intent upLoadIntent = new Intent(getActivity(), UploadWorksActivity.class);
                // Marks the launch as an edit of an existing item and passes every field of it.
                // upload() sends no from extra and uses production_id -1 instead.
                upLoadIntent.putExtra("from", 1);
                upLoadIntent.putExtra("name", productionListBean.getName());
                upLoadIntent.putExtra("intro", productionListBean.getIntro());
                upLoadIntent.putExtra("img_url", productionListBean.getImg_url());
                upLoadIntent.putExtra("video_url", productionListBean.getVideo_url());
                upLoadIntent.putExtra("production_id", productionListBean.getProduction_id());
                upLoadIntent.putExtra("production_type", productionListBean.getProduction_type());

                startActivity(upLoadIntent);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // Inflated with a null parent; the dialog's root width is set explicitly further
                // down.
                View deleteDialog = LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_simple, null);
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();

                Dialog dialog = new Dialog(getContext(), R.style.AlertDialogStyle);
                dialog.setContentView(deleteDialog);
                RelativeLayout dialogRl = (RelativeLayout) deleteDialog.findViewById(R.id.dialog_simple_rl);
                TextView cancelBtn = (TextView) deleteDialog.findViewById(R.id.simple_dialog_cancel_btn);
                TextView confirmBtn = (TextView) deleteDialog.findViewById(R.id.simple_dialog_confirm_btn);
                TextView dialogMessageTv = (TextView) deleteDialog.findViewById(R.id.simple_dialog_message);
                dialogMessageTv.setText("确定删除作品？");

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //删除作品并刷新数据
                        WorksData.DataBean.ProductionListBean productionListBean = list.get(position);
                        HttpManager.productionDelete(productionListBean.getProduction_id(), new BaseCallback() {
                            @Override
                            public void onSuccess(String result, Call call, Response response) {
                                super.onSuccess(result, call, response);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optInt yields 0 when error_code is absent, so a reply
                                    // without that key also counts as success.
                                    if(jsonObject.optInt("error_code") == 0) {
                                        // The cast assumes the fragment is hosted by
                                        // MyWorksActivity; any other host throws
                                        // ClassCastException here. Reloading the list is left to
                                        // the activity.
                                        MyWorksActivity activity = (MyWorksActivity) getActivity();
                                        T.showShort(activity, "作品删除成功！");
                                        activity.refresh();
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is only logged, and the user
                                    // sees no message.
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

                // The dialog body takes 88% of the screen width, e.g. 1080 px gives (int) 950.4 =
                // 950 px, and its height wraps the content.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.88), FrameLayout.LayoutParams.WRAP_CONTENT);
                dialogRl.setLayoutParams(params);
                dialog.show();
            }
        });
    }

    @OnClick(R.id.tv_upload)
    public void upload() {
        Intent upLoadIntent = new Intent(getActivity(), UploadWorksActivity.class);
        // production_id -1 together with type 0 asks the upload screen for a new work rather than
        // an edit.
        upLoadIntent.putExtra("production_type", 0);
        upLoadIntent.putExtra("production_id", -1);
        startActivity(upLoadIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from UploadWorksActivity. It reloads
        // from page 1 so the list is replaced rather than appended to, with load-more reopened.
        page = 1;
        graphicWorksRcv.setNoMore(false);
        getData();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so a recreated view does not register
        // twice.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void getData() {
        HttpManager.getMyWorks(page, page_size, production_type, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);

                WorksData worksData = JsonUtil.parseJsonToBean(result, WorksData.class);
                WorksData.DataBean data = worksData.getData();

                if (data != null) {
                    List<WorksData.DataBean.ProductionListBean> production_list = data.getProduction_list();

                    // Page 1 with no items shows the empty view. Page 1 with items replaces the
                    // list. A later page with items appends. A later page with no items, or a null
                    // production_list, leaves the list and the views unchanged.
                    if (page == 1 && production_list != null
                            && production_list.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        graphicWorksRcv.setVisibility(View.GONE);
                    } else if (page == 1 && production_list != null
                            && production_list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        graphicWorksRcv.setVisibility(View.VISIBLE);
                        list.clear();
                        list.addAll(production_list);
                        // Load-more is shut off when the local count reaches the server's
                        // img_count. For example, with 12 works pages 1, 2 and 3 give 5, 10 and
                        // then 12 items, and only the last matches.
                        if (list.size() == data.getImg_count())
                            graphicWorksRcv.setNoMore(true);
                    } else if (page > 1 && production_list != null
                            && production_list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        graphicWorksRcv.setVisibility(View.VISIBLE);
                        list.addAll(production_list);
                        if (list.size() == data.getImg_count())
                            graphicWorksRcv.setNoMore(true);
                    }

                    // The adapter is told about the change one second later, even when no branch
                    // above changed the list.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshGraphicWorksAdapter();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the increment from onLoadMore. page never drops below 1, so a failed
                // refresh simply stays on page 1.
                if (page > 1)
                    --page;
            }
        });
    }

    private void refreshGraphicWorksAdapter() {
        // The adapter is null only until initViews has run.
        if (graphicMyWorksAdapter != null)
            graphicMyWorksAdapter.notifyDataSetChanged();
    }

    private void showProductionDialog(String url) {
        // Each tap creates a new dialog and overwrites the field, so onUserEvent can dismiss only
        // the most recent one.
        productionDialog = new Dialog(getActivity(), R.style.custom_dialog);
        productionDialog.show();

        // The content view is set after show(), and its layout parameters make it fill the dialog.
        View productionView = LayoutInflater.from(getActivity()).inflate(R.layout.graphic_production_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        productionDialog.setContentView(productionView, params);
        ZoomImageView productionImg = (ZoomImageView) productionView.findViewById(R.id.production_img);

        DisplayMetrics dm2 = getContext().getResources().getDisplayMetrics();
        // The screen width in pixels is appended to the image URL as a query suffix, e.g. a 1080
        // px wide screen requests url + "?imageView2/2/w/1080".
        Glide.with(getActivity())
                .load(url + "?imageView2/2/w/" + dm2.widthPixels)
                .into(productionImg);
    }
}
