/*
 * Realm model for one sense of a word: its text, part of speech, familiarity score, example
 * sentences, and linked synonyms, antonyms, hypernym and hyponym groups. Fields marked @Ignore are
 * never written to the database. That covers id and the five State flags, which live only on the
 * Java object and are read and set only through their accessor pairs.
 */
package com.mitetia.edic.core.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Required;

/**
 * All the following files in "com.mitetia.edic.core.models" are models
 * using in Realm database.
 */
public class WordDefinition extends RealmObject {

    @Ignore
    private int id;

    @Required
    private String text;

    private String pos;
    /**
     * TRealmTranslate sorts definitions by this value, ascending in getCommonDefinition and
     * descending in getFirstTranslation.
     */
    private int familiarity;
    private RealmList<StringItem> samples;
    private RealmList<Word> antonyms;
    private RealmList<Word> synonyms;
    /**
     * Hypernyms and hyponyms hold WordList groups, each wrapping a list of Word, rather than Word
     * objects directly.
     */
    private RealmList<WordList> hypernyms;
    private RealmList<WordList> hyponyms;

    // State
    @Ignore
    private boolean samplesState;
    /**
     * Like samplesState, each flag defaults to false and is kept only in memory.
     */
    @Ignore
    private boolean synonymsState;
    @Ignore
    private boolean antonymsState;
    @Ignore
    private boolean hypernymsState;
    @Ignore
    private boolean hyponymsState;

    public WordDefinition() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public int getFamiliarity() {
        return familiarity;
    }

    public void setFamiliarity(int familiarity) {
        this.familiarity = familiarity;
    }

    public RealmList<StringItem> getSamples() {
        return samples;
    }

    public void setSamples(RealmList<StringItem> samples) {
        this.samples = samples;
    }

    public RealmList<Word> getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(RealmList<Word> synonyms) {
        this.synonyms = synonyms;
    }

    public RealmList<Word> getAntonyms() {
        return antonyms;
    }

    public void setAntonyms(RealmList<Word> antonyms) {
        this.antonyms = antonyms;
    }

    public RealmList<WordList> getHypernyms() {
        return hypernyms;
    }

    public void setHypernyms(RealmList<WordList> hypernyms) {
        this.hypernyms = hypernyms;
    }

    public RealmList<WordList> getHyponyms() {
        return hyponyms;
    }

    public void setHyponyms(RealmList<WordList> hyponyms) {
        this.hyponyms = hyponyms;
    }

    /**
     * Unlike Word.getCapText, which skips only digits, this leaves any non-letter first character
     * unchanged. For example, "noun" becomes "Noun", "(a)" stays as it is, and a first character
     * above 0xff returns the text untouched.
     */
    public String getCapText() {
        if (text == null || text.length() == 0 || text.charAt(0) > 0xff) return text;
        return !Character.isLetter(text.charAt(0)) ?
                text :
                Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public boolean isSamplesState() {
        return samplesState;
    }

    public void setSamplesState(boolean samplesState) {
        this.samplesState = samplesState;
    }

    public boolean isSynonymsState() {
        return synonymsState;
    }

    public void setSynonymsState(boolean synonymsState) {
        this.synonymsState = synonymsState;
    }

    public boolean isAntonymsState() {
        return antonymsState;
    }

    public void setAntonymsState(boolean antonymsState) {
        this.antonymsState = antonymsState;
    }

    public boolean isHypernymsState() {
        return hypernymsState;
    }

    public void setHypernymsState(boolean hypernymsState) {
        this.hypernymsState = hypernymsState;
    }

    public boolean isHyponymsState() {
        return hyponymsState;
    }

    public void setHyponymsState(boolean hyponymsState) {
        this.hyponymsState = hyponymsState;
    }
}
