/*
 * Connects EditProductionForCompanyActivity's annotated fields and its onClick method to the views
 * in its layout. The constructor looks up each required view by id and casts it into the matching
 * activity field. For the four clickable ids it installs a listener that forwards to
 * target.onClick. It keeps those four views so that unbind can detach their listeners and null
 * every field, and it allows unbind only once.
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
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class EditProductionForCompanyActivity_ViewBinding implements Unbinder {
  private EditProductionForCompanyActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view7f0805b1;

  private View view7f080048;

  private View view7f0800c3;

  private View view7f080040;

  /**
   * Binds against the window's decor view, so all ids are looked up across the whole activity
   * layout.
   */
  public EditProductionForCompanyActivity_ViewBinding(EditProductionForCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProductionForCompanyActivity_ViewBinding(final EditProductionForCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from source. The description string names the
    // field and method so the error points at the cause.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f0805b1 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.companyProductionTitleEt = Utils.findRequiredViewAsType(source, R.id.company_production_title_et, "field 'companyProductionTitleEt'", EditTextWithDel.class);
    target.etCompanyProductionDesc = Utils.findRequiredViewAsType(source, R.id.et_company_production_desc, "field 'etCompanyProductionDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    view7f080048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_production_add_iv, "field 'addIv' and method 'onClick'");
    target.addIv = Utils.castView(view, R.id.company_production_add_iv, "field 'addIv'", ImageView.class);
    view7f0800c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.company_production_delete_iv, "field 'deleteIv'", ImageView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.company_production_play_iv, "field 'playIv'", ImageView.class);
    // delete_btn has a click handler but no field, so only its view reference is stored.
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onClick'");
    view7f080040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditProductionForCompanyActivity target = this.target;
    // A second call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.companyProductionTitleEt = null;
    target.etCompanyProductionDesc = null;
    target.saveBtn = null;
    target.addIv = null;
    target.deleteIv = null;
    target.playIv = null;

    // Removing the listeners means these views no longer hold the activity through the click
    // callbacks.
    view7f0805b1.setOnClickListener(null);
    view7f0805b1 = null;
    view7f080048.setOnClickListener(null);
    view7f080048 = null;
    view7f0800c3.setOnClickListener(null);
    view7f0800c3 = null;
    view7f080040.setOnClickListener(null);
    view7f080040 = null;
  }
}
