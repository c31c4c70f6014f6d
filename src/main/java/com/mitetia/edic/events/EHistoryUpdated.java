package com.mitetia.edic.events;

/**
 * This event to inform that the history items has a change.
 */
public class EHistoryUpdated {
}
