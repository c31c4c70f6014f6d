/*
 * Connects a GeneralPreferenceFragment to its inflated view: the constructor looks up the ad
 * banner by id in the source view and stores it on the fragment, and unbind clears both
 * references.
 */
package com.mitetia.edic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class SettingsActivity$GeneralPreferenceFragment_ViewBinding implements Unbinder {
  private SettingsActivity.GeneralPreferenceFragment target;

  public SettingsActivity$GeneralPreferenceFragment_ViewBinding(
      SettingsActivity.GeneralPreferenceFragment target, View source) {
    this.target = target;

    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.activity_settings_ad_banner, "field 'mAdBanner'", AdView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity.GeneralPreferenceFragment target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdBanner = null;
  }
}
