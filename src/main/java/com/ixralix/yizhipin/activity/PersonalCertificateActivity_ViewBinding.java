/*
 * ButterKnife binding for PersonalCertificateActivity. It assigns eight view fields on the
 * activity and attaches debouncing click listeners to five views. Four of those views send the
 * clicked view to onViewClick, which can tell them apart by id. The next button calls onNextClick
 * with no argument. Every clickable view is kept in its own field so unbind can remove its
 * listener. unbind can run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class PersonalCertificateActivity_ViewBinding implements Unbinder {
  private PersonalCertificateActivity target;

  /**
   * One field per clickable view, each used only by unbind to remove the listener.
   */
  private View titleBackBlackView;

  private View titleRightView;

  private View zmxyIconView;

  private View certificateLayoutView;

  private View nextButtonView;

  /**
   * Looks up views in the activity window's decor view.
   */
  public PersonalCertificateActivity_ViewBinding(PersonalCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCertificateActivity_ViewBinding(final PersonalCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // The back arrow is both an activity field and an onViewClick source.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    // title_right is bound as a TextView field and also sends clicks to onViewClick.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The name and ID number views plus the check box are bound as fields only, with no listeners.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.activity_personal_certificate_name_et, "field 'nameEt'", EditTextWithDel.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_certificate_name_tv, "field 'nameTv'", TextView.class);
    target.IDNumEt = Utils.findRequiredViewAsType(source, R.id.activity_personal_certificate_IDCard_num_et, "field 'IDNumEt'", EditTextWithDel.class);
    target.IDNumTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_certificate_IDCard_num_tv, "field 'IDNumTv'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.activity_personal_certificate_cb, "field 'checkBox'", CheckBox.class);
    // This icon gets no activity field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.activity_personal_zmxy_iv, "method 'onViewClick'");
    zmxyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The certificate layout is likewise bound only for clicks, again to onViewClick.
    view = Utils.findRequiredView(source, R.id.activity_personal_certificate_ll, "method 'onViewClick'");
    certificateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // onNextClick takes no parameters, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.activity_personal_certificate_next_btn, "method 'onNextClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCertificateActivity target = this.target;
    // target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.title_right = null;
    target.nameEt = null;
    target.nameTv = null;
    target.IDNumEt = null;
    target.IDNumTv = null;
    target.checkBox = null;

    // Each of the five listeners is removed so the views no longer call into the activity.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    zmxyIconView.setOnClickListener(null);
    zmxyIconView = null;
    certificateLayoutView.setOnClickListener(null);
    certificateLayoutView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
