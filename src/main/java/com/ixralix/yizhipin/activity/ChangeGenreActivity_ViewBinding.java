/*
 * Looks up the tip text and the animated image of ChangeGenreActivity by id and stores them in its
 * fields. unbind clears both fields and works once; a second call throws.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ChangeGenreActivity_ViewBinding implements Unbinder {
  private ChangeGenreActivity target;

  /**
   * The window decor view is the root, so the content view must be set first, as
   * ChangeGenreActivity does before binding.
   */
  public ChangeGenreActivity_ViewBinding(ChangeGenreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeGenreActivity_ViewBinding(ChangeGenreActivity target, View source) {
    this.target = target;

    target.changeTip = Utils.findRequiredViewAsType(source, R.id.change_tip, "field 'changeTip'", TextView.class);
    target.changeImg = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'changeImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeGenreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeTip = null;
    target.changeImg = null;
  }
}
