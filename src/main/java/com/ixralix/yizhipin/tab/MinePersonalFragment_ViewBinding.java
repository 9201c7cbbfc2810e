/*
 * Wires MinePersonalFragment to its layout. The constructor finds six header and dot views by id
 * and writes them into the fragment's fields. It then gives fourteen rows a debounced listener
 * that passes the tapped view to the fragment's single onClick. unbind sets those six fields back
 * to null, removes the fourteen listeners, and throws if called again, so an instance cannot be
 * reused after it.
 */
package com.ixralix.yizhipin.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.home.widget.BounceZoomScrollView;

/**
 * Binds MinePersonalFragment's header views and routes every menu row to onClick(View).
 * unbind() undoes both.
 */
public class MinePersonalFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; its being null is how unbind detects a
   * repeated call.
   */
  private MinePersonalFragment target;

  // Each view given a listener is kept here so unbind can clear it.
  private View mineApplyView;
  private View mineAttentionView;
  private View mineFeedbackView;
  private View mineGenreView;
  private View mineHomeView;
  private View mineHopeView;
  private View mineRecodeView;
  private View mineResumeView;
  private View mineServiceView;
  private View mineSettingsView;
  private View mineSrcurityView;
  private View mineUnregView;
  private View mineUploadView;
  private View personalLayoutView;

  public MinePersonalFragment_ViewBinding(final MinePersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class and fails, naming the field, when the
    // layout holds a different type under that id.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view_1, "field 'nameView'", TextView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.headImage_1, "field 'headerImage'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.zoom_scroll_view, "field 'scrollView'", BounceZoomScrollView.class);
    // The three dots are stored as plain View, so no class check is made for them.
    target.connectDot = Utils.findRequiredView(source, R.id.connect_dot, "field 'connectDot'");
    target.homeDot = Utils.findRequiredView(source, R.id.home_dot, "field 'homeDot'");
    target.resumeDot = Utils.findRequiredView(source, R.id.resume_dot, "field 'resumeDot'");
    // These ids have no field; only their click is bound. findRequiredView throws if one is absent.
    view = Utils.findRequiredView(source, R.id.mine_apply, "method 'onClick'");
    mineApplyView = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same method with the tapped view, so the fragment must
        // branch on its id.
        target.onClick(p0);
      }
    });
    // Each remaining row repeats the same three steps: find it, keep it for unbind, set the
    // listener.
    view = Utils.findRequiredView(source, R.id.mine_attention, "method 'onClick'");
    mineAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback, "method 'onClick'");
    mineFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_genre, "method 'onClick'");
    mineGenreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_home, "method 'onClick'");
    mineHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_hope, "method 'onClick'");
    mineHopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_recode, "method 'onClick'");
    mineRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_resume, "method 'onClick'");
    mineResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_service, "method 'onClick'");
    mineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_settings, "method 'onClick'");
    mineSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_srcurity, "method 'onClick'");
    mineSrcurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_unreg, "method 'onClick'");
    mineUnregView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_upload, "method 'onClick'");
    mineUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the fourteen rows; it goes through the same onClick as the menu entries.
    view = Utils.findRequiredView(source, R.id.personal_layout, "method 'onClick'");
    personalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MinePersonalFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line throws, the next call still reports
    // the bindings as cleared.
    this.target = null;

    // Only the six fields the constructor wrote are reset; the fragment's other fields are left
    // alone.
    target.nameView = null;
    target.headerImage = null;
    target.scrollView = null;
    target.connectDot = null;
    target.homeDot = null;
    target.resumeDot = null;

    // Removing the listeners drops their hold on the fragment.
    mineApplyView.setOnClickListener(null);
    // Nulling the kept view releases this binding's reference to the view tree as well.
    mineApplyView = null;
    mineAttentionView.setOnClickListener(null);
    mineAttentionView = null;
    mineFeedbackView.setOnClickListener(null);
    mineFeedbackView = null;
    mineGenreView.setOnClickListener(null);
    mineGenreView = null;
    mineHomeView.setOnClickListener(null);
    mineHomeView = null;
    mineHopeView.setOnClickListener(null);
    mineHopeView = null;
    mineRecodeView.setOnClickListener(null);
    mineRecodeView = null;
    mineResumeView.setOnClickListener(null);
    mineResumeView = null;
    mineServiceView.setOnClickListener(null);
    mineServiceView = null;
    mineSettingsView.setOnClickListener(null);
    mineSettingsView = null;
    mineSrcurityView.setOnClickListener(null);
    mineSrcurityView = null;
    mineUnregView.setOnClickListener(null);
    mineUnregView = null;
    mineUploadView.setOnClickListener(null);
    mineUploadView = null;
    personalLayoutView.setOnClickListener(null);
    personalLayoutView = null;
  }
}
