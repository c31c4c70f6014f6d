package com.mitetia.edic.views;

import androidx.fragment.app.Fragment;

/**
 * A tab of the main pager: its fragment, title and icon.
 */
public class SimpleTab {
    private Fragment fragment;
    private String text;
    private int icon;

    public SimpleTab(Fragment fragment, String text, int icon) {
        this.fragment = fragment;
        this.text = text;
        this.icon = icon;
    }

    public Fragment getFragment() { return fragment; }
    public String getText() { return text; }
    public int getIcon() { return icon; }
}
