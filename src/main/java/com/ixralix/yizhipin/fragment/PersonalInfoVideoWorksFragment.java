/*
 * Fetches one user's detail by user_id and lists that user's video works in a vertical
 * XRecyclerView, or shows an empty-state view when there are none. user_id comes from
 * setArguments, so the arguments must be set before the view is created, or the request is made
 * with 0. Tapping a row opens WorkDetailActivity for that work's production_id. Rendering follows
 * the picture-works fragment, but this fragment has no dialog and no EventBus subscription.
 */
package com.ixralix.yizhipin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.WorkDetailActivity;
import com.ixralix.yizhipin.adapter.PersonalInfoVideoWorksAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.UserDetailData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalInfoVideoWorksFragment extends BaseFragment{
    @BindView(R.id.fragment_personal_info_works_rcv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.fragment_personal_info_works_empty_view)
    View emptyView;

    private PersonalInfoVideoWorksAdapter adapter;
    private int user_id;
    /**
     * Handed to the adapter and indexed by the click handler, so analyzeData refills this list in
     * place instead of replacing it.
     */
    private List<UserDetailData.DataBean.UserBean.VideoProductionsBean> list = new ArrayList();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_info_works,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must happen first, because initViews uses the bound views right away.
        ButterKnife.bind(this,view);
        initViews(view);
    }

    private void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        adapter = new PersonalInfoVideoWorksAdapter(getActivity(),list);
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setFootViewText("正在努力加载中...","没有更多内容了~~");

        initData();
        adapter.setOnItemClickListener(new PersonalInfoVideoWorksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes list directly, so list must stay in step with the
                // adapter's rows.
                UserDetailData.DataBean.UserBean.VideoProductionsBean bean = list.get(position);
                Intent intent = new Intent(getContext(), WorkDetailActivity.class);
                // WorkDetailActivity receives from = 1, the tapped work's production_id and
                // production_type = 1.
                intent.putExtra("from",1);
                intent.putExtra("production_id",bean.getProduction_id());
                intent.putExtra("production_type",1);//视频作品
                startActivity(intent);
            }
        });
        initData();
    }

    private void initData() {
        HttpManager.getUserDetail(user_id, new BaseCallback() {
            @Override
            public void onSuccess(String msg, Call call, Response response) {
                super.onSuccess(msg, call, response);
                analyzeData(msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Apart from the base class handling, a failed request leaves the current list and
                // visibility untouched.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * An unreadable answer, or a null data, user or video_productions, leaves the views unchanged.
     */
    private void analyzeData(String msg) {
        UserDetailData userDetailData = JsonUtil.parseJsonToBean(msg, UserDetailData.class);
        if (null==userDetailData || null==userDetailData.getData() || null==userDetailData.getData().getUser()) {
            return;
        }
        List<UserDetailData.DataBean.UserBean.VideoProductionsBean> video_productions = userDetailData.getData().getUser().getVideo_productions();
        if (null!=video_productions) {
            // Ends the refresh animation only when a usable list has arrived.
            xRecyclerView.refreshComplete();
            list.clear();
            list.addAll(video_productions);
            refreshAdapter();
            // For example, zero videos show the empty view and hide the list, while two videos
            // hide the empty view and show a list marked as having no more pages.
            if (video_productions.size()==0){
                emptyView.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
                // The whole list comes back in one response, so load-more is disabled.
                xRecyclerView.setNoMore(true);
            }
        }
    }

    private void refreshAdapter() {
        if (null!=adapter)adapter.notifyDataSetChanged();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null!=args){
            // Bundle.getInt returns 0 when "user_id" is missing, so the request would then be made
            // for user 0.
            user_id = args.getInt("user_id");
        }
    }
}
