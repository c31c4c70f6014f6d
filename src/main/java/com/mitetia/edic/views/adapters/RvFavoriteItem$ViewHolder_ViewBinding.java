/*
 * Connects a RvFavoriteItem.ViewHolder to its row layout. The constructor looks up five required
 * child views, stores each in the matching holder field and attaches a debouncing click listener
 * that calls onClick, onDetailsClick or onDeleteClick. Each view is also kept in a field here so
 * unbind can detach its listener and drop the reference. unbind works once per instance and throws
 * on any later call.
 */
package com.mitetia.edic.views.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitetia.edic.R;

public class RvFavoriteItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; set to null by unbind, which is how a repeated unbind is detected.
   */
  private RvFavoriteItem.ViewHolder target;

  /**
   * Title view, kept only so unbind can remove its listener; the next four view fields do the same
   * for the text, pos, details and delete views.
   */
  private View view2131296527;

  private View view2131296526;

  private View view2131296524;

  private View view2131296522;

  private View view2131296521;

  public RvFavoriteItem$ViewHolder_ViewBinding(final RvFavoriteItem.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that carries this description if the layout has no
    // such id, so a layout mismatch shows up when the holder is bound rather than as a null field
    // later.
    view = Utils.findRequiredView(source, R.id.fragment_favorites_recyclerview_item_title, "field 'bTitle' and method 'onClick'");
    target.bTitle = Utils.castView(view, R.id.fragment_favorites_recyclerview_item_title, "field 'bTitle'", TextView.class);
    view2131296527 = view;
    // The title, text and pos views all route to the same onClick on the holder; the debouncing
    // listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_favorites_recyclerview_item_text, "field 'bText' and method 'onClick'");
    target.bText = Utils.castView(view, R.id.fragment_favorites_recyclerview_item_text, "field 'bText'", TextView.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_favorites_recyclerview_item_pos, "field 'bPos' and method 'onClick'");
    target.bPos = Utils.castView(view, R.id.fragment_favorites_recyclerview_item_pos, "field 'bPos'", TextView.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two image buttons get their own handlers, onDetailsClick and onDeleteClick, instead of
    // the shared onClick.
    view = Utils.findRequiredView(source, R.id.fragment_favorites_recyclerview_item_details, "field 'bDetails' and method 'onDetailsClick'");
    target.bDetails = Utils.castView(view, R.id.fragment_favorites_recyclerview_item_details, "field 'bDetails'", ImageButton.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_favorites_recyclerview_item_delete, "field 'bDelete' and method 'onDeleteClick'");
    target.bDelete = Utils.castView(view, R.id.fragment_favorites_recyclerview_item_delete, "field 'bDelete'", ImageButton.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RvFavoriteItem.ViewHolder target = this.target;
    // Because target is cleared before anything else, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bTitle = null;
    target.bText = null;
    target.bPos = null;
    target.bDetails = null;
    target.bDelete = null;

    // Removing each listener drops the view's reference to the anonymous listener, which refers to
    // the holder.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
  }
}
