/*
 * Carries one boolean telling whether night mode is now active.
 */
package com.mitetia.edic.events;

public class ENightModeChange {
    private boolean active;

    public ENightModeChange(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
