/*
 * Looks up the three text views of a consume-record row by id and stores them in
 * ConsumeRecordAdapter.ViewHolder, then sets them to null in unbind. A second unbind throws,
 * because the target is already cleared.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ConsumeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConsumeRecordAdapter.ViewHolder target;

  public ConsumeRecordAdapter$ViewHolder_ViewBinding(ConsumeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks the id or the view there is not a TextView.
    target.itemConsumeType = Utils.findRequiredViewAsType(source, R.id.item_consume_type, "field 'itemConsumeType'", TextView.class);
    target.itemConsumeNum = Utils.findRequiredViewAsType(source, R.id.item_consume_num, "field 'itemConsumeNum'", TextView.class);
    target.itemConsumeTime = Utils.findRequiredViewAsType(source, R.id.item_consume_time, "field 'itemConsumeTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumeRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemConsumeType = null;
    target.itemConsumeNum = null;
    target.itemConsumeTime = null;
  }
}
