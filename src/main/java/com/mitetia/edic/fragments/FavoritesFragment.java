/*
 * Shows saved favorite words as a list with sticky headers, grouped by first letter or by creation
 * day depending on the sort order. onStart registers on the EventBus, opens a TRealmFavorite,
 * reads the configured sort order and starts a DataLoader; onStop unregisters and closes that
 * store. DataLoader queries Realm in the background into mItems, and onPostExecute creates the
 * RvSimpleAdapter if none exists and attaches it to the list. Sort, premium and new-favorite
 * events discard the adapter by setting it to null and reload, because the loader only queries
 * while mAdapter is null. Row clicks open an options dialog, show the word on the translation tab,
 * or delete the favorite from Realm and the list.
 */
package com.mitetia.edic.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitetia.edic.App;
import com.mitetia.edic.Helpers.Utils;
import com.mitetia.edic.MainActivity;
import com.mitetia.edic.R;
import com.mitetia.edic.core.database.TRealmFavorite;
import com.mitetia.edic.core.models.Favorite;
import com.mitetia.edic.core.models.Word;
import com.mitetia.edic.core.models.WordDefinition;
import com.mitetia.edic.enums.ListSortType;
import com.mitetia.edic.events.EActionClicked;
import com.mitetia.edic.events.EFavoriteAdded;
import com.mitetia.edic.events.EFavoriteRemoved;
import com.mitetia.edic.events.EFavoritesUpdated;
import com.mitetia.edic.events.EIabStateChanged;
import com.mitetia.edic.events.ESortOrderChanged;
import com.mitetia.edic.events.ETabSelect;
import com.mitetia.edic.events.ETabSelected;
import com.mitetia.edic.events.ETranslationHandler;
import com.mitetia.edic.interfaces.IRecyclerViewEvent;
import com.mitetia.edic.interfaces.ITaskCompleted;
import com.mitetia.edic.views.adapters.RvFavoriteItem;
import com.mitetia.edic.views.adapters.RvSimpleAdapter;
import com.mitetia.edic.views.adapters.RvSimpleHeader;

import eu.davidea.fastscroller.FastScroller;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavoritesFragment extends Fragment {
    private static String TAG = "F_FAVORITES";
    /**
     * Bound by ButterKnife in onCreateView and usable only until onDestroyView unbinds.
     */
    @BindView(R.id.fragment_favorites_recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.fragment_favorites_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.fragment_favorites_fast_scroller)
    FastScroller mFastScroller;
    @BindView(R.id.fragment_favorites_empty_message)
    LinearLayout mEmptyMessage;


    /**
     * Null means no list is built yet; DataLoader only queries while it is null, so setting it to
     * null is how a rebuild is forced.
     */
    RvSimpleAdapter mAdapter;
    private DataLoader mDataLoader;
    /**
     * Filled by DataLoader in the background and handed to a new adapter in onPostExecute; each
     * load clears it first.
     */
    List<IFlexible> mItems = new ArrayList<>();

    CoordinatorLayout rootView;
    private Unbinder bkUnbinder;
    /**
     * Opened in onStart and closed in onStop; used by the loader queries, row delete and
     * clear-all.
     */
    private TRealmFavorite rFavorites;

    /**
     * Last tab index from ETabSelected; toolbar actions are handled only while it equals 1.
     */
    private int selectedTab = 0;
    /**
     * Toggled by the edit action, given to each new adapter, and reset to false once the list is
     * empty.
     */
    private boolean editMode = false;

    /**
     * Read from config in onStart and replaced by ESortOrderChanged; chooses letter or date
     * grouping in DataLoader.
     */
    private ListSortType sortOrder;     // Sort order

    /**
     * Because the instance is retained, mAdapter and editMode survive rotation while the views are
     * inflated and bound again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retain fragment instance across configuration changes
        setRetainInstance(true);
    }

    /**
     * Inflates and binds the views and gives the list a vertical LinearLayoutManager; the adapter
     * is attached later by DataLoader.onPostExecute.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (CoordinatorLayout) inflater.inflate(R.layout.fragment_favorites, container, false);
        bkUnbinder = ButterKnife.bind(this, rootView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mRecycler.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Check items count and hide empty message.
     */
    private void updateViewState() {
        // Does nothing before the first load has created an adapter to count.
        if (mAdapter != null) {
            if (mAdapter.getItemCount() == 0) {
                // Only the flag is reset, so the next adapter built by DataLoader starts outside
                // edit mode.
                editMode = false;

                mEmptyMessage.setVisibility(View.VISIBLE);
            } else {
                mEmptyMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Create Word translation text to share or copy.
     *
     * @param word       Word translation.
     * @param addHeaders Add word text before translation.
     * @return Word translation text.
     */
    private String getLemmaTranslation(Word word, boolean addHeaders) {
        StringBuilder text = new StringBuilder();


        // With addHeaders true, a word whose text is "house" starts the result with "house:" and a
        // newline.
        if (addHeaders) {
            text.append(word.getText() + ":");
            text.append("\n");
        }

        for (int index = 0; index < word.getDefs().size(); index++) {

        }

        return text.toString();
    }

    /**
     * Create Word translation text to share or copy.
     *
     * @param word Lemma translation.
     * @return Lemma translation text.
     */
    private String getLemmaTranslation(Word word) {
        return getLemmaTranslation(word, false);
    }

    /**
     * Get favorite word translation value from position.
     *
     * @param position Adapter position.
     * @return Favorite word translation.
     */
    private String getLemmaTranslationAt(int position) {
        // Both casts require the position to hold an RvFavoriteItem, not a header; the options
        // dialog checks this before calling.
        String title = ((RvFavoriteItem) mAdapter.getItem(position)).getTitle();
        String text = ((RvFavoriteItem) mAdapter.getItem(position)).getText();

        // A title "Apple" and text "fruit" give "Apple:", a newline, "fruit" and a final newline.
        String result = title + ":";
        result += "\n" + text + "\n";

        return result;
    }


    /**
     * Set adapter edit mode.
     *
     * @param state The state to set.
     */
    private void setEditState(boolean state) {
        // Before the first load there is no adapter; the load applies editMode when it makes one.
        if (mAdapter != null) mAdapter.setEditMode(state);
    }

    private void clearItems() {
        // The dialog is not cancelable, so the user must pick Yes or No; only Yes touches the
        // store.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(Utils.getString(getActivity(), R.string.app_msg_favorites))
                .setCancelable(false)
                .setTitle(Utils.getString(getActivity(), R.string.app_msg_favorites_title))
                .setPositiveButton(Utils.getString(getActivity(), R.string.app_msg_yes),
                        new DialogInterface.OnClickListener() {
                            // Runs the steps in order: store, adapter rows, empty message, then
                            // the EFavoritesUpdated notice to other subscribers.
                            public void onClick(DialogInterface dialog, int id) {
                                // Clear all data in realm database
                                rFavorites.removeAll();
                                // Clear adapter items
                                if (mAdapter != null) {
                                    mAdapter.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                // Update view state (Favorites empty message)
                                updateViewState();
                                // Raise favorite words updated event
                                EventBus.getDefault().post(new EFavoritesUpdated());
                            }
                        })
                .setNegativeButton(Utils.getString(getActivity(), R.string.app_msg_no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Subscribe
    public void onTabSelected(ETabSelected e) {
        // Stored so onActionClicked can ignore actions raised while another tab is showing.
        selectedTab = e.getIndex();
    }

    @Subscribe
    public void onActionClicked(EActionClicked e) {
        if (selectedTab != 1) return; // Not this Fragment tab
        // Ids other than edit and clear-all fall through and are ignored.
        switch (e.getId()) {
            case R.id.action_edit:
                // Flips the stored flag first, so an adapter created later still picks up the new
                // mode.
                editMode = !editMode;
                setEditState(editMode);
                break;
            case R.id.action_clear_all:
                clearItems();
                break;
        }
    }

    @Subscribe
    public void onFavoriteAdded(EFavoriteAdded e) {
        // When a reload was started, mAdapter is null and this call does nothing; onPostExecute
        // refreshes the empty message instead.
        insertFavoriteItem(e.getItem());
        updateViewState();
    }

    @Subscribe
    public void onFavoriteRemoved(EFavoriteRemoved e) {
        removeFavoriteItem(e.getItem());
        updateViewState();
    }

    @Subscribe
    public void onSortOrderChanged(ESortOrderChanged e) {
        // Same order as now: keep the current list and skip the reload.
        if (e.getOrder() == sortOrder) return;

        sortOrder = e.getOrder();
        // The adapter must be dropped, because DataLoader returns without querying while one
        // exists.
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter = null;
        }
        // Load data
        loadData();
    }

    /**
     * Any premium change rebuilds the list from scratch, through the same drop-and-reload path as
     * a sort change.
     */
    @Subscribe
    public void onIabStateChanged(EIabStateChanged e) {
        // IAB state (Premium fee) is changed

        // Clear views
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter = null;
        }

        // Load data
        loadData();
    }

    private void insertFavoriteItem(Favorite item) {
        // Nothing is inserted while there is no adapter; the list shows the new record only after
        // the next load.
        if (mAdapter == null) return;

        // Check if word not exists
        int itemPosition = mAdapter.getPositionById((int) item.getId());
        // A found position means the row already exists, since rows carry the favorite id cast to
        // int, as DataLoader sets them.
        if (itemPosition > -1) return;

        // Reload favorite items
        if (mAdapter != null) {
            // The whole list is rebuilt rather than one row inserted, so the new favorite lands
            // under the right letter or date header for the current order.
            mAdapter.clear();
            mAdapter = null;
        }
        loadData();
    }

    private void removeFavoriteItem(Favorite item) {
        // Only the displayed row is removed here; rFavorites is not called.
        if (mAdapter == null) return;

        int itemPosition = mAdapter.getPositionById((int) item.getId());
        // -1 means the favorite is not listed, so the list stays as it is.
        if (itemPosition == -1) return;

        mAdapter.removeItem(itemPosition);
        updateViewState();
    }

    /**
     * Registers named click handlers on the adapter; onPostExecute calls it once for each adapter
     * it creates.
     */
    private void attachAdapterEvents() {
        if (mAdapter == null) return;
        // The host must be a MainActivity: the interstitial is shown first and the options dialog
        // opens from its completion callback, whatever exception it reports.
        mAdapter.addEvent("contents", new IRecyclerViewEvent() {
            @Override
            public void onClick(View v, final int position, Object model) {
                // Show ad then show options
                ((MainActivity) getActivity()).showInterstitial(new ITaskCompleted() {
                    @Override
                    public void onCompleted(Exception ex, Object results) {
                        showFavoriteOptionsDlg(position);
                    }
                });

            }
        });
        mAdapter.addEvent("details", new IRecyclerViewEvent() {
            @Override
            public void onClick(View v, final int position, Object model) {
                viewTranslation(position);
            }
        });
        // Removes the record from Realm, then the row, then refreshes the empty message and posts
        // EFavoritesUpdated.
        mAdapter.addEvent("delete", new IRecyclerViewEvent() {
            @Override
            public void onClick(View v, int position, Object model) {
                // The id is read before removeItem, since afterwards the position would point at
                // another row.
                long id = ((RvFavoriteItem) mAdapter.getItem(position)).getId();
                // remove from realm
                rFavorites.remove(id);
                mAdapter.removeItem(position);

                // Update UI
                updateViewState();
                // Raise favorite words updated event
                EventBus.getDefault().post(new EFavoritesUpdated());
            }
        });
    }

    /**
     * Turns Realm favorites into header and item rows in mItems. doInBackground opens its own
     * Realm instance, because Realm instances belong to the thread that opened them, and closes it
     * in finally.
     */
    private class DataLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            // An existing adapter means the rows are current; onPostExecute then only reattaches
            // it, as after the views are recreated.
            if (mAdapter != null) return null;

            RealmResults<Favorite> favorites;
            Realm realm = Realm.getDefaultInstance();
            if (realm == null) return null;

            try {

                switch (sortOrder) {
                    case Alphabet_Asc:
                    case Alphabet_Desc:
                        // Get all favorites ordered by word text
                        if (sortOrder == ListSortType.Alphabet_Asc) {
                            favorites = rFavorites.getAll(realm, Sort.ASCENDING);
                        } else {
                            favorites = rFavorites.getAll(realm, Sort.DESCENDING);
                        }
                        //Create adapter
                        mItems.clear();
                        // Titles "Apple", "Avocado", "Banana" give header A, Apple, Avocado,
                        // header B, Banana: a header is added whenever the first character differs
                        // from the previous item's.
                        char previousKey = 0;
                        for (int index = 0; index < favorites.size(); index++) {
                            Favorite item = favorites.get(index);
                            // Without its word, the row is titled by the stored group text.
                            String title = item.getWord() != null ? item.getWord().getCapText() : Utils.getCapText(item.getGroup());
                            // The title must be non-empty, since its first character is the
                            // section key.
                            char currentKey = title.charAt(0);
                            if (currentKey != previousKey) {
                                mItems.add(new RvSimpleHeader(0, title.substring(0, 1)));
                                previousKey = currentKey;
                            }
                            String desc = "";
                            String tag = "";
                            if (item.getWord() != null) {
                                // The definition with the highest familiarity supplies both the
                                // row tag, from getPos, and the subtitle text.
                                WordDefinition definition = item.getWord().getDefs()
                                        .sort("familiarity", Sort.DESCENDING)
                                        .first();
                                tag = definition.getPos();
                                desc = definition.getCapText();
                            }
                            // The row id is the favorite id cast to int; getPositionById lookups
                            // rely on this.
                            RvFavoriteItem rvItem = new RvFavoriteItem((int) item.getId(), title, desc, tag);
                            mItems.add(rvItem);
                        }
                        break;
                    case Date_Asc:
                    case Date_Desc:
                        // Get all favorites ordered by creation date
                        if (sortOrder == ListSortType.Date_Asc) {
                            favorites = rFavorites.getAllByDate(realm, Sort.ASCENDING);
                        } else {
                            favorites = rFavorites.getAllByDate(realm, Sort.DESCENDING);
                        }
                        //Create adapter
                        mItems.clear();
                        // Headers change on the Utils.getDate value, while their text comes from
                        // Utils.formateDate, so consecutive items with equal getDate values share
                        // one header.
                        int previousDate = 0;
                        for (int index = 0; index < favorites.size(); index++) {
                            Favorite item = favorites.get(index);
                            // Format date to use it as header key
                            Date date = item.getCreatedAt();
                            int currentDate = Utils.getDate(date);
                            String key = Utils.formateDate(date);
                            // Create sub items after each header
                            String title = item.getWord() != null ? item.getWord().getCapText() : Utils.getCapText(item.getGroup());
                            if (currentDate != previousDate) {
                                mItems.add(new RvSimpleHeader(0, key));
                                previousDate = currentDate;
                            }

                            // Create sub item
                            String desc = "";
                            String tag = "";
                            if (item.getWord() != null) {
                                WordDefinition definition = item.getWord().getDefs()
                                        .sort("familiarity", Sort.DESCENDING)
                                        .first();
                                tag = definition.getPos();
                                desc = definition.getCapText();
                            }
                            RvFavoriteItem rvItem = new RvFavoriteItem((int) item.getId(), title, desc, tag);
                            mItems.add(rvItem);
                        }
                        break;
                }
            } finally {
                // Close database
                realm.close();
            }

            return null;
        }

        /**
         * Runs on the main thread before the query; the progress bar stays visible until
         * onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread, so the adapter and views are only touched here; it also
            // runs after an early return, reattaching the existing adapter to the current list.
            super.onPostExecute(result);

            // Create adapter
            if (mAdapter == null) {
                // Only new adapters take the current editMode and get their click handlers, so
                // handlers are never registered twice.
                mAdapter = new RvSimpleAdapter(mItems);
                mAdapter.setEditMode(editMode);
                // Attach events
                attachAdapterEvents();
            }
            // Apply font size
            float fontSize = Utils.getFontSize(App.getInstance().getConfig().getMainPref().getFontSize());
            mAdapter.setDisplayHeadersAtStartUp(true);
            mAdapter.setStickyHeaders(true);
            mAdapter.setStickyHeaderElevation(1);
            mAdapter.setFontSize(fontSize);
            // Attach adapter to list
            mRecycler.setAdapter(mAdapter);
            // Called after setAdapter, so the adapter is already bound to mRecycler when the
            // scroller is set up.
            mAdapter.setFastScroller(mFastScroller);
            // Hide progress and show list
            mProgressBar.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);

            // Update view state (Show empty message)
            updateViewState();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }

    /**
     * A cancelled AsyncTask gets onCancelled instead of onPostExecute, so only the newest loader
     * updates the views.
     */
    private void loadData() {
        // Stop loader if it's running.
        if (mDataLoader != null) {
            mDataLoader.cancel(true);
        }
        // Start loading data
        mDataLoader = new DataLoader();
        mDataLoader.execute();
    }

    /**
     * Offers share, view and copy for one row; the index is captured when the dialog opens, and
     * which maps 0, 1 and 2 to those entries in order.
     */
    private void showFavoriteOptionsDlg(final int index) {
        // A negative position such as -1 opens no dialog.
        if (index < 0) return;
        final CharSequence[] items = {Utils.getString(getActivity(), R.string.app_share),
                Utils.getString(getActivity(), R.string.app_view),
                Utils.getString(getActivity(), R.string.app_copy)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(Utils.getString(getActivity(), R.string.favorites_word_options));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The list may have been reloaded or shortened while the dialog was open.
                if (mAdapter == null || !(mAdapter.getItem(index) instanceof RvFavoriteItem)) {
                    dialog.dismiss();
                    return;
                }
                switch (which) {
                    case 0:
                        // Sharing sends the same "title:" text as copy, as plain text through the
                        // system chooser.
                        String translation = getLemmaTranslationAt(index);
                        // Share favorite word translation
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, translation);
                        sendIntent.setType("text/plain");
                        startActivity(android.content.Intent.createChooser(sendIntent, getString(R.string.app_share_dialog_title)));
                        break;
                    case 1:
                        viewTranslation(index);
                        break;
                    case 2:
                        // Copy favorite detail to clipboard
                        String msg = Utils.getString(getActivity(), R.string.app_copy_done);
                        Utils.copyToClipboard(getActivity(), getLemmaTranslationAt(index), msg);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();

        alert.show();
    }

    private void viewTranslation(int index) {
        // The index must fall below the item count and point at an RvFavoriteItem, since the title
        // is read through a cast.
        if (mAdapter != null && index < mAdapter.getItemCount()) {
            // Posts the word without adding it to history, then asks for tab 0, so the word is
            // sent before the tab switch.
            String word = ((RvFavoriteItem) mAdapter.getItem(index)).getTitle();

            // Raise translation handler to translate word
            EventBus.getDefault().post(new ETranslationHandler(word, false));
            // Go to translate tab
            EventBus.getDefault().post(new ETabSelect(0));
        }
    }

    /**
     * Registers, opens the store and loads each time the fragment starts; with a retained adapter
     * the loader skips the query and only reattaches it.
     */
    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
        rFavorites = new TRealmFavorite(Realm.getDefaultInstance());
        sortOrder = App.getInstance().getConfig().getSortOrder();
        loadData();
    }

    /**
     * Undoes onStart; rFavorites must not be used again until the next onStart opens a new one.
     */
    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        rFavorites.close();
    }

    /**
     * Cancelling the loader keeps onPostExecute from running against views that were just unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        bkUnbinder.unbind();

        // Stop loader if it's running.
        if (mDataLoader != null) {
            mDataLoader.cancel(true);
        }
    }


}
