/*
 * Wires UserInfoActivity's view fields and click handlers to views found in an inflated hierarchy,
 * and undoes that wiring on request. The constructor looks up each id under a source view and
 * stores it in the activity's fields. For fourteen ids it also attaches a
 * DebouncingOnClickListener that passes the tapped view to target.onButterKnifeClick. Those
 * fourteen views are kept in private fields here as well, because four of them have no field on
 * the activity and unbind still has to detach their listeners. unbind is meant to run once, and
 * after it the activity's view fields are null.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.widget.FullScreenVideoView;
import com.ixralix.yizhipin.widgets.ImageShareView;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.SlidingDrawer;
import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the instance returned at bind time
 * and release the views later. The target field also serves as the bound/unbound flag.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each ...Click field holds the exact View that received a listener, so unbind can call
   * setOnClickListener(null) on it without a second lookup. These fields are set in the
   * constructor and stay non-null until unbind.
   */
  private View userInfoMaskClick;

  private View shareViewClick;

  private View collectViewClick;

  private View drawerConnectClick;

  private View hopeEditClick;

  private View workEditClick;

  private View eduEditClick;

  private View headerConnectClick;

  private View userInfoTipsClick;

  private View userContentEditClick;

  private View baseBackLayoutClick;

  private View userContentFangkeLayoutClick;

  private View userContentCollectLayoutClick;

  private View infoEditClick;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * with setContentView. Otherwise the first required lookup throws IllegalStateException.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs in order and is all-or-nothing: the first id that is missing from source, or
   * found with the wrong class, throws IllegalStateException, and every later field stays unset.
   * The quoted strings only feed that exception's message.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view, so the same instance gets the activity field, the listener
    // and the private reference.
    View view;
    // findRequiredViewAsType casts to the given class, so a widget type changed in the layout but
    // not here fails at bind time rather than on first use.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.full_video_view, "field 'videoView'", FullScreenVideoView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.full_image_view, "field 'imageView'", ImageView.class);
    target.slidingDrawer = Utils.findRequiredViewAsType(source, R.id.slidingdrawer, "field 'slidingDrawer'", SlidingDrawer.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    // toolbar, rootView and the other plain findRequiredView results are typed as View, so no
    // class check happens for them.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'avatar'", ImageView.class);
    target.collectCount = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectCount'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", TextView.class);
    target.visitCount = Utils.findRequiredViewAsType(source, R.id.visit_count, "field 'visitCount'", TextView.class);
    target.userTags = Utils.findRequiredViewAsType(source, R.id.user_tags, "field 'userTags'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'nickname'", TextView.class);
    target.advantage = Utils.findRequiredViewAsType(source, R.id.user_advantage, "field 'advantage'", TextView.class);
    target.advantageExpand = Utils.findRequiredViewAsType(source, R.id.user_advantage_expand, "field 'advantageExpand'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.collApseView = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collApseView'", CollapsingToolbarLayout.class);
    target.stickyHeaderIn = Utils.findRequiredView(source, R.id.user_sticky_header_in, "field 'stickyHeaderIn'");
    target.resumeSlidingDrawer = Utils.findRequiredViewAsType(source, R.id.sliding_drawer_resume, "field 'resumeSlidingDrawer'", SlidingDrawer.class);
    target.resumeHandle = Utils.findRequiredView(source, R.id.resume_handle, "field 'resumeHandle'");
    target.eduContainer = Utils.findRequiredViewAsType(source, R.id.user_edu_container, "field 'eduContainer'", LinearLayout.class);
    target.workContainer = Utils.findRequiredViewAsType(source, R.id.user_work_container, "field 'workContainer'", LinearLayout.class);
    target.stickyTitle = Utils.findRequiredViewAsType(source, R.id.sticky_title, "field 'stickyTitle'", TextView.class);
    target.drawerPostName = Utils.findRequiredViewAsType(source, R.id.drawer_post_name, "field 'drawerPostName'", TextView.class);
    target.drawerPay = Utils.findRequiredViewAsType(source, R.id.drawer_pay, "field 'drawerPay'", TextView.class);
    target.postDesc = Utils.findRequiredViewAsType(source, R.id.post_desc, "field 'postDesc'", TextView.class);
    target.postStatus = Utils.findRequiredViewAsType(source, R.id.post_status, "field 'postStatus'", TextView.class);
    // userMask and the click handler share one view: the field is set first, then the listener is
    // attached, and the view is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.user_info_mask, "field 'userMask' and method 'onButterKnifeClick'");
    target.userMask = view;
    userInfoMaskClick = view;
    // The debouncing listener uses a flag shared by every such listener and re-enables it by
    // posting to the main thread. A second tap, even on a different button, that arrives before
    // that post runs is dropped, so a fast double tap reaches onButterKnifeClick once. v is the
    // tapped view, e.g. the share_view instance on a share tap, and it is the only thing that
    // tells the fourteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "field 'more' and method 'onButterKnifeClick'");
    // castView checks the view already found against ImageView and throws IllegalStateException on
    // a mismatch, so the listener below is attached only if the type is right.
    target.more = Utils.castView(view, R.id.share_view, "field 'more'", ImageView.class);
    shareViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_view, "field 'tvFollow' and method 'onButterKnifeClick'");
    target.tvFollow = Utils.castView(view, R.id.collect_view, "field 'tvFollow'", TextView.class);
    collectViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_connect, "field 'connectView' and method 'onButterKnifeClick'");
    target.connectView = view;
    drawerConnectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hope_edit, "field 'hopeEdit' and method 'onButterKnifeClick'");
    target.hopeEdit = view;
    hopeEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_edit, "field 'workEdit' and method 'onButterKnifeClick'");
    target.workEdit = view;
    workEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edu_edit, "field 'eduEdit' and method 'onButterKnifeClick'");
    target.eduEdit = view;
    eduEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    // imageShareView is display-only; it sits between click views only because of binding order
    // and gets no listener.
    target.imageShareView = Utils.findRequiredViewAsType(source, R.id.image_share_view, "field 'imageShareView'", ImageShareView.class);
    view = Utils.findRequiredView(source, R.id.header_connect, "field 'headerConnect' and method 'onButterKnifeClick'");
    target.headerConnect = view;
    headerConnectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_tips, "field 'infoTips' and method 'onButterKnifeClick'");
    target.infoTips = view;
    userInfoTipsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    // The share-image views from here through shareLayoutContainer get fields only, with no
    // listeners.
    target.tipsContent = Utils.findRequiredView(source, R.id.tips_content, "field 'tipsContent'");
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_img_layout, "field 'shareLayout'", ViewGroup.class);
    target.shareBg = Utils.findRequiredViewAsType(source, R.id.bg_share_img, "field 'shareBg'", ImageView.class);
    target.bgShareMask = Utils.findRequiredView(source, R.id.bg_share_mask, "field 'bgShareMask'");
    target.shareAvatar = Utils.findRequiredViewAsType(source, R.id.iv_share_avatar, "field 'shareAvatar'", ImageView.class);
    target.tvShareFollow = Utils.findRequiredViewAsType(source, R.id.tv_share_follow, "field 'tvShareFollow'", TextView.class);
    target.tvShareFans = Utils.findRequiredViewAsType(source, R.id.tv_share_fans, "field 'tvShareFans'", TextView.class);
    target.tvShareVisit = Utils.findRequiredViewAsType(source, R.id.tv_share_visit, "field 'tvShareVisit'", TextView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.iv_share_name, "field 'tvShareName'", TextView.class);
    target.ivShareQrcode = Utils.findRequiredViewAsType(source, R.id.share_qrcode, "field 'ivShareQrcode'", ImageView.class);
    target.shareProductionsContainer = Utils.findRequiredViewAsType(source, R.id.share_productions_container, "field 'shareProductionsContainer'", LinearLayout.class);
    target.shareLayoutContainer = Utils.findRequiredViewAsType(source, R.id.share_layout_container, "field 'shareLayoutContainer'", ViewGroup.class);
    target.userContentEditDot = Utils.findRequiredView(source, R.id.user_content_edit_dot, "field 'userContentEditDot'");
    view = Utils.findRequiredView(source, R.id.user_content_edit, "field 'userContentEdit' and method 'onButterKnifeClick'");
    target.userContentEdit = view;
    userContentEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.userContentNumberLayout = Utils.findRequiredView(source, R.id.user_content_number_layout, "field 'userContentNumberLayout'");
    target.fangkeDot = Utils.findRequiredView(source, R.id.user_fangke_dot, "field 'fangkeDot'");
    // From here on the ids bind only a click. The activity has no field for base_back_layout,
    // user_content_fangke_layout, user_content_collect_layout or info_edit, so the private
    // ...Click field is the only reference used to detach the listener later.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onButterKnifeClick'");
    baseBackLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_content_fangke_layout, "method 'onButterKnifeClick'");
    userContentFangkeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_content_collect_layout, "method 'onButterKnifeClick'");
    userContentCollectLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_edit, "method 'onButterKnifeClick'");
    infoEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
  }

  /**
   * Releases the activity's view references and detaches all fourteen listeners, so the views no
   * longer hold listeners that point back to the activity.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws because the first call cleared target, so each binding can be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance already reads as unbound, while the local copy is
    // still used below.
    this.target = null;

    // After this the activity must not use any of these fields: each reads null, and dereferencing
    // one throws NullPointerException.
    target.loadingView = null;
    target.rootView = null;
    target.videoView = null;
    target.imageView = null;
    target.slidingDrawer = null;
    target.scrollView = null;
    target.toolbar = null;
    target.avatar = null;
    target.collectCount = null;
    target.fansCount = null;
    target.visitCount = null;
    target.userTags = null;
    target.nickname = null;
    target.advantage = null;
    target.advantageExpand = null;
    target.viewPager = null;
    target.collApseView = null;
    target.stickyHeaderIn = null;
    target.resumeSlidingDrawer = null;
    target.resumeHandle = null;
    target.eduContainer = null;
    target.workContainer = null;
    target.stickyTitle = null;
    target.drawerPostName = null;
    target.drawerPay = null;
    target.postDesc = null;
    target.postStatus = null;
    target.userMask = null;
    target.more = null;
    target.tvFollow = null;
    target.connectView = null;
    target.hopeEdit = null;
    target.workEdit = null;
    target.eduEdit = null;
    target.imageShareView = null;
    target.headerConnect = null;
    target.infoTips = null;
    target.tipsContent = null;
    target.shareLayout = null;
    target.shareBg = null;
    target.bgShareMask = null;
    target.shareAvatar = null;
    target.tvShareFollow = null;
    target.tvShareFans = null;
    target.tvShareVisit = null;
    target.tvShareName = null;
    target.ivShareQrcode = null;
    target.shareProductionsContainer = null;
    target.shareLayoutContainer = null;
    target.userContentEditDot = null;
    target.userContentEdit = null;
    target.userContentNumberLayout = null;
    target.fangkeDot = null;

    // Listener removal goes through the private references, not the activity's fields, which were
    // just nulled and which do not exist at all for four of the views.
    userInfoMaskClick.setOnClickListener(null);
    userInfoMaskClick = null;
    shareViewClick.setOnClickListener(null);
    shareViewClick = null;
    collectViewClick.setOnClickListener(null);
    collectViewClick = null;
    drawerConnectClick.setOnClickListener(null);
    drawerConnectClick = null;
    hopeEditClick.setOnClickListener(null);
    hopeEditClick = null;
    workEditClick.setOnClickListener(null);
    workEditClick = null;
    eduEditClick.setOnClickListener(null);
    eduEditClick = null;
    headerConnectClick.setOnClickListener(null);
    headerConnectClick = null;
    userInfoTipsClick.setOnClickListener(null);
    userInfoTipsClick = null;
    userContentEditClick.setOnClickListener(null);
    userContentEditClick = null;
    baseBackLayoutClick.setOnClickListener(null);
    baseBackLayoutClick = null;
    userContentFangkeLayoutClick.setOnClickListener(null);
    userContentFangkeLayoutClick = null;
    userContentCollectLayoutClick.setOnClickListener(null);
    userContentCollectLayoutClick = null;
    // infoEdit is detached last to match the binding order; since each view is independent, the
    // order has no effect on the result.
    infoEditClick.setOnClickListener(null);
    infoEditClick = null;
  }
}
