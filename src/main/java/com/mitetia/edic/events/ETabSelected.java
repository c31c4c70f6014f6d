package com.mitetia.edic.events;

/**
 * This event to indicate that the tab is selected.
 */
public class ETabSelected {
    /**
     * Index of the tab now shown; favorites handles actions only at 1.
     */
    private int index;

    public ETabSelected(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
