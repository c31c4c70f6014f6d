/*
 * Carries the premium state; FavoritesFragment rebuilds its whole list on receipt.
 */
package com.mitetia.edic.events;

public class EIabStateChanged {
    private boolean state;

    public EIabStateChanged(boolean state) {
        this.state = state;
    }

    public boolean isPremium() {
        return state;
    }
}
