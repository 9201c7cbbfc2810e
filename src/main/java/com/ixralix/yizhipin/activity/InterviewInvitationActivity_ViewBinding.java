/*
 * Wires InterviewInvitationActivity's annotated fields to the views in its layout and forwards
 * clicks on the back arrow and the call button to its onClick. The constructor looks up each id
 * under a root view, casts it to the field's type, and keeps the two clickable views so that
 * unbind can detach their listeners. unbind may run only once: it clears the target reference
 * first, then nulls every bound field and removes both click listeners, so the views no longer
 * reach the activity.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class InterviewInvitationActivity_ViewBinding implements Unbinder {
  private InterviewInvitationActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View titleBackBlackClickView;

  private View btnNextClickView;

  public InterviewInvitationActivity_ViewBinding(InterviewInvitationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public InterviewInvitationActivity_ViewBinding(final InterviewInvitationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, when the id is
    // absent. A layout missing any bound view therefore fails at bind time rather than later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackClickView = view;
    // The debouncing listener ignores a click that follows another before the next main-thread
    // pass, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.interview_invitation_avatar, "field 'avatar'", ImageView.class);
    target.contactNamePostTv = Utils.findRequiredViewAsType(source, R.id.interview_invitation_contact_name_post_tv, "field 'contactNamePostTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.interview_invitation_company_name_tv, "field 'companyNameTv'", TextView.class);
    target.postTv = Utils.findRequiredViewAsType(source, R.id.interview_invitation_post_tv, "field 'postTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.interview_invitation_time_tv, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.interview_invitation_address_tv, "field 'addressTv'", TextView.class);
    target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.interview_invitation_contact_name_tv, "field 'contactNameTv'", TextView.class);
    target.contactPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.interview_invitation_contact_phoneNum_tv, "field 'contactPhoneNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.interview_invitation_btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.interview_invitation_btn_next, "field 'btnNext'", TextView.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterviewInvitationActivity target = this.target;
    // A second unbind fails here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.avatar = null;
    target.contactNamePostTv = null;
    target.companyNameTv = null;
    target.postTv = null;
    target.timeTv = null;
    target.addressTv = null;
    target.contactNameTv = null;
    target.contactPhoneNumTv = null;
    target.btnNext = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, which they
    // captured as target.
    titleBackBlackClickView.setOnClickListener(null);
    titleBackBlackClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
