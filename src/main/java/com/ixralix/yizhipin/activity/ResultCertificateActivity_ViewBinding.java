/*
 * Binds ResultCertificateActivity's back arrow, title and phone text, and sends clicks on the back
 * arrow and the next button to onViewClick. unbind clears the three fields and both listeners.
 * Views are looked up under a root view, and a missing id or a wrong type throws with the field or
 * method named.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ResultCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected and rejected.
   */
  private ResultCertificateActivity target;

  private View view7f090890;

  private View view7f090164;

  /**
   * Searches the window's decor view, so the content view must be set before this runs.
   */
  public ResultCertificateActivity_ViewBinding(ResultCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultCertificateActivity_ViewBinding(final ResultCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // The back arrow is both a field and a click target, so its View is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f090890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.serviceMobileTv = Utils.findRequiredViewAsType(source, R.id.activity_result_certificate_service_mobile, "field 'serviceMobileTv'", TextView.class);
    // The next button has no field; it is found only for its clicks.
    view = Utils.findRequiredView(source, R.id.activity_result_certificate_btn_next, "method 'onViewClick'");
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears target first so a repeat call throws. It then nulls the fields and detaches both
   * listeners, since each listener captures the activity.
   */
  @Override
  public void unbind() {
    ResultCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.serviceMobileTv = null;

    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
  }
}
