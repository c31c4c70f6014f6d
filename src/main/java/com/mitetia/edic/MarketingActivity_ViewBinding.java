/*
 * Binds and releases MarketingActivity's progress bar field for ButterKnife. The constructor finds
 * the required view in the given view, or in the window's decor view, and unbind clears both that
 * field and the stored target.
 */
package com.mitetia.edic;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MarketingActivity_ViewBinding implements Unbinder {
    private MarketingActivity target;

    public MarketingActivity_ViewBinding(MarketingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarketingActivity_ViewBinding(MarketingActivity target, View source) {
        this.target = target;

        target.mProgress = Utils.findRequiredViewAsType(source, R.id.activity_help_progress, "field 'mProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MarketingActivity target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;
    }
}
