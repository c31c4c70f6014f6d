package com.mitetia.edic.views.adapters;

/**
 * The part-of-speech header above a translation's senses.
 */
public class RvTranslateHeader extends RvSimpleHeader {
    public RvTranslateHeader(String text) {
        super(0, text);
    }
}
