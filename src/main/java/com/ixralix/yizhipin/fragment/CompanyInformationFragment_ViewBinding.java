/*
 * Binds CompanyInformationFragment's view fields and click handlers to views in its layout, and
 * clears them again in unbind. The constructor looks up each required view by id and assigns it to
 * the target. The 'more' text and the address row forward clicks to target.widgetClick and are
 * kept in fields so unbind can detach their listeners. unbind may run once; a second call throws.
 */
package com.ixralix.yizhipin.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class CompanyInformationFragment_ViewBinding implements Unbinder {
  private CompanyInformationFragment target;

  /**
   * Holds the 'more' text view so unbind can remove its click listener.
   */
  private View view2131755669;

  /**
   * Holds the address row, which has a click handler but no target field.
   */
  private View view2131757093;

  public CompanyInformationFragment_ViewBinding(final CompanyInformationFragment target,
      View source) {
    this.target = target;

    View view;
    target.companyBriefIntroductionContentTv = Utils.findRequiredViewAsType(source, R.id.fragment_company_information_company_brief_introduction_content_tv, "field 'companyBriefIntroductionContentTv'", TextView.class);
    // One lookup serves both the field cast and the click listener; the description string names
    // both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.fragment_company_information_company_brief_introduction_more_tv, "field 'brief_introduction_more_tv' and method 'widgetClick'");
    target.brief_introduction_more_tv = Utils.castView(view, R.id.fragment_company_information_company_brief_introduction_more_tv, "field 'brief_introduction_more_tv'", TextView.class);
    view2131755669 = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Each required lookup throws if the id is absent from source, so the layout must contain
    // every one of these views.
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.companyWorkRcv = Utils.findRequiredViewAsType(source, R.id.company_work_rcv, "field 'companyWorkRcv'", RecyclerView.class);
    target.companyWorkRl = Utils.findRequiredViewAsType(source, R.id.company_work_rl, "field 'companyWorkRl'", RelativeLayout.class);
    target.companyWorkItemTitle = Utils.findRequiredViewAsType(source, R.id.company_work_item_title, "field 'companyWorkItemTitle'", TextView.class);
    target.companyHistoryRcv = Utils.findRequiredViewAsType(source, R.id.company_history_rcv, "field 'companyHistoryRcv'", RecyclerView.class);
    target.companyHistoryRl = Utils.findRequiredViewAsType(source, R.id.company_history_rl, "field 'companyHistoryRl'", RelativeLayout.class);
    target.companyHistoryItemTitle = Utils.findRequiredViewAsType(source, R.id.company_history_item_title, "field 'companyHistoryItemTitle'", TextView.class);
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.fragment_company_information_company_address_rl, "method 'widgetClick'");
    view2131757093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInformationFragment target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyBriefIntroductionContentTv = null;
    target.brief_introduction_more_tv = null;
    target.address_tv = null;
    target.companyWorkRcv = null;
    target.companyWorkRl = null;
    target.companyWorkItemTitle = null;
    target.companyHistoryRcv = null;
    target.companyHistoryRl = null;
    target.companyHistoryItemTitle = null;
    target.scroll_layout = null;

    // The listeners capture target, so detaching them stops these views from holding the fragment
    // after unbind.
    view2131755669.setOnClickListener(null);
    view2131755669 = null;
    view2131757093.setOnClickListener(null);
    view2131757093 = null;
  }
}
