/*
 * Looks up UpdateActivity's title and details texts and wires its update and cancel buttons to the
 * activity's click methods; unbind clears the fields and detaches both listeners. The buttons have
 * no fields, so their views are kept here only for unbind. Binding runs once per instance, and
 * unbind may run once.
 */
package com.mitetia.edic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds UpdateActivity's title and details and routes its update and cancel buttons.
 */
public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View updateClickView;

  private View cancelClickView;

  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.activity_update_title, "field 'mTitleText'", TextView.class);
    target.mDetailsText = Utils.findRequiredViewAsType(source, R.id.activity_update_details, "field 'mDetailsText'", TextView.class);
    View view;
    // The update button is found only for its click route, so the lookup's description names just
    // the method; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.activity_update_btn_update, "method 'onUpdateClick'");
    updateClickView = view;
    // Debouncing drops a quick second tap, so one click makes one call to onUpdateClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpdateClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_update_btn_cancel, "method 'onCancelClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above and throws.
    this.target = null;

    target.mTitleText = null;
    target.mDetailsText = null;

    updateClickView.setOnClickListener(null);
    updateClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
