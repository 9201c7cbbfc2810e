/*
 * Feeds a full-screen, pageable list of candidate profiles from the shared list in
 * GlobalDataSource. Each item becomes either a looping video page or a swipeable image gallery.
 * The outer adapter keeps no copy and reads that list for type, count and binding. Both row
 * holders fill the same profile block: avatar, age line, introduction, collect button and close
 * button. A tap hides or shows that block. The video holder runs a once-a-second handler loop that
 * mirrors playback into the seek bar and time text, and gallery images share the adapter-wide
 * isEnable flag, which switches zoom together with the profile block.
 */
package com.ixralix.yizhipin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.find.widget.FullScreenVideoView;
import com.ixralix.yizhipin.find.widget.SmartVideoView;
import com.ixralix.yizhipin.global.GlobalDataSource;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.CompanyCollectData;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Row adapter with no data passed in. Every method fetches
 * GlobalDataSource.getInstance().getList() again, so that list alone decides positions, types and
 * contents.
 */
public class ProductionsViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for inflating, Glide loads and launching the profile screen. The close buttons cast it
     * to Activity, so it must be an Activity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Zoom flag shared by every gallery page and item holder of this adapter. True means zoom is
     * on and the profile block is hidden. It starts false and only image taps flip it, so a page
     * created while it is true starts zoomable.
     */
    private boolean isEnable;

    /**
     * Row view types returned by getItemViewType and dispatched on in onCreateViewHolder.
     */
    private static final int ITEM_TYPE_IMAGE = 0x01;
    private static final int ITEM_TYPE_VIDEO = 0x02;

    public ProductionsViewPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * An item is a video row when video_productions is non-null and non-empty. Otherwise it is an
     * image row, even when its productions list is null or empty.
     */
    @Override
    public int getItemViewType(int position) {
        HomeData.Items2 items2 = GlobalDataSource.getInstance().getList().get(position);;
        if (items2.getVideo_productions() != null && items2.getVideo_productions().size() > 0) {
            return ITEM_TYPE_VIDEO;
        }

        return ITEM_TYPE_IMAGE;
    }

    /**
     * Each view type gets its own layout and holder. Any other value throws, so a new type in
     * getItemViewType needs a case here too.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_IMAGE:
                return new ProductionsViewPagerViewHolder(inflater.inflate(R.layout.list_item_productions_view_pager, parent, false));

            case ITEM_TYPE_VIDEO:
                return new VideoViewHolder(inflater.inflate(R.layout.list_item_productions_video, parent, false));

            default:
                throw new IllegalArgumentException("未知的ViewHolder类型 ：" + viewType);
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type. Both branches bind the shared
     * list item at the same position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductionsViewPagerViewHolder) {
            ProductionsViewPagerViewHolder viewHolder = (ProductionsViewPagerViewHolder) holder;
            HomeData.Items2 items2 = GlobalDataSource.getInstance().getList().get(position);
            viewHolder.updateContent(items2);
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            HomeData.Items2 items2 = GlobalDataSource.getInstance().getList().get(position);
            viewHolder.updateContent(items2);
        }
    }

    /**
     * A null list counts as empty. RecyclerView then never calls getItemViewType or
     * onBindViewHolder, which do not check for null.
     */
    @Override
    public int getItemCount() {
        return GlobalDataSource.getInstance().getList() == null ? 0 : GlobalDataSource.getInstance().getList().size();

    }


    /**
     * Video row: plays the first entry of video_productions in a loop over a cover image, with its
     * own seek bar, time text and play/pause button.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        SmartVideoView videoView;
        ImageView videoMask;
        SeekBar videoProgress;
        TextView videoDuration;
        View videoController;
        ImageView videoStatus;
        ImageView loadingView;

        ImageView avatar;
        TextView name;
        TextView des;
        TextView content;
        View bottom;
        TextView follow;
        ImageView close;
        /**
         * Built with the holder, which RecyclerView does on the main thread, so the posted
         * runnable runs there and may touch views.
         */
        Handler handler = new Handler();

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.viewpager_avatar);
            name = itemView.findViewById(R.id.viewpager_name);
            des = itemView.findViewById(R.id.viewpager_des);
            content = itemView.findViewById(R.id.viewpager_content);
            bottom = itemView.findViewById(R.id.viewpager_bottom);
            follow = itemView.findViewById(R.id.view_pager_follow);
            close = itemView.findViewById(R.id.view_pager_close);

            videoView = itemView.findViewById(R.id.video_view);
            videoMask = itemView.findViewById(R.id.video_mask);
            videoProgress = itemView.findViewById(R.id.video_progress);
            videoStatus = itemView.findViewById(R.id.video_toggle_status);
            videoDuration = itemView.findViewById(R.id.video_duration);
            videoController = itemView.findViewById(R.id.video_controller);
            loadingView = itemView.findViewById(R.id.video_loading_view);
        }

        public void updateContent(HomeData.Items2 items2) {
            // Only the first video is used. getItemViewType routes an item here only when this
            // list is non-empty.
            HomeData.Productions productions = items2.getVideo_productions().get(0);

            // 加载视频内边图片
            Glide.with(context)
                    .load(productions.getImg())
                    .transform(new GlideRoundTransform(context))
                    .into(videoMask);
            // The cover is shown again on every bind and hidden only once the player reports it is
            // prepared.
            videoMask.setVisibility(View.VISIBLE);

            // 视频加载完成之后
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.start();
                    videoMask.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                }
            });

            // 视频播放结束时，则继续播放
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start();
                }
            });

            // Returning true marks the error as handled. MediaPlayer then does not fall through to
            // the completion listener, so a broken source is not restarted in a loop. VideoView
            // also skips its default error dialog. The loading view is hidden, the cover stays and
            // a toast tells the user the video failed to load.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    loadingView.setVisibility(View.GONE);
                    T.showShort(context, "视频加载失败");
                    return true;
                }
            });

            // The listeners above are registered before the source is set, so they are in place
            // when preparation, completion or an error is reported.
            videoView.setVideoURI(Uri.parse(productions.getVideo_url()));

            // Puts the row back in its loading state when the video view leaves the window. Cover
            // and spinner return, the bar goes to 0 and the time to 00:00/00:00. The icon is reset
            // and the progress runnable is removed so it stops reposting itself.
            videoView.setOnDetachedListener(new FullScreenVideoView.OnVideoListener() {
                @Override
                public void onDetachedFromWindow() {
                    videoMask.setVisibility(View.VISIBLE);
                    videoProgress.setProgress(0);
                    handler.removeCallbacks(runnable);
                    videoStatus.setImageResource(R.mipmap.ic_list_video_pause);
                    videoDuration.setText("00:00/00:00");
                    loadingView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onVideoStart() {
                    // Starts the progress loop one second after the view reports a start. From
                    // then on the runnable reposts itself until onDetachedFromWindow removes it.
                    handler.postDelayed(runnable, 1 * 1000);
                }
            });

            // 阻止控制条被点击之后事件的分发
            videoController.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The loading view's drawable must be an AnimationDrawable, or this cast throws. The
            // spinner starts on each bind, and the listeners here only hide it.
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getDrawable();
            animationDrawable.start();

            // Profile block, identical to the image row's. The item's user must be non-null.
            HomeData.User user = items2.getUser();
            items2.getResume();
            GlideUtils.loadCircleImageSmall(context, user.getAvatar(), avatar);
            name.setText(user.getRealname());
            // Builds the subtitle as the age, then post and school only when non-empty, joined by
            // " · ". Age 24 with post 设计师 and no school gives "24岁 · 设计师".
            StringBuilder sb = new StringBuilder();
            sb.append(user.getAge() + "岁");
            if (!TextUtils.isEmpty(user.getPost_name())) {
                sb.append(" · ");
                sb.append(user.getPost_name());
            }
            if (!TextUtils.isEmpty(user.getSchool())) {
                sb.append(" · ");
                sb.append(user.getSchool());
            }
            String s = sb.toString();
            des.setText(s);
            // An empty introduction falls back to a fixed placeholder text.
            if (!TextUtils.isEmpty(user.getAdvantage())) {
                content.setText(user.getAdvantage());
            } else {
                content.setText("对方还没来得及填写个人介绍");
            }

            // Logs a statistics event before opening this user's profile screen.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtil.onAgencyHomeEvent(context, "推荐人才的点击");
                    UserInfoActivity.launch(context, items2.getUser().getUser_id());
                }
            });
            // Closes the whole hosting screen, which relies on context being an Activity.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            });
            // Label comes from is_collect: 0 shows 收藏, any other value shows 已收藏.
            follow.setText(items2.getUser().getIs_collect() == 0 ? "收藏" : "已收藏");
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the collect request for this user. Only a non-empty body that parses
                    // to a CompanyCollectData with data changes anything, so failures leave the
                    // label as it was.
                    HttpManager.User_collect(items2.getUser().getUser_id(), new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            if (!TextUtils.isEmpty(result)) {

                                CompanyCollectData companyCollectData = JsonUtil.parseJsonToBean(result, CompanyCollectData.class);
                                if (companyCollectData != null && companyCollectData.getData() != null) {

                                    // Stores the server's collect value on the shared item so a
                                    // later bind shows the same state. From here on only the value
                                    // 1 shows 已收藏.
                                    items2.getUser().setIs_collect(companyCollectData.getData().getCollect());

                                    if (items2 != null && items2.getUser() != null && items2.getUser().getIs_collect() == 1) {
                                        follow.setText("已收藏");
                                    } else {
                                        follow.setText("收藏");
                                    }
                                }

                            }
                        }
                    });
                }
            });

            // Only the bottom block is reset to visible on bind. Follow and close keep whatever
            // visibility the last tap left.
            bottom.setVisibility(View.VISIBLE);

            // Tapping the cover or the playing video flips bottom, follow and close, each from its
            // own current visibility.
            videoMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottom.setVisibility(bottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    follow.setVisibility(follow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    close.setVisibility(close.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });

            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottom.setVisibility(bottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    follow.setVisibility(follow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    close.setVisibility(close.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });

            // Time text reads zero until the progress runnable first runs.
            videoDuration.setText("00:00/00:00");

            // 视频的进度发生改变时
            videoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Seeks only on user drags of a started video. The bar runs 0 to 100, so the
                    // target is duration / 100 * progress: a 95000 ms video dragged to 40 seeks to
                    // 950 * 40 = 38000 ms.
                    if (videoView.isStarted() && fromUser) {
                        int duration = videoView.getDuration() / 100 * progress;
                        videoView.seekTo(duration);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            videoStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pauses when pausing is allowed and playback is not already paused. Every
                    // other case calls start, which also resumes from a pause, and the icon is
                    // swapped to match.
                    if (videoView.canPause() && !videoView.isPaused()) {
                        videoView.pause();
                        videoStatus.setImageResource(R.mipmap.ic_list_video_play);
                    } else {
                        videoView.start();
                        videoStatus.setImageResource(R.mipmap.ic_list_video_pause);
                    }
                }
            });
        }

        /**
         * Progress poller: turns the position into a 0 to 100 bar value, updates the time text,
         * then reposts itself a second later. At 30000 ms of 120000 ms the bar becomes 30000 * 100
         * / 120000 = 25.
         */
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int currentPosition = videoView.getCurrentPosition();
                int duration = videoView.getDuration();
                int progress = currentPosition * 100 / duration;
                videoProgress.setProgress(progress);
                videoDuration.setText(Utils.formatTime(currentPosition) + "/" + Utils.formatTime(duration));
                handler.postDelayed(this, 1 * 1000);
            }
        };
    }

    /**
     * Image row: a ViewPager over the item's productions with a page counter, plus the same
     * profile block as the video row.
     */
    class ProductionsViewPagerViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        TextView indicator;

        ImageView avatar;
        TextView name;
        TextView des;
        TextView content;
        View bottom;
        TextView follow;
        ImageView close;

        public ProductionsViewPagerViewHolder(@NonNull View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.productions_viewpager);
            indicator = itemView.findViewById(R.id.viewpager_indicator);
            avatar = itemView.findViewById(R.id.viewpager_avatar);
            name = itemView.findViewById(R.id.viewpager_name);
            des = itemView.findViewById(R.id.viewpager_des);
            content = itemView.findViewById(R.id.viewpager_content);
            bottom = itemView.findViewById(R.id.viewpager_bottom);
            follow = itemView.findViewById(R.id.view_pager_follow);
            close = itemView.findViewById(R.id.view_pager_close);
        }

        public void updateContent(HomeData.Items2 items2) {
            HomeData.User user = items2.getUser();
            items2.getResume();
            // Copies into a new list so a null productions list becomes an empty gallery. The
            // pager adapter, the counter and the page listener all read this copy.
            List<HomeData.Productions> productions = new ArrayList<>();
            if (items2.getProductions() != null) {
                productions.addAll(items2.getProductions());
            }
            // 作品模块
            final MyViewPageAdapter myViewPageAdapter = new MyViewPageAdapter(productions, new OnHideListener() {
                @Override
                public void onHide(boolean state) {
                    bottom.setVisibility(state ? View.GONE : View.VISIBLE);
                    follow.setVisibility(state ? View.GONE : View.VISIBLE);
                    close.setVisibility(state ? View.GONE : View.VISIBLE);

                    indicator.setVisibility(state ? View.GONE : View.VISIBLE);
                }
            });

            viewPager.setAdapter(myViewPageAdapter);

            // Shows one-based numbering. The first page of three reads "1 | 3". An empty gallery
            // hides the indicator.
            indicator.setText(String.format("%d | %d", viewPager.getCurrentItem() + 1, productions.size()));
            indicator.setVisibility(productions.isEmpty() ? View.GONE : View.VISIBLE);

            // Same profile fill as the video row: age line, introduction fallback, profile link,
            // close and collect button.
            GlideUtils.loadCircleImageSmall(context, user.getAvatar(), avatar);
            name.setText(user.getRealname());
            StringBuilder sb = new StringBuilder();
            sb.append(user.getAge() + "岁");
            if (!TextUtils.isEmpty(user.getPost_name())) {
                sb.append(" · ");
                sb.append(user.getPost_name());
            }
            if (!TextUtils.isEmpty(user.getSchool())) {
                sb.append(" · ");
                sb.append(user.getSchool());
            }
            String s = sb.toString();
            des.setText(s);
            if (!TextUtils.isEmpty(user.getAdvantage())) {
                content.setText(user.getAdvantage());
            } else {
                content.setText("对方还没来得及填写个人介绍");
            }

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtil.onAgencyHomeEvent(context, "推荐人才的点击");
                    UserInfoActivity.launch(context, items2.getUser().getUser_id());
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            });
            // Collect label and request work as in the video row. The reply's collect value is
            // stored on the shared item, and only 1 shows 已收藏.
            follow.setText(items2.getUser().getIs_collect() == 0 ? "收藏" : "已收藏");
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpManager.User_collect(items2.getUser().getUser_id(), new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            if (!TextUtils.isEmpty(result)) {

                                CompanyCollectData companyCollectData = JsonUtil.parseJsonToBean(result, CompanyCollectData.class);
                                if (companyCollectData != null && companyCollectData.getData() != null) {

                                    items2.getUser().setIs_collect(companyCollectData.getData().getCollect());

                                    if (items2 != null && items2.getUser() != null && items2.getUser().getIs_collect() == 1) {
                                        follow.setText("已收藏");
                                    } else {
                                        follow.setText("收藏");
                                    }
                                }

                            }
                        }
                    });
                }
            });

            // The bottom block is made visible on each bind, undoing a hide left by an earlier
            // tap.
            bottom.setVisibility(View.VISIBLE);


            // 监听左右滑动的事件
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Counter is one-based: selecting index 2 of 5 shows "3 | 5".
                    indicator.setText(String.format("%d | %d", position + 1, productions.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Callback from a gallery image tap: true when zoom was just turned on, false when it was
     * turned off.
     */
    public interface OnHideListener {
        public void onHide(boolean state);
    }

    /**
     * Gallery pager adapter over the list it was given. It builds a new page view for every
     * position the ViewPager asks for.
     */
    class MyViewPageAdapter extends PagerAdapter {

        private List<HomeData.Productions> productions;

        private OnHideListener listener;

        public MyViewPageAdapter(List<HomeData.Productions> productions, OnHideListener listener) {
            this.productions = productions;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return productions.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final HomeData.Productions production = productions.get(position);

            // Each page inflates its own view, which is added to the container here and removed in
            // destroyItem.
            View convertView = inflater.inflate(R.layout.list_item_image, container, false);
            final PhotoView imageView = convertView.findViewById(R.id.photo_view);
            imageView.disenable();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(ScreenUtil.getScreenWidth(context));
            imageView.setMaxHeight(ScreenUtil.getScreenHeight(context));
            // Images load only for productions with no video URL; one with a URL leaves the
            // PhotoView empty.
            if (TextUtils.isEmpty(production.getVideo_url())) {
                GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context);
                Glide.with(context).load(production.getImg()).transform(glideRoundTransform).into(imageView);
            }

            // The new page takes its zoom state from the shared flag, so it matches the mode the
            // other pages are in.
            if (isEnable) {
                imageView.enable();
            } else {
                imageView.disenable();
            }
            // A tap toggles zoom on this image and informs the holder. Going from zoomed to not
            // zoomed reports false, which shows the profile block, and the other way reports true.
            // The flag flips last, after the branch has read its old value.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnable) {
                        imageView.disenable();
                        listener.onHide(false);
                    } else {
                        imageView.enable();
                        listener.onHide(true);
                    }

                    isEnable = !isEnable;
                }
            });
            container.addView(convertView);
            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view returned by instantiateItem, so it is removed as is.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object, so identity comparison matches them.
            return view == object;
        }
    }

    /**
     * RecyclerView form of the same image list: one ProductionItemViewHolder per production, all
     * sharing one hide listener. A null list counts as empty.
     */
    class ProductionItemAdapter extends RecyclerView.Adapter<ProductionItemViewHolder> {

        private List<HomeData.Productions> productions;

        private OnHideListener listener;

        public ProductionItemAdapter(List<HomeData.Productions> productions, OnHideListener listener) {
            this.productions = productions;
            this.listener = listener;
        }

        @Override
        public ProductionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductionItemViewHolder(inflater.inflate(R.layout.list_item_image, parent, false), listener);
        }

        @Override
        public void onBindViewHolder(ProductionItemViewHolder holder, int position) {
            holder.updateContent(productions.get(position));
        }

        @Override
        public int getItemCount() {
            return productions == null ? 0 : productions.size();
        }
    }


    /**
     * Holds one zoomable image. The PhotoView is set up once here and reused across binds.
     */
    class ProductionItemViewHolder extends RecyclerView.ViewHolder {
        PhotoView imageView;

        OnHideListener listener;


        public ProductionItemViewHolder(View itemView, OnHideListener listener) {
            super(itemView);
            this.listener = listener;
            // The layout's photo_view must be a PhotoView, or this cast fails.
            this.imageView = (PhotoView) itemView.findViewById(R.id.photo_view);
            imageView.disenable();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(ScreenUtil.getScreenWidth(context));
            imageView.setMaxHeight(ScreenUtil.getScreenHeight(context));
        }

        public void updateContent(HomeData.Productions production) {
            if (TextUtils.isEmpty(production.getVideo_url())) {
                GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context);
                Glide.with(context).load(production.getImg()).transform(glideRoundTransform).into(imageView);
            }


            // Applies the shared zoom flag first. The tap handler then uses the same toggle rules
            // as the gallery pages, and setting it on each bind replaces the previous one.
            if (isEnable) {
                imageView.enable();
            } else {
                imageView.disenable();
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnable) {
                        imageView.disenable();
                        listener.onHide(false);
                    } else {
                        imageView.enable();
                        listener.onHide(true);
                    }

                    isEnable = !isEnable;
                }
            });
        }
    }

}
