/*
 * Drives a dictionary lookup screen backed by Realm helpers. Typing in the input field starts
 * asynchronous suggestion searches. A suggestion tap, the keyboard search action, a voice result
 * or an event bus request runs getTranslation, which fills a sectioned result list, records
 * history and sets the favorite state. On phones the suggestion list and the result panel take
 * turns through switchViews, while on tablets both stay shown. Flags such as tvTextManualEdit,
 * mSearchDone and mSuggestionFromVoice keep the text watcher and the async callbacks in step, and
 * the Realm helpers and bus registration exist only between onStart and onStop.
 */
package com.mitetia.edic.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitetia.edic.App;
import com.mitetia.edic.Helpers.NlpUtils;
import com.mitetia.edic.Helpers.Utils;
import com.mitetia.edic.Helpers.WebUtils;
import com.mitetia.edic.MainActivity;
import com.mitetia.edic.R;
import com.mitetia.edic.config.TConfiguration;
import com.mitetia.edic.core.TVoiceService;
import com.mitetia.edic.core.database.TRealmFavorite;
import com.mitetia.edic.core.database.TRealmHistory;
import com.mitetia.edic.core.database.TRealmTranslate;
import com.mitetia.edic.core.models.Favorite;
import com.mitetia.edic.core.models.History;
import com.mitetia.edic.core.models.Word;
import com.mitetia.edic.core.models.WordDefinition;
import com.mitetia.edic.events.EFavoriteAdded;
import com.mitetia.edic.events.EFavoriteRemoved;
import com.mitetia.edic.events.EFavoritesUpdated;
import com.mitetia.edic.events.EHistoryAdd;
import com.mitetia.edic.events.ETabSelected;
import com.mitetia.edic.events.ETranslationFragmentCreated;
import com.mitetia.edic.events.ETranslationHandler;
import com.mitetia.edic.events.EVoiceServiceInitialized;
import com.mitetia.edic.interfaces.IRecyclerTranslationEvents;
import com.mitetia.edic.interfaces.ITaskCompleted;
import com.mitetia.edic.views.SimpleRecyclerViewAdapter;
import com.mitetia.edic.views.adapters.RvTranslateHeader;
import com.mitetia.edic.views.adapters.RvTranslateItem;
import com.mitetia.edic.views.adapters.RvTranslationAdapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("ConstantConditions")
public class TranslateFragment extends Fragment {
    private static String TAG = "F_TRANSLATE";
    LinearLayout rootView;
    Fragment baseRef;
    private TVoiceService mVoiceService;
    /**
     * False while a suggestion search is running; the delayed runnable in getSuggestions shows the
     * spinner only if this is still false after 700 ms, so fast searches never flash it.
     */
    private boolean mSearchDone;
    /**
     * Whether the current lemma is stored as a favorite. It is written by
     * updateFavoriteButtonState and getTranslation, and onFavoriteClick reads it to choose between
     * removing and adding.
     */
    private boolean mFavoriteState;
    /**
     * Set when the input text came from speech recognition, so the next suggestion callback can
     * skip the list and translate directly when exactly one word matches; that callback clears it
     * again.
     */
    private boolean mSuggestionFromVoice;
    private final int TEXT_BUTTON_HEIGHT = 22;
    TConfiguration mAppConfig;
    /**
     * One-shot flag set just before a programmatic setText, so the text watcher treats the change
     * as not typed, skips the suggestion search and resets the flag.
     */
    private boolean tvTextManualEdit;
    private boolean tvShowSuggestions;
    /**
     * True from construction until the first tab selection event, and cleared earlier when
     * getTranslation rewrites the input, so focus and keyboard are requested at most once.
     */
    private boolean tvTextShowKeyboard;
    /**
     * Default expand states for definition sections: 0 samples, 1 synonyms, 2 antonyms, 3
     * hypernyms, 4 hyponyms. They are rebuilt from preferences in onStart and copied onto each
     * definition in updateResultList.
     */
    boolean [] mTranslationStates;

    @BindView(R.id.fragment_translate_speech_to_text) ImageButton bSpeech;
    @BindView(R.id.fragment_translate_clear) ImageButton bClear;
    @BindView(R.id.fragment_translate_result_speak) ImageButton bSpeak;
    @BindView(R.id.fragment_translate_result_favorite) ImageButton bFavorite;
    @BindView(R.id.fragment_translate_result_web) ImageButton bWeb;
    @BindView(R.id.fragment_translate_search) LinearLayout searchView;
    @BindView(R.id.fragment_translate_result) FrameLayout resultView;
    @BindView(R.id.fragment_translate_text) EditText tView;
    @BindView(R.id.fragment_translate_search_progress) ProgressBar mSearchProgress;
    @BindView(R.id.fragment_translate_result_recyclerview) RecyclerView rRecyclerView;
    @BindView(R.id.fragment_translate_search_recyclerview) RecyclerView sRecyclerView;
    /**
     * Created lazily in initUi and reused when the view is rebuilt, because setRetainInstance
     * keeps this fragment object and its fields across configuration changes.
     */
    SimpleRecyclerViewAdapter searchAdapter;
    RvTranslationAdapter resultAdapter;
    private Unbinder bkUnbinder;
    /**
     * Both favorite icons are loaded together on the first updateFragmentState call; the null
     * check on the empty icon marks whether that has happened.
     */
    private Drawable bFavoriteEmpty;
    private Drawable bFavoriteFilled;

    /**
     * Created in onStart and closed in onStop; every lookup, favorite and history call goes
     * through them, so those calls belong to the started state.
     */
    private TRealmTranslate rTranslate;
    private TRealmFavorite rFavorites;
    private TRealmHistory rHistory;

    /**
     * Repeat-reading state for the read dialog. readCount counts readings so far, readTimes is the
     * target chosen on the seek bar, and readDelay is the pause in milliseconds before a
     * timer-scheduled reading.
     */
    int readTimes = 0;
    int readCount = 0;
    int readDelay = 500;
    Timer mReadTimer;

    /**
     * Last word looked up by getTranslation. The favorite button is enabled only while its text
     * equals the current lowercased lemma.
     */
    private Word mRecentWord = null;
    private String mRecentText = null;



    /**
     * Config comes from the application singleton, so it is available before the fragment is
     * attached; keyboard focus is pending until the first tab event.
     */
    public TranslateFragment() {
        mAppConfig = App.getInstance().getConfig();
        tvTextShowKeyboard = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps adapters, mRecentWord and the flags alive while the view
        // hierarchy is recreated through onCreateView.
        setRetainInstance(true);
        // Kept so the voice service can be given this fragment when it starts recognition; the
        // result comes back through onActivityResult.
        baseRef = this;
        // Voice/Tts objects
        mVoiceService = App.getInstance().getVoiceService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initUi because initUi configures the bound recycler views and
        // input field.
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_translate, container, false);
        bkUnbinder = ButterKnife.bind(this, rootView);
        initUi(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore state only on re-creation
        // Re-populate text and relevant view states
        if (savedInstanceState != null) {
            // Try to re-populate text
            String prefLemma = mAppConfig.getTranslatePref().getLemma();
            // prefLemma is the trimmed text written by onSaveInstanceState. Restoring happens only
            // when a Bundle exists, so a fresh launch starts empty even if a lemma is stored.
            if (prefLemma.length() > 0) {
                // Suppress suggestions for the restored text
                tvTextManualEdit = true;
                tView.setText(prefLemma);
                tView.setSelection(prefLemma.length());
                // Set view states
                if (!App.getInstance().isTabletView()) {
                    if (mAppConfig.getTranslatePref().isSearchVisible()) {
                        resultView.setVisibility(View.INVISIBLE);
                        searchView.setVisibility(View.VISIBLE);
                        updateSearchList(null);
                    } else {
                        searchView.setVisibility(View.INVISIBLE);
                        resultView.setVisibility(View.VISIBLE);
                        updateResultList(null);
                    }
                } else {
                    updateSearchList(null);
                    updateResultList(null);
                }
            }
            // Signal fragment to initialize the ui state
            updateFragmentState(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save text and ui states

        String lemma = getCurrentLemma(true);
        boolean isSearchVisible = (searchView.getVisibility() == View.VISIBLE);
        boolean isResultVisible = (resultView.getVisibility() == View.VISIBLE);
        // Get search view position
        int searchPosition;
        int searchOffset;
        // The first attached child gives the scroll state as its layout position and top edge,
        // e.g. row 7 scrolled 30 px up yields position 7 and offset -30; an empty list gives 0 and
        // 0.
        View sView = sRecyclerView.getChildAt(0);
        if (sView != null) {
            searchPosition = sRecyclerView.getChildLayoutPosition(sView);
            searchOffset = sView.getTop();
        } else {
            searchPosition = 0;
            searchOffset = 0;
        }
        // Get results view position, falling back to the search view position
        int resultPosition;
        int resultOffset;
        View rView = rRecyclerView.getChildAt(0);
        if (rView != null) {
            resultPosition = rRecyclerView.getChildLayoutPosition(rView);
            resultOffset = rView.getTop();
        } else {
            // With no result rows attached, the search list's position is stored for the results
            // instead.
            resultPosition = searchPosition;
            resultOffset = searchOffset;
        }

        // Assign vars
        mAppConfig.getTranslatePref().setLemma(lemma);
        // The recent lemma is written only after a lookup has set mRecentWord, so a save before
        // any translation keeps the previously stored value.
        if (mRecentWord != null) {
            mAppConfig.getTranslatePref().setRecentLemma(mRecentWord.getText());
        }
        mAppConfig.getTranslatePref().setSearchVisible(isSearchVisible);
        // The search list position and offset are always stored as zero; the computed
        // searchPosition only feeds the result fallback above.
        mAppConfig.getTranslatePref().setSearchPosition(0);
        mAppConfig.getTranslatePref().setSearchOffset(0);
        mAppConfig.getTranslatePref().setResultVisible(isResultVisible);
        mAppConfig.getTranslatePref().setResultPosition(resultPosition);
        mAppConfig.getTranslatePref().setResultOffset(resultOffset);
    }

    /**
     * Returns the text trimmed and lowercased, e.g. "  Apple " becomes "apple", or "" when the
     * view is not bound. This form is the favorite key and is compared with mRecentWord.
     */
    private String getCurrentLemma() {
        if (tView != null && tView.getText() != null)
            return tView.getText().toString().toLowerCase().trim();
        else return "";
    }

    /**
     * Both branches trim; true keeps the case and false also lowercases through the overload
     * without arguments.
     */
    private String getCurrentLemma(boolean trim) {
        if (tView.getText() == null) {
            return "";
        } else if (!trim) {
            return getCurrentLemma();
        } else {
            return tView.getText().toString().trim();
        }
    }

    /**
     * Whitespace-only input counts as empty because the text is trimmed before the length check.
     */
    private boolean inputHasText() {
        boolean hasText = false;
        String currentString = getCurrentLemma();
        if (currentString != null) {
            if (currentString.length() > 0)
                hasText = true;
        }
        return hasText;
    }

    /**
     * Called from every onCreateView, so listeners are attached to the new views each time while
     * the adapters created on the first call are reused.
     */
    private void initUi(View rootView) {
        // Search UI
        if (searchAdapter == null) searchAdapter = new SimpleRecyclerViewAdapter(getActivity());
        // Result UI
        if (resultAdapter == null) resultAdapter = new RvTranslationAdapter(getActivity(), null);
        // Search recycler view
        LinearLayoutManager sLayoutManager = new LinearLayoutManager(App.getContext());
        sRecyclerView.setLayoutManager(sLayoutManager);
        sRecyclerView.setAdapter(searchAdapter);
        // Result recycler view
        resultAdapter.setDisplayHeadersAtStartUp(true);
        resultAdapter.setStickyHeaders(true);
        resultAdapter.setStickyHeaderElevation(2);

        LinearLayoutManager rLayoutManager = new LinearLayoutManager(App.getContext());
        rRecyclerView.setLayoutManager(rLayoutManager);
        rRecyclerView.setAdapter(resultAdapter);

        // Don't save edit text states
        tView.setSaveEnabled(false);

        // Initialize UI
        updateFragmentState(true);

        // Listeners
        // TextView handle keyboard search button
        // Get translation on search.
        tView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard search action translates the current text with addToHistory false,
                // then hides the keyboard; other actions stay unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Update front-end
                    getTranslation(null, false);
                    Utils.hideSoftKeyBoard(getActivity());
                    handled = true;
                }
                return handled;
            }
        });
        // Touches are not consumed
        tView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Listen for realtime text entry ...
        tView.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Update front-end
                String str = null;
                if (s != null) {
                    str = s.toString().trim();
                }
                // Empty text or a programmatic change uses up the one-shot flag and marks
                // searching done, which keeps the delayed spinner hidden. Otherwise each edit
                // starts a new async search, e.g. typing "ap" searches "ap".
                if( str == null || str.length() == 0 || tvTextManualEdit) {
                    tvTextManualEdit = false;
                    mSearchDone = true;
                    mSearchProgress.setVisibility(View.GONE);
                    updateFragmentState(false);
                } else {
                    getSuggestions(str);
                    updateFragmentState(false);
                }
            }

        });

        // RecyclerView item click listener
        searchAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is captured now because the translation runs later in the
                // interstitial callback; on tablets the row is highlighted because the list stays
                // visible beside the results.
                final String selectedItem = searchAdapter.get(position).getText();
                // Using the item i.e position.
                if (App.getInstance().isTabletView()) {
                    searchAdapter.setSelectIndex(position);
                }
                ((MainActivity) getActivity()).showInterstitial(new ITaskCompleted() {
                    @Override
                    public void onCompleted(Exception e, Object result) {
                        getTranslation(selectedItem, true);
                    }
                });
            }
        });

        resultAdapter.setListeners(new IRecyclerTranslationEvents() {
            @Override
            public void onExamplesClick(View v, int itemPosition) {}
            @Override
            public void onSynonymsClick(View v, int itemPosition) {}
            @Override
            public void onAntonymsClick(View v, int itemPosition) {}
            @Override
            public void onTagClick(final String word) {
                // A null tag is ignored. Otherwise the word goes through onHandleTranslation with
                // history on, which on tablets also refreshes the suggestion list.
                if (word == null) return;
                ((MainActivity) getActivity()).showInterstitial(new ITaskCompleted() {
                    @Override
                    public void onCompleted(Exception e, Object result) {
                        onHandleTranslation(new ETranslationHandler(word, true));
                    }
                });
            }

            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onTTSClick(View view, int position) {
                // Get definition text
                RvTranslateItem item = (RvTranslateItem) resultAdapter.getItem(position);
                WordDefinition def = item.getDefinition();
                // Only the definition text is spoken, not the looked-up word.
                mVoiceService.speakText(def.getText());
            }

            @Override
            public void onCopyClick(View view, int position) {
                // Get definition text
                RvTranslateItem item = (RvTranslateItem) resultAdapter.getItem(position);
                WordDefinition def = item.getDefinition();
                // The lowercased lemma is passed, and getDefinitionText capitalizes it as the
                // heading of the copied text.
                String text = getDefinitionText(getCurrentLemma(), def);
                Utils.copyToClipboard(getActivity(), text, Utils.getString(getActivity(), R.string.app_msg_copied_to_clipboard));
            }

            @Override
            public void onShareClick(View view, int position) {
                // Get definition text
                RvTranslateItem item = (RvTranslateItem) resultAdapter.getItem(position);
                WordDefinition def = item.getDefinition();
                String text = getDefinitionText(getCurrentLemma(), def);
                Utils.shareString(getActivity(), text, getString(R.string.app_share_dialog_title));
            }
        });

        // Read multiple button
        bSpeak.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press opens the repeat dialog with the trimmed, original-case text; a
                // normal press reads it once through onSpeakClick.
                App.getInstance().getAnalytics().log("t_read_multiple");
                final String text = tView.getText().toString().trim();
                showReadOptionsDialog(text);
                return true;
            }
        });
    }

    /**
     * Builds plain text: the capitalized word, a blank line and the definition, then a headed
     * section for each non-empty list. For example, the word "run" with one sample and two
     * synonyms gives "Run\n\n<def>\n\nExamples:\n1. <sample>\n\nSynonyms:\nA, B\n".
     */
    private String getDefinitionText(String word, WordDefinition def) {
        // Get the text
        StringBuilder svb = new StringBuilder();
        // Definition
        svb.append(NlpUtils.capitalizeString(word) + "\n\n");
        svb.append(def.getCapText() + "\n");
        // Samples
        if (def.getSamples().size() > 0) {
            svb.append("\nExamples:\n");
            // Samples are numbered from 1, one per line.
            for (int i = 0; i < def.getSamples().size(); i++) {
                svb.append(String.valueOf((i + 1)) + ". " +
                        def.getSamples().get(i).getCapText() + "\n");
            }
        }
        // Synonyms
        if (def.getSynonyms().size() > 0) {
            svb.append("\nSynonyms:\n");
            String syns = "";
            for (int i = 0; i < def.getSynonyms().size(); i++) {
                syns += def.getSynonyms().get(i).getCapText();
                // The separator goes only between items, e.g. three synonyms become "A, B, C".
                if (i < (def.getSynonyms().size() - 1)) {
                    syns += ", ";
                }
            }
            svb.append(syns + "\n");
        }

        // Antonyms
        if (def.getAntonyms().size() > 0) {
            svb.append("\nAntonyms:\n");
            String ants = "";
            for (int i = 0; i < def.getAntonyms().size(); i++) {
                ants += def.getAntonyms().get(i).getCapText();
                if (i < (def.getAntonyms().size() - 1)) {
                    ants += ", ";
                }
            }
            svb.append(ants);
        }

        // Hypernyms
        if (def.getHypernyms().size() > 0) {
            svb.append("\nKind Of:\n");
            // Each hypernym group becomes one line of comma-joined items, e.g. groups [X, Y] and
            // [Z] give "X, Y\nZ\n".
            for (int j = 0; j < def.getHypernyms().size(); j++) {
                String hyps = "";
                for (int i = 0; i < def.getHypernyms().get(j).getItems().size(); i++) {
                    hyps += def.getHypernyms().get(j).getItems().get(i).getCapText();
                    if (i < (def.getHypernyms().get(j).getItems().size() - 1)) {
                        hyps += ", ";
                    }
                }
                svb.append(hyps + "\n");
            }
        }

        // Hyponyms
        if (def.getHyponyms().size() > 0) {
            svb.append("\nKinds:\n");
            for (int j = 0; j < def.getHyponyms().size(); j++) {
                String hyps = "";
                for (int i = 0; i < def.getHyponyms().get(j).getItems().size(); i++) {
                    hyps += def.getHyponyms().get(j).getItems().get(i).getCapText();
                    if (i < (def.getHyponyms().get(j).getItems().size() - 1)) {
                        hyps += ", ";
                    }
                }
                svb.append(hyps + "\n");
            }
        }

        return svb.toString();
    }

    private void showReadOptionsDialog(final String text) {
        // Empty or null text opens no dialog.
        if (text == null || text.length() == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(Utils.getString(getActivity(), R.string.translate_read_dialog_title));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_read_times, null);
        final TextView sProgress = v.findViewById(R.id.dialog_read_progress);
        final SeekBar sBar = v.findViewById(R.id.dialog_read_seek_bar);
        sBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Read at least once
                if (progress < 1) {
                    // Dragging to 0 snaps the bar back to 1, so the label never shows zero
                    // readings.
                    seekBar.setProgress(1);
                    progress = 1;
                }
                sProgress.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        builder.setView(v).setCancelable(true)
                .setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.app_msg_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // readCount starts at 1 because the first reading begins right below. For
                        // example, with readTimes 3 the timer task raises readCount to 2 and
                        // speaks again; any further run stops once readCount reaches 3.
                        readCount = 1;
                        readTimes = sBar.getProgress();
                        // The timer of an earlier confirm is no longer used; its thread ends here.
                        if (mReadTimer != null) mReadTimer.cancel();
                        mReadTimer = new Timer();
                        mVoiceService.speakText(text, new ITaskCompleted() {
                            @Override
                            public void onCompleted(Exception e, Object result) {
                                // The task runs on the Timer's background thread after readDelay,
                                // 500 ms by default, once the first reading reports completion.
                                mReadTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (readCount >= readTimes) {
                                            return;
                                        }
                                        readCount++;
                                        mVoiceService.speakText(text);
                                    }
                                }, readDelay);
                            }
                        });
                        dialog.dismiss();
                    }
                });
        // Create the AlertDialog
        builder.create();
        builder.show();
    }

    // Update UI states
    private void updateFragmentState(boolean savedState) {
        // Update front-end after text changes etc
        boolean textNotEmpty = inputHasText();
        // Init vars
        if (bFavoriteEmpty == null) {
            // Get images
            bFavoriteEmpty = ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_border);
            bFavoriteFilled = ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_solid);
        }
        // Do speak button - if tts service available
        if (mVoiceService != null &&
                mVoiceService.isTextToSpeechAvailable() &&
                mVoiceService.isTTSLanguageSupported()
                ) {
            bSpeak.setVisibility(View.VISIBLE);
        } else {
            bSpeak.setVisibility(View.GONE);
        }
        // Do text clear button
        if (textNotEmpty) {
            bClear.setVisibility(View.VISIBLE);
        } else {
            bClear.setVisibility(View.GONE);
        }
        // Do speech button
        if (mVoiceService != null &&
                mVoiceService.isSpeechToTextAvailable() &&
                !textNotEmpty) {
            bSpeech.setVisibility(View.VISIBLE);
        } else {
            bSpeech.setVisibility(View.GONE);
        }
        // Search List UI
        if (!textNotEmpty) {
            // If saved state, then we should not clear the search list
            if (!savedState) clearSearchList();
            // Result List UI
            // Show or hide depending on screen size
            if (App.getInstance().isTabletView() && !savedState) clearResultList();
            else {
                switchViews(resultView, searchView, 1, false);
            }
        }
        // Buttons ...
        updateFavoriteButtonState(mFavoriteState);
        // Web and speak buttons are dimmed to 0.4 alpha and disabled while the input is empty.
        setViewState(bWeb, textNotEmpty);
        setViewState(bSpeak, textNotEmpty);
    }

    @Subscribe
    public void onVoiceInitialize(EVoiceServiceInitialized event) {
        // The voice service may finish starting after the first layout, so the speak and
        // microphone buttons are recomputed when it does.
        updateFragmentState(false);
    }

    @OnClick(R.id.fragment_translate_clear)
    public void onTextViewClearClick(View v) {
        // Clearing fires the text watcher with empty text, which clears the suggestion list; the
        // results are cleared here because on phones updateFragmentState only switches panels.
        tView.setText("");
        clearResultList();
    }

    @OnClick(R.id.fragment_translate_speech_to_text)
    public void onSpeechClick(View v) {
        if (mVoiceService == null) return;
        // The recognition result is handled in onActivityResult under
        // TVoiceService.VOICE_RECOGNITION_REQUEST_CODE.
        mVoiceService.startVoiceRecognition(baseRef);
    }

    @OnClick(R.id.fragment_translate_result_speak)
    public void onSpeakClick(View v) {
        App.getInstance().getAnalytics().log("t_read");
        String text = tView.getText().toString().trim();
        // Any pending repeat reading from the read dialog is cancelled before this single reading,
        // and its completion callback is dropped so later readings don't schedule on that timer.
        if (mReadTimer != null) mReadTimer.cancel();
        mVoiceService.speakText(text, null);
    }

    @OnClick(R.id.fragment_translate_result_web)
    public void onWebClick(View v) {
        App.getInstance().getAnalytics().log("t_web");
        // Handle click
        showLemmaOptionsDlg(getCurrentLemma());
    }

    @OnClick(R.id.fragment_translate_result_favorite)
    public void onFavoriteClick(View v) {
        // Whitespace-only input does nothing, so no empty favorite is stored or removed.
        if (getCurrentLemma().length() == 0)
            return;
        App.getInstance().getAnalytics().log("t_favorite_add");
        if (mFavoriteState) {
            // The removed record is posted on the bus so other screens can drop it.
            Favorite fav = rFavorites.remove(getCurrentLemma());
            updateFavoriteButtonState(false);
            EventBus.getDefault().post(new EFavoriteRemoved(fav));
        } else {
            rFavorites.addSync(getCurrentLemma());
            // The added record is read back with getLast and posted so other screens can show it.
            Favorite fav = rFavorites.getLast();
            updateFavoriteButtonState(true);
            EventBus.getDefault().post(new EFavoriteAdded(fav));
            // Notify
            Toast.makeText(getActivity(), Utils.getString(getActivity(),
                    R.string.translate_added_to_favorites),
                    Toast.LENGTH_SHORT).show();
        }
    }


    // Helpers
    private void setViewState(View bView, boolean isActive) {
        // Inactive views are both dimmed and disabled, so a dimmed button never reacts to clicks.
        if (isActive) {
            bView.setAlpha(1f);
        } else {
            bView.setAlpha(0.4f);
        }
        bView.setEnabled(isActive);
    }

    private void setViewVisibility(View bView, boolean isVisible) {
        if (isVisible) {
            bView.setVisibility(View.VISIBLE);
        } else {
            bView.setVisibility(View.INVISIBLE);
        }
    }

    private void updateFavoriteButtonState(boolean isFavorite) {
        boolean textNotEmpty = inputHasText();
        // Enabled only when text is present and matches the last translated word, e.g. after
        // translating "apple", typing "apples" disables the button until the next lookup.
        setViewState(bFavorite,
                (textNotEmpty &&
                        mRecentWord != null) &&
                        mRecentWord.getText().equals(getCurrentLemma()));
        if (isFavorite) {
            bFavorite.setImageDrawable(bFavoriteFilled);
        } else {
            bFavorite.setImageDrawable(bFavoriteEmpty);
        }
        // The state is stored even while the button is disabled, so onFavoriteClick later acts on
        // it.
        mFavoriteState = isFavorite;
    }

    private void showLemmaOptionsDlg(final String lemma) {

        // items and itemsIds are parallel arrays: the clicked index selects the id in the switch,
        // so both must keep the same order.
        final CharSequence[] items = {
                Utils.getString(getActivity(), R.string.translate_searchweb),
                Utils.getString(getActivity(),R.string.translate_search_wikitionary),
                Utils.getString(getActivity(),R.string.translate_search_wikipedia)
        };
        final String[] itemsIds = {
                "web",
                "wikitionary",
                "wikipedia"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(Utils.getString(getActivity(),R.string.translate_word_options));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int option) {
                // Handle click options
                switch (itemsIds[option]) {
                    case "web":
                        WebUtils.findOnWeb(getActivity(), lemma);
                        break;
                    case "wikitionary":
                        WebUtils.findOnWiktionary(getActivity(), lemma);
                        break;
                    case "wikipedia":
                        WebUtils.findOnWikipedia(getActivity(), lemma);
                }
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }



    /**
     * A null text means the current input. A different text replaces the input with the
     * manual-edit flag set, so no suggestion search starts. Empty text or a word without
     * definitions returns with the UI unchanged; otherwise results, favorite state, history and
     * panels are updated.
     */
    private void getTranslation(String text, boolean addToHistory) {
        String currentLemma = getCurrentLemma();
        // Lemma check
        if (text != null) {
            // The comparison uses the lowercased input, e.g. input "Apple" and text "apple" count
            // as equal, so the field is not rewritten.
            if (!currentLemma.equals(text)) {
                tvTextShowKeyboard = false;
                tvTextManualEdit = true;
                tView.setText(text);
                tView.setSelection(text.length());
            }
        }
        // getCurrentLemma never returns null, so a null text always becomes the current input.
        if (text == null && currentLemma != null) {
            text = currentLemma;
        }
        if (text == null || text.length() == 0) {
            return;
        }
        // Handle this item on the phone and the tablet
        // On the phone we switch views
        mRecentWord = rTranslate.getWord(text);
        List<WordDefinition> result = rTranslate.getTranslation(mRecentWord);
        if (result == null || result.size() == 0) {
            return;
        } else {
            updateResultList(result);
            // The favorite state is computed here and applied to the button by updateFragmentState
            // at the end.
            mFavoriteState = rFavorites.exists(text);
            if (addToHistory && result.size() > 0) {
                // History is written asynchronously, and the bus event is posted only when the
                // callback delivers a History record.
                rHistory.add(text, new ITaskCompleted() {
                    @Override
                    public void onCompleted(Exception e, Object result) {
                        if (result instanceof History) {
                            EventBus.getDefault().post(new EHistoryAdd((History) result));
                        }
                    }
                });
            }
            if (!App.getInstance().isTabletView() &&
                    resultView.getVisibility() != View.VISIBLE) {
                // On phones a found translation slides the result panel in from the search panel.
                switchViews(searchView, resultView, 0, true);
            }
            updateFragmentState(false);
        }
    }

    /**
     * The spinner is delayed: a runnable posted for 700 ms shows it only if this search, or a
     * later one, has not yet finished.
     */
    private void getSuggestions(final String lemma) {
        if (lemma == null) return;
        final String trimmedLemma = lemma.trim();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mSearchDone) mSearchProgress.setVisibility(View.VISIBLE);
            }
        }, 700);
        // Cleared after posting the runnable; each callback path below sets it back to true.
        mSearchDone = false;
        rTranslate.getSuggestionsAsync(trimmedLemma, new TRealmTranslate.ISearchCompleted() {
            @Override
            public void onCompleted(List<Word> suggestions) {
                // Check whether field still has text (i.e no need to show suggestions)
                if (getCurrentLemma().length() == 0) {
                    return;
                }
                // A voice query with a single suggestion is translated directly.
                if (mSuggestionFromVoice && suggestions.size() == 1) {
                    getTranslation(suggestions.get(0).getText(), true);
                    mSearchDone = true;
                    mSearchProgress.setVisibility(View.GONE);
                    mSuggestionFromVoice = false;
                    return;
                }
                // Update suggestions
                updateSearchList(suggestions);
                // Show or hide depending on screen size
                if (App.getInstance().isTabletView()) {
                    // If suggestions are empty then clear
                    if (suggestions == null || suggestions.size() == 0) {
                        resultAdapter.clear();
                    }
                } else if (searchView.getVisibility() != View.VISIBLE) {
                    // On phones new suggestions bring the search panel back without animation.
                    switchViews(resultView, searchView, 1, false);
                }
                mSearchDone = true;
                mSuggestionFromVoice = false;
                mSearchProgress.setVisibility(View.GONE);
            }
        });
    }

    private void updateSearchList(List<Word> suggestions) {
        // A null list leaves the current suggestions untouched, which the restore path relies on.
        if (suggestions == null) return;
        // Clear
        searchAdapter.clear();
        // Inflate search view
        for (int i = 0; i < suggestions.size(); i++) {
            searchAdapter.add(i, suggestions.get(i).getText());
        }
    }

    private void clearSearchList() {
        searchAdapter.clear();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty result keeps the previous results. A header is added each time the part of
     * speech differs from the previous definition, e.g. n, n, v gives header n, item, item, header
     * v, item; a part of speech that returns after another gets a second header.
     */
    private void updateResultList(List<WordDefinition> result) {
        if (result == null || result.size() == 0) return;
        // Inflate result view
        resultAdapter.clear();
        String lPos = "";
        for (int i = 0; i < result.size(); i++) {
            if (!result.get(i).getPos().equals(lPos)) {
                lPos = result.get(i).getPos();
                resultAdapter.addItem(new RvTranslateHeader(NlpUtils.getPosString(lPos)));
            }
            // Ids follow list order, and the section states come from mTranslationStates, which
            // onStart fills.
            result.get(i).setId(i);
            result.get(i).setSamplesState(mTranslationStates[0]);
            result.get(i).setSynonymsState(mTranslationStates[1]);
            result.get(i).setAntonymsState(mTranslationStates[2]);
            result.get(i).setHypernymsState(mTranslationStates[3]);
            result.get(i).setHyponymsState(mTranslationStates[4]);
            resultAdapter.addItem(new RvTranslateItem(result.get(i)));
        }
    }

    private void clearResultList() {
        resultAdapter.clear();
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Speech recognition result
        if (requestCode == TVoiceService.VOICE_RECOGNITION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The first recognition candidate is used. The text is set with the manual-edit flag
            // so the watcher skips it, then the search runs explicitly with the voice flag set.
            ArrayList<String> results = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            if (!results.isEmpty()) {
                String text = results.get(0).trim();
                tvTextManualEdit = true;
                tView.setText(text);
                tView.setSelection(text.length());
                mSuggestionFromVoice = true;
                getSuggestions(text);
                updateFragmentState(false);
            }
        }
        // The superclass receives every result, including the recognition one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onTabSelected(ETabSelected event) {
        // If this is shown
        if (event.getIndex() == 0 &&
                tvTextShowKeyboard) {
            Utils.requestTextFocus(getActivity(), tView);
        }
        tvTextShowKeyboard = false;
    }

    @Subscribe
    public void onHandleTranslation(ETranslationHandler event) {
        // A null word is ignored; on tablets the suggestion list is refreshed for the same word so
        // both panels match.
        if (event.getWord() != null) {
            getTranslation(event.getWord(), event.isAddToHistory());
            if (App.getInstance().isTabletView()) {
                // On tablets, show matching suggestions in the search list as well
                getSuggestions(event.getWord());
            }
        }
    }

    @Subscribe
    public void onFavoritesUpdated(EFavoritesUpdated event) {
        // Favorites changed elsewhere are re-queried for the current lemma to keep the icon
        // correct.
        updateFavoriteButtonState(rFavorites.exists(getCurrentLemma()));
    }

    private void switchViews(final View fromView, final View toView, int direction, boolean animate) {
        // Tablets show both panels, so nothing is switched there.
        if (App.getInstance().isTabletView()) return;
        toView.setVisibility(View.VISIBLE);
        // Without animation the old panel is hidden at once; with animation it is hidden only when
        // its slide-out ends. Direction 0 uses the left slides and any other value the right ones.
        if (!animate) {
            fromView.setVisibility(View.GONE);
            return;
        }

        Animation aIn;
        Animation aOut;
        if (direction == 0) {
            aIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_in);
            aOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_out);
        } else {
            aIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_in);
            aOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out);
        }
        fromView.startAnimation(aOut);
        toView.startAnimation(aIn);
        aOut.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                fromView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregister in onStop, so bus events reach the fragment only
        // while it is started.
        EventBus.getDefault().register(this);
        // The preference holds section indexes as strings, e.g. {"0", "2"} expands samples and
        // antonyms and collapses the rest; a null set leaves all five false.
        mTranslationStates = new boolean[5];
        Set<String> trPrefs = App.getInstance().getConfig().getMainPref().getTranslationDefaults();
        if (trPrefs != null) {
            for (int i = 0; i < mTranslationStates.length; i++) {
                mTranslationStates[i] = trPrefs.contains(String.valueOf(i));
            }
        }
        // Each helper gets its own default Realm instance and is closed in onStop.
        rTranslate = new TRealmTranslate(Realm.getDefaultInstance());
        rFavorites = new TRealmFavorite(Realm.getDefaultInstance());
        rHistory   = new TRealmHistory(Realm.getDefaultInstance());
        // Update settings if required
        float fontSize = Utils.getFontSize(App.getInstance().getConfig().getMainPref().getFontSize());
        tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        resultAdapter.setFontSize(fontSize);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        rTranslate.close();
        rFavorites.close();
        rHistory.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, not only after the first creation.
        EventBus.getDefault().post(new ETranslationFragmentCreated());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained fragment outlives its views, so unbinding drops the references ButterKnife
        // set on the old view hierarchy.
        bkUnbinder.unbind();
    }
}
