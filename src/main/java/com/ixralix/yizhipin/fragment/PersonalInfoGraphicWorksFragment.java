/*
 * Fetches one user's detail by user_id and shows that user's picture works in a vertical
 * XRecyclerView, or an empty-state view when there are none. Because setArguments stores user_id
 * and initData reads it, arguments must be set before the view is created, or the request goes out
 * with 0. Tapping a row opens a full-screen dialog with a zoomable image of that work. The
 * fragment listens for ZoomBus events on the main thread while its view exists, and each event
 * dismisses the open dialog.
 */
package com.ixralix.yizhipin.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.PersonalInfoGraphicWorksAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.entity.ZoomBus;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.UserDetailData;
import com.ixralix.yizhipin.utils.JsonUtil;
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

public class PersonalInfoGraphicWorksFragment extends BaseFragment{
    @BindView(R.id.fragment_personal_info_works_rcv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.fragment_personal_info_works_empty_view)
    View emptyView;
    /**
     * Built in initViews, so it is null until the view is created; refreshAdapter checks for that.
     */
    private PersonalInfoGraphicWorksAdapter adapter;
    /**
     * Holds only the most recently opened dialog, because each tap replaces it, so a ZoomBus event
     * dismisses only that one.
     */
    private Dialog productionDialog;

    /**
     * Passed to the adapter and indexed by the click handler, so analyzeData clears and refills
     * this same list instead of assigning a new one.
     */
    private List<UserDetailData.DataBean.UserBean.PlaneProductionsBean> list = new ArrayList();
    private List<String> productionList = new ArrayList<>();
    /**
     * Stays 0 if setArguments is never called or its bundle has no "user_id" key.
     */
    private int user_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_info_works,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before initViews, which dereferences the bound xRecyclerView and emptyView.
        ButterKnife.bind(this,view);
        initViews(view);
    }

    private void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        adapter = new PersonalInfoGraphicWorksAdapter(getActivity(),list);
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setFootViewText("正在努力加载中...","没有更多内容了~~");
        adapter.setOnItemClickListener(new PersonalInfoGraphicWorksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used directly as an index into list, which relies on the
                // adapter's rows matching list one to one.
                UserDetailData.DataBean.UserBean.PlaneProductionsBean bean = list.get(position);
                showProductionDialog(bean.getImg());
            }
        });
        // The request is asynchronous, so the list may still be empty when the EventBus
        // registration below runs.
        initData();

        // The isRegistered check stops a second register call, which EventBus rejects, if the view
        // is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(ZoomBus bean){
        Log.d("zoomBus",""+bean);
        // No dialog exists before the first tap, so the event is ignored then.
        if (productionDialog!=null){
            productionDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // user_id is read when the call is made, not when the callback was created.
        HttpManager.getUserDetail(user_id, new BaseCallback() {
            @Override
            public void onSuccess(String msg, Call call, Response response) {
                super.onSuccess(msg, call, response);
                analyzeData(msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Apart from the base class handling, a failure leaves the list, empty view and
                // refresh state as they were.
                super.onError(call, response, e);
            }
        });
    }

    private void analyzeData(String msg) {
        UserDetailData userDetailData = JsonUtil.parseJsonToBean(msg, UserDetailData.class);
        UserDetailData.DataBean data = userDetailData.getData();
        // A missing data object or a null plane_productions list leaves the views unchanged.
        if (null!=data){
            List<UserDetailData.DataBean.UserBean.PlaneProductionsBean> plane_productions = data.getUser().getPlane_productions();
            if (null!=plane_productions){
                // Ends the pull-to-refresh animation only once usable data has arrived.
                xRecyclerView.refreshComplete();
                list.clear();
                list.addAll(plane_productions);
                refreshAdapter();
                // For example, an empty list shows the empty view and hides the list, while three
                // works hide the empty view, show the list and mark it as having no more pages.
                if (plane_productions.size()==0){
                    emptyView.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }else {
                    emptyView.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    // The single request returns every work, so load-more is switched off.
                    xRecyclerView.setNoMore(true);
                }
            }
        }
    }

    private void refreshAdapter() {
        if (null!=adapter)adapter.notifyDataSetChanged();
    }

    @Override
    public void setArguments(Bundle args) {
        // Captures user_id as soon as the arguments are set; Bundle.getInt returns 0 for an absent
        // key.
        super.setArguments(args);
        if (null!=args){
            user_id = args.getInt("user_id");
        }
    }

    /**显示作品大图弹框
     * @param image_url 作品图片地址
     */
    private void showProductionDialog(String image_url) {
        // A new dialog is created on every tap rather than reused.
        productionDialog = new Dialog(getActivity(),R.style.custom_dialog);
        productionDialog.show();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.graphic_production_layout,null);
        // MATCH_PARENT on both axes makes the image layout fill the dialog window.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        productionDialog.setContentView(view,layoutParams);
        // The image request appends the screen width in pixels, so a 1080-pixel-wide screen
        // requests image_url + "?imageView2/2/w/1080".
        ZoomImageView productionImg = view.findViewById(R.id.production_img);

        //按屏幕宽度加载作品图
        Glide.with(getActivity()).load(image_url+"?imageView2/2/w/"+getContext().getResources().getDisplayMetrics().widthPixels).into(productionImg);
    }
}
