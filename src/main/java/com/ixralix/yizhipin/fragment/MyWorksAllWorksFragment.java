/*
 * Shows the user's own works in a paged, pull-to-refresh list and lets them open, edit, delete or
 * upload works. onResume resets page to 1 and calls getData, which requests one page of page_size
 * items through HttpManager.getMyWorks. The callback replaces list on page 1 or appends to it on
 * later pages, switches between the empty view and the list, and ends load-more when every item is
 * loaded. It then posts REFRESH_RCV so that mHandler calls notifyDataSetChanged. The fragment
 * registers with EventBus once its view exists and unregisters in onDestroyView; a ZoomBus event
 * closes the image preview.
 */
package com.ixralix.yizhipin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.MyWorksActivity;
import com.ixralix.yizhipin.activity.UploadWorksActivity;
import com.ixralix.yizhipin.activity.WorkDetailActivity;
import com.ixralix.yizhipin.adapter.MyWorksAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.dialog.ImgVideoDialog;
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

public class MyWorksAllWorksFragment extends BaseFragment {

    /**
     * The list handed to MyWorksAdapter; getData clears and refills this same instance rather than
     * replacing it, and every click handler reads it by adapter position.
     */
    private List<WorksData.DataBean.ProductionListBean> list = new ArrayList<>();
    private List<String> productionList = new ArrayList<>();
    @BindView(R.id.fragment_all_works_rcv)
    XRecyclerView allWorksRcv;
    @BindView(R.id.fragment_works_empty_view)
    View emptyView;

    /**
     * One-based page number: load-more raises it, refresh and onResume reset it to 1, and a failed
     * request for a later page steps it back.
     */
    private int page = 1;
    private int page_size = 5;
    /**
     * Sent unchanged as the type argument of every getMyWorks request; nothing here reassigns it,
     * and the local of the same name in onItemClick shadows it.
     */
    private int production_type = -1;

    /**
     * The only message code mHandler acts on; it triggers an adapter refresh after each successful
     * fetch.
     */
    private static final int REFRESH_RCV = 1113;
    private MyWorksAdapter allMyWorksAdapter;

    /**
     * Only the most recently shown preview is kept, so a ZoomBus event can dismiss just that one.
     */
    private Dialog productionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_works, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        initViews(view);

        // Registered here and unregistered in onDestroyView, so each registration is matched while
        // the view exists; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because it touches a dialog; every ZoomBus event closes the
     * preview, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(ZoomBus zoomBus) {
        Log.d("zoomBus", zoomBus + "");
        if (productionDialog != null) {
            productionDialog.dismiss();
        }
    }


    @OnClick(R.id.tv_upload)
    public void upload() {
        showChooseDialog();

    }

    private void initViews(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        allWorksRcv.setLayoutManager(manager);
        allWorksRcv.setRefreshProgressStyle(22);
        allWorksRcv.setLoadingMoreProgressStyle(2);
        allWorksRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
        allWorksRcv.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        allWorksRcv.setLoadingMoreEnabled(true);
        allWorksRcv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, restarts at page 1 and marks the refresh finished as
                // soon as the request is sent; the list itself changes only when the response
                // arrives. The null check covers the view being gone once the delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData();

                        if (allWorksRcv != null) {
                            allWorksRcv.refreshComplete();
                        }

                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request; if it fails, onError lowers it
                        // again so the next load-more asks for the same page.
                        page++;
                        getData();
                        if (allWorksRcv != null) {
                            allWorksRcv.loadMoreComplete();
                        }

                    }
                }, 1000);
            }
        });
        allMyWorksAdapter = new MyWorksAdapter(getActivity(), list);
        allWorksRcv.setAdapter(allMyWorksAdapter);
        allMyWorksAdapter.setOnItemClickListener(new MyWorksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items of type 1 open the detail screen; any other type shows the image in a
                // zoomable preview.
                WorksData.DataBean.ProductionListBean productionListBean = list.get(position);
                int production_type = productionListBean.getProduction_type();
                if (production_type == 1) {
                    Intent intent = new Intent(getActivity(), WorkDetailActivity.class);
                    intent.putExtra("from", 0);
                    intent.putExtra("production_id", productionListBean.getProduction_id());
                    intent.putExtra("production_type", productionListBean.getProduction_type());
                    startActivity(intent);
                } else {
                    showProductionDialog(productionListBean.getImg_url());
                }
            }

            @Override
            public void onEditClick(View view, int position) {
                WorksData.DataBean.ProductionListBean productionListBean = list.get(position);
                // from is 1 here, and every field of the item is passed so the upload screen can
                // be filled in for editing.
                Intent intent = new Intent(getActivity(), UploadWorksActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("name", productionListBean.getName());
                intent.putExtra("intro", productionListBean.getIntro());
                intent.putExtra("img_url", productionListBean.getImg_url());
                intent.putExtra("video_url", productionListBean.getVideo_url());
                intent.putExtra("production_id", productionListBean.getProduction_id());
                intent.putExtra("production_type", productionListBean.getProduction_type());
                startActivity(intent);

            }

            @Override
            public void onDeleteClick(View view, final int position) {
                //创建dialog
                View deleteDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_simple,
                        null);
                // The screen width is read only to size the dialog at the end of this method.
                WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                final Dialog dialog = new Dialog(getContext(), R.style.AlertDialogStyle);
                dialog.setContentView(deleteDialogView);
                RelativeLayout relativeLayout = (RelativeLayout) deleteDialogView.findViewById(R.id
                        .dialog_simple_rl);
                TextView cancelBtn = (TextView) deleteDialogView.findViewById(R.id.simple_dialog_cancel_btn);
                TextView confirmBtn = (TextView) deleteDialogView.findViewById(R.id
                        .simple_dialog_confirm_btn);
                TextView message = (TextView) deleteDialogView.findViewById(R.id.simple_dialog_message);
                message.setText("确定删除作品？");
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
                        //调用删除的接口
                        HttpManager.productionDelete(list.get(position).getProduction_id(),
                                new BaseCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        super.onSuccess(s, call, response);
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            int error_code = jsonObject.optInt("error_code");
                                            // Only error_code 0 counts as success; it shows a
                                            // toast and asks the host activity to refresh. Any
                                            // other code, or unparsable JSON, leaves the screen
                                            // unchanged.
                                            if (error_code == 0) {
                                                MyWorksActivity activity = (MyWorksActivity) getActivity();
                                                T.showShort(activity, "作品删除成功！");
                                                activity.refresh();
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
                // Makes the dialog 88% of the screen width, truncated to whole pixels: a
                // 1080-pixel-wide screen gives 950.
                relativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.88), ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        //请求数据
        // From page 1 again, with load-more reopened, so the list is replaced, not appended to.
        page = 1;
        allWorksRcv.setNoMore(false);
        getData();
    }

    private void getData() {
        HttpManager.getMyWorks(page, page_size, production_type, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                WorksData worksData = JsonUtil.parseJsonToBean(s, WorksData.class);
                WorksData.DataBean data = worksData.getData();
                if (data == null) return;
                List<WorksData.DataBean.ProductionListBean> specialList = data.getProduction_list();
                // Page 1 with no items shows the empty view; page 1 with items replaces the list;
                // a later page with items appends. A later page that comes back empty matches no
                // branch, so the list stays as it was.
                if (page == 1 && specialList != null && specialList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    allWorksRcv.setVisibility(View.GONE);
                } else if (page == 1 && specialList != null && specialList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    allWorksRcv.setVisibility(View.VISIBLE);
                    list.clear();
                    list.addAll(specialList);

                    // Ends load-more once the loaded count equals the server total. With total 12
                    // and page_size 5, the pages hold 5, 10 and then 12 items, so the third page
                    // sets no-more.
                    if (list.size() == data.getTotal()) {
                        allWorksRcv.setNoMore(true);
                    }
                } else if (page > 1 && specialList != null && specialList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    allWorksRcv.setVisibility(View.VISIBLE);
                    list.addAll(specialList);

                    if (list.size() == data.getTotal()) {
                        allWorksRcv.setNoMore(true);
                    }
                }
                // Posted even when no branch matched, so the adapter is always notified after a
                // successful response.
                mHandler.sendEmptyMessage(REFRESH_RCV);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Page 1 is never lowered, so the page number stays at least 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Created when the fragment is constructed, so messages are handled on the main thread, where
     * adapter updates must happen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_RCV:
                    refreshAllWorksAdapter();
                    break;
            }
        }
    };

    private void refreshAllWorksAdapter() {
        if (allMyWorksAdapter != null) {
            allMyWorksAdapter.notifyDataSetChanged();
        }
    }

    ImgVideoDialog imgVideoDialog;
    /**
     * The photo choice passes type 0 and the video choice passes type 1. Both pass production_id
     * -1 rather than an existing id, unlike the edit path, and neither passes from.
     */
    private void showChooseDialog() {
        imgVideoDialog =new ImgVideoDialog(getActivity(),new ImgVideoDialog.Photo() {
            @Override
            public void photo() {
                imgVideoDialog.dismiss();
                Intent intent = new Intent(getActivity(), UploadWorksActivity.class);
                intent.putExtra("production_type", 0);
                intent.putExtra("production_id", -1);
                startActivity(intent);

            }

            @Override
            public void video() {
                imgVideoDialog.dismiss();
                Intent intent = new Intent(getActivity(), UploadWorksActivity.class);
                intent.putExtra("production_type", 1);
                intent.putExtra("production_id", -1);
                startActivity(intent);

            }
        });
        imgVideoDialog.show();
    }

    private void showProductionDialog(String imgUrl) {
        // The dialog is shown before its content is set; a full-screen layout is then attached to
        // it.
        productionDialog = new Dialog(getActivity(), R.style.custom_dialog);
        productionDialog.show();

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.graphic_production_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        productionDialog.setContentView(inflate, layoutParams);
        ZoomImageView photoView = (ZoomImageView) inflate.findViewById(R.id.production_img);

        // The screen width in pixels is appended as a query suffix; on a 1080-pixel-wide screen
        // the request is imgUrl + "?imageView2/2/w/1080".
        Glide.with(getContext()).load(imgUrl + "?imageView2/2/w/" + getContext().getResources().getDisplayMetrics().widthPixels).into(photoView);
    }
}
