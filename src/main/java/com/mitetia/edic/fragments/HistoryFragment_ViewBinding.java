/*
 * Looks up HistoryFragment's recycler view, fast scroller, progress bar and empty-message layout
 * in the given root view and stores them in the fragment's fields; unbind sets them back to null.
 * The root must be passed in, since no constructor here finds one.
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

/**
 * Binds HistoryFragment's list, fast scroller, progress and empty message.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, quoting the
    // field's description.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_history_recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fragment_history_fast_scroller, "field 'mFastScroller'", FastScroller.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_history_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.fragment_history_empty_message, "field 'mEmptyMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.mRecycler = null;
    target.mFastScroller = null;
    target.mProgressBar = null;
    target.mEmptyMessage = null;
  }
}
