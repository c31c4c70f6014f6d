/*
 * Carries the new ListSortType; FavoritesFragment ignores it when unchanged, otherwise reloads its
 * list.
 */
package com.mitetia.edic.events;

import com.mitetia.edic.enums.ListSortType;

public class ESortOrderChanged {
    private ListSortType order;

    public ESortOrderChanged(ListSortType order) {
        this.order = order;
    }

    public ListSortType getOrder() {
        return order;
    }
}
