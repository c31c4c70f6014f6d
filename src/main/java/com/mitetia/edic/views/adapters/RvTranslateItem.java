/*
 * Turns one dictionary definition into a FlexibleAdapter item and renders it as a card with a
 * title and five collapsible sections: examples, synonyms, antonyms, hypernyms and hyponyms. The
 * adapter calls createViewHolder to build a holder and bindViewHolder for each bind. bind stores
 * the WordDefinition, builds a chip click listener and calls updateView, which fills every section
 * from the definition's lists and hides the empty ones. Each section's open or closed flag lives
 * on the WordDefinition, so a recycled holder restores it without animation. Header clicks notify
 * the adapter's listeners if any are set, flip the flag and animate the change, and every font
 * size derives from the adapter's getFontSize.
 */
package com.mitetia.edic.views.adapters;

import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitetia.edic.Helpers.Utils;
import com.mitetia.edic.R;
import com.mitetia.edic.core.models.StringItem;
import com.mitetia.edic.core.models.Word;
import com.mitetia.edic.core.models.WordDefinition;
import com.mitetia.edic.core.models.WordList;
import com.mitetia.edic.views.BasicRecyclerViewAdapter;
import com.mitetia.edic.views.chipcloud.ChipClickListener;
import com.mitetia.edic.views.chipcloud.ChipCloud;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.realm.RealmList;

import java.util.List;

public class RvTranslateItem extends AbstractFlexibleItem<RvTranslateItem.ViewHolder> {

    /**
     * Definition shown by this item. equals, hashCode and toString all read its text.
     */
    private WordDefinition mItem;

    public RvTranslateItem(WordDefinition item) {
        mItem = item;
    }

    public WordDefinition getDefinition() {
        return mItem;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when their definitions have the same text, whatever their samples,
        // related words or section flags. Anything that is not a RvTranslateItem compares unequal.
        if (o instanceof RvTranslateItem) {
            RvTranslateItem inItem = (RvTranslateItem) o;
            return this.getDefinition().getText().equals(inItem.getDefinition().getText());
        }
        return false;
    }

    /**
     * From the same text as equals, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        return mItem.getText().hashCode();
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The ViewHolder constructor casts this adapter to RvTranslationAdapter, so the item works
        // only inside that adapter type.
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // Payloads are ignored: every bind redraws the whole card from mItem.
        holder.bind(mItem);
    }

    @Override
    public String toString() {
        return mItem.getText();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_translate_recyclerview_item;
    }

    public class ViewHolder extends FlexibleViewHolder implements View.OnClickListener {
        /**
         * Rebuilt on each bind and shared by every chip cloud on the card. It forwards a tapped
         * chip's text to the adapter's listeners.
         */
        private ChipClickListener mChipListener;
        @BindView(R.id.recyclerview_translate_text)
        TextView mTitle;
        @BindView(R.id.recyclerview_translate_examples)
        LinearLayout mExamples;
        @BindView(R.id.recyclerview_translate_examples_title)
        TextView mExamplesTitle;
        @BindView(R.id.recyclerview_translate_examples_contents)
        LinearLayout mExamplesContents;
        @BindView(R.id.recyclerview_translate_examples_collapse)
        ImageButton mExamplesCollapse;
        @BindView(R.id.recyclerview_translate_examples_list)
        RecyclerView mExamplesList;
        @BindView(R.id.recyclerview_translate_synonyms)
        LinearLayout mSynonyms;
        @BindView(R.id.recyclerview_translate_synonyms_title)
        TextView mSynonymsTitle;
        @BindView(R.id.recyclerview_translate_synonyms_contents)
        LinearLayout mSynonymsContents;
        @BindView(R.id.recyclerview_translate_synonyms_collapse)
        ImageButton mSynonymsCollapse;
        @BindView(R.id.recyclerview_translate_antonyms)
        LinearLayout mAntonyms;
        @BindView(R.id.recyclerview_translate_antonyms_title)
        TextView mAntonymsTitle;
        @BindView(R.id.recyclerview_translate_antonyms_contents)
        LinearLayout mAntonymsContents;
        @BindView(R.id.recyclerview_translate_antonyms_collapse)
        ImageButton mAntonymsCollapse;
        @BindView(R.id.recyclerview_translate_hypernyms)
        LinearLayout mHypernyms;
        @BindView(R.id.recyclerview_translate_hypernyms_title)
        TextView mHypernymsTitle;
        @BindView(R.id.recyclerview_translate_hypernyms_contents)
        LinearLayout mHypernymsContents;
        @BindView(R.id.recyclerview_translate_hypernyms_collapse)
        ImageButton mHypernymsCollapse;
        @BindView(R.id.recyclerview_translate_hyponyms)
        LinearLayout mHyponyms;
        @BindView(R.id.recyclerview_translate_hyponyms_title)
        TextView mHyponymsTitle;
        @BindView(R.id.recyclerview_translate_hyponyms_contents)
        LinearLayout mHyponymsContents;
        @BindView(R.id.recyclerview_translate_hyponyms_collapse)
        ImageButton mHyponymsCollapse;
        /**
         * Owning adapter. It supplies the context, the font size and the click listeners.
         */
        private RvTranslationAdapter mAdapter;
        /**
         * Definition currently shown. It also stores each section's open or closed flag, which is
         * why the flags survive holder recycling.
         */
        private WordDefinition item;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // ButterKnife.bind must run before any bound field is used.
            ButterKnife.bind(this, itemView);
            mAdapter = (RvTranslationAdapter) adapter;
        }

        public void bind(WordDefinition item) {
            this.item = item;

            mChipListener = new ChipClickListener() {
                /**
                 * Triggered when a chip is clicked.
                 *
                 * @param text text label of clicked chip.
                 */
                @Override
                public void onClick(String text) {
                    // Listeners are looked up at click time, so a listener set on the adapter
                    // after binding is still reached, and a null listener set is skipped.
                    if (mAdapter != null && mAdapter.getListeners() != null) {
                        mAdapter.getListeners().onTagClick(text);
                    }
                }
            };
            // updateView reads item, so this call must come after the assignment above.
            updateView();
        }

        private void updateView() {
            // With no definition nothing is redrawn, and the card keeps whatever an earlier bind
            // left in it.
            if (item == null) {
                return;
            }

            // Base size in sp. With 16, example rows get 13 and chips get 12, and the setFontSize
            // call at the end gives the title 17 and the section titles 15.
            float fontSize = mAdapter.getFontSize();
            // Forcing CapText
            if (this.item.getText().startsWith("(")) {
                // If the definition starts with the category name ex. (اسم مؤنث)
                // the category is shown highlighted before the body.
                int pos = this.item.getText().indexOf(")");
                // For "(noun) house", pos is 5 and prefix is "noun". body starts at 4 + 2 = 6,
                // just past the parentheses, giving " house", which trims to "house". The text
                // must contain ')', or substring(1, -1) throws.
                String prefix = this.item.getText().substring(1, pos);
                String body = this.item.getText().substring(prefix.length() + 2);
                // The category becomes a colored run on a light background, set apart from the
                // body by spaces. Html.fromHtml turns this markup into styled text for mTitle.
                String head = "<span style=\"background-color:#eff0f1;\">&nbsp;" +
                        "<font color='#2B91AF'>" +
                        Utils.getCapText(prefix.trim()) +
                        "</font>&nbsp;" +
                        "</span>" +
                        "  " +
                        Utils.getCapText(body.trim());
                mTitle.setText(Html.fromHtml(head));
            } else {
                mTitle.setText(this.item.getCapText());
            }

            RealmList<StringItem> examples = this.item.getSamples();

            // Each section starts hidden and is shown only when its list is non-null and
            // non-empty. This keeps a recycled holder from showing the previous definition's
            // section.
            mExamples.setVisibility(View.GONE);
            if (examples != null && examples.size() > 0) {
                String[] contents = new String[examples.size()];
                for (int i = 0; i < examples.size(); i++) {
                    // Entries are numbered from 1, so three samples become "1. a", "2. b", "3. c".
                    contents[i] = String.valueOf(i + 1) + ". " + examples.get(i).getCapText();
                }

                // A new inner adapter and layout manager are made on every bind, replacing
                // whatever the recycled holder's list held.
                BasicRecyclerViewAdapter adapter = new BasicRecyclerViewAdapter(mAdapter.getContext(), contents);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mAdapter.getContext());

                adapter.setFontSize(fontSize - 3);
                mExamplesList.setLayoutManager(layoutManager);
                mExamplesList.setAdapter(adapter);
                mExamples.setVisibility(View.VISIBLE);
                // The saved flag is applied without animation, so rebinding does not replay an
                // expand or collapse.
                updateExamplesView(false);
            }

            RealmList<Word> synonyms = this.item.getSynonyms();

            mSynonyms.setVisibility(View.GONE);
            if (synonyms != null && synonyms.size() > 0) {
                ChipCloud chipCloud = new ChipCloud(mAdapter.getContext());
                String[] words = new String[synonyms.size()];
                for (int i = 0; i < synonyms.size(); i++) {
                    words[i] = synonyms.get(i).getCapText();
                }
                chipCloud.setFontSize(fontSize - 4);
                chipCloud.setClickListener(mChipListener);
                chipCloud.addChips(words);
                // Cleared only when there are synonyms. With none, the old cloud stays, but the
                // whole section is GONE.
                mSynonymsContents.removeAllViews();
                mSynonymsContents.addView(chipCloud, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                mSynonyms.setVisibility(View.VISIBLE);
                updateSynonymsView(false);
            }

            RealmList<Word> antonyms = this.item.getAntonyms();

            mAntonyms.setVisibility(View.GONE);
            if (antonyms != null && antonyms.size() > 0) {
                ChipCloud chipCloud = new ChipCloud(mAdapter.getContext());
                String[] words = new String[antonyms.size()];
                for (int i = 0; i < antonyms.size(); i++) {
                    words[i] = antonyms.get(i).getCapText();
                }
                chipCloud.setFontSize(fontSize - 4);
                chipCloud.setClickListener(mChipListener);
                chipCloud.addChips(words);
                mAntonymsContents.removeAllViews();
                mAntonymsContents.addView(chipCloud, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                mAntonyms.setVisibility(View.VISIBLE);
                updateAntonymsView(false);
            }

            RealmList<WordList> hypernyms = this.item.getHypernyms();

            mHypernyms.setVisibility(View.GONE);
            // Cleared before the check because the loop below adds one chip cloud per group rather
            // than replacing a single child.
            mHypernymsContents.removeAllViews();
            if (hypernyms != null && hypernyms.size() > 0) {
                // Colors alternate per group so that neighbouring clouds can be told apart: groups
                // 0, 1 and 2 get chipGroupA, chipGroupB and chipGroupA.
                int chipColor = R.color.chipGroupA;
                for (int k = 0; k < hypernyms.size(); k++) {
                    ChipCloud chipCloud = new ChipCloud(mAdapter.getContext());
                    // Each WordList becomes its own cloud. An empty WordList still adds an empty
                    // cloud.
                    String[] words = new String[hypernyms.get(k).getItems().size()];
                    for (int i = 0; i < hypernyms.get(k).getItems().size(); i++) {
                        words[i] = hypernyms.get(k).getItems().get(i).getCapText();
                    }

                    chipCloud.setFontSize(fontSize - 4);
                    chipCloud.setColor(ContextCompat.getColor(mAdapter.getContext(), chipColor));
                    chipCloud.setClickListener(mChipListener);
                    chipCloud.addChips(words);
                    mHypernymsContents.addView(chipCloud, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (chipColor == R.color.chipGroupA) {
                        chipColor = R.color.chipGroupB;
                    } else {
                        chipColor = R.color.chipGroupA;
                    }
                }
                mHypernyms.setVisibility(View.VISIBLE);
                updateHypernymsView(false);
            }

            RealmList<WordList> hyponyms = this.item.getHyponyms();

            mHyponyms.setVisibility(View.GONE);
            mHyponymsContents.removeAllViews();
            // Built the same way as hypernyms: one cloud per group, with colors alternating from
            // chipGroupA.
            if (hyponyms != null && hyponyms.size() > 0) {
                int chipColor = R.color.chipGroupA;
                for (int k = 0; k < hyponyms.size(); k++) {
                    ChipCloud chipCloud = new ChipCloud(mAdapter.getContext());
                    String[] words = new String[hyponyms.get(k).getItems().size()];
                    for (int i = 0; i < hyponyms.get(k).getItems().size(); i++) {
                        words[i] = hyponyms.get(k).getItems().get(i).getCapText();
                    }

                    chipCloud.setFontSize(fontSize - 4);
                    chipCloud.setColor(ContextCompat.getColor(mAdapter.getContext(), chipColor));
                    chipCloud.setClickListener(mChipListener);
                    chipCloud.addChips(words);
                    mHyponymsContents.addView(chipCloud, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (chipColor == R.color.chipGroupA) {
                        chipColor = R.color.chipGroupB;
                    } else {
                        chipColor = R.color.chipGroupA;
                    }
                }
                mHyponyms.setVisibility(View.VISIBLE);
                updateHyponymsView(false);
            }

            // Applied last so the title sizes follow the adapter's current size on every bind.
            setFontSize(mAdapter.getFontSize());
        }

        public void setFontSize(float fontSize) {
            // The title is one sp larger and the section titles one sp smaller than the given
            // size. Only these six text views change here; example rows and chips got their sizes
            // in updateView.
            this.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 1);
            this.mExamplesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 1);
            this.mSynonymsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 1);
            this.mAntonymsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 1);
            this.mHypernymsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 1);
            this.mHyponymsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 1);
        }

        /**
         * Shows or hides the examples section according to its saved state.
         */
        private void updateExamplesView(boolean animate) {
            // A true flag opens the section with an up arrow, and false closes it with a down
            // arrow. The four methods below do the same for their own flags.
            if (item.isSamplesState())
                showSection(mExamplesContents, mExamplesCollapse, animate);
            else
                hideSection(mExamplesContents, mExamplesCollapse, animate);
        }

        private void updateSynonymsView(boolean animate) {
            if (item.isSynonymsState())
                showSection(mSynonymsContents, mSynonymsCollapse, animate);
            else
                hideSection(mSynonymsContents, mSynonymsCollapse, animate);
        }

        private void updateAntonymsView(boolean animate) {
            if (item.isAntonymsState())
                showSection(mAntonymsContents, mAntonymsCollapse, animate);
            else
                hideSection(mAntonymsContents, mAntonymsCollapse, animate);
        }

        private void updateHypernymsView(boolean animate) {
            if (item.isHypernymsState())
                showSection(mHypernymsContents, mHypernymsCollapse, animate);
            else
                hideSection(mHypernymsContents, mHypernymsCollapse, animate);
        }

        private void updateHyponymsView(boolean animate) {
            if (item.isHyponymsState())
                showSection(mHyponymsContents, mHyponymsCollapse, animate);
            else
                hideSection(mHyponymsContents, mHyponymsCollapse, animate);
        }

        /**
         * Listeners are told first, with getAdapterPosition, which can be RecyclerView.NO_POSITION
         * during a layout change. Then the flag is flipped on the definition and the section
         * animates to its new state.
         */
        @OnClick({R.id.recyclerview_translate_examples_header, R.id.recyclerview_translate_examples_collapse})
        public void onExamplesHeaderClicked(View view) {
            if (mAdapter != null && mAdapter.getListeners() != null) {
                mAdapter.getListeners().onExamplesClick(view, getAdapterPosition());
            }
            boolean samplesState = !item.isSamplesState();
            item.setSamplesState(samplesState);
            updateExamplesView(true);
        }

        @OnClick({R.id.recyclerview_translate_synonyms_header, R.id.recyclerview_translate_synonyms_collapse})
        public void onSynonymHeaderClicked(View view) {
            if (mAdapter != null && mAdapter.getListeners() != null) {
                mAdapter.getListeners().onSynonymsClick(view, getAdapterPosition());
            }
            boolean synonymsState = !item.isSynonymsState();
            item.setSynonymsState(synonymsState);
            updateSynonymsView(true);
        }

        @OnClick({R.id.recyclerview_translate_antonyms_header, R.id.recyclerview_translate_antonyms_collapse})
        public void onAntonymsHeaderClicked(View view) {
            if (mAdapter != null && mAdapter.getListeners() != null) {
                mAdapter.getListeners().onAntonymsClick(view, getAdapterPosition());
            }
            boolean antonymsState = !item.isAntonymsState();
            item.setAntonymsState(antonymsState);
            updateAntonymsView(true);
        }

        @OnClick({R.id.recyclerview_translate_hypernyms_header, R.id.recyclerview_translate_hypernyms_collapse})
        public void onHypernymsHeaderClicked(View view) {
            if (mAdapter != null && mAdapter.getListeners() != null) {
                mAdapter.getListeners().onAntonymsClick(view, getAdapterPosition());
            }
            boolean hypernymsState = !item.isHypernymsState();
            item.setHypernymsState(hypernymsState);
            updateHypernymsView(true);
        }

        @OnClick({R.id.recyclerview_translate_hyponyms_header, R.id.recyclerview_translate_hyponyms_collapse})
        public void onHyponymsHeaderClicked(View view) {
            if (mAdapter != null && mAdapter.getListeners() != null) {
                mAdapter.getListeners().onAntonymsClick(view, getAdapterPosition());
            }
            boolean hyponymsState = !item.isHyponymsState();
            item.setHyponymsState(hyponymsState);
            updateHyponymsView(true);
        }

        /**
         * Card actions only forward the view and position to the listeners. Nothing on the card
         * itself changes.
         */
        @OnClick(R.id.recyclerview_translate_card_speak)
        public void onTTSClicked(View view) {
            if (mAdapter != null && mAdapter.getListeners() != null) {
                mAdapter.getListeners().onTTSClick(view, getAdapterPosition());
            }
        }

        @OnClick(R.id.recyclerview_translate_card_copy)
        public void onCopyClicked(View view) {
            if (mAdapter != null && mAdapter.getListeners() != null) {
                mAdapter.getListeners().onCopyClick(view, getAdapterPosition());
            }
        }

        @OnClick(R.id.recyclerview_translate_card_share)
        public void onShareClicked(View view) {
            if (mAdapter != null && mAdapter.getListeners() != null) {
                mAdapter.getListeners().onShareClick(view, getAdapterPosition());
            }
        }

        /**
         * Without animation the height is reset to WRAP_CONTENT, because an earlier animated
         * collapse leaves a fixed, shrunken height in the layout params.
         */
        private void showSection(LinearLayout contents, ImageButton caption, boolean animate) {
            if (!animate) {
                caption.setImageResource(R.drawable.ic_arrow_up);
                contents.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contents.setVisibility(View.VISIBLE);
            } else {
                // expand makes the contents visible and fades them in. The arrow flips at once,
                // not when the fade ends.
                expand(contents, caption);
                caption.setImageResource(R.drawable.ic_arrow_up);
            }
        }

        private void hideSection(LinearLayout contents, ImageButton caption, boolean animate) {
            if (!animate) {
                caption.setImageResource(R.drawable.ic_arrow_down);
                // Without animation only the visibility changes, and the height is left as it was.
                contents.setVisibility(View.GONE);
            } else {
                collapse(contents, caption);
                caption.setImageResource(R.drawable.ic_arrow_down);
            }
        }

        public void expand(View v, ImageButton collapse) {
            v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int targetHeight = v.getMeasuredHeight();

            // Height is reset for the same reason as in showSection: collapse leaves its last
            // shrunken height in the layout params. The contents then fade from 0 to 1 over 400
            // ms.
            v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setVisibility(View.VISIBLE);

            Animation a = new AlphaAnimation(0.00f, 1.00f);
            a.setDuration(400);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(a);
            v.startAnimation(set);
        }

        public void collapse(final View v, ImageButton collapse) {
            // The starting height is the last measured one, so the contents should have been laid
            // out. At 0 the duration is 0 and the section simply hides.
            final int initialHeight = v.getMeasuredHeight();
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if(interpolatedTime == 1){
                        v.setVisibility(View.GONE);
                    }else{
                        // Height shrinks linearly with the interpolated time. For 300 px at 0.25
                        // it is 300 - 75 = 225 px, and at 1 the view goes GONE instead of being
                        // set to 0.
                        v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    // Reports that bounds change on every frame, so the layout requests made above
                    // take effect while the animation runs.
                    return true;
                }
            };

            // 1dp/ms
            a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);
        }
    }
}
