/*
 * Connects ModifyPhoneActivity's bound fields and click handlers to views under a root, and
 * reverses this in unbind. Four views get debounced listeners. The back arrow passes the clicked
 * view to onClick, while the SMS-code, voice-code and confirm buttons call their handlers with no
 * argument. Those four views are also held in this object's fields so unbind can detach their
 * listeners, and a second unbind throws.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Holds the back-arrow view for unbind. The next three fields hold the SMS-code button, the
   * voice-code button and the confirm button.
   */
  private View view2131298448;

  private View view2131296506;

  private View view2131296509;

  private View view2131296836;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Searches the window's decor view, so lookups cover the whole activity layout once its
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view2131298448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.currentPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_modify_phone_current_phone_tv, "field 'currentPhoneTv'", TextView.class);
    // The SMS-code button is both a field and a click target; TimeCount relabels and locks it
    // through the field. castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.activity_modify_phone_message_code_btn, "field 'msgCodeBtn' and method 'onMessageClick'");
    target.msgCodeBtn = Utils.castView(view, R.id.activity_modify_phone_message_code_btn, "field 'msgCodeBtn'", TextView.class);
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    target.newPhoneEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_phone_new_phone_et, "field 'newPhoneEt'", EditTextWithDel.class);
    target.messageCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_phone_message_code_et, "field 'messageCodeEt'", EditTextWithDel.class);
    // The voice-code button has no field in the activity, only this click binding.
    view = Utils.findRequiredView(source, R.id.activity_modify_phone_voice_code_btn, "method 'onVoiceCodeClick'");
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.currentPhoneTv = null;
    target.msgCodeBtn = null;
    target.newPhoneEt = null;
    target.messageCodeEt = null;

    // Removing listeners breaks the link from these views back to the activity, which the
    // anonymous listeners hold.
    view2131298448.setOnClickListener(null);
    view2131298448 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}
