package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

/**
 * Keeps each clicked view so unbind can remove its listener. target is null once unbound.
 */
public class IncumbencyCertificationCertificateActivity_ViewBinding implements Unbinder {
  private IncumbencyCertificationCertificateActivity target;

  private View titleBackBlackView;

  private View addIvView;

  private View modelTvView;

  private View nextBtnView;

  public IncumbencyCertificationCertificateActivity_ViewBinding(IncumbencyCertificationCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncumbencyCertificationCertificateActivity_ViewBinding(final IncumbencyCertificationCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field in that error.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // Debouncing drops a second click posted before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_incumbency_certification_iv, "field 'addIv' and method 'onViewClick'");
    target.addIv = Utils.castView(view, R.id.add_incumbency_certification_iv, "field 'addIv'", ImageView.class);
    addIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.activity_incumbency_certification_company_name_tv, "field 'companyNameTv'", TextView.class);
    // The model text view has no field. Only its listener is bound, and the view is kept to clear
    // it later.
    view = Utils.findRequiredView(source, R.id.incumbency_certification_model_tv, "method 'onViewClick'");
    modelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_incumbency_certification_btn_next, "method 'onNextClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    IncumbencyCertificationCertificateActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBackBlack = null;
    target.titleHead = null;
    target.addIv = null;
    target.companyNameTv = null;

    // Removing the listeners stops the views from calling back into an unbound activity.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    addIvView.setOnClickListener(null);
    addIvView = null;
    modelTvView.setOnClickListener(null);
    modelTvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    this.target = null;
  }
}
