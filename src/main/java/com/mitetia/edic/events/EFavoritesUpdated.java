package com.mitetia.edic.events;

/**
 * This event to inform that a favorites word is update or count is changed.
 */
public class EFavoritesUpdated {
}
