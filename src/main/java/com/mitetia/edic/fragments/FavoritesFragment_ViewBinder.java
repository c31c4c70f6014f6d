/*
 * Binds FavoritesFragment views via ButterKnife from a root view; source is cast to View, so any
 * other object throws ClassCastException.
 */
package com.mitetia.edic.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoritesFragment_ViewBinder implements ViewBinder<FavoritesFragment> {
  @Override
  public Unbinder bind(Finder finder, FavoritesFragment target, Object source) {
    return new FavoritesFragment_ViewBinding(target, (View) source);
  }
}
