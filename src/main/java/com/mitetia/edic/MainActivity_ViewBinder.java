/*
 * Binds MainActivity views via ButterKnife; MainActivity_ViewBinding is built from the target
 * alone, without the finder or source.
 */
package com.mitetia.edic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding(target);
  }
}
