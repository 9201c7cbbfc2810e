/*
 * Shows the detail page for one talent entry, identified by an integer id passed in the launching
 * intent, on a scrolling base screen that supplies the title bar, share, collect and video views.
 * onCreate reads the id and requests the detail over HTTP. The success callback stores the parsed
 * data, fills a header view with one item per CRLF-separated detail line plus a works grid, and
 * hands that header to the base. Scroll position then swaps the title bar's colors and icons, and
 * the stored data drives the collect state and the share dialog, whose buttons call back into
 * onClick. Video playback starts from the header and is suspended on stop and released on destroy.
 */
package com.ixralix.yizhipin.find.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.BaseScrollViewActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.dialog.CardShareDialog;
import com.ixralix.yizhipin.find.share.ShareData;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.find.widget.QualityHeaderItemView;
import com.ixralix.yizhipin.find.widget.QualityHeaderView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.quality.QualityDetailData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.Escape;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.TeacherShareView;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class QualityDetailActivity extends BaseScrollViewActivity implements QualityHeaderView.VideoPlayListener, View.OnClickListener {

  /**
   * Intent extra key for the talent id; launch and QualityDetailIntent write it, and onCreate
   * reads it with 0 as the default.
   */
  public static final String Q_ID = "id";

  private QualityHeaderView mQualityHeaderView;

  private int mQualityId;

  /**
   * Teacher part of the loaded detail; it stays null until a response carries a teacher, so scroll
   * and collect code test it before reading the collect flag.
   */
  private TopTeacherDetailData.TeacherDetailData mTeacherDetailData;

  /**
   * Whole parsed detail, set on a successful response with data; the share dialog and onClick read
   * its share fields.
   */
  private QualityDetailData.QualityData qualityData;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so that any read of this static flag during the base's setup
    // already sees false.
    BaseNewActivity.isStatusBarChangeBlack = false;
    super.onCreate(savedInstanceState);
    // A missing extra yields id 0, which is still sent in the request.
    mQualityId = getIntent().getIntExtra(Q_ID, 0);
    mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.half));
    // The header is built here but only attached through setBaseHeaderView after a response with a
    // teacher arrives.
    mQualityHeaderView = new QualityHeaderView(mContext);
    mQualityHeaderView.setVideoPlayListener(this);
    mBaseTitleView.setVisibility(View.INVISIBLE);
    StatusBarUtil.setStatusTextColor((Activity) mContext,false);
    getData();
  }

  //分享
  @Override
  public void getScreenShotPath(final String screenShotPath) {
    // A null path shows nothing; otherwise the share view is shown 300 ms later with the
    // screenshot file as its image.
    if (screenShotPath != null) {
      mBaseShareView.postDelayed(new Runnable() {
        @Override
        public void run() {
          File file=new File(screenShotPath);
          mBaseShareView.setShareView(null,file);
          mBaseShareView.setVisibility(View.VISIBLE);
        }
      }, 300);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first closes a visible share overlay and consumes the key; otherwise the screen
    // finishes and the key still goes to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (mBaseShareView.getVisibility() == View.VISIBLE) {
        mBaseShareView.setVisibility(View.GONE);
        return true;
      }
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  //Title自定义
  @Override
  public String getBaseTitleView(View view) {
    ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.black));
    return "";
  }

  //设置标题栏距离左边自定义布局
  @Override
  public boolean isShowBaseLeftTitleView(View view) {
    // The left title view gets two spaces in white, and false is returned to the base.
    TextView tv = (TextView) view;
    tv.setText("  ");
    tv.setTextColor(mContext.getResources().getColor(R.color.white));
    return false;
  }

  @Override
  public void onScrollChangeViewListener(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // The bar has two looks split at scrollY 950: at 951 it turns white with a visible title, dark
    // icons and dark status-bar text, while at 950 or less it keeps the half background, hidden
    // title and light icons. A collect flag of 1 shows the same filled icon in both looks.
    if (scrollY > 950) {
      mBaseLeftTitleView.setVisibility(View.INVISIBLE);
      mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
      mBaseTitleView.setVisibility(View.VISIBLE);
      mBaseBackView.setImageResource(R.drawable.ac_new_back);
      if(mTeacherDetailData != null && mTeacherDetailData.getIs_collect() == 1){
        mCollectView.setImageResource(R.drawable.base_collect_true);
      }else {
        mCollectView.setImageResource(R.drawable.base_collect_h);
      }
      mShareView.setImageResource(R.drawable.base_share_h);
      StatusBarUtil.setStatusTextColor((Activity) mContext,true);
    } else {
      mBaseLeftTitleView.setVisibility(View.VISIBLE);
      mBaseTitleLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.half));
      mBaseTitleView.setVisibility(View.INVISIBLE);
      mBaseBackView.setImageResource(R.drawable.new_back_bg);
      if(mTeacherDetailData != null && mTeacherDetailData.getIs_collect() == 1){
        mCollectView.setImageResource(R.drawable.base_collect_true);
      }else {
        mCollectView.setImageResource(R.drawable.new_collect_bg);
      }
      mShareView.setImageResource(R.drawable.new_share_bg);
      StatusBarUtil.setStatusTextColor((Activity) mContext,false);
    }
  }

  @Override
  public void onCollectViewClick(View view) {
    // Passes the id, type 1 and the teacher data to the base's collect handler; the teacher may
    // still be null before loading finishes.
    setCollectData(mQualityId, 1, mTeacherDetailData);
  }

  @Override
  public void onShareViewClick(View view) {
    StatisticsUtil.onDiscoverEvent(mContext,"点击分享优才");
    // The dialog only opens once data has loaded, and it reports button presses to onClick through
    // this listener.
    if (qualityData != null) {
      TeacherShareView teacherShareView = new TeacherShareView(this);
      teacherShareView.initViews(qualityData);
      CardShareDialog dialog = new CardShareDialog(this, teacherShareView, qualityData.getShare_scene(), qualityData.getShare_page());
      dialog.setOnShareListener(this).show();
    }
  }

  @Override
  public void getData() {
    HttpManager.getTalentDetailRequest(mQualityId, new StringCallback() {
      @Override
      public void onSuccess(String s, Call call, Response response) {
        // The loading dialog is dismissed on every success; an empty body leaves the screen
        // unchanged, without the empty view.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(s)) {
          final QualityDetailData item = JsonUtil.parseJsonToBean(s, QualityDetailData.class);
          if (item != null && item.getData() != null) {
            qualityData = item.getData();
            mQualityHeaderView.setQualityData(qualityData);
            // Without a teacher the empty view is shown even though the header already received
            // the data, and the header is never attached.
            if (qualityData.getTeacher() != null && mQualityHeaderView != null) {
              mTeacherDetailData = qualityData.getTeacher();

              mBaseTitleView.setText(mTeacherDetailData.getName() + "");
              setBaseBgView(mTeacherDetailData.getImg_url());
              //设置音频
              setBaseAudio(mTeacherDetailData.getVideo_url());
              if(mTeacherDetailData.getIs_collect() == 1){  // 图片处理
                mCollectView.setImageResource(R.drawable.base_collect_true);
              }else {
                mCollectView.setImageResource(R.drawable.new_collect_bg);
              }

              //设置优才详情
              if(!TextUtils.isEmpty(mTeacherDetailData.getDetails())) {
                try {
                  // Each CRLF-separated line becomes one item view, and only the first gets true
                  // as its first argument, so "a\r\nb" gives two items. Text without CRLF gives a
                  // single item; any exception is logged and the rest of the setup continues.
                  String[] splitData = (mTeacherDetailData.getDetails()).split("\r\n");
                  if (splitData != null && splitData.length > 0) {
                    for (int i = 0; i < splitData.length; i++) {
                      QualityHeaderItemView itemView = new QualityHeaderItemView(mContext);
                      itemView.setData(i == 0, mTeacherDetailData.getName(), (mTeacherDetailData.getProvince() + " | " + mTeacherDetailData.getCity()), splitData[i], mTeacherDetailData.getPv());
                      mQualityHeaderView.setInfoContentData(itemView);
                    }
                  }
                } catch (Throwable e) {
                  e.printStackTrace();
                  Log.e("QualityDetailActivity", "介绍内容拆分失败 : " + mTeacherDetailData.getDetails());
                }
              }

              //设置作品
              mQualityHeaderView.setGridContentData(mTeacherDetailData.getImg_url(), mTeacherDetailData.getVideo_url(),
                mTeacherDetailData.getPlane_productions(), mTeacherDetailData.getVideo_productions(), qualityData);

              //设置头部视图
              setBaseHeaderView(mQualityHeaderView);
            } else {
              showBaseListEmptyView();
            }
          } else {
            // When parsing fails or the data is missing, the server error message passes through
            // escape then unescape before being shown. Any exception there is swallowed, so the
            // empty view still appears.
            try {
              String errorMsg = item.getError_msg();
              String message = Escape.unescape(Escape.escape(errorMsg));
              Utils.show(mContext,message);
            } catch (Throwable e) {
              e.printStackTrace();
            }
            showBaseListEmptyView();
          }
        }
      }

      @Override
      public void onError(Call call, Response response, Exception e) {
        // A network or server failure dismisses the loading dialog and shows the empty view.
        super.onError(call, response, e);
        dismissLoadingDialog();
        showBaseListEmptyView();
      }
    });
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stopping suspends and hides the video, so playVideo can start it again later.
    if (mQualityVideoView != null) {
      mQualityVideoView.suspend();
      mQualityVideoView.setVisibility(View.GONE);
    }
    if (mQualityVideoView != null) {
      mQualityVideoPlayView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    try {
      // Stops playback and clears the reference; errors during teardown are printed and ignored.
      if (mQualityVideoView != null) {
        mQualityVideoView.stopPlayback();
        mQualityVideoView = null;
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Starts this screen for the given id using the intent built below.
   */
  public static void launch(Context mContext, int id) {
    mContext.startActivity(QualityDetailIntent(mContext, id));
  }

  public static Intent QualityDetailIntent(Context mContext, int id) {
    Intent intent = new Intent(mContext, QualityDetailActivity.class);
    intent.putExtra(Q_ID, id);
    return intent;
  }

  /**
   * 视频播放
   */
  @Override
  public void playVideo() {
    // Playback starts only when the teacher has a video URL and nothing is playing; it plays the
    // base's mVideoUrl, not the URL checked here. In both branches the play button is hidden.
    if (mTeacherDetailData != null && !TextUtils.isEmpty(mTeacherDetailData.getVideo_url())
      && !mQualityVideoView.isPlaying()) {
      mQualityVideoView.setVideoPath(mVideoUrl);
      mQualityVideoView.setVisibility(View.VISIBLE);
      mQualityVideoPlayView.setVisibility(View.GONE);
      mQualityVideoView.start();
    } else {
      mQualityVideoPlayView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    // Weibo and WeChat Moments build a ShareData from title, description, url, image and 1, while
    // WeChat uses another overload taking url, image, title and path. Other ids do nothing.
    switch (v.getId()) {
      case R.id.dialog_card_share_weibo:
        UmengUtils.setShareData(this, SHARE_MEDIA.SINA, new ShareData(qualityData.getShare_title(), qualityData.getShare_desc(), qualityData.getShare_url(), qualityData.getShare_img(), 1));
        break;
      case R.id.dialog_card_share_wechat:
        UmengUtils.setShareData(this, qualityData.getShare_url(), qualityData.getShare_img(), qualityData.getShare_title(), qualityData.getShare_path());
        break;
      case R.id.dialog_card_share_wechat_line:
        UmengUtils.setShareData(this, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareData(qualityData.getShare_title(), qualityData.getShare_desc(), qualityData.getShare_url(), qualityData.getShare_img(), 1));
        break;
      default:
        break;
    }
  }

  /**
   * Activity的返回按钮
   */
  @Override
  public int getBaseBackView(View view) {
    // Back icon handed to the base at setup; the scroll handler later swaps it between two
    // drawables.
    return R.drawable.new_back_bg;
  }

  @Override
  public boolean isShowRightIconLayout(View v) {
    // Tells the base to show the right icon layout.
    return true;
  }

}
