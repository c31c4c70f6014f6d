/*
 * Connects a RvHistoryItem.ViewHolder to its row: the constructor finds the text view and the
 * delete button, assigns them to the holder's mText and mDelete and attaches debouncing click
 * listeners that call onClick and onDeleteClick. unbind reverses this once and throws if called
 * again.
 */
package com.mitetia.edic.views.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitetia.edic.R;

public class RvHistoryItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value here marks the bindings as already released.
   */
  private RvHistoryItem.ViewHolder target;

  /**
   * Text view kept so unbind can detach its listener; view2131296535 does the same for the delete
   * button.
   */
  private View view2131296537;

  private View view2131296535;

  public RvHistoryItem$ViewHolder_ViewBinding(final RvHistoryItem.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_history_recyclerview_item_text, "field 'mText' and method 'onClick'");
    target.mText = Utils.castView(view, R.id.fragment_history_recyclerview_item_text, "field 'mText'", TextView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_history_recyclerview_item_delete, "field 'mDelete' and method 'onDeleteClick'");
    target.mDelete = Utils.castView(view, R.id.fragment_history_recyclerview_item_delete, "field 'mDelete'", ImageButton.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RvHistoryItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mDelete = null;

    // Detaching the listeners drops each view's reference, through its anonymous listener, to the
    // holder.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
  }
}
