/*
 * Wires the picture-upload activity to its layout. The back icon, grid and next button are looked
 * up by id into its fields. The next button, back layout and add-image button each get a
 * debouncing listener that forwards clicks to the single onClick, which tells them apart by id.
 * Each clickable view is held in its own field so that unbind can detach exactly those listeners
 * after nulling the view fields. A second unbind throws because the target is cleared first.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class UploadEnvPictureActivity_ViewBinding implements Unbinder {
  private UploadEnvPictureActivity target;

  private View btnNextView;

  private View baseBackLayoutView;

  private View addImageBtnView;

  @UiThread
  public UploadEnvPictureActivity_ViewBinding(UploadEnvPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadEnvPictureActivity_ViewBinding(final UploadEnvPictureActivity target, View source) {
    this.target = target;

    View view;
    target.backView = Utils.findRequiredViewAsType(source, R.id.base_back_view, "field 'backView'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.production_list_view, "field 'gridView'", GridView.class);
    // btn_next is both a field and a click source, so it is found once, cast to TextView for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back layout has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    baseBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_image_btn, "method 'onClick'");
    addImageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadEnvPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.gridView = null;
    target.btnNext = null;

    // Listeners are removed from the held views, which stay valid here even though the activity's
    // own fields were just nulled.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    baseBackLayoutView.setOnClickListener(null);
    baseBackLayoutView = null;
    addImageBtnView.setOnClickListener(null);
    addImageBtnView = null;
  }
}
