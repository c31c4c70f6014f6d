/*
 * Carries a word to translate and whether it should be added to history; FavoritesFragment posts
 * it with false.
 */
package com.mitetia.edic.events;

public class ETranslationHandler {
    private String word;
    /**
     * Optional tag, null unless setTag is called after construction.
     */
    private String tag;
    private boolean addToHistory;

    public ETranslationHandler(String text, boolean addToHistory) {
        this.word = text;
        this.addToHistory = addToHistory;
    }

    public String getWord() {
        return word;
    }

    public boolean isAddToHistory() {
        return addToHistory;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
