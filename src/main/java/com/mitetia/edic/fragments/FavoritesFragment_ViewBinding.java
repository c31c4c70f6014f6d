/*
 * Generated ButterKnife binding for FavoritesFragment: the constructor finds four required views
 * in the inflated layout and writes them into the fragment's fields, failing if one is missing or
 * of the wrong type, and unbind sets those fields back to null.
 */
package com.mitetia.edic.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitetia.edic.R;

import eu.davidea.fastscroller.FastScroller;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_favorites_recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fragment_favorites_fast_scroller, "field 'mFastScroller'", FastScroller.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_favorites_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.fragment_favorites_empty_message, "field 'mEmptyMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mFastScroller = null;
    target.mProgressBar = null;
    target.mEmptyMessage = null;
  }
}
