/*
 * Binds TranslateFragment views via ButterKnife from a root view; source is cast to View, so any
 * other object throws ClassCastException.
 */
package com.mitetia.edic.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TranslateFragment_ViewBinder implements ViewBinder<TranslateFragment> {
  @Override
  public Unbinder bind(Finder finder, TranslateFragment target, Object source) {
    return new TranslateFragment_ViewBinding(target, (View) source);
  }
}
