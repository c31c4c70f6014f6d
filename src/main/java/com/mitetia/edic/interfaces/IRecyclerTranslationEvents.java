/*
 * The host implements all eight methods; only onTagClick passes a word instead of a view and a
 * position.
 */
package com.mitetia.edic.interfaces;

import android.view.View;

/**
 * Clicks inside a translation card; positions are adapter positions.
 */
public interface IRecyclerTranslationEvents {
    void onExamplesClick(View v, int itemPosition);

    void onSynonymsClick(View v, int itemPosition);

    void onAntonymsClick(View v, int itemPosition);

    void onTagClick(String word);

    void onItemClick(View view, int position);

    void onTTSClick(View view, int position);

    void onCopyClick(View view, int position);

    void onShareClick(View view, int position);
}
