/*
 * Binds HistoryFragment views via ButterKnife from a root view; source is cast to View, so any
 * other object throws ClassCastException.
 */
package com.mitetia.edic.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryFragment_ViewBinder implements ViewBinder<HistoryFragment> {
  @Override
  public Unbinder bind(Finder finder, HistoryFragment target, Object source) {
    return new HistoryFragment_ViewBinding(target, (View) source);
  }
}
