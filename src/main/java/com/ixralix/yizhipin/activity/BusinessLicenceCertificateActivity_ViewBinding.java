/*
 * Connects a BusinessLicenceCertificateActivity to its layout views and click handlers, and later
 * undoes that link. The constructor looks up each required view by id under the source view and
 * assigns four of them to the activity's fields. It wires three of them to debounced click
 * listeners that forward to onViewClick or onNextClick. The three clicked views are also kept in
 * fields of this object so unbind can detach their listeners. unbind may run only once, and
 * afterwards the activity's bound fields are null.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class BusinessLicenceCertificateActivity_ViewBinding implements Unbinder {
  private BusinessLicenceCertificateActivity target;

  private View view2131298448;

  private View view2131296654;

  private View view2131296382;

  /**
   * Uses the activity's window decor view as the root, so the content view must already be set or
   * the required-view lookups fail.
   */
  public BusinessLicenceCertificateActivity_ViewBinding(BusinessLicenceCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessLicenceCertificateActivity_ViewBinding(final BusinessLicenceCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the error raised when the id is
    // not found under the source.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view2131298448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_business_license_iv, "field 'addIv' and method 'onViewClick'");
    target.addIv = Utils.castView(view, R.id.add_business_license_iv, "field 'addIv'", ImageView.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.activity_business_license_company_name_tv, "field 'companyNameTv'", TextView.class);
    // The next button is bound only for its click and gets no field on the activity. The saved
    // view reference is therefore the only way unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.activity_business_license_btn_next, "method 'onNextClick'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessLicenceCertificateActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.addIv = null;
    target.companyNameTv = null;

    view2131298448.setOnClickListener(null);
    view2131298448 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
