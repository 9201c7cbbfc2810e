/*
 * Connects PostDetailActivity's view fields and its single onClick handler to the views of its
 * layout, and takes those links apart again. The two-argument constructor looks up each view by id
 * in the source view, casts it to the field's type and stores it on the activity. Eight of the
 * views also get a DebouncingOnClickListener that forwards to target.onClick, where the activity
 * tells them apart by id. Those eight views are also kept in this object's own fields, because
 * unbind nulls the activity's fields first and still needs the views afterwards to remove their
 * listeners.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private PostDetailActivity target;

  /**
   * Each of these View fields holds one view that has a click listener, so unbind can clear that
   * listener. They are set only in the two-argument constructor.
   */
  private View view2131298448;

  private View view2131298442;

  private View view2131298455;

  private View view2131297006;

  private View view2131296739;

  private View view2131296728;

  private View view2131296738;

  private View view2131297000;

  /**
   * Binds against the activity's window decor view, so it finds the views only once the activity's
   * content has been set; a view missing at that point makes the lookup throw.
   */
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's Utils throws IllegalStateException, naming the field, when an id is not found
   * in source or the view is not of the requested type. The layout must therefore contain every
   * one of these ids. Binding stops at the first failure, and the fields assigned before it stay
   * set.
   */
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where the same view also needs a listener, so
    // the untyped view can be stored here and given a listener below.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view2131298448 = view;
    // The listener captures the constructor's target parameter rather than this.target, so
    // clearing this.target does not stop it from calling the activity; only unbind's
    // setOnClickListener(null) detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are fetched and cast in one step and are not kept in this
    // object, since unbind only needs to null their activity field.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_share_black, "field 'titleShare' and method 'onClick'");
    target.titleShare = Utils.castView(view, R.id.title_share_black, "field 'titleShare'", ImageView.class);
    view2131298455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_collect_black, "field 'titleCollect' and method 'onClick'");
    target.titleCollect = Utils.castView(view, R.id.title_collect_black, "field 'titleCollect'", ImageView.class);
    view2131298442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_post_detail_communication_btn, "field 'communicationBtn' and method 'onClick'");
    target.communicationBtn = Utils.castView(view, R.id.activity_post_detail_communication_btn, "field 'communicationBtn'", TextView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPostLl = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_edit_post_ll, "field 'editPostLl'", LinearLayout.class);
    target.postName = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_post_name, "field 'postName'", TextView.class);
    target.postPay = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_post_pay, "field 'postPay'", TextView.class);
    target.postDesc = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_post_desc, "field 'postDesc'", TextView.class);
    target.jobTag1 = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_job_tag1, "field 'jobTag1'", TextView.class);
    target.jobTag2 = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_job_tag2, "field 'jobTag2'", TextView.class);
    target.jobTag3 = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_job_tag3, "field 'jobTag3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_post_detail_company_detail_ll, "field 'companyDetailLl' and method 'onClick'");
    target.companyDetailLl = Utils.castView(view, R.id.activity_post_detail_company_detail_ll, "field 'companyDetailLl'", LinearLayout.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyNameRl = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_company_name_rl, "field 'companyNameRl'", LinearLayout.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_company_name_tv, "field 'companyNameTv'", TextView.class);
    target.companyVipIv = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_company_vip_iv, "field 'companyVipIv'", ImageView.class);
    target.companyVipTv = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_company_vip_tv, "field 'companyVipTv'", TextView.class);
    target.companyFinancingNum = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_company_financing_num, "field 'companyFinancingNum'", TextView.class);
    target.companyDetailInto = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_company_detail_into, "field 'companyDetailInto'", ImageView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_company_logo, "field 'companyLogo'", ImageView.class);
    target.postIntro = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_post_intro, "field 'postIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_post_detail_company_address_rl, "field 'companyAddressRl' and method 'onClick'");
    target.companyAddressRl = Utils.castView(view, R.id.activity_post_detail_company_address_rl, "field 'companyAddressRl'", RelativeLayout.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locate = Utils.findRequiredViewAsType(source, R.id.locate, "field 'locate'", ImageView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_company_address, "field 'companyAddress'", TextView.class);
    target.postReleaseAvatar = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_post_release_avatar, "field 'postReleaseAvatar'", ImageView.class);
    target.postReleaseName = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_post_release_name, "field 'postReleaseName'", TextView.class);
    target.postReleasePosition = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_post_release_position, "field 'postReleasePosition'", TextView.class);
    target.postReleaseTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_post_detail_post_release_time_tv, "field 'postReleaseTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_post_detail_edit_post, "field 'editPostTv' and method 'onClick'");
    target.editPostTv = Utils.castView(view, R.id.activity_post_detail_edit_post, "field 'editPostTv'", TextView.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_post_detail_offline, "field 'offlineTv' and method 'onClick'");
    target.offlineTv = Utils.castView(view, R.id.activity_post_detail_offline, "field 'offlineTv'", TextView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and this.target is cleared before anything else, so a second
    // call throws instead of working on fields that are already null.
    PostDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the activity no longer
    // holds the old views after unbinding.
    target.titleBackBlack = null;
    target.titleHead = null;
    target.titleShare = null;
    target.titleCollect = null;
    target.communicationBtn = null;
    target.editPostLl = null;
    target.postName = null;
    target.postPay = null;
    target.postDesc = null;
    target.jobTag1 = null;
    target.jobTag2 = null;
    target.jobTag3 = null;
    target.companyDetailLl = null;
    target.companyNameRl = null;
    target.companyNameTv = null;
    target.companyVipIv = null;
    target.companyVipTv = null;
    target.companyFinancingNum = null;
    target.companyDetailInto = null;
    target.companyLogo = null;
    target.postIntro = null;
    target.companyAddressRl = null;
    target.locate = null;
    target.companyAddress = null;
    target.postReleaseAvatar = null;
    target.postReleaseName = null;
    target.postReleasePosition = null;
    target.postReleaseTimeTv = null;
    target.editPostTv = null;
    target.offlineTv = null;

    // Listeners are removed through this object's own copies, because the matching activity fields
    // were set to null above. A listener left in place would keep the activity reachable from its
    // view through the captured target.
    view2131298448.setOnClickListener(null);
    view2131298448 = null;
    view2131298455.setOnClickListener(null);
    view2131298455 = null;
    view2131298442.setOnClickListener(null);
    view2131298442 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
  }
}
