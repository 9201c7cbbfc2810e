/*
 * Shows a company's detail page, with its intro text, its address, a list of its works and a list
 * of its history. All of this is filled from one detail request sent once the view is created.
 * Each work row holds either an image, which opens a zoomable dialog, or a video, which plays
 * inline in a texture-view player. The fragment-level lists videoPlayers, videoImgs and playIcons,
 * together with mMediaController, track the row that is playing. Each play tap empties and refills
 * them; hiding the page or scrolling stops that video, and pausing the fragment pauses it. Tapping
 * the address opens a bottom dialog with two map apps, or their store pages when an app is not
 * installed.
 */
package com.ixralix.yizhipin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.PlayerActivity;
import com.ixralix.yizhipin.adapter.CompanyHistoryAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.entity.ZoomBus;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CompanyDetailData;
import com.ixralix.yizhipin.util.DisplayUtils;
import com.ixralix.yizhipin.util.MediaController;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.ZoomImageView;
import com.bumptech.glide.Glide;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects an int "company_id" in its arguments bundle. The annotated view fields are filled by
 * ButterKnife in onViewCreated, so they are null until then.
 */
public class CompanyInformationFragment extends BaseFragment {
    @BindView(R.id.fragment_company_information_company_brief_introduction_content_tv)
    TextView companyBriefIntroductionContentTv;
    @BindView(R.id.fragment_company_information_company_brief_introduction_more_tv)
    TextView brief_introduction_more_tv;
    @BindView(R.id.company_work_rcv)
    RecyclerView companyWorkRcv;
    @BindView(R.id.company_history_rcv)
    RecyclerView companyHistoryRcv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.scroll_layout)
    ScrollView scroll_layout;
    @BindView(R.id.company_work_item_title)
    TextView companyWorkItemTitle;
    @BindView(R.id.company_history_item_title)
    TextView companyHistoryItemTitle;
    /**
     * Hidden together with its title when the company has no works.
     */
    @BindView(R.id.company_work_rl) //作品父视图
            RelativeLayout companyWorkRl;
    @BindView(R.id.company_history_rl) //发展历程父视图
            RelativeLayout companyHistoryRl;

    /**
     * true means the intro is collapsed, so the next tap on the more button expands it. false
     * means the next tap collapses it.
     */
    private boolean brief_introduction_flag = true;
    /**
     * Holds only the most recent map dialog, which is the one onDestroyView dismisses.
     */
    private Dialog mapDialog;
    private CompanyWorkAdapter companyWorkAdapter;
    /**
     * The three lists run in parallel: index i of each belongs to the same row. They are filled
     * only by a video play tap, which clears them before adding, so they hold at most one entry.
     */
    private List<PLVideoTextureView> videoPlayers = new ArrayList<>();
    private List<ImageView> playIcons = new ArrayList<>();
    private List<ImageView> videoImgs = new ArrayList<>();
    /**
     * Controller of the row now playing. Each play tap replaces it, and scrolling that video off
     * screen sets it to null.
     */
    private MediaController mMediaController;
    private String address;
    private int company_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_information, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, because the request callback writes into the bound
        // views.
        ButterKnife.bind(this, view);
        initViews(view);
        // Registered here and unregistered in onDestroyView, so ZoomBus events reach the fragment
        // only while it has a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both dialogs are closed with the view, so none stays shown after the fragment's views
        // are gone.
        EventBus.getDefault().unregister(this);
        if (mapDialog != null) {
            mapDialog.dismiss();
        }
        if (companyWorkAdapter != null) {
            companyWorkAdapter.dismissProductionDialog();
        }
    }

    /**
     * Runs on the main thread because it dismisses a dialog. Any ZoomBus event closes the open
     * work-image dialog, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(ZoomBus zoomBus) {
        Log.d("zoomBus",zoomBus + "");
        if (companyWorkAdapter != null) {
            companyWorkAdapter.dismissProductionDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes hidden, every tracked player is stopped and its cover image and
        // play icon are shown again, so the row looks as it did before play. The lists are left as
        // they are; the next play tap empties them.
        if (!isVisibleToUser) {
            if (videoPlayers != null && videoPlayers.size() > 0) {
                for (int i = 0; i < videoPlayers.size(); i++) {
                    videoPlayers.get(i).stopPlayback();
                    videoImgs.get(i).setVisibility(View.VISIBLE);
                    playIcons.get(i).setVisibility(View.VISIBLE);
                }
                if (mMediaController != null) {
                    mMediaController.refreshProgress();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses. The cover stays hidden and the player stays in place, unlike the stop
        // paths, which restore the cover.
        if (videoPlayers != null && videoPlayers.size() > 0) {
            for (int i = 0; i < videoPlayers.size(); i++) {
                videoPlayers.get(i).pause();
            }
        }
    }

    private void initViews(View view) {
        // Bundle.getInt gives 0 when the key is absent, and that 0 would then be sent as the
        // company id.
        company_id = getArguments().getInt("company_id");
        initData();
    }

    private void initData() {
        // All page content comes from this one response. onError only passes the failure to the
        // base callback, so on failure the page keeps its inflated layout.
        HttpManager.getCompanyDetail(company_id, new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                // Parses the whole body into CompanyDetailData. The intro, address, works and
                // history are all read from its data.company part.
                CompanyDetailData companyDetailData = JsonUtil.parseJsonToBean(body, CompanyDetailData.class);
                companyBriefIntroductionContentTv.setText(companyDetailData.getData().getCompany().getIntro());
                // Kept in a field so the address row click can hand it to the map dialog.
                address = companyDetailData.getData().getCompany().getAddress();
                address_tv.setText(address);
                LinearLayoutManager workLayoutManager = new LinearLayoutManager(getContext());
                workLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                companyWorkRcv.setLayoutManager(workLayoutManager);
                List<CompanyDetailData.DataBean.CompanyBean.ProductionsBean> productions = companyDetailData.getData().getCompany().getProductions();
                // With at least one work, the adapter is created and the section is shown. With an
                // empty list, both the title and the container are hidden and companyWorkAdapter
                // stays null, which is why onDestroyView and onUserEvent check it for null.
                if (productions.size() > 0) {
                    companyWorkAdapter = new CompanyWorkAdapter(getActivity(), productions);
                    companyWorkRcv.setAdapter(companyWorkAdapter);

                    companyWorkItemTitle.setVisibility(View.VISIBLE);
                    companyWorkRl.setVisibility(View.VISIBLE);
                } else {
                    companyWorkItemTitle.setVisibility(View.GONE); //如果为空则隐藏作品标题
                    companyWorkRl.setVisibility(View.GONE);
                }


                LinearLayoutManager historyLayoutManager = new LinearLayoutManager(getContext());
                historyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                companyHistoryRcv.setLayoutManager(historyLayoutManager);
                List<CompanyDetailData.DataBean.CompanyBean.HistorysBean> historys = companyDetailData.getData().getCompany().getHistorys();
                // History follows the same rule as works, using the separate
                // CompanyHistoryAdapter, which is not kept in a field.
                if (historys.size() > 0) {
                    CompanyHistoryAdapter companyHistoryAdapter = new CompanyHistoryAdapter(getActivity(), historys);
                    companyHistoryRcv.setAdapter(companyHistoryAdapter);

                    companyHistoryItemTitle.setVisibility(View.VISIBLE);
                    companyHistoryRl.setVisibility(View.VISIBLE);
                } else {//如果为空则隐藏发展历程的标题
                    companyHistoryRl.setVisibility(View.GONE);
                    companyHistoryItemTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @OnClick({R.id.fragment_company_information_company_brief_introduction_more_tv,
            R.id.fragment_company_information_company_address_rl})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_company_information_company_brief_introduction_more_tv:
                // To expand, the ellipsis is removed first, then setSingleLine(false) lifts the
                // line limit so the whole intro shows. To collapse, the text goes back to two
                // lines ending in an ellipsis. The button label switches between collapse and see
                // more.
                if (brief_introduction_flag) {
                    brief_introduction_flag = false;
                    companyBriefIntroductionContentTv.setEllipsize(null);
                    brief_introduction_more_tv.setText("收起");
                    companyBriefIntroductionContentTv.setSingleLine(brief_introduction_flag);
                } else {
                    brief_introduction_flag = true;
                    companyBriefIntroductionContentTv.setMaxLines(2);
                    brief_introduction_more_tv.setText("查看更多");
                    companyBriefIntroductionContentTv.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;
            case R.id.fragment_company_information_company_address_rl:
                // A null or empty address does nothing, so the dialog cannot open before the data
                // has arrived.
                if (!TextUtils.isEmpty(address)) {
                    showMapDialog(address);
                }
                break;
        }
    }

    private void showMapDialog(String address) {
        // Each tap builds a new dialog and replaces the mapDialog reference.
        mapDialog = new Dialog(getActivity(), R.style.custom_dialog);
        // Taps outside do not close it. Only cancel or choosing a map row does.
        mapDialog.setCanceledOnTouchOutside(false);
        Window window = mapDialog.getWindow();
        // The new full-width, wrap-height attributes, combined with bottom gravity, make the
        // dialog a full-width sheet at the bottom of the screen.
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        mapDialog.setContentView(R.layout.dialog_map);
        LinearLayout baidu_ll = mapDialog.findViewById(R.id.dialog_map_baidu);
        ImageView baidu_check = mapDialog.findViewById(R.id.dialog_map_baidu_checked);
        ImageView baidu_download = mapDialog.findViewById(R.id.dialog_map_baidu_download);
        ImageView gaode_check = mapDialog.findViewById(R.id.dialog_map_gaode_checked);
        ImageView gaode_download = mapDialog.findViewById(R.id.dialog_map_gaode_download);
        LinearLayout gaode_ll = mapDialog.findViewById(R.id.dialog_map_amap);
        TextView cancel = mapDialog.findViewById(R.id.dialog_map_cancel);

        // A separate install check for each map package decides which icon shows: a check mark
        // when installed, a download mark otherwise. The click listeners below capture the same
        // flags, so a row's behaviour is fixed when the dialog opens.
        boolean bd_isinstall = Utils.isInstallByread("com.baidu.BaiduMap");
        baidu_check.setVisibility(bd_isinstall ? View.VISIBLE : View.GONE);
        baidu_download.setVisibility(bd_isinstall ? View.GONE : View.VISIBLE);

        boolean gd_isinstall = Utils.isInstallByread("com.autonavi.minimap");
        gaode_check.setVisibility(gd_isinstall ? View.VISIBLE : View.GONE);
        gaode_download.setVisibility(gd_isinstall ? View.GONE : View.VISIBLE);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapDialog.dismiss();
            }
        });
        baidu_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If installed, the intent is limited to that app's package and carries a geocoder
                // URI with this app's package as src. The dialog closes after the launch in both
                // branches.
                if(bd_isinstall) {
                    Intent intent = null;
                    try {
                        intent = new Intent();
                        intent.setPackage("com.baidu.BaiduMap");
                        // The address is encoded and appended to the URI.
                        intent.setData(Uri.parse("baidumap://map/geocoder?src=com.ixralix.yizhipin&address=" + Uri.encode(address)));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    startActivity(intent);
                    mapDialog.dismiss();
                }else{
                    // If not installed, a market URI opens the store page for that package.
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    mapDialog.dismiss();
                }
            }
        });
        gaode_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built before the install check but is used only in the installed
                // branch.
                Intent intent = new Intent();
                intent.setPackage("com.autonavi.minimap");
                intent.setData(Uri.parse("androidamap://poi?sourceApplication=com.ixralix.yizhipin&keywords=" + Uri.encode(address)));
                // Same as the row above: if installed, open the app with the encoded address as
                // keywords, otherwise open its store page.
                if(gd_isinstall) {
                    startActivity(intent);
                    mapDialog.dismiss();
                }else{
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent2);
                    mapDialog.dismiss();
                }
            }
        });
        // Shown only after every row has its listener.
        mapDialog.show();
    }

    /**
     * Binds one row per production. It is an inner class because it reads and writes the
     * fragment's player lists and controller, so at most one video is tracked across all rows.
     */
    public class CompanyWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context mContext;
        private final List<CompanyDetailData.DataBean.CompanyBean.ProductionsBean> list;
        /**
         * One flag for the whole adapter; each row's own state is read from its ellipsize, so
         * this flag does not choose what a row switches to.
         */
        private boolean work_more_flag; //作品更多按钮状态标识(true:展开按钮、false:收起按钮)

        /**
         * Latest image dialog. Each image tap replaces it, so dismissProductionDialog closes only
         * the most recent one.
         */
        private Dialog productionDialog;

        public CompanyWorkAdapter(Context context, List<CompanyDetailData.DataBean.CompanyBean.ProductionsBean> list) {
            this.mContext = context;
            this.list = list;
            work_more_flag = true;
        }

        /**
         * Null-safe. Called from onDestroyView and from ZoomBus events.
         */
        public void dismissProductionDialog(){
            if(productionDialog != null){
                productionDialog.dismiss();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single view type: every row inflates item_rcv_company_works, and the
            // holder binds its views in its constructor.
            return new ViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_rcv_company_works, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.itemView.setTag(position);

            final CompanyDetailData.DataBean.CompanyBean.ProductionsBean data = list.get(position);
            viewHolder.companyWorkName.setText(data.getName());
            viewHolder.companyWorkContentTv.setText(data.getIntro());
            // The fullscreen icon shows on every row, image rows included. Its listener below
            // opens the player activity with that row's video url.
            viewHolder.fullscreenIv.setVisibility(View.VISIBLE);

            // Type 0 hides the player, control bar and play icon and loads the image into the
            // cover. Type 1 shows the cover with a play icon. Any other type sets neither branch.
            if (data.getType() == 0) {//图片
                viewHolder.playIv.setVisibility(View.GONE);
                viewHolder.videoPlayer.setVisibility(View.GONE);
                viewHolder.player_controlbar.setVisibility(View.GONE);
                GlideUtils.loadImageBig(mContext, data.getImg(), viewHolder.workImg);
                viewHolder.workImg.setOnClickListener(new View.OnClickListener() {//点击图片，弹出Dialog
                    @Override
                    public void onClick(View v) {
                        // Shown before its content is set. The MATCH_PARENT params make the
                        // content fill the dialog.
                        productionDialog = new Dialog(mContext, R.style.custom_dialog);
                        productionDialog.show();

                        View contentView = LayoutInflater.from(mContext).inflate(R.layout.graphic_production_layout, null);
                        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        productionDialog.setContentView(contentView, viewParams);

                        ZoomImageView production_img = contentView.findViewById(R.id.production_img);
                        // The screen width in pixels is added to the image url's query. For
                        // example, a width of 1080 appends "?imageView2/2/w/1080".
                        Glide.with(mContext)
                                .load(data.getImg() +"?imageView2/2/w/" + mContext.getResources().getDisplayMetrics().widthPixels)
                                .into(production_img);

                    }
                });
            } else if (data.getType() == 1) {//视频
                viewHolder.playIv.setVisibility(View.VISIBLE);
                viewHolder.workImg.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(mContext,data.getImg(),viewHolder.workImg);
                viewHolder.playIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row without a video url ignores the tap.
                        if (!TextUtils.isEmpty(data.getVideo())) {
                            // Stops the row that was playing before, restores its cover and icon,
                            // and empties the lists. After this only the tapped row is tracked.
                            if (videoPlayers.size() > 0) {
                                for (int i = 0; i < videoPlayers.size(); i++) {
                                    videoPlayers.get(i).stopPlayback();
                                    videoImgs.get(i).setVisibility(View.VISIBLE);
                                    playIcons.get(i).setVisibility(View.VISIBLE);
                                    if (mMediaController != null) {
                                        mMediaController.refreshProgress();
                                    }
                                }
                                videoPlayers.clear();
                                videoImgs.clear();
                                playIcons.clear();
                            }
                            // This row becomes index 0 of all three lists. Its cover and play icon
                            // hide and its control bar shows.
                            videoPlayers.add(viewHolder.videoPlayer);
                            videoImgs.add(viewHolder.workImg);
                            playIcons.add(viewHolder.playIv);
                            viewHolder.playIv.setVisibility(View.GONE);
                            viewHolder.workImg.setVisibility(View.GONE);
                            viewHolder.player_controlbar.setVisibility(View.VISIBLE);

                            // Each tap builds a fresh option set, applied to the player before the
                            // path is set and playback starts.
                            AVOptions avOptions = new AVOptions();
                            avOptions.setString("dns-server", "https://media.example");
                            avOptions.setStringArray("domain-list", new String[]{"https://media.example"});

                            avOptions.setInteger("mediacodec", 2);
                            avOptions.setInteger("live-streaming", 0);
                            // 播放器将尽力缩短起播时间
                            avOptions.setInteger("fast-open", 1);
                            // 连接重试次数与超时时间
                            avOptions.setInteger("open-retry-times", 5);
                            avOptions.setInteger("timeout", 1000 * 10);
                            // 缓存时长，单位 ms
                            avOptions.setInteger("cache-buffer-duration", 500);
                            // 最大缓存时长，单位 ms
                            avOptions.setInteger("max-cache-buffer-duration", 4 * 1000);
                            // 自定义缓存文件存储目录
                            avOptions.setString("cache-dir",
                                    Environment.getExternalStorageDirectory().getAbsolutePath());

                            // 缓存文件扩展名取自视频地址的文件名
                            avOptions.setString("cache-ext", data.getVideo().substring(data.getVideo().lastIndexOf("/")+1));
                            // cache-ext is the text after the last slash of the video url. For
                            // example, ".../v/a.mp4" gives "a.mp4", and a url with no slash gives
                            // the whole url, since lastIndexOf returns -1 and substring(0) keeps
                            // everything.
                            viewHolder.videoPlayer.setAVOptions(avOptions);

                            // A new controller on this row's container replaces the fragment-wide
                            // one. The completion listener and the stop paths refresh whichever
                            // controller is current.
                            mMediaController = new MediaController(mContext, viewHolder.videoPlayerRl);
                            viewHolder.videoPlayer.setMediaController(mMediaController);
                            viewHolder.videoPlayer.setVideoPath(data.getVideo());
                            // On completion only the progress display is refreshed. The cover and
                            // play icon stay hidden.
                            viewHolder.videoPlayer.setOnCompletionListener(new PLOnCompletionListener() {
                                @Override
                                public void onCompletion() {
                                    if (mMediaController != null) {
                                        mMediaController.refreshProgress();
                                    }
                                }
                            });
                            // 设置画面显示比例
                            viewHolder.videoPlayer.setDisplayAspectRatio(1);
                            viewHolder.videoPlayer.start();

                            // 视频滑出可见区域时停止播放
                            scroll_layout.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Each play tap replaces the scroll view's touch listener, so
                                    // only the latest playing row is watched. On a move, the
                                    // player's top y in the window is checked against a margin of
                                    // 50dp. At density 3 that is 150px, so with a 2000px screen a
                                    // top above -150 or below 2000 - 300 = 1700 leaves the video
                                    // playing, and anything outside that range stops it.
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_MOVE:
                                            int[] location = new int[2];
                                            viewHolder.videoPlayer.getLocationInWindow(location);
                                            int dp = DisplayUtils.dip2px(getActivity(), 50.f);
                                            int screenHeight = DisplayUtils.getScreenHeight(getActivity());
                                            if (location[1] < -dp || location[1] > screenHeight - dp * 2) {
                                                viewHolder.videoPlayer.stopPlayback();
                                                if (mMediaController != null) {
                                                    mMediaController.refreshProgress();
                                                }
                                                viewHolder.workImg.setVisibility(View.VISIBLE);
                                                viewHolder.playIv.setVisibility(View.VISIBLE);
                                                // With the controller set to null, later
                                                // refreshProgress calls skip it until the next play
                                                // tap.
                                                mMediaController = null;
                                            }
                                            break;
                                    }
                                    // Returning false leaves the event to the ScrollView, so
                                    // scrolling itself is not affected.
                                    return false;
                                }
                            });


                        }
                    }
                });

            }
            viewHolder.companyWorkContentTv.setText(data.getIntro());
            viewHolder.companyWorkMoreTv.setOnClickListener(new View.OnClickListener() {//作品区域更多按钮
                @Override
                public void onClick(View v) {
                    // A row with an ellipsis is collapsed. Expanding sets the flag first, so
                    // setSingleLine receives false and the line limit is lifted. Collapsing goes
                    // back to two lines with an end ellipsis.
                    if (viewHolder.companyWorkContentTv.getEllipsize() != null) {
                        work_more_flag = false;
                        viewHolder.companyWorkContentTv.setEllipsize(null);
                        viewHolder.companyWorkMoreTv.setText("收起");
                        viewHolder.companyWorkContentTv.setSingleLine(work_more_flag);
                    } else {
                        work_more_flag = true;
                        viewHolder.companyWorkContentTv.setMaxLines(2);
                        viewHolder.companyWorkMoreTv.setText("查看更多");
                        viewHolder.companyWorkContentTv.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            });

            // Stops inline playback and restores the cover and icon before passing the url as
            // "video_url" to PlayerActivity. startActivity here is the fragment's own method,
            // reached from the inner class.
            viewHolder.fullscreenIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.videoPlayer.stopPlayback();
                    if (mMediaController != null) {
                        mMediaController.refreshProgress();
                    }
                    viewHolder.playIv.setVisibility(View.VISIBLE);
                    viewHolder.workImg.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(mContext, PlayerActivity.class);
                    intent.putExtra("video_url",data.getVideo());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the list passed to the constructor. The adapter keeps that
            // same list object, not a copy.
            return list.size();
        }

        /**
         * The fields are package-private so the ViewHolder_ViewBinding class can set them when
         * binding and clear them in unbind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.play_iv)
            ImageView playIv;
            @BindView(R.id.work_img)
            ImageView workImg;
            @BindView(R.id.company_work_name)
            TextView companyWorkName;
            @BindView(R.id.company_work_online_iv)
            ImageView companyWorkOnlineIv;
            @BindView(R.id.company_work_content_tv)
            TextView companyWorkContentTv;
            @BindView(R.id.company_work_more_tv)
            TextView companyWorkMoreTv;
            @BindView(R.id.video_player)
            PLVideoTextureView videoPlayer;
            @BindView(R.id.video_player_rl)
            RelativeLayout videoPlayerRl;
            @BindView(R.id.player_controlbar)
            LinearLayout player_controlbar;
            @BindView(R.id.app_video_fullscreen)
            ImageView fullscreenIv;

            ViewHolder(View view) {
                super(view);
                // Fills every field from the row view when the holder is created, before any bind
                // call.
                ButterKnife.bind(this, view);
            }
        }
    }

}
