/*
 * Carries one History item to add, posted as an event payload.
 */
package com.mitetia.edic.events;

import com.mitetia.edic.core.models.History;

public class EHistoryAdd {
    private History item;

    public EHistoryAdd(History item) {
        this.item = item;
    }

    public History getItem() {
        return item;
    }
}
