/*
 * Carries the removed Favorite; FavoritesFragment finds its id in the adapter and drops that row.
 */
package com.mitetia.edic.events;

import com.mitetia.edic.core.models.Favorite;

public class EFavoriteRemoved {
    private Favorite item;

    public EFavoriteRemoved(Favorite item) {
        this.item = item;
    }

    public Favorite getItem() {
        return item;
    }
}
