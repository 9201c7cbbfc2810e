/*
 * Binds CompanyAddressActivity's four view fields to views found under a root view. Clicks on the
 * back icon and the confirm icon both go to onViewClick, which tells them apart by view id. unbind
 * clears the fields and removes both listeners. It works only once: it nulls target first, so a
 * second call throws IllegalStateException.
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

public class CompanyAddressActivity_ViewBinding implements Unbinder {
  private CompanyAddressActivity target;

  private View view7f090890;

  private View view7f090895;

  public CompanyAddressActivity_ViewBinding(CompanyAddressActivity target) {
    // The window's decor view is the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyAddressActivity_ViewBinding(final CompanyAddressActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    // The back view is kept here so unbind can detach its listener after the activity's field has
    // been nulled.
    view7f090890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_confirm, "field 'titleConfirm' and method 'onViewClick'");
    target.titleConfirm = Utils.castView(view, R.id.title_confirm, "field 'titleConfirm'", ImageView.class);
    view7f090895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The title and the edit text are only looked up and cast; no click listener is attached to
    // them.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_company_address_et, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    CompanyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleConfirm = null;
    target.titleHead = null;
    target.editText = null;

    // A null listener releases the anonymous listener, which holds the activity.
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f090895.setOnClickListener(null);
    view7f090895 = null;
  }
}
