/*
 * Looks up UploadWorksActivity's views under a root view, stores them in the activity's fields,
 * and routes clicks on the back icon, work-type row, cover image, video image and commit button to
 * the activity's handlers. The constructor must run before those fields are read, and unbind must
 * run once afterwards to clear the fields and detach each click listener. The five clickable views
 * are also kept here because unbind needs them to remove their listeners after the activity's own
 * fields are already null.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class UploadWorksActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the cleared marker, so a second unbind call is rejected.
   */
  private UploadWorksActivity target;

  private View view7f090179;

  private View view7f090176;

  private View view7f090890;

  private View view7f09017b;

  private View view7f090175;

  public UploadWorksActivity_ViewBinding(UploadWorksActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public UploadWorksActivity_ViewBinding(final UploadWorksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    // castView checks the found view against ImageView and fails with the field description if the
    // type differs.
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f090890 = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable step
    // it posts, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_upload_works_work_type_ll, "field 'workTypeLl' and method 'onViewClick'");
    target.workTypeLl = Utils.castView(view, R.id.activity_upload_works_work_type_ll, "field 'workTypeLl'", LinearLayout.class);
    view7f090179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.workTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_upload_works_work_type_tv, "field 'workTypeTv'", TextView.class);
    target.workNameEt = Utils.findRequiredViewAsType(source, R.id.activity_upload_works_work_name_et, "field 'workNameEt'", EditTextWithDel.class);
    target.introductionEt = Utils.findRequiredViewAsType(source, R.id.activity_upload_works_work_introduction_et, "field 'introductionEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_upload_works_work_cover_img, "field 'addCoverImg' and method 'onViewClick'");
    target.addCoverImg = Utils.castView(view, R.id.activity_upload_works_work_cover_img, "field 'addCoverImg'", ImageView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_upload_works_work_video, "field 'addVideoIv' and method 'onViewClick'");
    target.addVideoIv = Utils.castView(view, R.id.activity_upload_works_work_video, "field 'addVideoIv'", ImageView.class);
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The commit button serves two handlers, so its description names both methods along with the
    // field.
    view = Utils.findRequiredView(source, R.id.activity_upload_works_commit_btn, "field 'commitBtn', method 'onViewClick', and method 'onNextClick'");
    target.commitBtn = Utils.castView(view, R.id.activity_upload_works_commit_btn, "field 'commitBtn'", TextView.class);
    view7f090175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click runs onViewClick first and then onNextClick on the same view, in that order.
        target.onViewClick(p0);
        target.onNextClick(p0);
      }
    });
    target.rlv_works = Utils.findRequiredViewAsType(source, R.id.rlv_works, "field 'rlv_works'", RecyclerView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadWorksActivity target = this.target;
    // A second unbind call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so nothing reads them after
    // unbind.
    target.titleBackBlack = null;
    target.titleHead = null;
    target.workTypeLl = null;
    target.workTypeTv = null;
    target.workNameEt = null;
    target.introductionEt = null;
    target.addCoverImg = null;
    target.addVideoIv = null;
    target.commitBtn = null;
    target.rlv_works = null;
    target.mCountTv = null;

    // Removing the listeners detaches the anonymous listeners from the views, and each of those
    // listeners holds target.
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
  }
}
