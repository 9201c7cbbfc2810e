/*
 * Attaches ChangeIdentityActivity to its views. It looks up four required views by id under the
 * source and stores them in the activity's fields. Clicks on the back arrow and on the switch
 * button go through debounced listeners to onViewClick, which tells them apart by view id. These
 * two clicked views are also kept here, so unbind can remove their listeners after clearing the
 * activity's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ChangeIdentityActivity_ViewBinding implements Unbinder {
  private ChangeIdentityActivity target;

  private View view2131298448;

  private View view2131296385;

  /**
   * The window decor view is the root, so the activity's layout must be set before this runs.
   */
  public ChangeIdentityActivity_ViewBinding(ChangeIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeIdentityActivity_ViewBinding(final ChangeIdentityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view2131298448 = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself on the main
    // thread. Rapid taps within that window reach onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.activity_change_identity_avatar, "field 'avatar'", ImageView.class);
    target.identityTv = Utils.findRequiredViewAsType(source, R.id.activity_change_identity_identity_tv, "field 'identityTv'", TextView.class);
    // Both clickable views pass through the same onViewClick, so its switch on view id decides
    // between closing the screen and sending a switch request.
    view = Utils.findRequiredView(source, R.id.activity_change_identity_change_btn, "field 'changeBtn' and method 'onViewClick'");
    target.changeBtn = Utils.castView(view, R.id.activity_change_identity_change_btn, "field 'changeBtn'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.avatar = null;
    target.identityTv = null;
    target.changeBtn = null;

    // Listeners are detached through the saved views, because the activity's fields were already
    // nulled just above.
    view2131298448.setOnClickListener(null);
    view2131298448 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
