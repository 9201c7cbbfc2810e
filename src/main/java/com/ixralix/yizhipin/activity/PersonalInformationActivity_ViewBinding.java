/*
 * Connects a PersonalInformationActivity to its layout. The constructor looks up each view by id
 * under a root view, stores typed views in the activity's fields, and attaches debouncing click
 * listeners that all forward to the activity's single onClick(View). The binding keeps its own
 * references to the nine clickable views, because several of them have no field on the activity,
 * so that unbind can detach their listeners later. The two calls form a pair: construct once after
 * the layout exists, then call unbind once; a second unbind throws.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.FixedViewPager;

/**
 * Implements Unbinder so the owner can release every view reference and click listener this
 * binding created.
 */
public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and reads null as already
   * cleared.
   */
  private PersonalInformationActivity target;

  /**
   * Kept only for unbind, which needs the view again to remove its click listener after the
   * activity's own fields are nulled.
   */
  private View titleCollectView;

  private View playIvView;

  /**
   * The back, share, three tab-row and two communication views have no activity field, so fields
   * like this one are the only handle unbind has on them.
   */
  private View titleBackView;

  private View titleShareView;

  private View graphicWorksLlView;

  private View videoWorksLlView;

  private View infoLlView;

  private View fastestCommunicationView;

  private View immediatelyCommunicationView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup is required, so a layout lacking any listed
   * id fails here instead of leaving a null field.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    // Scratch slot reused for each click-bound view between lookup, cast and listener setup.
    View view;
    target.personalIv = Utils.findRequiredViewAsType(source, R.id.activity_personal_information_personal_iv, "field 'personalIv'", ImageView.class);
    target.personalView = Utils.findRequiredView(source, R.id.activity_personal_information_personal_view, "field 'personalView'");
    target.personNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_information_person_name, "field 'personNameTv'", TextView.class);
    target.personPostTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_information_post_name, "field 'personPostTv'", TextView.class);
    target.personalAvatar = Utils.findRequiredViewAsType(source, R.id.activity_personal_information_personal_avatar, "field 'personalAvatar'", ImageView.class);
    // The description names both the field and the click method; it appears only in the exception
    // message when the id is missing.
    view = Utils.findRequiredView(source, R.id.activity_personal_information_title_collect, "field 'titleCollect' and method 'onClick'");
    // castView checks that the view already found is an ImageView, without searching the tree
    // again.
    target.titleCollect = Utils.castView(view, R.id.activity_personal_information_title_collect, "field 'titleCollect'", ImageView.class);
    titleCollectView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then passes the clicked view to target.onClick, the shared handler for all nine
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.graphicWorksTv = Utils.findRequiredViewAsType(source, R.id.graphic_works_tv, "field 'graphicWorksTv'", TextView.class);
    target.graphicWorksView = Utils.findRequiredView(source, R.id.graphic_works_view, "field 'graphicWorksView'");
    target.videoWorksTv = Utils.findRequiredViewAsType(source, R.id.video_works_tv, "field 'videoWorksTv'", TextView.class);
    target.videoWorksView = Utils.findRequiredView(source, R.id.video_works_view, "field 'videoWorksView'");
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.infoView = Utils.findRequiredView(source, R.id.info_view, "field 'infoView'");
    // A view at this id that is not a FixedViewPager fails the type check and throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_personal_information_viewpager, "field 'mViewPager'", FixedViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_personal_information_play_iv, "field 'playIv' and method 'onClick'");
    target.playIv = Utils.castView(view, R.id.activity_personal_information_play_iv, "field 'playIv'", ImageView.class);
    playIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Method-only binding: the view gets a click listener but no activity field, so titleBackView
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.activity_personal_information_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_information_title_share, "method 'onClick'");
    titleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.graphic_works_ll, "method 'onClick'");
    graphicWorksLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_works_ll, "method 'onClick'");
    videoWorksLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_ll, "method 'onClick'");
    infoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_information_fastest_communication, "method 'onClick'");
    fastestCommunicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_information_immediately_communication, "method 'onClick'");
    immediatelyCommunicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second unbind
    // sees null and throws instead of touching the views again.
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer point into the released layout.
    target.personalIv = null;
    target.personalView = null;
    target.personNameTv = null;
    target.personPostTv = null;
    target.personalAvatar = null;
    target.titleCollect = null;
    target.graphicWorksTv = null;
    target.graphicWorksView = null;
    target.videoWorksTv = null;
    target.videoWorksView = null;
    target.infoTv = null;
    target.infoView = null;
    target.mViewPager = null;
    target.playIv = null;

    // Each listener captures the activity. Removing it before dropping the view reference stops
    // the views from keeping the activity reachable.
    titleCollectView.setOnClickListener(null);
    titleCollectView = null;
    playIvView.setOnClickListener(null);
    playIvView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleShareView.setOnClickListener(null);
    titleShareView = null;
    graphicWorksLlView.setOnClickListener(null);
    graphicWorksLlView = null;
    videoWorksLlView.setOnClickListener(null);
    videoWorksLlView = null;
    infoLlView.setOnClickListener(null);
    infoLlView = null;
    fastestCommunicationView.setOnClickListener(null);
    fastestCommunicationView = null;
    immediatelyCommunicationView.setOnClickListener(null);
    immediatelyCommunicationView = null;
  }
}
