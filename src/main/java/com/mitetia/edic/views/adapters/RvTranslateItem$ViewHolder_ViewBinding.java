/*
 * Connects a RvTranslateItem.ViewHolder to the views of its item layout and wires up its click
 * handlers. The constructor looks up every required view under the given root and stores most of
 * them in the holder's fields. It also installs thirteen debounced click listeners that forward to
 * the holder's handler methods, and keeps each clicked view in a field of this class. unbind
 * reverses that work by clearing the holder's view fields and detaching every listener. It may be
 * called only once per binding.
 */
package com.mitetia.edic.views.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitetia.edic.R;

public class RvTranslateItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private RvTranslateItem.ViewHolder target;

  /**
   * Each View field below holds one view that got a click listener in the constructor. It is kept
   * only so unbind can remove that listener and drop the reference.
   */
  private View view2131296744;

  private View view2131296729;

  private View view2131296754;

  private View view2131296738;

  private View view2131296749;

  private View view2131296736;

  private View view2131296752;

  private View view2131296727;

  private View view2131296742;

  private View view2131296747;

  private View view2131296734;

  private View view2131296731;

  private View view2131296732;

  /**
   * The root view must contain every id used here. The findRequiredView calls throw
   * IllegalStateException naming the field or method when an id is absent, and the typed lookups
   * and castView also throw when a view has a different class.
   */
  public RvTranslateItem$ViewHolder_ViewBinding(final RvTranslateItem.ViewHolder target,
      View source) {
    // The anonymous listeners below read the final parameter target, not this field, so they keep
    // calling the holder until unbind detaches them.
    this.target = target;

    // Scratch reference reused for each view that needs both a holder field and a listener, or a
    // listener alone.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_text, "field 'mTitle'", TextView.class);
    target.mExamples = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_examples, "field 'mExamples'", LinearLayout.class);
    target.mExamplesTitle = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_examples_title, "field 'mExamplesTitle'", TextView.class);
    target.mExamplesContents = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_examples_contents, "field 'mExamplesContents'", LinearLayout.class);
    // The collapse button is fetched once as a plain View so that the same object can be cast into
    // the holder field, remembered for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_examples_collapse, "field 'mExamplesCollapse' and method 'onExamplesHeaderClicked'");
    target.mExamplesCollapse = Utils.castView(view, R.id.recyclerview_translate_examples_collapse, "field 'mExamplesCollapse'", ImageButton.class);
    view2131296738 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // handled the previous one, so a quick double tap does not toggle the section twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExamplesHeaderClicked(p0);
      }
    });
    // The nested examples list only gets a field. Like the containers, titles and contents, it has
    // no listener.
    target.mExamplesList = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_examples_list, "field 'mExamplesList'", RecyclerView.class);
    target.mSynonyms = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_synonyms, "field 'mSynonyms'", LinearLayout.class);
    target.mSynonymsTitle = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_synonyms_title, "field 'mSynonymsTitle'", TextView.class);
    target.mSynonymsContents = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_synonyms_contents, "field 'mSynonymsContents'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_synonyms_collapse, "field 'mSynonymsCollapse' and method 'onSynonymHeaderClicked'");
    target.mSynonymsCollapse = Utils.castView(view, R.id.recyclerview_translate_synonyms_collapse, "field 'mSynonymsCollapse'", ImageButton.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSynonymHeaderClicked(p0);
      }
    });
    target.mAntonyms = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_antonyms, "field 'mAntonyms'", LinearLayout.class);
    target.mAntonymsTitle = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_antonyms_title, "field 'mAntonymsTitle'", TextView.class);
    target.mAntonymsContents = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_antonyms_contents, "field 'mAntonymsContents'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_antonyms_collapse, "field 'mAntonymsCollapse' and method 'onAntonymsHeaderClicked'");
    target.mAntonymsCollapse = Utils.castView(view, R.id.recyclerview_translate_antonyms_collapse, "field 'mAntonymsCollapse'", ImageButton.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntonymsHeaderClicked(p0);
      }
    });
    target.mHypernyms = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_hypernyms, "field 'mHypernyms'", LinearLayout.class);
    target.mHypernymsTitle = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_hypernyms_title, "field 'mHypernymsTitle'", TextView.class);
    target.mHypernymsContents = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_hypernyms_contents, "field 'mHypernymsContents'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_hypernyms_collapse, "field 'mHypernymsCollapse' and method 'onHypernymsHeaderClicked'");
    target.mHypernymsCollapse = Utils.castView(view, R.id.recyclerview_translate_hypernyms_collapse, "field 'mHypernymsCollapse'", ImageButton.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHypernymsHeaderClicked(p0);
      }
    });
    target.mHyponyms = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_hyponyms, "field 'mHyponyms'", LinearLayout.class);
    target.mHyponymsTitle = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_hyponyms_title, "field 'mHyponymsTitle'", TextView.class);
    target.mHyponymsContents = Utils.findRequiredViewAsType(source, R.id.recyclerview_translate_hyponyms_contents, "field 'mHyponymsContents'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_hyponyms_collapse, "field 'mHyponymsCollapse' and method 'onHyponymsHeaderClicked'");
    target.mHyponymsCollapse = Utils.castView(view, R.id.recyclerview_translate_hyponyms_collapse, "field 'mHyponymsCollapse'", ImageButton.class);
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHyponymsHeaderClicked(p0);
      }
    });
    // Header views get listeners but no holder fields. Each header and its collapse button call
    // the same handler, so tapping either one toggles that section.
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_examples_header, "method 'onExamplesHeaderClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExamplesHeaderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_synonyms_header, "method 'onSynonymHeaderClicked'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSynonymHeaderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_antonyms_header, "method 'onAntonymsHeaderClicked'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntonymsHeaderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_hypernyms_header, "method 'onHypernymsHeaderClicked'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHypernymsHeaderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_hyponyms_header, "method 'onHyponymsHeaderClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHyponymsHeaderClicked(p0);
      }
    });
    // The three card actions (speak, copy, share) also have no holder fields and only forward the
    // click with the clicked view.
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_card_speak, "method 'onTTSClicked'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTTSClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_card_copy, "method 'onCopyClicked'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerview_translate_card_share, "method 'onShareClicked'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read and cleared before any other work, so a repeated call sees null and throws
    // instead of touching the holder again.
    RvTranslateItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the holder drop its references to this layout's views.
    target.mTitle = null;
    target.mExamples = null;
    target.mExamplesTitle = null;
    target.mExamplesContents = null;
    target.mExamplesCollapse = null;
    target.mExamplesList = null;
    target.mSynonyms = null;
    target.mSynonymsTitle = null;
    target.mSynonymsContents = null;
    target.mSynonymsCollapse = null;
    target.mAntonyms = null;
    target.mAntonymsTitle = null;
    target.mAntonymsContents = null;
    target.mAntonymsCollapse = null;
    target.mHypernyms = null;
    target.mHypernymsTitle = null;
    target.mHypernymsContents = null;
    target.mHypernymsCollapse = null;
    target.mHyponyms = null;
    target.mHyponymsTitle = null;
    target.mHyponymsContents = null;
    target.mHyponymsCollapse = null;

    // Each listener is set to null before its field is cleared. The listeners capture target, so
    // leaving them attached would keep the holder reachable from the views.
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
  }
}
