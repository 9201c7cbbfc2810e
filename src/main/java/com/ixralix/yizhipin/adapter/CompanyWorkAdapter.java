/*
 * Shows a company's productions in a RecyclerView, where a row is either a still image that opens
 * a full-screen zoomable dialog, or a thumbnail whose play button starts a video player inside the
 * row. onBindViewHolder picks the row's form from the item's type, wires its click handlers and
 * resets the intro text to a collapsed two-line form. Players started by play taps are gathered in
 * mStartedPlayers, and the latest MediaController is held in a static field; stopPlay stops those
 * players and drops the controller, and dismissProductionDialog closes the last image dialog. Taps
 * on a whole row go to OnItemClickListener with the position kept in the row's tag.
 */
package com.ixralix.yizhipin.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.CompanyDetailData;
import com.ixralix.yizhipin.util.MediaController;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.widgets.ZoomImageView;
import com.bumptech.glide.Glide;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CompanyWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used to inflate rows and dialogs, load images and build each MediaController.
     */
    Context mContext;
    /**
     * Kept by reference, so getItemCount and onBindViewHolder read it as it is now; the owner must
     * notify the adapter after changing it.
     */
    private final List<CompanyDetailData.DataBean.CompanyBean.ProductionsBean> list;
    /**
     * Static, so one controller is shared by every instance of this adapter; each play tap
     * replaces it, and the completion listener refreshes whichever one was set last.
     */
    static private MediaController mMediaController;
    /** Every player a play tap has started, so stopPlay can stop them all. */
    private final Set<PLVideoTextureView> mStartedPlayers = new HashSet<>();
    /**
     * Holds only the dialog from the most recent image tap, since each tap creates a new one and
     * stores it here.
     */
    private Dialog productionDialog;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public CompanyWorkAdapter(Context context, List<CompanyDetailData.DataBean.CompanyBean.ProductionsBean> list) {
        this.mContext = context;
        this.list = list;
        // True means the last tap collapsed an intro. Each row's own state is read from its
        // ellipsize, so this flag is one for the adapter and not used to choose per row.
        work_more_flag = true;
    }

    /**
     * Does nothing if no image has been tapped yet.
     */
    public void dismissProductionDialog() {
        if (productionDialog != null) {
            productionDialog.dismiss();
        }
    }

    private boolean work_more_flag;

    /**
     * Stops and releases every player started here, then drops the shared controller reference.
     */
    public void stopPlay() {
        // Stops each player a play tap started; clearing the set afterwards keeps a later call
        // from stopping them again.
        for (PLVideoTextureView player : mStartedPlayers) {
            player.stopPlayback();
        }
        mStartedPlayers.clear();
        // With the static controller cleared, a completion event that arrives later refreshes
        // nothing.
        if (mMediaController != null) {
            mMediaController = null;
        }
    }

    /**
     * One listener shared by every started player; on completion it refreshes the current
     * controller's progress, or does nothing once stopPlay has cleared it.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            if (mMediaController != null)
                mMediaController.refreshProgress();
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_company_works, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        // onClick reads this tag to report the tapped row. It is set on every bind because a
        // recycled row may now stand at a different position.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        CompanyDetailData.DataBean.CompanyBean.ProductionsBean data = list.get(position);
        vh.companyWorkName.setText(data.getName());
        vh.companyWorkContentTv.setText(data.getIntro());
        // Type 0 gets the image-only form and type 1 the video form. Any other type enters neither
        // branch, so the visibility and listeners left from the row's previous bind stay in place.
        if (data.getType() == 0) {
            vh.playIv.setVisibility(View.GONE);
            vh.videoPlayer.setVisibility(View.GONE);
            vh.player_controlbar.setVisibility(View.GONE);
            vh.workImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImageBig(mContext, data.getImg(), vh.workImg);
            // Each tap builds a new full-screen dialog holding a ZoomImageView and loads the same
            // image into it.
            vh.workImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productionDialog = new Dialog(mContext, R.style.custom_dialog);
                    productionDialog.show();
                    View pdView = LayoutInflater.from(mContext).inflate(R.layout.graphic_production_layout, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    productionDialog.setContentView(pdView, params);
                    ZoomImageView productionImg = (ZoomImageView) pdView.findViewById(R.id.production_img);
                    // Appends a query that carries the screen width in pixels, e.g. a
                    // 1080-pixel-wide screen gives "?imageView2/2/w/1080".
                    Glide.with(mContext).load(data.getImg()+"?imageView2/2/w/" + mContext.getResources().getDisplayMetrics().widthPixels).into(productionImg);
                }
            });
        } else if (data.getType() == 1) {
            vh.playIv.setVisibility(View.VISIBLE);
            vh.workImg.setVisibility(View.VISIBLE);
            vh.videoPlayer.setVisibility(View.VISIBLE);
            vh.player_controlbar.setVisibility(View.GONE);
            // Stops anything the recycled row's player was doing for an earlier item, so the row
            // starts again from its thumbnail.
            vh.videoPlayer.stopPlayback();
            // Removes the image-dialog listener a recycled image row may have left, so tapping a
            // video thumbnail does not open the dialog.
            vh.workImg.setOnClickListener(null);
            vh.workImg.setClickable(false);
            GlideUtils.loadImage(mContext, data.getImg(), vh.workImg);
            vh.playIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // If the video URL is null or empty, the tap does nothing and the thumbnail
                    // stays.
                    if (!TextUtils.isEmpty(data.getVideo())) {
                        // Hides the play icon and thumbnail so the player beneath shows, and
                        // brings up the control bar.
                        vh.playIv.setVisibility(View.GONE);
                        vh.workImg.setVisibility(View.GONE);
                        vh.player_controlbar.setVisibility(View.VISIBLE);

                        AVOptions options = new AVOptions();

                        options.setString("dns-server", "https://media.example");

                        options.setStringArray("domain-list", new String[]{"https://media.example"});

                        options.setInteger("mediacodec", 2);
                        // Some optimization with buffering mechanism when be set to 1
                        options.setInteger("live-streaming", 1);
                        options.setInteger("fast-open", 1);

                        options.setInteger("open-retry-times", 5);
                        // the unit of timeout is ms
                        options.setInteger("timeout", 10 * 1000);

                        options.setInteger("cache-buffer-duration", 500);
                        options.setInteger("max-cache-buffer-duration", 4000);
                        options.setString("cache-dir", Environment.getExternalStorageDirectory().getAbsolutePath());
                        // Uses the part of the URL after the last slash, e.g. "a/b/clip.mp4" gives
                        // "clip.mp4"; a URL with no slash makes lastIndexOf return -1, so the
                        // whole string is used.
                        options.setString("cache-ext", data.getVideo().substring(data.getVideo().lastIndexOf("/") + 1));


                        vh.videoPlayer.setAVOptions(options);

                        // A new controller tied to this row's player container replaces the static
                        // one, so on completion only the row tapped last has its progress
                        // refreshed.
                        mMediaController = new MediaController(mContext, vh.videoPlayerRl);
                        vh.videoPlayer.setMediaController(mMediaController);
                        vh.videoPlayer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                            }
                        });

                        vh.videoPlayer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View view) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View view) {
                            }
                        });
                        vh.videoPlayer.setVideoPath(data.getVideo());
                        vh.videoPlayer.setOnCompletionListener(mOnCompletionListener);
                        vh.videoPlayer.setDisplayAspectRatio(1);
                        vh.videoPlayer.start();
                        // Recorded so stopPlay can stop it; since this is a set, tapping play
                        // again on the same row adds it only once.
                        mStartedPlayers.add(vh.videoPlayer);
                    }
                }
            });
        }

        // Every bind collapses the intro to two lines with an ending ellipsis, even if the
        // recycled row was expanded before.
        vh.companyWorkContentTv.setText(data.getIntro());
        vh.companyWorkContentTv.setMaxLines(2);
        vh.companyWorkMoreTv.setText("查看更多");
        vh.companyWorkContentTv.setEllipsize(TextUtils.TruncateAt.END);
        vh.companyWorkMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null ellipsize marks this row as collapsed, so the tap expands it.
                // setSingleLine(false) lifts the two-line limit along with the removed ellipsis.
                if (vh.companyWorkContentTv.getEllipsize() != null) {
                    work_more_flag = false;
                    vh.companyWorkContentTv.setEllipsize(null);
                    vh.companyWorkMoreTv.setText("收起");
                    vh.companyWorkContentTv.setSingleLine(work_more_flag);
                } else {
                    // Otherwise the row is expanded: it goes back to two lines with an ellipsis
                    // and the original label.
                    work_more_flag = true;
                    vh.companyWorkContentTv.setMaxLines(2);
                    vh.companyWorkMoreTv.setText("查看更多");
                    vh.companyWorkContentTv.setEllipsize(TextUtils.TruncateAt.END);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored until setOnItemClickListener has been called.
        if (mOnItemClickListener != null) {
            // The tag is the Integer position stored in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }


    /**
     * ButterKnife.bind in the constructor fills each annotated field from the row view, matching
     * it by its id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private OnItemClickListener mOnItemClickListener;


    /**
     * Receives the tapped row view and the position stored when that row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
