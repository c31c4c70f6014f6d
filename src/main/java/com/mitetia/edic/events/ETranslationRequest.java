package com.mitetia.edic.events;

/**
 * Event carrying the text to be translated.
 */
public class ETranslationRequest {
    private String text;

    public ETranslationRequest(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
