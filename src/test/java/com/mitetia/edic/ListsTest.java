/*
 * Checks the Favorites and History tabs through their list adapters. Setup installs the app and
 * seeds three favorites and three history words on fixed days before MainActivity opens. Helpers
 * read each list's rows as header and item texts, pick a sort order from the menu dialog and read
 * the word on the Translate tab. The tests cover the four sort orders and their saved setting, the
 * row actions, edit mode and clear all. They also cover how reloads started by a history event
 * interact with edit mode and with open dialogs.
 */
package com.mitetia.edic;

import static com.mitetia.edic.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitetia.edic.core.database.TRealmFavorite;
import com.mitetia.edic.core.database.TRealmHistory;
import com.mitetia.edic.core.models.Favorite;
import com.mitetia.edic.enums.ListSortType;
import com.mitetia.edic.events.EHistoryAdd;
import com.mitetia.edic.fragments.FavoritesFragment;
import com.mitetia.edic.fragments.HistoryFragment;
import com.mitetia.edic.fragments.TranslateFragment;
import com.mitetia.edic.views.adapters.RvSimpleAdapter;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private MainActivity main;
    private TRealmFavorite favorites;
    private TRealmHistory history;

    @Before
    public void startWithFavoritesAndHistory() {
        // Seeding between install and openMain means the lists load these words the first time
        // they show.
        Intent mainIntent = install();
        favorites = App.getInstance().getDB().getFavorite();
        favorites.addSync("cat", day(1, 5));
        favorites.addSync("car", day(1, 6));
        // Car and apple share a day, as do bird and big, so grouping by day puts each pair under
        // one header.
        favorites.addSync("apple", day(1, 6));
        history = App.getInstance().getDB().getHistory();
        history.addSync("dog", day(2, 1));
        history.addSync("bird", day(2, 3));
        history.addSync("big", day(2, 3));
        main = openMain(mainIntent);
    }

    /**
     * Only FavoritesFragment is matched; any other class reads the History fragment's view.
     */
    private RecyclerView list(Class<?> fragment, int id) {
        View view = fragment == FavoritesFragment.class ? fragment(main, FavoritesFragment.class).getView()
                : fragment(main, HistoryFragment.class).getView();
        return view.findViewById(id);
    }

    private RecyclerView favoritesList() {
        return list(FavoritesFragment.class, R.id.fragment_favorites_recyclerview);
    }

    private RecyclerView historyList() {
        return list(HistoryFragment.class, R.id.fragment_history_recyclerview);
    }

    /**
     * Waits for the adapter to be set, then takes each item's toString: headers give their letter
     * or day, and word rows their shown word.
     */
    private List<String> rows(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null);
        RvSimpleAdapter adapter = (RvSimpleAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) rows.add(adapter.getItem(i).toString());
        return rows;
    }

    private void showTab(int index) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(index);
        idle();
    }

    /**
     * Opens the sort dialog, taps the option at that index and lets the lists reload.
     */
    private void sortBy(int choice) {
        shadowOf(main).clickMenuItem(R.id.action_sort);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        idle();
    }

    private String translatedWord() {
        return ((EditText) fragment(main, TranslateFragment.class).getView().findViewById(R.id.fragment_translate_text)).getText().toString();
    }

    @Test
    public void theFourSortOrdersRegroupBothListsAndPersist() {
        // The default order is word A to Z with a letter header before each group, and each word
        // is shown with a capital first letter.
        assertEquals(List.of("A", "Apple", "C", "Car", "Cat"), rows(favoritesList()));
        assertEquals(List.of("B", "Big", "Bird", "D", "Dog"), rows(historyList()));

        sortBy(1);
        // Choice 1 reverses both the letters and the words, so Cat now comes before Car.
        waitFor(() -> rows(favoritesList()).equals(List.of("C", "Cat", "Car", "A", "Apple")));
        waitFor(() -> rows(historyList()).equals(List.of("D", "Dog", "B", "Bird", "Big")));

        sortBy(2);
        // Choice 2 groups by day, oldest day first, with a day header over each group.
        waitFor(() -> rows(favoritesList()).equals(List.of("Jan 5, 2026", "Cat", "Jan 6, 2026", "Car", "Apple")));
        waitFor(() -> rows(historyList()).equals(List.of("Feb 1, 2026", "Dog", "Feb 3, 2026", "Bird", "Big")));

        sortBy(3);
        waitFor(() -> rows(favoritesList()).get(0).equals("Jan 6, 2026"));
        waitFor(() -> rows(historyList()).get(0).equals("Feb 3, 2026"));
        // The last choice is kept in the preferences as well as in the config.
        assertEquals(ListSortType.Date_Desc, App.getInstance().getConfig().getSortOrder());
        assertEquals(3, App.getInstance().getConfig().getPreferences().getInt("config_sort_order", 0));
    }

    @Test
    public void aFavoriteRowIsSharedViewedAndCopied() {
        // Favorites is the pager's second tab; Translate is index 0 and History index 2.
        showTab(1);
        rows(favoritesList());
        // In the default order the rows are A, Apple, C, Car, Cat, so position 4 is Cat, 1 is
        // Apple and 3 is Car.
        View cat = row(favoritesList(), 4);

        tap(cat.findViewById(R.id.fragment_favorites_recyclerview_item_title));
        // The title opens an options dialog whose third option copies the word with its
        // definition.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Cat:\nA small domesticated animal with soft fur, kept as a pet\n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(cat.findViewById(R.id.fragment_favorites_recyclerview_item_text));
        // Tapping the text offers the same options, and the first one shares that text through a
        // chooser.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("Cat:\nA small domesticated animal with soft fur, kept as a pet\n",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tap(row(favoritesList(), 1).findViewById(R.id.fragment_favorites_recyclerview_item_pos));
        // The second option opens the word on the Translate tab.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Apple", translatedWord());

        showTab(1);
        // The details button goes straight to the Translate tab, with no dialog.
        tap(row(favoritesList(), 3).findViewById(R.id.fragment_favorites_recyclerview_item_details));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Car", translatedWord());
    }

    @Test
    public void aFavoriteWithoutItsWordIsListedByItsGroupInBothOrders() {
        // A favorite is written straight into Realm with an id, a group and a day but no word, so
        // the lists must show it by its group.
        Realm.getDefaultInstance().executeTransaction(r -> {
            Favorite kiwi = r.createObject(Favorite.class, 50L);
            kiwi.setGroup("kiwi");
            kiwi.setCreatedAt(day(1, 7));
        });
        sortBy(1);
        // Its group gives both the K header and the Kiwi row, and in day order its later day puts
        // it last.
        waitFor(() -> rows(favoritesList()).equals(List.of("K", "Kiwi", "C", "Cat", "Car", "A", "Apple")));
        sortBy(2);
        waitFor(() -> rows(favoritesList()).equals(List.of("Jan 5, 2026", "Cat", "Jan 6, 2026", "Car", "Apple", "Jan 7, 2026", "Kiwi")));
    }

    @Test
    public void editModeDeletesFavoritesAndClearAllEmptiesThemAfterConfirming() {
        showTab(1);
        rows(favoritesList());
        View delete = row(favoritesList(), 1).findViewById(R.id.fragment_favorites_recyclerview_item_delete);
        // Delete buttons stay hidden until edit mode is on.
        assertEquals(View.GONE, delete.getVisibility());

        shadowOf(main).clickMenuItem(R.id.action_edit);
        delete = row(favoritesList(), 1).findViewById(R.id.fragment_favorites_recyclerview_item_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        assertFalse(favorites.exists("apple"));
        // The emptied letter goes with its row.
        assertEquals(List.of("C", "Car", "Cat"), rows(favoritesList()));

        shadowOf(main).clickMenuItem(R.id.action_clear_all);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the confirmation keeps every favorite.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(favorites.exists("cat"));
        shadowOf(main).clickMenuItem(R.id.action_clear_all);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(favorites.exists("cat"));
        // After confirming, no rows remain, not even headers, and the empty message shows instead.
        assertEquals(0, favoritesList().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment(main, FavoritesFragment.class).getView()
                .findViewById(R.id.fragment_favorites_empty_message).getVisibility());
    }

    @Test
    public void aHistoryRowIsViewedCopiedDeletedAndClearAllEmptiesTheHistory() {
        showTab(2);
        rows(historyList());
        // Edit is tapped while the list reloads: the new list opens in edit mode.
        RecyclerView.Adapter<?> before = historyList().getAdapter();
        // A history event with no word makes the History tab build a new adapter; the wait for a
        // different adapter marks the end of that reload.
        EventBus.getDefault().post(new EHistoryAdd(null));
        shadowOf(main).clickMenuItem(R.id.action_edit);
        waitFor(() -> historyList().getAdapter() != before);
        assertEquals(View.VISIBLE, row(historyList(), 1).findViewById(R.id.fragment_history_recyclerview_item_delete).getVisibility());
        // Pressing edit again leaves edit mode.
        shadowOf(main).clickMenuItem(R.id.action_edit);

        tap(row(historyList(), 4).findViewById(R.id.fragment_history_recyclerview_item_text));
        // Dog is at position 4 of B, Big, Bird, D, Dog; its options' second entry copies the bare
        // word.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Dog", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The list reloads while the options are open: picking one does nothing.
        tap(row(historyList(), 4).findViewById(R.id.fragment_history_recyclerview_item_text));
        RecyclerView.Adapter<?> shown = historyList().getAdapter();
        EventBus.getDefault().post(new EHistoryAdd(null));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> historyList().getAdapter() != shown);
        // The pager still on History shows that the pick from the stale dialog was ignored.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        tap(row(historyList(), 2).findViewById(R.id.fragment_history_recyclerview_item_text));
        // Position 2 is Bird; on the current list the first option opens it on the Translate tab.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Bird", translatedWord());

        showTab(2);
        shadowOf(main).clickMenuItem(R.id.action_edit);
        // Deleting Dog removes its D header as well.
        tap(row(historyList(), 4).findViewById(R.id.fragment_history_recyclerview_item_delete));
        assertFalse(history.exists("dog"));
        assertEquals(List.of("B", "Big", "Bird"), rows(historyList()));

        shadowOf(main).clickMenuItem(R.id.action_clear_all);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(history.exists("big"));
        assertEquals(View.VISIBLE, fragment(main, HistoryFragment.class).getView()
                .findViewById(R.id.fragment_history_empty_message).getVisibility());

        // A first character with no capital stays; an accented one takes its capital.
        history.addSync("\u00e9clair", day(2, 4));
        history.addSync("'tis", day(2, 4));
        // The event makes the tab reload these rows, which were written straight to the database.
        EventBus.getDefault().post(new EHistoryAdd(null));
        // In the default order the apostrophe group comes before the É group.
        waitFor(() -> rows(historyList()).equals(List.of("'", "'tis", "\u00c9", "\u00c9clair")));
    }
}
