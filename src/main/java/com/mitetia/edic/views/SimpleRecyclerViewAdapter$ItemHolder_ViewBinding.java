/*
 * Attaches the three views of a list row to the fields of SimpleRecyclerViewAdapter.ItemHolder and
 * detaches them again. The constructor looks up each view by id in the row and fails if a view is
 * missing or has the wrong type. unbind nulls the fields and may run only once.
 */
package com.mitetia.edic.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitetia.edic.R;

public class SimpleRecyclerViewAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SimpleRecyclerViewAdapter.ItemHolder target;

  public SimpleRecyclerViewAdapter$ItemHolder_ViewBinding(SimpleRecyclerViewAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or has the wrong
    // type.
    target.item = Utils.findRequiredViewAsType(source, R.id.recyclerview_simple_item, "field 'item'", LinearLayout.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.recyclerview_simple_item_image, "field 'itemIcon'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.recyclerview_simple_item_text, "field 'itemText'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleRecyclerViewAdapter.ItemHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.itemIcon = null;
    target.itemText = null;
  }
}
