package com.mitetia.edic.interfaces;

import android.view.View;

/**
 * A click on a list row: the clicked view, the row's adapter position and an optional model.
 */
public interface IRecyclerViewEvent {
    void onClick(View v, int position, Object model);
}
