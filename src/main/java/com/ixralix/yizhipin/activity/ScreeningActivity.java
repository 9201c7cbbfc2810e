/*
 * Shows a job filter screen that fetches filter options from the server and turns each of the four
 * option lists into a FiltrateBean group, region, experience, education and salary, whose children
 * carry a display name and an id. initData sends the request, and analyzeData fills the shared
 * dictList, which the FlowListViewAdapter created in doBusiness was also given;
 * refreshScreeningListView then redraws it. On confirm, the id of the selected child in each group
 * goes back to the calling screen as four int extras; reset clears every selection in place.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.FlowListViewAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.FiltrateBean;
import com.ixralix.yizhipin.model.ScreeningData;
import com.ixralix.yizhipin.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 筛选
 *
 */
public class ScreeningActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.screening_fail)
    View failView;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * Null until doBusiness runs, which is why refreshScreeningListView checks it before
     * notifying.
     */
    private FlowListViewAdapter adapter;

    private List<ScreeningData.DataBean.CitysBean> citys; // 区域
    private List<ScreeningData.DataBean.DiplomasBean> diplomas; // 学历
    private List<ScreeningData.DataBean.ExperiencesBean> experiences; // 经验
    private List<ScreeningData.DataBean.PaysBean> pays; // 薪资
    /**
     * Refilled with clear and add rather than reassigned, so the list object given to the adapter
     * in doBusiness stays the one that holds the groups.
     */
    private final List<FiltrateBean> dictList = new ArrayList<FiltrateBean>();

    //区域
    private FiltrateBean fb1;
    /**
     * The four groups are also kept as fields so the confirm branch of widgetClick can read each
     * group's selection directly.
     */
    private FiltrateBean fb2; //经验
    private FiltrateBean fb3; //学历
    private FiltrateBean fb4; //薪资

    /**
     * Each id stays 0 while its group has no selected child, since only a selected child assigns
     * it.
     */
    private int city_id;//区域id
    private int experience;//经验id
    private int diploma;//学历id
    private int pay;//薪资id

    @Override
    public void initView(View view) {
        // Binds the annotated views before any of them are touched; initData then starts the
        // request.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("筛选");
        initData();

    }

    private void initData() {
        // Each call passes a new callback; the reload button calls this again after a failure.
        // Success hides the failure view and shows the list and bottom bar before parsing, and
        // error does the reverse, so the two states are never shown together.
        HttpManager.getSreeningRequest(new BaseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                failView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                analyzeData(json);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                failView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        });
    }

    private void analyzeData(String json) {
        // Parses the whole response into ScreeningData and takes its four option lists; each list
        // is then converted the same way.
        ScreeningData sd = JsonUtil.parseJsonToBean(json, ScreeningData.class);
        citys = sd.getData().getCitys();
        experiences = sd.getData().getExperiences();
        diplomas = sd.getData().getDiplomas();
        pays = sd.getData().getPays();
        // Each option becomes a child whose value is its name and whose id is that category's
        // server id, e.g. a city entry with city_id 12 yields a child with id 12.
        fb1 = new FiltrateBean();
        fb1.setTypeName("区域");
        List<FiltrateBean.Children> childList1 = new ArrayList<FiltrateBean.Children>();
        for (int i = 0; i < citys.size(); ++i) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(citys.get(i).getName());
            children.setId(citys.get(i).getCity_id());
            childList1.add(children);
        }
        fb1.setChildren(childList1);

        fb2 = new FiltrateBean();
        fb2.setTypeName("经验");
        List<FiltrateBean.Children> childList2 = new ArrayList<FiltrateBean.Children>();
        for (int i = 0; i < experiences.size(); ++i) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(experiences.get(i).getName());
            children.setId(experiences.get(i).getExperience());
            childList2.add(children);
        }
        fb2.setChildren(childList2);

        fb3 = new FiltrateBean();
        fb3.setTypeName("学历");
        List<FiltrateBean.Children> childList3 = new ArrayList<FiltrateBean.Children>();
        for (int i = 0; i < diplomas.size(); ++i) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(diplomas.get(i).getName());
            children.setId(diplomas.get(i).getDiploma());
            childList3.add(children);
        }
        fb3.setChildren(childList3);

        fb4 = new FiltrateBean();
        fb4.setTypeName("薪资");
        List<FiltrateBean.Children> childList4 = new ArrayList<FiltrateBean.Children>();
        for (int i = 0; i < pays.size(); ++i) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(pays.get(i).getName());
            children.setId(pays.get(i).getPay());
            childList4.add(children);
        }
        fb4.setChildren(childList4);
        // Clearing first keeps exactly four groups after a second successful load; the add order
        // sets the display order of the groups.
        dictList.clear();
        dictList.add(fb1);
        dictList.add(fb2);
        dictList.add(fb3);
        dictList.add(fb4);
        refreshScreeningListView();
    }

    private void refreshScreeningListView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_screening;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Hands dictList to the adapter, so groups added later by analyzeData show once
        // refreshScreeningListView notifies it.
        adapter = new FlowListViewAdapter(this, dictList, 1);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FlowListViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int id) {

            }
        });
    }

    @OnClick({R.id.title_back_black, R.id.reload, R.id.tv_confirm, R.id.tv_reset})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.reload:
                initData();
                break;
            case R.id.tv_confirm:
                // Each loop scans its group in order and assigns on every selected child, so the
                // last selected id wins; selected children with ids 3 and 7 leave city_id at 7.
                // With none selected the field keeps its earlier value.
                for (int i = 0; i < fb1.getChildren().size(); i++) {
                    if (fb1.getChildren().get(i).isSelected()) {
                        city_id = fb1.getChildren().get(i).getId();
                    }
                }
                for (int i = 0; i < fb2.getChildren().size(); i++) {
                    if (fb2.getChildren().get(i).isSelected()) {
                        experience = fb2.getChildren().get(i).getId();
                    }
                }
                for (int i = 0; i < fb3.getChildren().size(); i++) {
                    if (fb3.getChildren().get(i).isSelected()) {
                        diploma = fb3.getChildren().get(i).getId();
                    }
                }
                for (int i = 0; i < fb4.getChildren().size(); i++) {
                    if (fb4.getChildren().get(i).isSelected()) {
                        pay = fb4.getChildren().get(i).getId();
                    }
                }

                // Sets RESULT_OK with all four ids under fixed keys before closing.
                Intent intent = new Intent();
                intent.putExtra("city_id", city_id);
                intent.putExtra("experience", experience);
                intent.putExtra("diploma", diploma);
                intent.putExtra("pay", pay);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.tv_reset:
                // Clears only the selected flags on the existing children, so groups and their
                // order stay, and the redraw then shows nothing picked.
                for (int i = 0; i < dictList.size(); i++) {
                    List<FiltrateBean.Children> list = dictList.get(i).getChildren();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).isSelected()) {
                            list.get(j).setSelected(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }


}
