/*
 * Looks up MainActivity's view pager, toolbar, drawer layout, navigation view and ad banner in a
 * root view and stores them in the activity's fields, and unbind clears them again. No click
 * listeners are set here. Each lookup is required, so a layout without one of these ids or with a
 * view of another type fails at bind time with an exception naming the field.
 */
package com.mitetia.edic;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds MainActivity's pager, toolbar, drawer, navigation view and ad banner.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.activity_ad_banner, "field 'mAdBanner'", AdView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mAdBanner = null;
  }
}
