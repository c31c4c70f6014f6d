/*
 * Binds IntroActivity views via ButterKnife, passing target, finder and source to
 * IntroActivity_ViewBinding, whose instance serves as the Unbinder.
 */
package com.mitetia.edic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntroActivity_ViewBinder implements ViewBinder<IntroActivity> {
  @Override
  public Unbinder bind(Finder finder, IntroActivity target, Object source) {
    return new IntroActivity_ViewBinding(target, finder, source);
  }
}
