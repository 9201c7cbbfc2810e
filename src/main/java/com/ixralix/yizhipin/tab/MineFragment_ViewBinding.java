/*
 * Connects a MineFragment to the views of its inflated layout and sends their clicks back to it.
 * The constructor looks up each view by resource id under the given root. It stores some of them
 * in the fragment's fields and gives 18 of them a click listener that calls the fragment's single
 * widgetClick handler. Those 18 clicked views are also kept in this object's own fields, so that
 * unbind can later clear every fragment field and detach every listener. Construction must happen
 * once the layout exists, and unbind may run only once per instance.
 */
package com.ixralix.yizhipin.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

/**
 * One instance serves one fragment and one view hierarchy; it holds references both ways until
 * unbind breaks them.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: it is non-null from construction until the first unbind,
   * and unbind checks it to reject a second call.
   */
  private MineFragment target;

  /**
   * Each field keeps a view that got a click listener, including views the fragment has no field
   * for, so unbind can reach them and remove the listener.
   */
  private View myWorkRlView;
  private View myCollectView;
  private View companyVipTvView;
  private View complementResumeTvView;
  private View interviewArrangementLlView;
  private View companyInterviewArrangementLlView;
  private View alreadyCommunicatedLlView;
  private View jifenLlView;
  private View rlPrivacySettingsView;
  private View editCompanyTvView;
  private View releasePostTvView;
  private View llWwtView;
  private View llFaqView;
  private View llFeedbackView;
  private View llSettingsView;
  private View beInterestedForUserLlView;
  private View beInterestedForEnterpriseLlView;
  private View postManagementLlView;

  /**
   * Must run on the main thread because it touches views and sets listeners. A missing id or a
   * view of the wrong class throws here, during binding, instead of later as a null or cast error
   * inside the fragment.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object can be cast, stored in a field and given a
    // listener before moving on.
    View view;
    // findRequiredView throws if the id is not under source; the text names both the field and the
    // method, so the error message shows what the missing view was for.
    view = Utils.findRequiredView(source, R.id.rl_my_work, "field 'myWorkRl' and method 'widgetClick'");
    // castView checks that the found view is a RelativeLayout and throws with the field name if it
    // is not; the fragment never gets a wrongly typed view.
    target.myWorkRl = Utils.castView(view, R.id.rl_my_work, "field 'myWorkRl'", RelativeLayout.class);
    // Kept here, separate from target.myWorkRl, because unbind nulls the fragment field first and
    // still needs this reference to detach the listener.
    myWorkRlView = view;
    // Every listener in this constructor is an anonymous class that captures the final target
    // parameter, so each clickable view keeps the fragment reachable until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view that was clicked is passed through unchanged; all 18 views share this one
        // handler, so widgetClick must tell them apart, for example by the view's id.
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collect, "field 'myCollect' and method 'widgetClick'");
    target.myCollect = Utils.castView(view, R.id.rl_my_collect, "field 'myCollect'", RelativeLayout.class);
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Views that only show data are looked up and type-checked in one call and get no listener or
    // extra field here.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.companyNameAndVipLl = Utils.findRequiredViewAsType(source, R.id.company_name_vip_ll, "field 'companyNameAndVipLl'", LinearLayout.class);
    // The icon and the text next to it are bound separately: only company_vip_tv below is
    // clickable.
    target.companyVipIV = Utils.findRequiredViewAsType(source, R.id.company_vip_iv, "field 'companyVipIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.company_vip_tv, "field 'companyVipTv' and method 'widgetClick'");
    target.companyVipTv = Utils.castView(view, R.id.company_vip_tv, "field 'companyVipTv'", TextView.class);
    companyVipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
    target.personalConditionTv = Utils.findRequiredViewAsType(source, R.id.personal_condition_tv, "field 'personalConditionTv'", TextView.class);
    // The field name and the id differ here: userNameTv is filled from R.id.name, so a layout
    // change must keep that id.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'userNameTv'", TextView.class);
    // scoreTv is read from R.id.points_tv, another case where the id and the field name differ.
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.points_tv, "field 'scoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complement_resume, "field 'complementResumeTv' and method 'widgetClick'");
    target.complementResumeTv = Utils.castView(view, R.id.complement_resume, "field 'complementResumeTv'", TextView.class);
    complementResumeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.personalPostManageLl = Utils.findRequiredViewAsType(source, R.id.personal_post_manage_ll, "field 'personalPostManageLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.interview_arrangement_ll, "field 'interviewArrangementLl' and method 'widgetClick'");
    target.interviewArrangementLl = Utils.castView(view, R.id.interview_arrangement_ll, "field 'interviewArrangementLl'", LinearLayout.class);
    interviewArrangementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_interview_arrangement_ll, "field 'companyInterviewArrangementLl' and method 'widgetClick'");
    target.companyInterviewArrangementLl = Utils.castView(view, R.id.company_interview_arrangement_ll, "field 'companyInterviewArrangementLl'", LinearLayout.class);
    companyInterviewArrangementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.companyPostManagementLl = Utils.findRequiredViewAsType(source, R.id.company_post_management_ll, "field 'companyPostManagementLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.already_communicated_for_user_ll, "field 'alreadyCommunicatedLl' and method 'widgetClick'");
    target.alreadyCommunicatedLl = Utils.castView(view, R.id.already_communicated_for_user_ll, "field 'alreadyCommunicatedLl'", LinearLayout.class);
    alreadyCommunicatedLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // alreadyCommunicatedTv is a display-only view with no listener, so unbind only nulls it.
    target.alreadyCommunicatedTv = Utils.findRequiredViewAsType(source, R.id.already_communicated_for_user_tv, "field 'alreadyCommunicatedTv'", TextView.class);
    target.editCompanyLl = Utils.findRequiredViewAsType(source, R.id.edit_company_ll, "field 'editCompanyLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_jifen, "field 'jifenLl' and method 'widgetClick'");
    target.jifenLl = Utils.castView(view, R.id.ll_jifen, "field 'jifenLl'", LinearLayout.class);
    jifenLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_settings, "field 'rlPrivacySettings' and method 'widgetClick'");
    target.rlPrivacySettings = Utils.castView(view, R.id.rl_privacy_settings, "field 'rlPrivacySettings'", RelativeLayout.class);
    rlPrivacySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_tv, "field 'editCompanyTv' and method 'widgetClick'");
    target.editCompanyTv = Utils.castView(view, R.id.edit_company_tv, "field 'editCompanyTv'", TextView.class);
    editCompanyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_post_tv, "field 'releasePostTv' and method 'widgetClick'");
    target.releasePostTv = Utils.castView(view, R.id.release_post_tv, "field 'releasePostTv'", TextView.class);
    releasePostTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.beInterestedForUserTv = Utils.findRequiredViewAsType(source, R.id.be_interested_for_user_tv, "field 'beInterestedForUserTv'", TextView.class);
    // The field keeps its name ll_wwt exactly as declared in the fragment; only the local
    // reference here is llWwtView.
    view = Utils.findRequiredView(source, R.id.ll_wwt, "field 'll_wwt' and method 'widgetClick'");
    target.ll_wwt = Utils.castView(view, R.id.ll_wwt, "field 'll_wwt'", LinearLayout.class);
    llWwtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.interviewCountForUserTv = Utils.findRequiredViewAsType(source, R.id.interview_count_for_user_tv, "field 'interviewCountForUserTv'", TextView.class);
    target.jobhuntingReleaseCountTv = Utils.findRequiredViewAsType(source, R.id.jobhunting_release_count_tv, "field 'jobhuntingReleaseCountTv'", TextView.class);
    target.collectCountTv = Utils.findRequiredViewAsType(source, R.id.collect_count_tv, "field 'collectCountTv'", TextView.class);
    target.interviewCountTv = Utils.findRequiredViewAsType(source, R.id.interview_count_tv, "field 'interviewCountTv'", TextView.class);
    // From here on the views have no field in the fragment. They exist only to forward clicks, so
    // the error text mentions just the method, and this object's field is their only strong
    // reference outside the view tree.
    view = Utils.findRequiredView(source, R.id.ll_faq, "method 'widgetClick'");
    llFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'widgetClick'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'widgetClick'");
    llSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.be_interested_for_user_ll, "method 'widgetClick'");
    beInterestedForUserLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.be_interested_for_enterprise_ll, "method 'widgetClick'");
    beInterestedForEnterpriseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Last of the 18 listeners; a new clickable view needs a lookup here, a field above and
    // matching removal lines in unbind.
    view = Utils.findRequiredView(source, R.id.post_management_ll, "method 'widgetClick'");
    postManagementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it so the fragment's fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the rest runs; after this, the
    // instance counts as unbound.
    MineFragment target = this.target;
    // A second call, for example from two teardown paths, fails fast here rather than trying to
    // clear fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 28 fragment fields so the fragment stops holding views from a hierarchy that may
    // already be destroyed; code in the fragment that runs afterwards must expect these fields to
    // be null.
    target.myWorkRl = null;
    target.myCollect = null;
    target.avatar = null;
    target.companyNameAndVipLl = null;
    target.companyVipIV = null;
    target.companyVipTv = null;
    target.companyNameTv = null;
    target.personalConditionTv = null;
    target.userNameTv = null;
    target.scoreTv = null;
    target.complementResumeTv = null;
    target.personalPostManageLl = null;
    target.interviewArrangementLl = null;
    target.companyInterviewArrangementLl = null;
    target.companyPostManagementLl = null;
    target.alreadyCommunicatedLl = null;
    target.alreadyCommunicatedTv = null;
    target.editCompanyLl = null;
    target.jifenLl = null;
    target.rlPrivacySettings = null;
    target.editCompanyTv = null;
    target.releasePostTv = null;
    target.beInterestedForUserTv = null;
    target.ll_wwt = null;
    target.interviewCountForUserTv = null;
    target.jobhuntingReleaseCountTv = null;
    target.collectCountTv = null;
    target.interviewCountTv = null;

    // Removing each listener drops the anonymous instance that captured the fragment, so the
    // views, if still alive, no longer keep it reachable; the field is then cleared as well.
    myWorkRlView.setOnClickListener(null);
    myWorkRlView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    companyVipTvView.setOnClickListener(null);
    companyVipTvView = null;
    complementResumeTvView.setOnClickListener(null);
    complementResumeTvView = null;
    interviewArrangementLlView.setOnClickListener(null);
    interviewArrangementLlView = null;
    companyInterviewArrangementLlView.setOnClickListener(null);
    companyInterviewArrangementLlView = null;
    alreadyCommunicatedLlView.setOnClickListener(null);
    alreadyCommunicatedLlView = null;
    jifenLlView.setOnClickListener(null);
    jifenLlView = null;
    rlPrivacySettingsView.setOnClickListener(null);
    rlPrivacySettingsView = null;
    editCompanyTvView.setOnClickListener(null);
    editCompanyTvView = null;
    releasePostTvView.setOnClickListener(null);
    releasePostTvView = null;
    llWwtView.setOnClickListener(null);
    llWwtView = null;
    // The six click-only views are released the same way, since the fragment never had fields for
    // them.
    llFaqView.setOnClickListener(null);
    llFaqView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llSettingsView.setOnClickListener(null);
    llSettingsView = null;
    beInterestedForUserLlView.setOnClickListener(null);
    beInterestedForUserLlView = null;
    beInterestedForEnterpriseLlView.setOnClickListener(null);
    beInterestedForEnterpriseLlView = null;
    postManagementLlView.setOnClickListener(null);
    // After this line no view in the layout refers back to the fragment through this binding.
    postManagementLlView = null;
  }
}
