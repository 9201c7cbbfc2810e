/*
 * Binds FeedbackActivity's title bar, word-count label, two text inputs and an image. Clicks on
 * the back arrow, the image and the commit button all go to the activity's single onClick, which
 * receives the clicked view. Each clickable view is kept in its own field so unbind can remove its
 * listener. unbind must run once, after the constructor.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f090890;

  private View view7f09049b;

  private View view7f0901af;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the view is missing
    // under source.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f090890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.wordLengthTv = Utils.findRequiredViewAsType(source, R.id.tv_word_length, "field 'wordLengthTv'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // The image is both a field and a click target; it is cast to ImageView after lookup, so a
    // different widget type under this id fails here.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view7f09049b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button has no field on the activity; its reference is kept only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.advice_commit_btn, "method 'onClick'");
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is cleared before the fields are, so a second call fails at this check without side
    // effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.wordLengthTv = null;
    target.etContent = null;
    target.etContact = null;
    target.image = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f09049b.setOnClickListener(null);
    view7f09049b = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
  }
}
