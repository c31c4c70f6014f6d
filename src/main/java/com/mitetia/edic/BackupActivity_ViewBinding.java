/*
 * Looks up BackupActivity's views in a given root view, stores them in the activity's fields and
 * wires the restore, backup and connect buttons to the activity's click methods. The constructor
 * does every lookup in one pass, and unbind undoes it by clearing each field and listener it set.
 * The three click views are kept here only so unbind can detach their listeners, and unbind may
 * run once per instance.
 */
package com.mitetia.edic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds BackupActivity's panels and routes its backup, restore and connect buttons.
 */
public class BackupActivity_ViewBinding implements Unbinder {
  private BackupActivity target;

  private View restoreClickView;

  private View backupClickView;

  private View connectClickView;

  public BackupActivity_ViewBinding(BackupActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BackupActivity_ViewBinding(final BackupActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception quoting the given description when the id is
    // missing or the view has another type, so a layout change fails here at bind time.
    target.mGDriveErrorContainer = Utils.findRequiredViewAsType(source, R.id.activity_backup_grive_error, "field 'mGDriveErrorContainer'", LinearLayout.class);
    target.mGDriveMessage = Utils.findRequiredViewAsType(source, R.id.activity_backup_grive_message, "field 'mGDriveMessage'", TextView.class);
    target.mMainContents = Utils.findRequiredViewAsType(source, R.id.activity_backup_main, "field 'mMainContents'", LinearLayout.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.activity_backup_progress_container, "field 'mProgressContainer'", LinearLayout.class);
    target.mProgressMessage = Utils.findRequiredViewAsType(source, R.id.activity_backup_progress_message, "field 'mProgressMessage'", TextView.class);
    target.mContentButtons = Utils.findRequiredViewAsType(source, R.id.activity_backup_main_buttons, "field 'mContentButtons'", LinearLayout.class);
    target.mContentMessage = Utils.findRequiredViewAsType(source, R.id.activity_backup_main_message, "field 'mContentMessage'", TextView.class);
    // The restore button is both a field and a click target, so it is found once as a plain View,
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.activity_backup_main_restore, "field 'mContentRestore' and method 'onRestoreClick'");
    target.mContentRestore = Utils.castView(view, R.id.activity_backup_main_restore, "field 'mContentRestore'", Button.class);
    restoreClickView = view;
    // The debouncing listener drops a click that follows another before the main thread has caught
    // up, so a quick double tap makes one call to onRestoreClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRestoreClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_backup_main_backup, "field 'mContentBackup' and method 'onBackupClick'");
    target.mContentBackup = Utils.castView(view, R.id.activity_backup_main_backup, "field 'mContentBackup'", Button.class);
    backupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackupClick(clicked);
      }
    });
    target.mContentIcon = Utils.findRequiredViewAsType(source, R.id.activity_backup_main_icon, "field 'mContentIcon'", ImageView.class);
    target.mContentProgress = Utils.findRequiredViewAsType(source, R.id.activity_backup_main_progress, "field 'mContentProgress'", ProgressBar.class);
    // The connect button has no field, only a click route, so the lookup's description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.activity_backup_connect, "method 'onConnectClick'");
    connectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConnectClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BackupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind hit the check above and throw.
    this.target = null;

    target.mGDriveErrorContainer = null;
    target.mGDriveMessage = null;
    target.mMainContents = null;
    target.mProgressContainer = null;
    target.mProgressMessage = null;
    target.mContentButtons = null;
    target.mContentMessage = null;
    target.mContentRestore = null;
    target.mContentBackup = null;
    target.mContentIcon = null;
    target.mContentProgress = null;

    // Detaching the listeners stops the views from calling into the activity once it is unbound.
    restoreClickView.setOnClickListener(null);
    restoreClickView = null;
    backupClickView.setOnClickListener(null);
    backupClickView = null;
    connectClickView.setOnClickListener(null);
    connectClickView = null;
  }
}
