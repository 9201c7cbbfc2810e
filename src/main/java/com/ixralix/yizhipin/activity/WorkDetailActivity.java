/*
 * Shows one work item: a header with its cover image, name, intro, date, like count and comment
 * count, a paged comment list under it, and a video area that can be played and stretched to fill
 * the screen. Launch extras give the work id and a from flag, which decides whether likes,
 * reporting and the comment bar are offered. Each onResume reloads the detail and page 1 of the
 * comments, and the HTTP reply handlers fill the header and the list. Paging shares the page and
 * action fields: callers set them before getCommentData, and its reply handler reads action to
 * replace or append rows. The isFullScreen flag is shared by the click handler,
 * onConfigurationChanged and the orientation listener, which allows free rotation only while full
 * screen.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.WorkDetailCommentAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CommentListData;
import com.ixralix.yizhipin.model.WorkDetailData;
import com.ixralix.yizhipin.util.DisplayUtils;
import com.ixralix.yizhipin.util.MediaController;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen built on BaseActivity: bindLayout supplies the layout, initParams reads the extras and
 * initView wires the views, and the network loading is started from onResume.
 */
public class WorkDetailActivity extends BaseActivity {
    @BindView(R.id.activity_work_detail_video_player)
    PLVideoTextureView videoPlayer;
    @BindView(R.id.activity_work_detail_comment_rcv)
    XRecyclerView commentRcv;
    @BindView(R.id.activity_work_detail_title_back)
    ImageView titleBack;
    @BindView(R.id.activity_work_detail_bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.activity_work_detail_comment_et)
    EditText commentEt;
    @BindView(R.id.work_detail_detail_ll)
    LinearLayout detailLl;
    @BindView(R.id.app_video_fullscreen)
    ImageView fullscreenIv;
    @BindView(R.id.activity_work_detail_work_img)
    ImageView workImg;

    /**
     * Header views below are found by hand in the inflated header, because the header is not part
     * of the layout that ButterKnife binds.
     */
    private ImageView collectIv;
    private TextView collectTv;
    private TextView workNameTv;
    private TextView workCreateTv;
    private TextView workCommentCountTv;
    private TextView workIntroTv;
    private ImageView reportIv;
    private Dialog reportDialog;

    /**
     * Where the screen was opened from, or -1 when the extra is absent. 0 hides the comment bar
     * and ignores like taps, 1 shows the report icon and the real like state, and any other value
     * allows likes but always shows the plain like icon.
     */
    private int from;
    /**
     * Id sent with every detail, comment, like and report request; -1 when the extra is missing.
     */
    private int production_id;
    private int production_type;
    private int like;
    private WorkDetailData workDetailData;
    private WorkDetailData.DataBean data;
    private WorkDetailCommentAdapter commentAdapter;
    /**
     * Handed to the adapter in initView; reloads clear it or add to it and the field is never
     * reassigned, so the adapter is always given this same list object.
     */
    private List<CommentListData.DataBean.CommentsBean> commentlist = new ArrayList<>();
    /**
     * 1-based page of comments to ask for; page_size rows are requested each time.
     */
    private int page = 1;
    private int page_size = 5;
    /**
     * Tells the comment reply handler how to merge: "create" and "refresh" replace the rows,
     * "load" appends them.
     */
    private String action = "";
    @BindView(R.id.play_icon)
    ImageView play_icon;//播放按钮

    @BindView(R.id.video_layout_rl)
    RelativeLayout videoLayoutRl;//播放区域

    private MyOrientationEventListener myOrientationEventListener;
    /**
     * Starts as the Configuration orientation read in initView; while full screen the listener
     * overwrites it with ActivityInfo orientation constants.
     */
    private int orientation;
    private MediaController mMediaController;
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;

    /**
     * Once playback ends, asks the controller to redraw its progress; skipped after back
     * navigation has cleared the controller.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            if (null != mMediaController) {
                mMediaController.refreshProgress();
            }
        }
    };


    /**
     * Toggled by the fullscreen icon and read by onConfigurationChanged and the orientation
     * listener.
     */
    private boolean isFullScreen = false;//是否弹出的全屏播放窗口

    @Override
    public int bindLayout() {
        return R.layout.activity_work_detail;
    }

    @Override
    public void initParams(Bundle params) {
        // With no bundle the fields keep their default of 0, so the screen behaves as if from were
        // 0 (preview).
        if (params != null) {
            from = params.getInt("from", -1);
            production_id = params.getInt("production_id", -1);
            production_type = params.getInt("production_type", -1);
        }
    }

    @Override
    public void initView(View view) {
        // Must run before any @BindView field below is touched, or those fields are still null.
        ButterKnife.bind(this);

        mSurfaceWidth = getResources().getDisplayMetrics().widthPixels;
        mSurfaceHeight = getResources().getDisplayMetrics().heightPixels;

        //设置rcv
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//当前布局居上下布局
        commentRcv.setLayoutManager(layoutManager);
        // The adapter is built over commentlist, so updates to that list only appear after
        // notifyDataSetChanged.
        commentAdapter = new WorkDetailCommentAdapter(WorkDetailActivity.this, commentlist);
        commentRcv.setAdapter(commentAdapter);
        //下拉刷新、上拉加载的进度样式
        commentRcv.setRefreshProgressStyle(2);
        commentRcv.setLoadingMoreProgressStyle(2);
        commentRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
        commentRcv.setFootViewText("正在努力加载中...", "没有更多内容了~~");

        // Inflated against the content view for its layout params but not attached, because
        // addHeaderView below places it in the list.
        View headView = LayoutInflater.from(WorkDetailActivity.this).inflate(R.layout.work_detail_head_view, (ViewGroup) view.findViewById(android.R.id.content), false);
        collectIv = headView.findViewById(R.id.activity_work_detail_collect_iv);
        collectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In preview (from 0) a tap on the like icon sends nothing.
                if (from != 0) {
                    sendProductionLikeRequest();
                }

            }
        });
        collectTv = headView.findViewById(R.id.activity_work_detail_collect_tv);

        reportIv = headView.findViewById(R.id.activity_work_detail_report_iv);
        // Reporting is offered only when opened with from 1.
        reportIv.setVisibility(from == 1 ? View.VISIBLE : View.GONE);

        workNameTv = headView.findViewById(R.id.activity_work_detail_name_tv);
        workCreateTv = headView.findViewById(R.id.activity_work_detail_create_tv);
        workCommentCountTv = headView.findViewById(R.id.activity_work_detail_comment_count_tv);
        workIntroTv = headView.findViewById(R.id.activity_work_detail_intro_tv);


        commentRcv.addHeaderView(headView);


        reportIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();

            }
        });


        commentRcv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // The request waits 500 ms; page and action are set inside the runnable, just
                // before getCommentData reads them.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page = 1;
                        action = "refresh";
                        getCommentData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {//上拉加载
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Page is advanced before the request; stopCommentLoading takes it back if
                        // the request fails.
                        page++;
                        action = "load";
                        getCommentData();
                    }
                }, 500);
            }
        });


        //定义屏幕方向监听器
        myOrientationEventListener = new MyOrientationEventListener(
                WorkDetailActivity.this,
                SensorManager.SENSOR_DELAY_NORMAL
        );
        //判断是否能探测到屏幕方向
        if (myOrientationEventListener.canDetectOrientation()) {
            // Only started when the device can report orientation; onDestroy disables it.
            myOrientationEventListener.enable();
        }

        orientation = getResources().getConfiguration().orientation;


        fullscreenIv.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh dialog on each tap and stores it in reportDialog, so the success handler
     * dismisses the latest one.
     */
    private void showReportDialog() {
        reportDialog = new Dialog(WorkDetailActivity.this, R.style.custom_dialog);
        reportDialog.setCanceledOnTouchOutside(true);
        Window window = reportDialog.getWindow();


        Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        // Dialog width is 80% of the display width, e.g. 1080 px gives 864 px; the height follows
        // the content.
        p.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度的0.8
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        window.setGravity(Gravity.CENTER);

        // The option views are looked up only after setContentView, since before that the dialog
        // has no content to search.
        reportDialog.setContentView(R.layout.dialog_report);
        TextView attackOfAbuseTv = reportDialog.findViewById(R.id.attack_of_abuse);//恶意攻击谩骂
        TextView marketingAdvertisingTv = reportDialog.findViewById(R.id.marketing_advertising);//营销广告
        TextView obscenityTv = reportDialog.findViewById(R.id.obscenity);//淫秽色情
        TextView politicalReactionaryTv = reportDialog.findViewById(R.id.political_reactionary);//政治反动
        TextView otherTv = reportDialog.findViewById(R.id.other);//其他
        TextView cancelTv = reportDialog.findViewById(R.id.cancel);//取消

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
            }
        });
        attackOfAbuseTv.setOnClickListener(new View.OnClickListener() {//恶意攻击谩骂
            @Override
            public void onClick(View v) {
                // Each option sends its own label text as the report content, along with the work
                // id.
                sendProductionComplaintRequest("恶意攻击谩骂", production_id);
            }
        });
        marketingAdvertisingTv.setOnClickListener(new View.OnClickListener() {//营销广告
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("营销广告", production_id);
            }
        });
        obscenityTv.setOnClickListener(new View.OnClickListener() {//淫秽色情
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("淫秽色情", production_id);
            }
        });
        politicalReactionaryTv.setOnClickListener(new View.OnClickListener() {//政治反动
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("政治反动", production_id);
            }
        });
        otherTv.setOnClickListener(new View.OnClickListener() {//其他
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("其他", production_id);
            }
        });


        reportDialog.show();
    }

    /**
     * The production_id parameter shadows the field; callers pass the field value.
     */
    private void sendProductionComplaintRequest(String report_content, int production_id) {
        HttpManager.productionComplaint(report_content, production_id, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when the key is absent, so a reply with no error_code
                    // counts as success.
                    if (jsonObject.optInt("error_code") == 0) {
                        T.showShort(WorkDetailActivity.this, "举报成功！");
                        if (null != reportDialog) {
                            reportDialog.dismiss();
                        }
                    } else {
                        // Shows the server's message; optString gives an empty string when
                        // error_msg is absent.
                        T.showShort(WorkDetailActivity.this, jsonObject.optString("error_msg"));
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

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first, restarts from page 1 with action "create", so the
        // list is replaced rather than appended to.
        page = 1;
        action = "create";
        getCommentData();
        getDetailData();

        // Preview mode (from 0) hides the comment input bar.
        if (from == 0) {//预览页面 底部评论区域不显示
            bottom_ll.setVisibility(View.GONE);
        } else {
            bottom_ll.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Loads one page of comments; action is read when the reply arrives, not when the request is
     * sent.
     */
    private void getCommentData() {
        HttpManager.productionComments(production_id, page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                CommentListData bean = JsonUtil.parseJsonToBean(result, CommentListData.class);

                // A non-zero error code ends the spinner through stopCommentLoading, which also
                // rolls back page for a failed load.
                if (bean.getError_code() == 0) {
                    CommentListData.DataBean data = bean.getData();
                    if (data != null) {
                        List<CommentListData.DataBean.CommentsBean> commentsList = data.getComments();
                        // "create" is handled like a pull-to-refresh: end the refresh spinner and
                        // replace every row.
                        if ("refresh".equals(action) || "create".equals(action)) {//刷新，创建 只有下拉刷新
                            commentRcv.refreshComplete();

                            commentlist.clear();
                            commentlist.addAll(commentsList);
                            refreshCommentAdapter();


                            // With page_size 5: 3 rows mark the list as having no more, 5 rows
                            // turn on load-more, and 0 rows changes neither setting.
                            if (commentsList.size() < page_size) {//数据已取完
                                if (commentsList.size() != 0) {//最后一页数据<分页数据，才显示没有更多数据标志
                                    commentRcv.setNoMore(true);
                                }
                            } else {//否则显示上拉加载更多
                                commentRcv.setLoadingMoreEnabled(true);
                            }
                        } else if ("load".equals(action)) {//上拉加载

                            // Appends to the rows already shown; e.g. 5 on page 1 plus 2 on page 2
                            // gives 7, and since 2 < 5 no more is set below.
                            commentRcv.loadMoreComplete();
                            commentlist.addAll(commentsList);
                            refreshCommentAdapter();

                            if (commentsList.size() < page_size) {//数据加载完成 显示没有更多数据
                                commentRcv.setNoMore(true);
                            }

                        }


                    }
                } else {
                    stopCommentLoading();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                stopCommentLoading();
            }
        });
    }

    /**
     * Loads the header data; the parsed bean is stored in workDetailData and its data part in
     * data, which the play button needs.
     */
    private void getDetailData() {
        HttpManager.productionDetail(production_id, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                workDetailData = JsonUtil.parseJsonToBean(result, WorkDetailData.class);

                if (workDetailData.getError_code() == 0) {
                    data = workDetailData.getData();

                    if (data != null) {
                        Glide.with(WorkDetailActivity.this).load(data.getImg_url()).into(workImg);
                        workNameTv.setText(data.getName());
                        workIntroTv.setText(data.getIntro());
                        workCreateTv.setText(data.getCreated());

                        // Concatenating with an empty string turns the count into text before
                        // setText.
                        collectTv.setText(data.getLike_count() + "");
                        workCommentCountTv.setText("最新评论（" + data.getComment_count() + "）");

                        like = data.getLike();
                        // Only from 1 shows whether the user has liked the work; other entries
                        // always show the plain icon.
                        if (from == 1) {//创意详情页面
                            collectIv.setImageResource(like == 1 ? R.mipmap.icon_collected : R.mipmap.collect_black);
                        } else {//预览页面和个人中心页面（后面两个页面  点赞状态已经无法修改）
                            collectIv.setImageResource(R.mipmap.collect_black);
                        }


                    }


                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Ends whichever spinner is running. On a failed load page is moved back, e.g. a failed page 3
     * leaves page at 2, so the next pull asks for page 3 again.
     */
    private void stopCommentLoading() {
        if ("load".equals(action)) {
            commentRcv.loadMoreComplete();
            page--;
        } else {
            commentRcv.refreshComplete();
        }
    }

    /**
     * Redraws every row from commentlist; does nothing before initView has built the adapter.
     */
    private void refreshCommentAdapter() {
        if (null != commentAdapter) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One handler for the back arrow, comment send, fullscreen toggle and play button, told apart
     * by view id.
     */
    @OnClick({R.id.activity_work_detail_release_tv, R.id.activity_work_detail_title_back, R.id.app_video_fullscreen, R.id.play_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_work_detail_title_back:
                // Stops playback after finish and clears the controller, so the completion
                // listener skips its refresh.
                this.finish();
                if (null != videoPlayer) {
                    videoPlayer.stopPlayback();
                    mMediaController = null;
                }
                break;
            case R.id.activity_work_detail_release_tv://发布评论
                // Trimmed first, so text made only of spaces counts as empty and is rejected.
                String comment = commentEt.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    T.showShort(WorkDetailActivity.this, "请输入评论内容");
                    return;
                }

                sendCommentRequest(comment);
                break;
            case R.id.app_video_fullscreen:
                // Flipping the flag hides the detail and comment bar and grows the video area to
                // the whole display; flipping it back restores them and sets the area to 210 dp
                // high.
                isFullScreen = !isFullScreen;

                //详情区域切换
                detailLl.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);

                //底部编辑区域切换
                bottom_ll.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);

                fullscreenIv.setImageResource(isFullScreen ? R.drawable.simple_player_icon_fullscreen_shrink : R.drawable.simple_player_icon_fullscreen_stretch);
                // No orientation is requested here; the orientation listener reads isFullScreen on
                // its next callback.
                if (isFullScreen) {
                    WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    int displayWidth = m.getDefaultDisplay().getWidth();
                    int displayHeight = m.getDefaultDisplay().getHeight();
                    ViewGroup.LayoutParams layoutParams = videoLayoutRl.getLayoutParams();//取播放区域当前的布局参数
                    layoutParams.width = displayWidth;//宽设为屏幕宽度
                    layoutParams.height = displayHeight;//高设为屏幕高度
                    videoLayoutRl.setLayoutParams(layoutParams);//把布局参数应用到播放区域
                } else {
                    WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    int displayWidth = m.getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams layoutParams = videoLayoutRl.getLayoutParams();//取播放区域当前的布局参数
                    layoutParams.width = displayWidth;//宽设为屏幕宽度
                    layoutParams.height = DisplayUtils.dip2px(WorkDetailActivity.this, 210);//高设为210dp
                    videoLayoutRl.setLayoutParams(layoutParams);//把布局参数应用到播放区域
                }
                break;
            case R.id.play_icon:

                // Cover and play button are hidden first; the player is only set up when the
                // detail reply has already filled data.
                workImg.setVisibility(View.GONE);
                play_icon.setVisibility(View.GONE);


                if (null != data) {

                    // Options are built fresh on each tap and then applied in order: options,
                    // controller, video path, completion listener, start.
                    AVOptions options = new AVOptions();

                    //加速解码地址
                    options.setString("dns-server", "https://player-dns.example");
                    String[] domainLsit = {"https://player-dns.example"};
                    options.setStringArray("domain-list", domainLsit);
                    //0为软解、1为硬解、2为自动选择
                    options.setInteger("mediacodec", 2);

                    // Open retries, open timeout and the buffer sizes below are given in the units
                    // noted beside them.
                    options.setInteger("live-streaming", 1);//按直播流方式打开
                    options.setInteger("fast-open", 1);//快速打开
                    options.setInteger("open-retry-times", 5);
                    options.setInteger("timeout", 10000);//打开视频超时值，单位毫秒
                    options.setInteger("cache-buffer-duration", 500);//预缓冲时长，单位毫秒
                    options.setInteger("max-cache-buffer-duration", 4000);//最大缓冲时长，单位毫秒

                    // 缓存目录
                    options.setString("cache-dir", getExternalCacheDir().getAbsolutePath());
                    // 缓存文件扩展名，取 url 最后一段
                    options.setString("cache-ext", data.getVideo_url().substring(data.getVideo_url().lastIndexOf("/")+1));
                    // The cache file extension above is the text after the last slash of the video
                    // URL, e.g. a URL ending in /a/b.mp4 gives b.mp4.
                    videoPlayer.setAVOptions(options);

                    // The controller is anchored to the video area and kept in a field so the
                    // completion listener and back navigation can reach it.
                    mMediaController = new MediaController(this, videoLayoutRl);
                    videoPlayer.setMediaController(mMediaController);

                    videoPlayer.setVideoPath(data.getVideo_url());

                    videoPlayer.setOnCompletionListener(mOnCompletionListener);
                    videoPlayer.setDisplayAspectRatio(1);
                    videoPlayer.start();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends a like request; the reply carries the new like state and count, which replace the
     * header values.
     */
    private void sendProductionLikeRequest() {
        HttpManager.productionLike(production_id, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("error_code") == 0) {
                        // like 1 means the work is now liked and shows the filled icon; any other
                        // value shows the plain one.
                        int like = jsonObject.optJSONObject("data").optInt("like");


                        // The count is read as a string, so setText gets text.
                        collectTv.setText(jsonObject.optJSONObject("data").optString("like_count") + "");
                        if (like == 1) {//点赞
                            collectIv.setImageResource(R.mipmap.icon_collected);
                        } else {//取消点赞
                            collectIv.setImageResource(R.mipmap.collect_black);
                        }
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

    /**
     * Posts a comment. On success it clears the input and hides the keyboard, then reloads the
     * detail for the new comment count and page 1 of the comments as a refresh.
     */
    private void sendCommentRequest(String comment) {
        HttpManager.productionCommentCreat(production_id, comment, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("error_code") == 0) {

                        commentEt.setText("");
                        commentEt.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(WorkDetailActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                        // Redraws the current rows before the reload below replaces them.
                        refreshCommentAdapter();


                        // page and action are set before getCommentData so its reply replaces the
                        // list rather than appending.
                        page = 1;
                        action = "refresh";
                        getDetailData();
                        getCommentData();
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

    /**
     * When the system reports a configuration change, the full-screen layout is reapplied using
     * the new display size, and the normal layout brings back the detail and comment bar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both orientation branches below set the area to the current display size; when width and
        // height in dp are equal, neither runs and the size is left as it was.
        if (isFullScreen) {
            detailLl.setVisibility(View.GONE);//个人介绍
            bottom_ll.setVisibility(View.GONE);//底部评论
            //横竖屏改变后，播放区域重新铺满屏幕
            if (newConfig.screenWidthDp < newConfig.screenHeightDp) {
                // Portrait: the area is stretched to the new portrait display size.
                WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int displayWidth = m.getDefaultDisplay().getWidth();
                int displayHeight = m.getDefaultDisplay().getHeight();
                ViewGroup.LayoutParams layoutParams = videoLayoutRl.getLayoutParams();//取播放区域当前的布局参数
                layoutParams.width = displayWidth;//宽设为屏幕宽度
                layoutParams.height = displayHeight;//高设为屏幕高度
                videoLayoutRl.setLayoutParams(layoutParams);//把布局参数应用到播放区域

            } else if (newConfig.screenWidthDp > newConfig.screenHeightDp) {


                // Landscape: the same stretch, now with the wider display width.
                WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int displayWidth = m.getDefaultDisplay().getWidth();
                int displayHeight = m.getDefaultDisplay().getHeight();
                ViewGroup.LayoutParams layoutParams = videoLayoutRl.getLayoutParams();//取播放区域当前的布局参数
                layoutParams.width = displayWidth;//宽设为屏幕宽度
                layoutParams.height = displayHeight;//高设为屏幕高度
                videoLayoutRl.setLayoutParams(layoutParams);//把布局参数应用到播放区域

            }

        } else {
            // Out of full screen only the panels come back; the video area keeps the size set by
            // the last toggle.
            detailLl.setVisibility(View.VISIBLE);//个人介绍
            bottom_ll.setVisibility(View.VISIBLE);//底部评论


        }
    }

    /**
     * super finishes the screen first, then playback is stopped and the controller dropped, as the
     * back arrow also does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (null != videoPlayer) {
            videoPlayer.stopPlayback();
            mMediaController = null;
        }
    }

    /**
     * Pauses only; the player is not restarted on return, while onResume reloads the detail and
     * comments.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != videoPlayer) {
            videoPlayer.pause();
        }

    }

    /**
     * Turns the sensor listener off so its callbacks stop once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myOrientationEventListener.disable();
    }

    /**
     * Inner listener that reads and writes the activity's orientation and isFullScreen fields on
     * each sensor update.
     */
    class MyOrientationEventListener extends OrientationEventListener {
        public MyOrientationEventListener(
                Context context,
                int rate
        ) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int rotate) {
            // Returns early while orientation equals SCREEN_ORIENTATION_UNSPECIFIED.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return;
            if (isFullScreen) {
                //方向交由用户设置决定
                orientation = ActivityInfo.SCREEN_ORIENTATION_USER;
                // While full screen each update requests user-controlled rotation, then records
                // landscape or portrait by comparing display width and height, e.g. 2340x1080
                // gives landscape.
                WorkDetailActivity.this.setRequestedOrientation(orientation);
                //需要知道是否是横屏
                Display display = WorkDetailActivity.this.getWindowManager().getDefaultDisplay();
                if (display.getWidth() > display.getHeight()) {//横屏
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {//竖屏
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
            } else {//非全屏时固定竖屏
                // Outside full screen each update pins portrait, so a device turned sideways after
                // leaving full screen returns upright on the next update.
                WorkDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
        }
    }

}
