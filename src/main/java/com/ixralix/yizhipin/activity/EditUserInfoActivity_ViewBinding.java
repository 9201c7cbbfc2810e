/*
 * Connects the views of the user info edit layout to EditUserInfoActivity's fields and sends
 * clicks on nine views to its single onClick. Eleven views are stored in fields. Three of them,
 * the right title view, the background image and the avatar image, are also click targets. The six
 * other click targets, the back layout and the career, gender, birthday, city and introduction
 * layouts, are held only by this class. unbind nulls every field, detaches all nine listeners and
 * can run just once.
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

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  /**
   * Each of these nine fields keeps one click target for the life of the binding, so unbind can
   * detach its listener later.
   */
  private View view2131298175;

  private View view2131298592;

  private View view2131298591;

  private View view2131296749;

  private View view2131298596;

  private View view2131298600;

  private View view2131298594;

  private View view2131298598;

  private View view2131297521;

  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // The decor view serves as the lookup root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that needed it. A layout change therefore fails at bind time rather than as
    // a later null.
    view = Utils.findRequiredView(source, R.id.right_jump_view, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_jump_view, "field 'rightTv'", TextView.class);
    view2131298175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.base_title_view, "field 'titleView'", TextView.class);
    // The background and avatar images are stored in fields for display, and each one also opens
    // an edit action through onClick.
    view = Utils.findRequiredView(source, R.id.user_info_background, "field 'background' and method 'onClick'");
    target.background = Utils.castView(view, R.id.user_info_background, "field 'background'", ImageView.class);
    view2131298592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.user_info_avatar, "field 'avatar'", ImageView.class);
    view2131298591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields bound without listeners are for display or text input only, so taps on them reach
    // onClick only through their enclosing layouts.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.user_info_nickname, "field 'etNickname'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.user_info_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.user_info_birthday, "field 'tvBirthday'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.user_info_city, "field 'tvCity'", TextView.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.user_info_school, "field 'etSchool'", EditText.class);
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.user_info_career, "field 'tvCareer'", TextView.class);
    // The introduction view is requested as a TextView, and its tap is handled by the introduction
    // layout bound below, not by the view itself.
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.user_info_introduction, "field 'etIntroduction'", TextView.class);
    // From here on, views are bound for clicks only. Every one calls the same onClick, which tells
    // them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_career_layout, "method 'onClick'");
    view2131298596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_gender_layout, "method 'onClick'");
    view2131298600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_birthday_layout, "method 'onClick'");
    view2131298594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_city_layout, "method 'onClick'");
    view2131298598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduction_layout, "method 'onClick'");
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // Guards against a double unbind: target is cleared first, so a repeated call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTv = null;
    target.titleView = null;
    target.background = null;
    target.avatar = null;
    target.etNickname = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvCity = null;
    target.etSchool = null;
    target.tvCareer = null;
    target.etIntroduction = null;

    // Detaching each listener before dropping its view breaks the link from the views back to the
    // activity, so the activity does not stay reachable after unbind.
    view2131298175.setOnClickListener(null);
    view2131298175 = null;
    view2131298592.setOnClickListener(null);
    view2131298592 = null;
    view2131298591.setOnClickListener(null);
    view2131298591 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131298596.setOnClickListener(null);
    view2131298596 = null;
    view2131298600.setOnClickListener(null);
    view2131298600 = null;
    view2131298594.setOnClickListener(null);
    view2131298594 = null;
    view2131298598.setOnClickListener(null);
    view2131298598 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
  }
}
