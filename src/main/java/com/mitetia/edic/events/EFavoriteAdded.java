/*
 * Carries the added Favorite; FavoritesFragment reloads its list when the id is new.
 */
package com.mitetia.edic.events;

import com.mitetia.edic.core.models.Favorite;

public class EFavoriteAdded {
    private Favorite item;

    public EFavoriteAdded(Favorite item) {
        this.item = item;
    }

    public Favorite getItem() {
        return item;
    }
}
