/*
 * Wires ReleaseInterviewInvitationActivity's annotated fields and its click handler to views found
 * under a source view, the window's decor view by default. Seven fields are looked up by id and
 * checked against their expected type. Four views (the address toggle, Send button, time row and
 * posting row) get debouncing listeners that all forward to the activity's single onClick. unbind
 * nulls the fields and detaches the four listeners, and it can run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class ReleaseInterviewInvitationActivity_ViewBinding implements Unbinder {
  private ReleaseInterviewInvitationActivity target;

  private View view2131297483;

  private View view2131296584;

  private View view2131296588;

  private View view2131296586;

  public ReleaseInterviewInvitationActivity_ViewBinding(
      ReleaseInterviewInvitationActivity target) {
    // The one-argument form searches the whole window, so it only finds the views once the
    // activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseInterviewInvitationActivity_ViewBinding(
      final ReleaseInterviewInvitationActivity target, View source) {
    this.target = target;

    View view;
    target.invitationTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_release_interview_invitation_time_tv, "field 'invitationTimeTv'", TextView.class);
    target.invitationPostTv = Utils.findRequiredViewAsType(source, R.id.activity_release_interview_invitation_post_tv, "field 'invitationPostTv'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.interview_invitation_address_tv, "field 'addressEt'", EditTextWithDel.class);
    // The toggle is looked up once as a plain View, so the same reference can be cast for the
    // field and also get the listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.interview_address_tb, "field 'interviewAddressTb' and method 'onClick'");
    target.interviewAddressTb = Utils.castView(view, R.id.interview_address_tb, "field 'interviewAddressTb'", ToggleButton.class);
    // Kept so unbind can remove this listener later.
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invitationCompanyTv = Utils.findRequiredViewAsType(source, R.id.activity_release_interview_invitation_company_tv, "field 'invitationCompanyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_release_interview_invitation_btn_send, "field 'invitationBtnSend' and method 'onClick'");
    target.invitationBtnSend = Utils.castView(view, R.id.activity_release_interview_invitation_btn_send, "field 'invitationBtnSend'", TextView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bz_layout = Utils.findRequiredViewAsType(source, R.id.bz_layout, "field 'bz_layout'", LinearLayout.class);
    // The time and posting rows have no field, only the click binding, so their lookup message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.activity_release_interview_invitation_time_ll, "method 'onClick'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_interview_invitation_post_ll, "method 'onClick'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseInterviewInvitationActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationTimeTv = null;
    target.invitationPostTv = null;
    target.addressEt = null;
    target.interviewAddressTb = null;
    target.invitationCompanyTv = null;
    target.invitationBtnSend = null;
    target.bz_layout = null;

    // Removing the listeners also drops the anonymous listeners' references to the activity.
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}
