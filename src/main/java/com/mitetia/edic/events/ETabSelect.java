package com.mitetia.edic.events;

/**
 * This event to select a Tab.
 */
public class ETabSelect {
    /**
     * Index of the tab to switch to; 0 is the translate tab.
     */
    private int index;

    public ETabSelect(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
