/*
 * Binds IntroViewFragment views via ButterKnife, passing target, finder and source unchanged to
 * IntroViewFragment_ViewBinding, returned as the Unbinder.
 */
package com.mitetia.edic.views.intro;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntroViewFragment_ViewBinder implements ViewBinder<IntroViewFragment> {
  @Override
  public Unbinder bind(Finder finder, IntroViewFragment target, Object source) {
    return new IntroViewFragment_ViewBinding(target, finder, source);
  }
}
