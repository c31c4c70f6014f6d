/*
 * Generated ButterKnife binding for TranslateFragment: the constructor finds required views in the
 * inflated layout, assigns them to the fragment's fields, and wires five image buttons to the
 * fragment's click methods. Each button's View is also kept in a field of this binding so unbind
 * can detach its listener. unbind may run only once; it nulls the fragment's fields and then
 * removes the listeners.
 */
package com.mitetia.edic.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitetia.edic.R;

public class TranslateFragment_ViewBinding implements Unbinder {
  private TranslateFragment target;

  /**
   * The clickable views are kept here rather than read back from the fragment, because unbind
   * nulls the fragment's fields before it removes the listeners.
   */
  private View favoriteClickView;

  private View webClickView;

  private View speakClickView;

  private View speechClickView;

  private View clearClickView;

  public TranslateFragment_ViewBinding(final TranslateFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.fragment_translate_search, "field 'searchView'", LinearLayout.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.fragment_translate_result, "field 'resultView'", FrameLayout.class);
    target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_translate_search_recyclerview, "field 'sRecyclerView'", RecyclerView.class);
    target.rRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_translate_result_recyclerview, "field 'rRecyclerView'", RecyclerView.class);
    target.mSearchProgress = Utils.findRequiredViewAsType(source, R.id.fragment_translate_search_progress, "field 'mSearchProgress'", ProgressBar.class);
    target.tView = Utils.findRequiredViewAsType(source, R.id.fragment_translate_text, "field 'tView'", EditText.class);
    // Reused for each button: it is found once, cast for the fragment's field, and the same View
    // then gets the listener.
    View view;
    // The description names the field and the method, and it appears in the exception if the view
    // is absent.
    view = Utils.findRequiredView(source, R.id.fragment_translate_result_favorite, "field 'bFavorite' and method 'onFavoriteClick'");
    target.bFavorite = Utils.castView(view, R.id.fragment_translate_result_favorite, "field 'bFavorite'", ImageButton.class);
    favoriteClickView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled, so a
    // quick double tap reaches onFavoriteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFavoriteClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_translate_result_web, "field 'bWeb' and method 'onWebClick'");
    target.bWeb = Utils.castView(view, R.id.fragment_translate_result_web, "field 'bWeb'", ImageButton.class);
    webClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWebClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_translate_result_speak, "field 'bSpeak' and method 'onSpeakClick'");
    target.bSpeak = Utils.castView(view, R.id.fragment_translate_result_speak, "field 'bSpeak'", ImageButton.class);
    speakClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpeakClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_translate_speech_to_text, "field 'bSpeech' and method 'onSpeechClick'");
    target.bSpeech = Utils.castView(view, R.id.fragment_translate_speech_to_text, "field 'bSpeech'", ImageButton.class);
    speechClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpeechClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_translate_clear, "field 'bClear' and method 'onTextViewClearClick'");
    target.bClear = Utils.castView(view, R.id.fragment_translate_clear, "field 'bClear'", ImageButton.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTextViewClearClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TranslateFragment target = this.target;
    // The target is cleared first, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.resultView = null;
    target.sRecyclerView = null;
    target.rRecyclerView = null;
    target.mSearchProgress = null;
    target.tView = null;
    target.bFavorite = null;
    target.bWeb = null;
    target.bSpeak = null;
    target.bSpeech = null;
    target.bClear = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the views no
    // longer reach it.
    favoriteClickView.setOnClickListener(null);
    favoriteClickView = null;
    webClickView.setOnClickListener(null);
    webClickView = null;
    speakClickView.setOnClickListener(null);
    speakClickView = null;
    speechClickView.setOnClickListener(null);
    speechClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
  }
}
