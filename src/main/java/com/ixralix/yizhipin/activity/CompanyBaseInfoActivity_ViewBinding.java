/*
 * Binds CompanyBaseInfoActivity's six view fields to views found under a root view. Clicks on five
 * views go to the activity's single onClick, which branches on view id: the next button, the back
 * layout, and the licence, picture and address layouts. Only the next button has a field on the
 * activity, so the binding keeps its own references to all five views in order to remove their
 * listeners in unbind. unbind works only once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class CompanyBaseInfoActivity_ViewBinding implements Unbinder {
  private CompanyBaseInfoActivity target;

  private View view7f09024b;

  private View view7f0901ed;

  private View view7f0902cd;

  private View view7f0902d8;

  private View view7f0902ba;

  public CompanyBaseInfoActivity_ViewBinding(CompanyBaseInfoActivity target) {
    // The window's decor view is the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyBaseInfoActivity_ViewBinding(final CompanyBaseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails with an exception that
    // names the field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.base_back_view, "field 'backIv'", ImageView.class);
    target.maxTitle = Utils.findRequiredViewAsType(source, R.id.max_title, "field 'maxTitle'", TextView.class);
    target.minTitle = Utils.findRequiredViewAsType(source, R.id.min_title, "field 'minTitle'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", TextView.class);
    // The description names both the field and the method, so a lookup failure says what needed
    // this view.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back layout is bound only for its click, and this binding holds the sole reference to
    // it.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The licence, picture and address layouts follow the same pattern: no activity field, only a
    // listener and a reference kept here.
    view = Utils.findRequiredView(source, R.id.company_license_layout, "method 'onClick'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_picture_layout, "method 'onClick'");
    view7f0902d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_address_layout, "method 'onClick'");
    view7f0902ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyBaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first. The stored views below are still needed to detach their
    // listeners.
    target.backIv = null;
    target.maxTitle = null;
    target.minTitle = null;
    target.companyName = null;
    target.companyAddress = null;
    target.btnNext = null;

    // Removing each listener drops the anonymous object that holds the activity, and then the
    // reference itself is cleared.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0902d8.setOnClickListener(null);
    view7f0902d8 = null;
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
  }
}
