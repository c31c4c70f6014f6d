package com.mitetia.edic.events;

/**
 * Event carrying the text of a translation response.
 */
public class ETranslationResponse {
    private String text;

    public ETranslationResponse(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
