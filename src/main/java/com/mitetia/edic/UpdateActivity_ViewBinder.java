/*
 * Binds UpdateActivity views via ButterKnife; UpdateActivity_ViewBinding is built from the target
 * alone, without the finder or source.
 */
package com.mitetia.edic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateActivity_ViewBinder implements ViewBinder<UpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateActivity target, Object source) {
    return new UpdateActivity_ViewBinding(target);
  }
}
