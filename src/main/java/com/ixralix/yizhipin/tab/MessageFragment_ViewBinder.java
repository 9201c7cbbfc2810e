/*
 * Implements ButterKnife's ViewBinder for MessageFragment: bind passes the fragment, finder and
 * source to a new MessageFragment_ViewBinding and returns it as the Unbinder.
 */
package com.ixralix.yizhipin.tab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageFragment_ViewBinder implements ViewBinder<MessageFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageFragment target, Object source) {
    return new MessageFragment_ViewBinding<>(target, finder, source);
  }
}
