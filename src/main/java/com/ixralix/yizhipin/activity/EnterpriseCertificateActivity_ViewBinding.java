package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

/**
 * Binds EnterpriseCertificateActivity's title views and routes the back button and the two
 * certificate rows to onViewClick(View).
 */
public class EnterpriseCertificateActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificateActivity target;

  // Each view given a listener is kept here so unbind can clear it.
  private View titleBackBlackView;
  private View businessLicenseRlView;
  private View legalQualificationCertificateRlView;

  /**
   * Binds against the window decor view, so the content view must already be set.
   */
  public EnterpriseCertificateActivity_ViewBinding(EnterpriseCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificateActivity_ViewBinding(final EnterpriseCertificateActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the quoted text names the field or method.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    // These ids have no field; only their click is bound.
    view = Utils.findRequiredView(source, R.id.business_license_rl, "method 'onViewClick'");
    businessLicenseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.legal_qualification_certificate_rl, "method 'onViewClick'");
    legalQualificationCertificateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseCertificateActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;

    // Removing the listeners drops their hold on the activity.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    businessLicenseRlView.setOnClickListener(null);
    businessLicenseRlView = null;
    legalQualificationCertificateRlView.setOnClickListener(null);
    legalQualificationCertificateRlView = null;
  }
}
