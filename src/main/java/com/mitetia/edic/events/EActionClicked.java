/*
 * Carries the integer id of a clicked action to its subscribers.
 */
package com.mitetia.edic.events;

public class EActionClicked {
    private int id;

    public EActionClicked(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
