/*
 * Home tab that shows either a paged job list or a paged talent list, chosen by the stored genre
 * preference, each topped by a header with city, search, banner and filter controls.
 * Pull-to-refresh, load-more, the filter dialog's confirm and the city picker result each set page
 * and action and then call initData. initData sends the home request with the current filter
 * fields and, on success, rebuilds the banner and replaces or appends list items according to
 * action. It also fires the works request that sets has_works, which decides whether tapping a job
 * opens its details. The filter dialog loads its four option groups into dictList and writes the
 * chosen ids into the filter fields that every later request sends.
 */
package com.ixralix.yizhipin.tab;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CityListActivity;
import com.ixralix.yizhipin.activity.H5Activity;
import com.ixralix.yizhipin.activity.MyWorksActivity;
import com.ixralix.yizhipin.activity.PersonalInformationActivity;
import com.ixralix.yizhipin.activity.PostDetailActivity;
import com.ixralix.yizhipin.activity.ReleasePostActivity;
import com.ixralix.yizhipin.activity.SearchActivity;
import com.ixralix.yizhipin.adapter.FlowListViewAdapter;
import com.ixralix.yizhipin.adapter.RecommendJobAdapter;
import com.ixralix.yizhipin.adapter.RecommendTalentsAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.dialog.LoadingDialog;
import com.ixralix.yizhipin.dialog.UploadTipsDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.FiltrateBean;
import com.ixralix.yizhipin.model.HomeData;
import com.ixralix.yizhipin.model.ScreeningData;
import com.ixralix.yizhipin.model.WorksData;
import com.ixralix.yizhipin.utils.Escape;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.FindJobBannerHolderView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @class     FindJobFragment
 * @describe  首页——找工作fragment
 */
public class FindJobFragment extends BaseFragment implements OnItemClickListener, View.OnClickListener {
    @BindView(R.id.fragment_find_job_fail_view)
    View failView;
    @BindView(R.id.fragment_find_job_empty_view)
    View emptyView;
    @BindView(R.id.fragment_find_job_recommend_job_rcv)
    XRecyclerView recommendJobRcv;
    @BindView(R.id.fragment_find_job_recommend_talents_rcv)
    XRecyclerView recommendTalentsRcv;
    @BindView(R.id.tv_next)
    TextView tv_next;
    //首页——找工作头部
    private LinearLayout cityLl;
    private TextView cityTv;
    private RelativeLayout searchLayout;
    private ConvenientBanner findJobbanner;
    private ImageView jobScreenIv;

    //首页——招人头部
    private LinearLayout recruitTalentsCityLl;
    private TextView recruitTalentsCityTv;
    private RelativeLayout recruitTalentsSearch;
    private ConvenientBanner recruitTalentsBanner;
    private ImageView recruitTalentsTalentsScreenIv;
    private List<String> bannerList = new ArrayList<>();//岗位轮播banner
    private List<String> companyBannerList = new ArrayList<>();//人才轮播banner

    private String city = "";//城市名称
    private List<HomeData.DataBean.Items2Bean> jobList = new ArrayList<>();//岗位list
    private List<HomeData.DataBean.Items1Bean> talentList = new ArrayList<>();//人才list
    private int genre = 0;//身份（0：找工作，1：招人）
    /**
     * 1-based page of the home request. Refresh, create, confirm and the city result set it to 1.
     * Load-more increments it before the request, and finishLoading decrements it again when that
     * request fails.
     */
    private int page;
    /**
     * Both the page length asked for and the end-of-data threshold: a page shorter than 5 items
     * marks the list as having no more.
     */
    private int page_size = 5;
    /**
     * Tells the home callback how to merge results: "create" and "refresh" replace the list and
     * "load" appends. It is set right before each initData call and read when the response
     * arrives.
     */
    private String action = "";

    private RecommendJobAdapter recommendJobAdapter;
    private RecommendTalentsAdapter recommendTalentsAdapter;
    /**
     * Posts from the latest successful home response, handed to the search screen. It is null
     * until a response has arrived.
     */
    private List<HomeData.DataBean.PostsBean> posts;
    /**
     * 0 means no city filter. Confirm, reset and the city result all write it, and onResume
     * reloads it from preferences only while it is 0.
     */
    private int city_id = 0;//城市id
    private int experience = 0;//	经验
    private int diploma = 0;//	学历
    private int pay = 0;	//薪资
    /**
     * The four option groups built by analyzeData, in area, experience, diploma, pay order. The
     * confirm and restore loops read them directly, and both only run once dictList is non-empty,
     * which means these have been built.
     */
    private FiltrateBean fb1;
    private FiltrateBean fb2;
    private FiltrateBean fb3;
    private FiltrateBean fb4;
    /**
     * Views of the most recently opened filter dialog. Each showScreeningDialog call reassigns
     * them, and getScreeningData's callbacks update whichever dialog they point to at that moment.
     */
    private ListView mListView;
    private FlowListViewAdapter flowListViewAdapter;
    private View screeningfailView;
    private LinearLayout bottomLayout;
    private LoadingDialog loadingDialog;
    int production_type = -1;//我的作品 后视频(0） 后图文(1)   -1全部
    boolean has_works = false;//是否有作品

    /**
     * Backing list of the filter dialog's adapter, kept across dialogs so the options are fetched
     * once. An empty list means the options have not loaded yet.
     */
    private final List<FiltrateBean> dictList = new ArrayList<FiltrateBean>();

    private List<ScreeningData.DataBean.CitysBean> citys = new ArrayList<>();//角色城市list
    private List<ScreeningData.DataBean.ExperiencesBean> experiences = new ArrayList<>();
    private List<ScreeningData.DataBean.DiplomasBean> diplomas = new ArrayList<>();
    private List<ScreeningData.DataBean.PaysBean> pays = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_job, container, false);
        // Bound first because tv_next, one of the @BindView fields, gets its listener further down
        // in this method.
        ButterKnife.bind(this, view);
        // The header is inflated without attaching and then passed to addHeaderView, so it scrolls
        // as the first row of the job list; its controls are looked up inside it, not in the
        // fragment layout.
        View jobHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.find_job_head_view, (ViewGroup) view.findViewById(android.R.id.content), false);
        cityLl = (LinearLayout) jobHeadView.findViewById(R.id.fragment_find_job_city_ll);
        cityLl.setOnClickListener(this);
        cityTv = (TextView) jobHeadView.findViewById(R.id.fragment_find_job_city_tv);
        searchLayout = (RelativeLayout) jobHeadView.findViewById(R.id.fragment_find_job_search);
        searchLayout.setOnClickListener(this);
        findJobbanner = (ConvenientBanner) jobHeadView.findViewById(R.id.fragment_find_job_banner);
        jobScreenIv = (ImageView) jobHeadView.findViewById(R.id.fragment_find_job_screen_iv);
        jobScreenIv.setOnClickListener(this);

        // tv_next opens ReleasePostActivity through the shared onClick.
        tv_next.setOnClickListener(this);

        recommendJobRcv.addHeaderView(jobHeadView);


        //招人头部
        View talentsHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.recruit_talents_head_view, (ViewGroup) view.findViewById(android.R.id.content), false);
        recruitTalentsCityLl = (LinearLayout) talentsHeadView.findViewById(R.id.fragment_recruit_talents_city_ll);
        recruitTalentsCityLl.setOnClickListener(this);
        recruitTalentsCityTv = (TextView) talentsHeadView.findViewById(R.id.fragment_recruit_talents_city_tv);
        recruitTalentsSearch = (RelativeLayout) talentsHeadView.findViewById(R.id.fragment_recruit_talents_search);
        recruitTalentsSearch.setOnClickListener(this);
        recruitTalentsBanner = (ConvenientBanner) talentsHeadView.findViewById(R.id.fragment_recruit_talents_banner);

        recruitTalentsTalentsScreenIv = (ImageView) talentsHeadView.findViewById(R.id.fragment_recruit_talents_talents_screen_iv);
        recruitTalentsTalentsScreenIv.setOnClickListener(this);

        recommendTalentsRcv.addHeaderView(talentsHeadView);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here with a fallback of 全国, but onResume reads the same key again with an empty
        // fallback and uses that value for the header text.
        city = SPUtils.getStringData(getActivity(), "city", "全国");
        initViews();
    }

    public void initViews() {
        // Adapters are built over jobList and talentList, which the home callback changes in place
        // with clear and addAll before notifying.
        recommendJobAdapter = new RecommendJobAdapter(getActivity(), jobList);
        recommendJobRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendJobRcv.setAdapter(recommendJobAdapter);

        // 设置上拉刷新样式
        recommendJobRcv.setRefreshProgressStyle(2);
        // 设置加载更多样式
        recommendJobRcv.setLoadingMoreProgressStyle(2);

        recommendJobRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
        recommendJobRcv.setFootViewText("正在努力加载中...", "没有更多数据了~~");

        // Each refresh or load-more waits 500 ms, then sets page and action and calls initData.
        // The spinner is stopped later by the home callback or by finishLoading.
        recommendJobRcv.setLoadingListener(new XRecyclerView.LoadingListener() {//刷新和加载更多的监听
            @Override
            public void onRefresh() {//重写刷新的方法
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        action = "refresh";
                        initData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {//重写加载更多的方法
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        action = "load";
                        // page grows before the request, so a load after page 2 asks for page 3; a
                        // failed load rolls it back in finishLoading.
                        page++;
                        initData();
                    }
                }, 500);
            }
        });
        recommendTalentsAdapter = new RecommendTalentsAdapter(getActivity(), talentList);
        recommendTalentsRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendTalentsRcv.setAdapter(recommendTalentsAdapter);

        // 设置上拉刷新样式
        recommendTalentsRcv.setRefreshProgressStyle(2);
        // 设置加载更多样式
        recommendTalentsRcv.setLoadingMoreProgressStyle(2);
        recommendTalentsRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
        recommendTalentsRcv.setFootViewText("正在努力加载中...", "没有更多数据了~~");

        // Same flow as the job list, with a 100 ms delay.
        recommendTalentsRcv.setLoadingListener(new XRecyclerView.LoadingListener() {//刷新和加载更多的监听
            @Override
            public void onRefresh() {//重写刷新的方法
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        action = "refresh";
                        initData();
                    }
                }, 100);
            }

            @Override
            public void onLoadMore() {//重写加载更多的方法
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        action = "load";
                        page++;
                        // The talent list's load-more spinner is stopped here before the request
                        // starts, and again in the callback when the response arrives.
                        recommendTalentsRcv.loadMoreComplete();
                        initData();
                    }
                }, 100);
            }
        });

        //添加点击监听：找工作item监听
        recommendJobAdapter.setOnItemClickListener(new RecommendJobAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // has_works is set asynchronously by getData. Until that response reports at least
                // one work, tapping a job shows UploadTipsDialog instead, whose next button opens
                // MyWorksActivity.
                if (!has_works) {
                    UploadTipsDialog dialog = new UploadTipsDialog(getActivity());
                    dialog.setOnClickNextBtnListener(new UploadTipsDialog.OnClickNextBtnListener() {
                        @Override
                        public void onNext() {
                            Intent myWorks = new Intent(getContext(), MyWorksActivity.class);
                            startActivity(myWorks);
                        }
                    });
                    dialog.show();
                } else {
                    // The detail screen receives from = 0 and the jobhunting_release_id of the
                    // jobList entry at the tapped position.
                    HomeData.DataBean.Items2Bean items2 = jobList.get(position);
                    Intent post = new Intent(getContext(), PostDetailActivity.class);
                    post.putExtra("from", 0);
                    post.putExtra("jobhunting_release_id", items2.getJobhunting_release_id());
                    startActivity(post);
                }
            }
        });
        //添加点击监听：招人item监听
        recommendTalentsAdapter.setOnItemClickListener(new RecommendTalentsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Opens the tapped talent's profile with from = 0 and the user id of the
                // talentList entry.
                HomeData.DataBean.Items1Bean items1 = talentList.get(position);
                Intent personal_information = new Intent(getContext(), PersonalInformationActivity.class);
                personal_information.putExtra("from", 0);
                personal_information.putExtra("user_id", items1.getUser().getUser_id());
                startActivity(personal_information);


            }
        });
        // The loading dialog is shown only for this first load. The home callback dismisses it on
        // success or error, and later requests rely on the lists' own spinners.
        loadingDialog = new LoadingDialog(getActivity(), R.style.activity);
        loadingDialog.show();
        page = 1;
        // The callback treats "create" like "refresh": the list is replaced, not appended.
        action = "create";
        initData();

    }

    //请求网络
    private void initData() {
        // Both requests are asynchronous, so has_works may be updated before or after the list
        // arrives.
        getData();

        // Filters are sent as they stand. 0 is the value reset writes, and the value the filter
        // icon treats as no filter.
        HttpManager.getHomeRequest(page, page_size, city_id, experience, diploma, pay, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                // The first-load dialog is dismissed on every successful response, whatever the
                // action.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    final JSONObject dataObject = new JSONObject(result);
                    JSONObject data = dataObject.optJSONObject("data");
                    final HomeData homeData = JsonUtil.parseJsonToBean(result, HomeData.class);
                    // The server's error_msg goes through escape and unescape and is then shown
                    // with Utils.show on every successful response.
                    String s = Escape.escape(homeData.getError_msg());
                    String errorMessage = Escape.unescape(s);
                    Utils.show(getActivity(), errorMessage);
                    if (homeData != null) {
                        posts = homeData.getData().getPosts();
                        // Only the list for the current genre is updated. genre is reloaded from
                        // preferences in onResume, so it decides which branch a later response
                        // takes.
                        if (genre == 0) {
                            final List<HomeData.DataBean.AdvertisingsBean> advertisings = homeData.getData().getAdvertisings();
                            // The banner is rebuilt only when the response has ads; with none, the
                            // previous pages stay.
                            if (advertisings != null && advertisings.size() > 0) {
                                    bannerList.clear();
                                    //设置轮播
                                    for (int i = 0; i < advertisings.size(); i++) {
                                        bannerList.add(advertisings.get(i).getImg());
                                    }
                                    // With one image the banner gets no page indicator and no
                                    // auto-turning. With two or more it gets dots and turns every
                                    // 5000 ms.
                                    if (bannerList.size() == 1) {
                                        findJobbanner.setPages(new CBViewHolderCreator<FindJobBannerHolderView>() {
                                            @Override
                                            public FindJobBannerHolderView createHolder() {
                                                return new FindJobBannerHolderView();
                                            }
                                        }, bannerList).setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                Intent intent = new Intent(getActivity(), H5Activity.class);
                                                // position is the banner page index, which lines up
                                                // with advertisings because bannerList was filled
                                                // from it in the same order.
                                                intent.putExtra("url", advertisings.get(position).getAdvertising_url());
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        findJobbanner.setPages(new CBViewHolderCreator<FindJobBannerHolderView>() {
                                            @Override
                                            public FindJobBannerHolderView createHolder() {
                                                return new FindJobBannerHolderView();
                                            }
                                        }, bannerList).setPageIndicator(new int[]{R.mipmap.dot_gray, R.mipmap.dot_white}).setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                Intent intent = new Intent(getActivity(), H5Activity.class);
                                                intent.putExtra("url", advertisings.get(position).getAdvertising_url());
                                                startActivity(intent);
                                            }
                                        }).startTurning(5000);
                                    }
                            }

                            List<HomeData.DataBean.Items2Bean> items2 = homeData.getData().getItems2();
                            // "create" and "refresh" replace jobList. Example with page_size 5: 3
                            // items set no-more, and 5 items re-enable load-more. 0 items only
                            // clear the list and leave the load-more state as it was.
                            if ("refresh".equals(action) || "create".equals(action)) {
                                recommendJobRcv.refreshComplete();
                                jobList.clear();
                                jobList.addAll(items2);
                                refreshAdapter();
                                if (items2.size() < page_size) {
                                    if (items2.size() > 0) {
                                        recommendJobRcv.setNoMore(true);
                                    }
                                } else {
                                    recommendJobRcv.setLoadingMoreEnabled(true);
                                }
                            } else if ("load".equals(action)) {
                                // "load" appends to jobList. Any page shorter than 5 items,
                                // including an empty one, ends loading.
                                recommendJobRcv.loadMoreComplete();
                                jobList.addAll(items2);
                                refreshAdapter();
                                if (items2.size() < page_size) {
                                    recommendJobRcv.setNoMore(true);
                                }
                            }
                        } else if (genre == 1) {
                            // Same banner logic as the job branch, filling companyBannerList and
                            // the recruit header's banner.
                            final List<HomeData.DataBean.AdvertisingsBean> advertisings = homeData.getData().getAdvertisings();
                            if (advertisings != null && advertisings.size() > 0) {
                                companyBannerList.clear();
                                //设置轮播
                                for (int i = 0; i < advertisings.size(); i++) {
                                    companyBannerList.add(advertisings.get(i).getImg());
                                }
                                if (companyBannerList.size() == 1) {
                                    recruitTalentsBanner.setPages(new CBViewHolderCreator<FindJobBannerHolderView>() {
                                        @Override
                                        public FindJobBannerHolderView createHolder() {
                                            return new FindJobBannerHolderView();
                                        }
                                    }, companyBannerList).setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent intent = new Intent(getActivity(), H5Activity.class);
                                            intent.putExtra("url", advertisings.get(position).getAdvertising_url());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    recruitTalentsBanner.setPages(new CBViewHolderCreator<FindJobBannerHolderView>() {
                                        @Override
                                        public FindJobBannerHolderView createHolder() {
                                            return new FindJobBannerHolderView();
                                        }
                                    }, companyBannerList).setPageIndicator(new int[]{R.mipmap.dot_gray, R.mipmap.dot_white}).setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent intent = new Intent(getActivity(), H5Activity.class);
                                            intent.putExtra("url", advertisings.get(position).getAdvertising_url());
                                            startActivity(intent);
                                        }
                                    }).startTurning(5000);
                                }
                            }
                            List<HomeData.DataBean.Items1Bean> items1 = homeData.getData().getItems1();
                            if ("refresh".equals(action) || "create".equals(action)) {
                                recommendTalentsRcv.refreshComplete();
                                // An empty first page of talents clears talentList and shows
                                // emptyView. A non-empty page replaces the list and hides it.
                                talentList.clear();
                                if (items1 != null && items1.size()>0) {
                                    emptyView.setVisibility(View.GONE);
                                    talentList.addAll(items1);
                                    refreshAdapter();
                                    // A page of 1 to 4 items sets no-more; a full page of 5
                                    // re-enables load-more.
                                    if (items1.size() < page_size) {
                                        if (items1.size() > 0) {
                                            recommendTalentsRcv.setNoMore(true);
                                        }
                                    } else {
                                        recommendTalentsRcv.setLoadingMoreEnabled(true);
                                    }
                                } else {
                                    refreshAdapter();
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else if ("load".equals(action)) {
                                // "load" appends to talentList, and a page shorter than 5 items
                                // ends loading.
                                recommendTalentsRcv.loadMoreComplete();
                                talentList.addAll(items1);
                                refreshAdapter();
                                if (items1.size() < page_size) {
                                    recommendTalentsRcv.setNoMore(true);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the response, such as a missing data
                    // object, lands here. finishLoading then stops the spinners and undoes a
                    // load-more page increment.
                    finishLoading();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A failed request is treated like a failed parse: spinners stop and a load-more
                // page is rolled back.
                finishLoading();
            }
        });
    }

    /**
     * Stops both lists' spinners, whichever one is visible. For a failed load it also steps page
     * back: if page 3 failed, page returns to 2, so the next load-more asks for 3 again.
     */
    private void finishLoading() {
        if ("load".equals(action)) {
            page--;
            recommendJobRcv.loadMoreComplete();
            recommendTalentsRcv.loadMoreComplete();
        } else {
            recommendJobRcv.refreshComplete();
            recommendTalentsRcv.refreshComplete();
        }
    }

    /**
     * Each response changes only the current genre's list, so only that adapter is notified. A
     * genre other than 0 or 1 notifies neither.
     */
    private void refreshAdapter() {
        if (genre == 0) {//找工作
            if (recommendJobAdapter != null) {
                recommendJobAdapter.notifyDataSetChanged();
            }
        } else if (genre == 1) {//找人
            if (recommendTalentsAdapter != null) {
                recommendTalentsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for the user's works with the fragment's current page, page_size and production_type
     * -1. It sets has_works from the returned total: 0 gives false, 1 or more gives true. A null
     * data object or an error leaves has_works at its last value.
     */
    private void getData() {

        HttpManager.getMyWorks(page, page_size, production_type, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                WorksData worksData = JsonUtil.parseJsonToBean(result, WorksData.class);
                WorksData.DataBean dataBean = worksData.getData();
                String s = Escape.escape(worksData.getError_msg());
                String errorMessage = Escape.unescape(s);
                // As with the home request, the server message is shown on every successful
                // response.
                Utils.show(getActivity(), errorMessage);
                if (dataBean != null) {
                    int total = dataBean.getTotal();
                    int img_count = dataBean.getImg_count();
                    int video_count = dataBean.getVideo_count();
                    has_works = total > 0 ? true : false;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume reloads genre and city from preferences each time, and city_id only while no
        // city is chosen, so later pages keep the city the filter dialog or onActivityResult set.
        genre = SPUtils.getIntData(getActivity(), "genre", 0);
        city = SPUtils.getStringData(getActivity(), "city", "");
        if (city_id == 0) city_id = SPUtils.getIntData(getActivity(), "city_id", 0);
        // An empty stored city is shown as 全国 in both headers.
        cityTv.setText(TextUtils.isEmpty(city) ? "全国" : city);
        recruitTalentsCityTv.setText(TextUtils.isEmpty(city) ? "全国" : city);
        // Only the list for the current genre is visible; the other keeps its data but stays
        // hidden.
        recommendTalentsRcv.setVisibility(genre == 1 ? View.VISIBLE : View.GONE);
        recommendJobRcv.setVisibility(genre == 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_find_job_city_ll:
            case R.id.fragment_recruit_talents_city_ll:
                Intent city = new Intent(getActivity(), CityListActivity.class);
                // Both city headers open the city picker with request code 111, and its result is
                // handled in onActivityResult.
                startActivityForResult(city, 111);
                break;
            case R.id.fragment_find_job_search:
            case R.id.fragment_recruit_talents_search:
                Intent search = new Intent(getActivity(), SearchActivity.class);
                // Passes posts from the latest home response; it is null before the first success.
                search.putExtra("posts", (Serializable) posts);
                startActivity(search);
                break;
            case R.id.fragment_find_job_screen_iv:
            case R.id.fragment_recruit_talents_talents_screen_iv:
                // Both filter icons open the same dialog over the same filter fields, so a filter
                // set under one identity also applies under the other.
                showScreeningDialog();
                break;
            case R.id.tv_next:
                startActivity(new Intent(getActivity(), ReleasePostActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data, whatever its request or result code, sets city_id and reloads
        // from page 1. A result without a city_id extra sets it to 0, which removes the city
        // filter. The header text comes from preferences in onResume.
        if (data != null) {
            int city_id = data.getIntExtra("city_id", 0);
            this.city_id = city_id;
            page = 1;
            action = "refresh";
            initData();
        }
    }

    /**
     * Each call builds a new full-screen dialog and repoints mListView, screeningfailView,
     * bottomLayout and flowListViewAdapter at it. Options are fetched only while dictList is
     * empty; otherwise the current filter values are marked as selected in the cached groups.
     */
    private void showScreeningDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
        dialog.show();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_screening, null);
        getActivity().getWindowManager().getDefaultDisplay();
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mListView = (ListView) view.findViewById(R.id.listview);
        screeningfailView = view.findViewById(R.id.screening_fail);
        ImageView back = (ImageView) view.findViewById(R.id.title_back_black);
        TextView reset = (TextView) view.findViewById(R.id.tv_reset);
        // Back closes the dialog without changing any filter field.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes 0 into all four filter fields at once and clears every selection,
                // without closing the dialog or reloading. The zeros go out with the next request
                // of any kind, even if confirm is never pressed.
                city_id = 0;
                experience = 0;
                diploma = 0;
                pay = 0;
                for (int i = 0; i < dictList.size(); i++) {
                    List<FiltrateBean.Children> children = dictList.get(i).getChildren();
                    for (int j = 0; j < children.size(); j++) {
                        if (children.get(j).isSelected()) {
                            children.get(j).setSelected(false);
                        }
                    }
                }
                flowListViewAdapter.notifyDataSetChanged();
                jobScreenIv.setImageResource(R.mipmap.ic_screen);
                recruitTalentsTalentsScreenIv.setImageResource(R.mipmap.ic_screen);
            }
        });

        TextView reload = (TextView) view.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScreeningData();
            }
        });

        TextView comfirm = (TextView) view.findViewById(R.id.tv_confirm);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing while options have not loaded, because fb1 to fb4 are not
                // built yet.
                if (dictList.isEmpty()) {
                    return;
                }
                // In each group the last selected child wins, and a group with no selected child
                // leaves its field as it was. Example: selecting an area whose id is 12 sets
                // city_id to 12.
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
                dialog.dismiss();
                // The filter icons show the active image if any of the four values is non-zero.
                if (city_id != 0 || experience != 0 || diploma != 0 || pay != 0) {
                    jobScreenIv.setImageResource(R.mipmap.ic_screen_clicked);
                    recruitTalentsTalentsScreenIv.setImageResource(R.mipmap.ic_screen_clicked);
                } else {
                    jobScreenIv.setImageResource(R.mipmap.ic_screen);
                    recruitTalentsTalentsScreenIv.setImageResource(R.mipmap.ic_screen);
                }
                // A confirmed filter always reloads from page 1, replacing the current list.
                page = 1;
                action = "refresh";
                initData();

            }
        });

        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        flowListViewAdapter = new FlowListViewAdapter(getActivity(), dictList, 1);
        mListView.setAdapter(flowListViewAdapter);

        flowListViewAdapter.setOnItemClickListener(new FlowListViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int parentPosition) {
            }
        });
        // On first open the options are fetched. Later opens mark as selected each child whose id
        // equals the current value, so a filter set by confirm or by the city picker appears
        // checked.
        if (dictList.size() == 0) {
            getScreeningData();
        } else {
            for (int i = 0; i < fb1.getChildren().size(); i++) {
                if (fb1.getChildren().get(i).getId() == city_id) {
                    fb1.getChildren().get(i).setSelected(true);
                }
            }
            for (int i = 0; i < fb2.getChildren().size(); i++) {
                if (fb2.getChildren().get(i).getId() == experience) {
                    fb2.getChildren().get(i).setSelected(true);
                }
            }
            for (int i = 0; i < fb3.getChildren().size(); i++) {
                if (fb3.getChildren().get(i).getId() == diploma) {
                    fb3.getChildren().get(i).setSelected(true);
                }
            }
            for (int i = 0; i < fb4.getChildren().size(); i++) {
                if (fb4.getChildren().get(i).getId() == pay) {
                    fb4.getChildren().get(i).setSelected(true);
                }
            }
            refreshScreeningListView();
        }

    }

    /**
     * Updates the views of the last opened dialog. Success shows the options and bottom buttons
     * and parses the result; failure shows the fail view, whose reload text calls this method
     * again.
     */
    private void getScreeningData() {
        HttpManager.getSreeningRequest(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                screeningfailView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                analyzeData(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                screeningfailView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds four groups in a fixed order: area, experience, diploma and pay. Each child's id is
     * the value later sent to the home request. Each successful call replaces the entries in
     * dictList with these four groups.
     */
    private void analyzeData(String result) {
        ScreeningData screeningData = JsonUtil.parseJsonToBean(result, ScreeningData.class);
        ScreeningData.DataBean data = screeningData.getData();
        // If data is null nothing is replaced, so any groups from an earlier load stay.
        if (data != null) {
            citys = data.getCitys();
            experiences = data.getExperiences();
            diplomas = data.getDiplomas();
            pays = data.getPays();


            // Each option's id comes from a different field per group: city_id, experience,
            // diploma or pay. That id is what confirm copies into the matching filter field.
            fb1 = new FiltrateBean();
            fb1.setTypeName("区域");
            List<FiltrateBean.Children> children1 = new ArrayList<FiltrateBean.Children>();
            for (int j = 0; j < citys.size(); j++) {
                FiltrateBean.Children c = new FiltrateBean.Children();
                c.setValue(citys.get(j).getName());
                c.setId(citys.get(j).getCity_id());
                children1.add(c);
            }
            fb1.setChildren(children1);

            fb2 = new FiltrateBean();
            fb2.setTypeName("经验");
            List<FiltrateBean.Children> children2 = new ArrayList<FiltrateBean.Children>();
            for (int j = 0; j < experiences.size(); j++) {
                FiltrateBean.Children c = new FiltrateBean.Children();
                c.setValue(experiences.get(j).getName());
                c.setId(experiences.get(j).getExperience());
                children2.add(c);
            }
            fb2.setChildren(children2);


            fb3 = new FiltrateBean();
            fb3.setTypeName("学历");
            List<FiltrateBean.Children> children3 = new ArrayList<FiltrateBean.Children>();
            for (int j = 0; j < diplomas.size(); j++) {
                FiltrateBean.Children c = new FiltrateBean.Children();
                c.setValue(diplomas.get(j).getName());
                c.setId(diplomas.get(j).getDiploma());
                children3.add(c);
            }
            fb3.setChildren(children3);


            fb4 = new FiltrateBean();
            fb4.setTypeName("薪资");
            List<FiltrateBean.Children> children4 = new ArrayList<FiltrateBean.Children>();
            for (int j = 0; j < pays.size(); j++) {
                FiltrateBean.Children c = new FiltrateBean.Children();
                c.setValue(pays.get(j).getName());
                c.setId(pays.get(j).getPay());
                children4.add(c);
            }
            fb4.setChildren(children4);

            // dictList is cleared only after all four groups are built, then refilled with fb1 to
            // fb4. Reset walks dictList while confirm and restore read the fb fields, so both see
            // the same objects.
            dictList.clear();
            dictList.add(fb1);
            dictList.add(fb2);
            dictList.add(fb3);
            dictList.add(fb4);

            refreshScreeningListView();
        }
    }

    private void refreshScreeningListView() {
        // Does nothing until a dialog has created the adapter.
        if (flowListViewAdapter != null) {
            flowListViewAdapter.notifyDataSetChanged();
        }
    }

}
