/*
 * Connects the four fields of PostManagementAdapter.ViewHolder to the views of one item by
 * resource id, and clears them again on unbind, which may be called only once.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class PostManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostManagementAdapter.ViewHolder target;

  public PostManagementAdapter$ViewHolder_ViewBinding(PostManagementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // itemView here is the holder's own LinearLayout field, which hides
    // RecyclerView.ViewHolder.itemView. A missing or wrongly typed view makes the lookup fail.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.post_management_item_view, "field 'itemView'", LinearLayout.class);
    target.postTitleNum = Utils.findRequiredViewAsType(source, R.id.post_title_num, "field 'postTitleNum'", TextView.class);
    target.postSalary = Utils.findRequiredViewAsType(source, R.id.post_salary, "field 'postSalary'", TextView.class);
    target.postStatus = Utils.findRequiredViewAsType(source, R.id.post_status, "field 'postStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PostManagementAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.postTitleNum = null;
    target.postSalary = null;
    target.postStatus = null;
  }
}
