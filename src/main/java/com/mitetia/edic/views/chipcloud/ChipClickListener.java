package com.mitetia.edic.views.chipcloud;

/**
 * Told the text of a tapped chip.
 */
public interface ChipClickListener {
    void onClick(String text);
}
