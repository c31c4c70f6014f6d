/*
 * Tests the translate tab under Robolectric. It covers suggestions while typing and lookups by
 * tap, keyboard search, related-word chip, voice and text from other apps. It also covers
 * favorites, reading aloud, copy, share and web links. Setup registers English with the shadow TTS
 * before start and reports a successful engine init, so the speak buttons are shown. The helpers
 * find their views again from the translate fragment's view on every call. A picked suggestion, a
 * tapped chip, a voice result and process-text are kept in history; a keyboard search and a shared
 * text are not. Tests wait for history entries because they appear only later.
 */
package com.mitetia.edic;

import static com.mitetia.edic.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitetia.edic.core.database.TRealmFavorite;
import com.mitetia.edic.core.database.TRealmHistory;
import com.mitetia.edic.core.models.Favorite;
import com.mitetia.edic.fragments.FavoritesFragment;
import com.mitetia.edic.fragments.TranslateFragment;
import com.mitetia.edic.views.SimpleRecyclerViewAdapter;
import com.mitetia.edic.views.adapters.RvTranslateItem;
import com.mitetia.edic.views.adapters.RvTranslationAdapter;
import com.mitetia.edic.views.chipcloud.ChipCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private MainActivity main;
    private View screen;

    @Before
    public void startApp() {
        // English is registered before start, so the engine started with the app finds it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        main = start();
        // The device's speech engine finishes starting.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        screen = fragment(main, TranslateFragment.class).getView();
    }

    private EditText field() {
        return screen.findViewById(R.id.fragment_translate_text);
    }

    /**
     * setText triggers the field's text handling, and idling lets the suggestion update run before
     * the caller checks it.
     */
    private void type(String text) {
        field().setText(text);
        idle();
    }

    private SimpleRecyclerViewAdapter suggestions() {
        return (SimpleRecyclerViewAdapter) ((RecyclerView) screen.findViewById(R.id.fragment_translate_search_recyclerview)).getAdapter();
    }

    private RecyclerView results() {
        return screen.findViewById(R.id.fragment_translate_result_recyclerview);
    }

    private RvTranslationAdapter resultAdapter() {
        return (RvTranslationAdapter) results().getAdapter();
    }

    private TRealmHistory history() {
        return App.getInstance().getDB().getHistory();
    }

    /**
     * The keyboard search action looks the word up without picking a suggestion.
     */
    private void search(String word) {
        type(word);
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void typingListsPrefixSuggestionsAndAPickedWordIsShownAndKeptInHistory() {
        // "ca" gives six prefix matches, ordered so that "car" is first, "care" is second and
        // "cat" is last.
        type("ca");
        assertEquals(6, suggestions().getItemCount());
        assertEquals("car", suggestions().get(0).getText());
        assertEquals("cat", suggestions().get(5).getText());

        // Tapping suggestion row 1 puts "care" in the field and shows its result pane.
        tap(row(screen.findViewById(R.id.fragment_translate_search_recyclerview), 1));

        assertEquals("care", field().getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_translate_result).getVisibility());
        // Senses under part-of-speech headers: Noun, its sense, Verb, its sense.
        assertEquals(4, resultAdapter().getItemCount());
        assertEquals("Noun", resultAdapter().getItem(0).toString());
        assertEquals("Verb", resultAdapter().getItem(2).toString());
        // Row 1 is the first sense card, below header row 0.
        View card = row(results(), 1);
        assertEquals("The work of providing for the needs of someone or something",
                ((TextView) card.findViewById(R.id.recyclerview_translate_text)).getText().toString());
        waitFor(() -> history().exists("care"));
    }

    @Test
    public void theKeyboardsSearchKeyShowsTheWordWithItsSectionsWithoutHistory() {
        // Rows 0 and 2 are the part-of-speech headers for "big".
        search("big");

        assertEquals("Adjective", resultAdapter().getItem(0).toString());
        assertEquals("Adjective Satellite", resultAdapter().getItem(2).toString());
        View card = row(results(), 1);
        // Examples and synonyms open by default; antonyms closed.
        assertEquals(View.VISIBLE, card.findViewById(R.id.recyclerview_translate_examples_contents).getVisibility());
        // The first sense of "big" lists two examples.
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.recyclerview_translate_examples_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card.findViewById(R.id.recyclerview_translate_synonyms_contents).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.recyclerview_translate_antonyms_contents).getVisibility());
        // This sense has no hypernyms, so the whole section is gone, not only its contents.
        assertEquals(View.GONE, card.findViewById(R.id.recyclerview_translate_hypernyms).getVisibility());

        // Tapping the header of a closed section opens it.
        tap(card.findViewById(R.id.recyclerview_translate_antonyms_header));
        assertEquals(View.VISIBLE, card.findViewById(R.id.recyclerview_translate_antonyms_contents).getVisibility());
        // Idling first lets any pending history write land before the check that "big" was not
        // kept.
        idle();
        assertFalse(history().exists("big"));
    }

    @Test
    public void tappingARelatedWordLooksItUp() {
        search("car");
        View card = row(results(), 1);
        // The chip cloud is the first child of the synonyms contents, and its chip 0 reads
        // "Automobile".
        ChipCloud synonyms = (ChipCloud) ((android.view.ViewGroup) card.findViewById(R.id.recyclerview_translate_synonyms_contents)).getChildAt(0);
        assertEquals("Automobile", ((TextView) synonyms.getChildAt(0)).getText().toString());

        // Tapping a chip looks its word up as a new search and keeps it in history.
        tap(synonyms.getChildAt(0));

        assertEquals("Automobile", field().getText().toString());
        assertEquals("A motor vehicle with four wheels, usually driven by an engine",
                ((RvTranslateItem) resultAdapter().getItem(1)).getDefinition().getCapText());
        waitFor(() -> history().exists("automobile"));

        // A kind-of chip is looked up the same way.
        card = row(results(), 1);
        tap(card.findViewById(R.id.recyclerview_translate_hypernyms_header));
        ChipCloud kindOf = (ChipCloud) ((android.view.ViewGroup) card.findViewById(R.id.recyclerview_translate_hypernyms_contents)).getChildAt(0);
        tap(kindOf.getChildAt(0));
        assertEquals("Vehicle", field().getText().toString());
    }

    @Test
    public void theFavoriteButtonAddsAndRemovesTheWordAndTheFavoritesTabFollows() {
        search("cat");
        // The favorite button is the same view across searches, so it is looked up once.
        View favorite = screen.findViewById(R.id.fragment_translate_result_favorite);
        RecyclerView favorites = fragment(main, FavoritesFragment.class).getView().findViewById(R.id.fragment_favorites_recyclerview);

        tap(favorite);
        // The toast confirms the add, and the favorites list then shows two rows for the one word.
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(App.getInstance().getDB().getFavorite().exists("cat"));
        waitFor(() -> favorites.getAdapter() != null && favorites.getAdapter().getItemCount() == 2);

        // Deleted in the Favorites tab's edit mode, the word is added again here.
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Switching to the Favorites tab first makes its edit menu item act on that list.
        pager.setCurrentItem(1);
        idle();
        shadowOf(main).clickMenuItem(R.id.action_edit);
        tap(row(favorites, 1).findViewById(R.id.fragment_favorites_recyclerview_item_delete));
        assertFalse(App.getInstance().getDB().getFavorite().exists("cat"));
        pager.setCurrentItem(0);
        idle();
        // Back on the translate tab, the same button adds the word again, so the button follows a
        // delete made in the other tab.
        tap(favorite);
        assertTrue(App.getInstance().getDB().getFavorite().exists("cat"));
        waitFor(() -> favorites.getAdapter().getItemCount() == 2);

        // A third tap removes the word, the list empties and the empty message shows.
        tap(favorite);
        assertFalse(App.getInstance().getDB().getFavorite().exists("cat"));
        waitFor(() -> favorites.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, fragment(main, FavoritesFragment.class).getView()
                .findViewById(R.id.fragment_favorites_empty_message).getVisibility());
    }

    @Test
    public void anAsyncFavoriteAddReportsOnlyTheRowItWrote() {
        TRealmFavorite favorites = App.getInstance().getDB().getFavorite();
        List<Object> got = new ArrayList<>();
        // The callback gets the Favorite that was written, or null when nothing was written.
        favorites.add("dog", (e, result) -> got.add(result));
        waitFor(() -> got.size() == 1);
        assertEquals("dog", ((Favorite) got.get(0)).getWord().getText());
        // A word that the dictionary lacks writes nothing.
        favorites.add("zzz", (e, result) -> got.add(result));
        waitFor(() -> got.size() == 2);
        // For "zzz" the callback is still called, but with a null result.
        assertNull(got.get(1));
    }

    @Test
    public void theWordAndASenseAreReadAloud() throws InterruptedException {
        search("dog");
        View speak = screen.findViewById(R.id.fragment_translate_result_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        // The shadow belongs to the latest TextToSpeech instance, the one whose init setup
        // reported.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

        tap(speak);
        // The result's speak button reads the word, and a card's speak button reads that sense's
        // definition.
        assertEquals("dog", tts.getLastSpokenText());

        tap(row(results(), 1).findViewById(R.id.recyclerview_translate_card_speak));
        assertEquals("a domesticated animal kept as a pet or for work, related to the wolf", tts.getLastSpokenText());

        // Long press: read N times.
        tts.clearLastSpokenText();
        speak.performLongClick();
        idle();
        // The long press opens a dialog whose seek bar sets how many times to read, and its label
        // follows the bar value.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.dialog_read_seek_bar)).setProgress(3);
        assertEquals("3", ((TextView) dialog.findViewById(R.id.dialog_read_progress)).getText().toString());
        // The list size before OK is recorded, so only the readings that follow are compared.
        int before = tts.getSpokenTextList().size();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("dog", tts.getLastSpokenText());

        // After the 3 readings, a speak tap and a sense's speak button each read once.
        waitFor(() -> tts.getSpokenTextList().size() == before + 3);
        tap(speak);
        tap(row(results(), 1).findViewById(R.id.recyclerview_translate_card_speak));
        // The sleep leaves room for any further reading that was already scheduled. The list must
        // still hold exactly the three repeats and then one reading for each tap.
        Thread.sleep(700);
        idle();
        assertEquals(Arrays.asList("dog", "dog", "dog", "dog", "a domesticated animal kept as a pet or for work, related to the wolf"),
                tts.getSpokenTextList().subList(before, tts.getSpokenTextList().size()));
    }

    @Test
    public void aSenseIsCopiedAndShared() {
        search("fast");
        View card = row(results(), 1);

        tap(card.findViewById(R.id.recyclerview_translate_card_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the word, then the definition, then numbered examples, synonyms and
        // antonyms, with blank lines between the blocks.
        String text = "Fast\n\nMoving or able to move quickly\n\nExamples:\n1. A fast car\n\nSynonyms:\nQuick\n\nAntonyms:\nSlow";
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Share wraps a SEND intent with the same text inside a chooser.
        tap(card.findViewById(R.id.recyclerview_translate_card_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theWebButtonOffersWebWiktionaryAndWikipedia() {
        search("water");
        tap(screen.findViewById(R.id.fragment_translate_result_web));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The dialog offers three items, and item 2 opens Wikipedia with the word as the page
        // path.
        assertEquals(3, dialog.getItems().length);

        dialog.clickOnItem(2);
        Intent wikipedia = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wikipedia.getAction());
        assertEquals("http://en.wikipedia.org/wiki/water", wikipedia.getDataString());
    }

    @Test
    public void voiceInputFillsTheFieldAndASingleMatchIsLookedUpAndKept() {
        // The device has a speech recognizer.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.voice";
        recognizer.activityInfo.name = "Recognizer";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        search("");
        View mic = screen.findViewById(R.id.fragment_translate_speech_to_text);
        assertEquals(View.VISIBLE, mic.getVisibility());

        tap(mic);
        // The mic asks for recognition in English, with "en" as the language extra.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("en", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        ArrayList<String> heard = new ArrayList<>();
        heard.add("walk");
        // The result is delivered back as a list with one match, "walk", which is looked up and
        // kept in history.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        waitFor(() -> history().exists("walk"));
        assertEquals("walk", field().getText().toString());
        assertEquals("Verb", resultAdapter().getItem(0).toString());
    }

    @Test
    public void textFromOtherAppsIsLookedUpAndProcessTextIsKeptInHistory() {
        // Text shared by SEND has its surrounding spaces removed and is looked up as "slow", but
        // the last check shows it is not kept in history.
        mainController.pause().newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, " slow ")).resume();
        waitFor(() -> "slow".equals(field().getText().toString()));
        assertEquals("Adjective", resultAdapter().getItem(0).toString());

        // PROCESS_TEXT looks "soft" up and keeps it in history.
        mainController.pause().newIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "soft")).resume();
        waitFor(() -> history().exists("soft"));
        assertEquals("soft", field().getText().toString());
        assertFalse(history().exists("slow"));
    }
}
