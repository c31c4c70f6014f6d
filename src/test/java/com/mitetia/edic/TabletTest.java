/*
 * Runs main on a 960 by 600 dp screen with a 600 dp smallest width, where the app reports a tablet
 * view. The tabs carry icon views there. A search there keeps the suggestion pane and the result
 * pane visible together, with the result pane entirely to the right of the search pane.
 */
package com.mitetia.edic;

import static com.mitetia.edic.AppDriver.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mitetia.edic.fragments.TranslateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w960dp-h600dp")
public class TabletTest {

    @Test
    public void searchAndResultPanesSitSideBySideUnderIconTabs() {
        MainActivity main = start();
        assertTrue(App.getInstance().isTabletView());
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Tab 1 has a custom view whose icon image holds a drawable.
        assertNotNull(((ImageView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_layout_icon)).getDrawable());

        View screen = fragment(main, TranslateFragment.class).getView();
        EditText field = screen.findViewById(R.id.fragment_translate_text);
        field.setText("big");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "big" gives one suggestion, and waiting for that count lets the search finish before the
        // panes are checked.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.fragment_translate_search_recyclerview)).getAdapter().getItemCount() == 1);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_translate_search).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_translate_result).getVisibility());
        // "big" gives four result rows: two part-of-speech headers, each with one sense.
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.fragment_translate_result_recyclerview)).getAdapter().getItemCount());
        // The result pane's left edge is at or beyond the search pane's right edge, so the panes
        // do not overlap.
        assertTrue(screen.findViewById(R.id.fragment_translate_result).getLeft() >= screen.findViewById(R.id.fragment_translate_search).getRight());
    }
}
