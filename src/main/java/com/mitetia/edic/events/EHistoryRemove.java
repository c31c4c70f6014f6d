/*
 * Carries one History item to remove, posted as an event payload.
 */
package com.mitetia.edic.events;

import com.mitetia.edic.core.models.History;

public class EHistoryRemove {
    private History item;

    public EHistoryRemove(History item) {
        this.item = item;
    }

    public History getItem() {
        return item;
    }
}
