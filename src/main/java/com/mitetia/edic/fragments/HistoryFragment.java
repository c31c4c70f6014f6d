/*
 * Shows the saved history list grouped under sticky headers, either by day or by first letter, and
 * lets the user open, copy, delete or clear entries. Each reload drops the adapter and starts a
 * DataLoader. The loader rebuilds mItems from Realm on a worker thread, then on the UI thread
 * wraps them in a new adapter and wires its click and delete events. EventBus events for tab
 * selection, toolbar actions, new history, sort order and EIabStateChanged drive reloads and edit
 * mode. Event registration and the history store live only between onStart and onStop, and the
 * instance is retained, so the adapter and items outlive view recreation.
 */
package com.mitetia.edic.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.mitetia.edic.core.database.TRealmHistory;
import com.mitetia.edic.core.models.History;
import com.mitetia.edic.enums.ListSortType;
import com.mitetia.edic.events.EActionClicked;
import com.mitetia.edic.events.EHistoryAdd;
import com.mitetia.edic.events.EIabStateChanged;
import com.mitetia.edic.events.ESortOrderChanged;
import com.mitetia.edic.events.ETabSelect;
import com.mitetia.edic.events.ETabSelected;
import com.mitetia.edic.events.ETranslationHandler;
import com.mitetia.edic.interfaces.IRecyclerViewEvent;
import com.mitetia.edic.interfaces.ITaskCompleted;
import com.mitetia.edic.views.adapters.RvHistoryItem;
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

public class HistoryFragment extends Fragment
{
    //region Declarations
    private static String TAG = "F_HISTORY";

    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound views below.
     */
    private Unbinder bkUnbinder;


    /**
     * Filled by the generated binding when onCreateView calls ButterKnife.bind, and null again
     * after onDestroyView.
     */
    @BindView(R.id.fragment_history_recyclerview) RecyclerView mRecycler;
    @BindView(R.id.fragment_history_fast_scroller) FastScroller mFastScroller;
    @BindView(R.id.fragment_history_progress) ProgressBar mProgressBar;
    @BindView(R.id.fragment_history_empty_message) LinearLayout mEmptyMessage;

    CoordinatorLayout rootView;

    /**
     * Holds the adapter's rows, with headers and RvHistoryItem entries interleaved. The worker
     * thread refills it only while mAdapter is null, and the new adapter is built on this same
     * list.
     */
    List<IFlexible> mItems = new ArrayList<>();
    /**
     * Null means the list must be rebuilt: each reload path clears and nulls it before calling
     * loadData, and DataLoader then creates a fresh one.
     */
    RvSimpleAdapter mAdapter;
    private DataLoader mDataLoader;
    //endregion

    //region data
    private TRealmHistory rHistory;
    /**
     * Read from config in onStart and replaced by ESortOrderChanged; it selects both the query and
     * the header rule in DataLoader.
     */
    private ListSortType sortOrder;
    //endregion

    //region State vars
    private int selectedTab = 0;

    /**
     * Toggled by the edit action, applied to each new adapter in onPostExecute, and forced off by
     * updateViewState when the list empties.
     */
    private boolean editMode = false;
    //endregion


    //region Constructors
    public HistoryFragment()
    {

    }
    //endregion

    //region Life cycles

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so mAdapter and mItems survive while
        // the view is recreated; onPostExecute then reattaches the old adapter to the new
        // RecyclerView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The cast requires the layout's top view to be a CoordinatorLayout.
        rootView = (CoordinatorLayout) inflater.inflate(R.layout.fragment_history, container, false);

        bkUnbinder = ButterKnife.bind(this, rootView);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(llm);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    //region Helper
    private void updateViewState()
    {
        // With no adapter, no load has finished yet, so the empty message keeps the visibility the
        // layout gave it.
        if(mAdapter != null)
        {
            if(mAdapter.getItemCount() == 0)
            {
                // An empty list cannot be edited, so the flag is reset; the next edit action then
                // turns edit mode on rather than off.
                editMode = false;
                mEmptyMessage.setVisibility(View.VISIBLE);
            }
            else
            {
                mEmptyMessage.setVisibility(View.GONE);
            }
        }
    }

    private void setEditState(boolean editMode)
    {
        // Before the first load there is no adapter; the load applies editMode when it makes one.
        if(mAdapter != null) mAdapter.setEditMode(editMode);
    }

    private void clearItems()
    {
        // Not cancelable, so back presses and outside taps do not dismiss it; only the two buttons
        // close it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(Utils.getString(getActivity(), R.string.app_msg_history))
                .setCancelable(false)
                .setTitle(Utils.getString(getActivity(), R.string.app_msg_history_title))
                .setPositiveButton(Utils.getString(getActivity(), R.string.app_msg_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Clear all saved history from database!
                        rHistory.removeAll();

                        // Clear all items from adapter
                        if(mAdapter != null)
                            mAdapter.clear();
                        // The adapter now has zero items, so this shows the empty message and
                        // clears editMode.
                        updateViewState();
                    }
                })
                .setNegativeButton(Utils.getString(getActivity(), R.string.app_msg_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    //endregion

    //region Events
    @Subscribe
    public void onTabSelected(ETabSelected e)
    {
        // keep selected tab.
        selectedTab = e.getIndex();
    }

    @Subscribe
    public void onActionClicked(EActionClicked event)
    {
        if(selectedTab != 2) return; // Not the active tab for this fragment

        // Toolbar actions go to every subscriber, and ids other than clear-all and edit are
        // ignored here.
        switch (event.getId())
        {
            case R.id.action_clear_all:
                clearItems();
                break;
            case R.id.action_edit:
                editMode = !editMode;
                setEditState(editMode);
                break;
        }
    }

    @Subscribe
    public void onHistoryAdd(EHistoryAdd event)
    {
        // With no adapter yet, the new entry triggers no reload here.
        if(mAdapter == null) return;

        if(mAdapter != null)
        {
            // Dropping the adapter is what makes DataLoader query again, because it skips the
            // query while an adapter exists.
            mAdapter.clear();
            mAdapter = null;
        }

        loadData();
    }

    @Subscribe
    public void onSortOrderChanged(ESortOrderChanged event)
    {
        // For example, Date_Desc arriving while sortOrder is already Date_Desc returns here
        // without a query.
        if(event.getOrder() == sortOrder) return; // Nothing to change

        sortOrder = event.getOrder();
        if(mAdapter != null)
        {
            mAdapter.clear();
            mAdapter = null;
        }

        loadData();
    }

    @Subscribe
    public void onIabStateChanged(EIabStateChanged event)
    {
        // Unlike onHistoryAdd, this reloads even before the first load, cancelling any loader
        // already running.
        if(mAdapter != null)
        {
            mAdapter.clear();
            mAdapter = null;
        }

        loadData();
    }


    //endregion

    //region Data Loader
    private class DataLoader extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... voids)
        {
            // An adapter still exists here, for example when the retained fragment restarts and
            // onStart calls loadData. The list is then current, so the query is skipped and
            // onPostExecute only rebinds the adapter.
            if(mAdapter != null) return null;

            // Open a realm for background thread
            Realm realm = Realm.getDefaultInstance();
            if(realm == null) return null;

            // This Realm belongs to the worker thread and is passed into the rHistory queries;
            // finally closes it even if a query or a row throws.
            try
            {
                RealmResults<History> results;
                int currentDate, previousDate;
                // sortOrder must be set, as onStart does before its loadData, since switching on a
                // null enum throws.
                switch (sortOrder)
                {
                    case Date_Asc:
                    case Date_Desc:
                        if(sortOrder == ListSortType.Date_Asc)
                            results = rHistory.getAllByDate(realm, Sort.ASCENDING);
                        else
                            results = rHistory.getAllByDate(realm, Sort.DESCENDING);

                        // Rebuilt from scratch each time, otherwise rows from the previous load
                        // would stay in front of the new ones.
                        mItems.clear();

                        // A header is added whenever the day key differs from the previous row's.
                        // previousDate starts at 0, so the first row gets one unless its key is 0.
                        currentDate = previousDate = 0;
                        for (int i = 0; i < results.size(); i++)
                        {
                            History history = results.get(i);
                            Date dt = history.getCreatedAt();
                            currentDate = Utils.getDate(dt);
                            String date = Utils.formateDate(dt);
                            String txt = history.getCapWord();
                            if(currentDate != previousDate)
                            {
                                previousDate = currentDate;
                                // The header shows the formatted date of its group's first row;
                                // for example, rows from two days give header, row, row, header,
                                // row.
                                RvSimpleHeader header = new RvSimpleHeader(0, date);
                                mItems.add(header);
                            }

                            // The history id is narrowed to int here, and the delete handler reads
                            // it back to remove the record.
                            RvHistoryItem item = new RvHistoryItem((int) history.getId(), txt);
                            mItems.add(item);
                        }
                        break;
                    case Alphabet_Asc:
                    case Alphabet_Desc:
                        if(sortOrder == ListSortType.Alphabet_Asc)
                            results = rHistory.getAll(realm, Sort.ASCENDING);
                        else
                            results = rHistory.getAll(realm, Sort.DESCENDING);

                        mItems.clear();

                        char currentKey, previousKey;
                        currentKey = previousKey = 0;

                        for (int i = 0; i < results.size(); i++)
                        {
                            History history = results.get(i);

                            String txt = history.getCapWord();
                            String firstLetter = txt.substring(0, 1);
                            currentKey = txt.charAt(0);

                            // Keys compare the exact first char, so words that differ only in case
                            // start separate groups; for example "Cat", "Cow", "Dog" give C, Cat,
                            // Cow, D, Dog.
                            if(currentKey != previousKey)
                            {
                                previousKey = currentKey;
                                RvSimpleHeader header = new RvSimpleHeader(0, firstLetter);
                                mItems.add(header);
                            }

                            RvHistoryItem item = new RvHistoryItem((int) history.getId(), txt);
                            mItems.add(item);
                        }
                        break;
                }
            }
            finally
            {
                realm.close();
            }
            return null;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the UI thread before the query; onPostExecute hides the bar again.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // Null means doInBackground rebuilt mItems. Otherwise the retained adapter is reused
            // as it is, with its events already attached.
            if(mAdapter == null)
            {
                mAdapter = new RvSimpleAdapter(mItems);
                mAdapter.setEditMode(editMode);

                // Events are attached once per adapter, so a reused adapter does not get duplicate
                // handlers.
                attachAdapterEvents();
            }

            final App app = App.getInstance();

            // Font size and header options are applied again on every load, so a changed font-size
            // preference shows after the next reload.
            float fontSize = Utils.getFontSize(app.getConfig().getMainPref().getFontSize());
            mAdapter.setDisplayHeadersAtStartUp(true);
            mAdapter.setStickyHeaders(true);
            mAdapter.setStickyHeaderElevation(1);
            mAdapter.setFontSize(fontSize);

            // Set on every load, which reattaches the adapter to a RecyclerView that may have been
            // recreated since the adapter was built.
            mRecycler.setAdapter(mAdapter);
            mAdapter.setFastScroller(mFastScroller);
            mRecycler.setHasFixedSize(true);

            mProgressBar.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);

            updateViewState();

        }

        /**
         * A cancelled loader ends here instead of in onPostExecute, so it never builds an adapter
         * or touches the views.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    private void attachAdapterEvents()
    {
        if(mAdapter == null) return;

        // The options dialog opens only from the interstitial callback, which ignores its error
        // argument, and the host activity must be a MainActivity for the cast.
        mAdapter.addEvent("click", new IRecyclerViewEvent() {
            public void onClick(View v, final int position, Object item)
            {
                final MainActivity activity = (MainActivity) getActivity();

                // Show an interstitial ad before the options dialog
                activity.showInterstitial(new ITaskCompleted() {
                    @Override
                    public void onCompleted(Exception error, Object item) {
                        // The position was captured at click time, and the dialog checks it again
                        // before using it.
                        showHistoryOptionsDlg(position);
                    }
                });
            }
        });

        mAdapter.addEvent("delete", new IRecyclerViewEvent() {
            @Override
            public void onClick(View v, int position, Object item)
            {
                // The cast needs the row at this position to be an RvHistoryItem. The database
                // record is removed first, then the row, and updateViewState shows the empty
                // message once the count reaches zero.
                RvHistoryItem history = (RvHistoryItem) mAdapter.getItem(position);
                long id = history.getId();
                rHistory.remove(id);

                mAdapter.removeItem(position);

                updateViewState();
            }
        });
    }

    private void showHistoryOptionsDlg(final int index)
    {
        // Negative positions such as RecyclerView.NO_POSITION (-1) open nothing.
        if(index < 0) return;

        // The label order gives the indices handled below: 0 views the word and 1 copies it.
        final CharSequence[] items = { Utils.getString(getActivity(), R.string.app_view), Utils.getString(getActivity(), R.string.app_copy)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(Utils.getString(getActivity(), R.string.history_word_options));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The list may have been reloaded or shortened while the dialog was open.
                if (mAdapter == null || !(mAdapter.getItem(index) instanceof RvHistoryItem)) {
                    dialog.dismiss();
                    return;
                }
                String word = ((RvHistoryItem) mAdapter.getItem(index)).getText();

                switch (item) {
                    case 0:
                        // View item
                        if (mAdapter != null && index < mAdapter.getItemCount()) {
                            // The word goes to the translation handler first, then tab 0 is
                            // selected so the result is visible.
                            EventBus.getDefault().post(new ETranslationHandler(word, false));
                            EventBus.getDefault().post(new ETabSelect(0)); // translation tab
                        }
                        break;
                    case 1:
                        // Copy to clipboard
                        App.getInstance().getConfig().setInternalCopy(true);

                        Utils.copyToClipboard(getActivity(), word, Utils.getString(getActivity(), R.string.app_msg_copied_to_clipboard));

                        break;
                }

                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void loadData()
    {
        // Only one loader runs at a time: cancel(true) may interrupt the old worker, and a
        // cancelled task never reaches onPostExecute.
        if(mDataLoader != null) mDataLoader.cancel(true);

        mDataLoader = new DataLoader();
        mDataLoader.execute();
    }
    //endregion

    //region Overrides
    @Override
    public void onStart()
    {
        super.onStart();

        EventBus.getDefault().register(this);

        // Opened on each start and closed in onStop. This UI-thread Realm backs clear and delete,
        // while DataLoader opens its own.
        rHistory = new TRealmHistory(Realm.getDefaultInstance());
        sortOrder = App.getInstance().getConfig().getSortOrder();


        // With a retained adapter this load only rebinds; otherwise it queries and builds the
        // list.
        loadData();


    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Unregistering before closing the store means no event handler reaches rHistory after it
        // is closed.
        EventBus.getDefault().unregister(this);

        rHistory.close();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        bkUnbinder.unbind();

        // Cancelling keeps a running loader from reaching onPostExecute, which would use the views
        // just unbound.
        if(mDataLoader != null) mDataLoader.cancel(true);

    }
    //endregion
}
