/*
 * Wires ModifyAvatarActivity's view fields and click handlers to views found under a root view,
 * and undoes both in unbind. The constructor fills each target field with a required view of the
 * expected type. It attaches debouncing listeners that forward clicks to the activity. The five
 * clickable views are also kept in this object's own fields so unbind can later detach their
 * listeners. Construction needs the activity's layout already in place, and unbind may run only
 * once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class ModifyAvatarActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ModifyAvatarActivity target;

  /**
   * Holds the back-arrow view so unbind can remove the listener attached to it. The next four
   * fields do the same for the avatar, the first-job-time row, the birthday row and the next
   * button, in that order.
   */
  private View view2131298448;

  private View view2131296388;

  private View view2131296632;

  private View view2131296386;

  private View view2131297038;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole view tree; the activity's content must already be set or the lookups fail.
   */
  public ModifyAvatarActivity_ViewBinding(ModifyAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAvatarActivity_ViewBinding(final ModifyAvatarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string when the id is not in
    // the tree. castView fails the same way when the view is not an ImageView, so a layout
    // mismatch surfaces here rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view2131298448 = view;
    // The debouncing listener filters rapid repeat taps before passing the view to onViewClick.
    // The avatar, first-job-time and birthday views share that handler, so it must tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views with no click binding are only assigned to activity fields and are not kept here,
    // since unbind has no listener to remove from them.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_avatar_name_et, "field 'nameEt'", EditTextWithDel.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", RadioButton.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", RadioButton.class);
    target.enterpriseLayout = Utils.findRequiredViewAsType(source, R.id.activity_modify_avatar_enterprise_ll, "field 'enterpriseLayout'", LinearLayout.class);
    target.personalLayout = Utils.findRequiredViewAsType(source, R.id.activity_modify_avatar_personal_ll, "field 'personalLayout'", LinearLayout.class);
    target.firstJobTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_modify_avatar_first_job_time_tv, "field 'firstJobTimeTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.activity_modify_avatar_birthday_tv, "field 'birthdayTv'", TextView.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_avatar_enterprise_company_name_et, "field 'companyNameEt'", EditTextWithDel.class);
    target.enterprisePostEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_avatar_enterprise_post_et, "field 'enterprisePostEt'", EditTextWithDel.class);
    target.enterpriseMailboxEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_avatar_enterprise_enterprise_mailbox_et, "field 'enterpriseMailboxEt'", EditTextWithDel.class);
    // The first-job-time and birthday rows are bound only for clicks: the activity gets no field
    // for them, just the click routed to onViewClick.
    view = Utils.findRequiredView(source, R.id.activity_modify_avatar_first_job_time_ll, "method 'onViewClick'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_modify_avatar_birthday_ll, "method 'onViewClick'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    view2131297038 = view;
    // Unlike the other clicks, the next button calls onNextClick with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyAvatarActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.avatar = null;
    target.nameEt = null;
    target.rg = null;
    target.female = null;
    target.male = null;
    target.enterpriseLayout = null;
    target.personalLayout = null;
    target.firstJobTimeTv = null;
    target.birthdayTv = null;
    target.companyNameEt = null;
    target.enterprisePostEt = null;
    target.enterpriseMailboxEt = null;

    // Detaching each listener drops the view's reference to its anonymous listener, which holds
    // the activity through the captured target.
    view2131298448.setOnClickListener(null);
    view2131298448 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
