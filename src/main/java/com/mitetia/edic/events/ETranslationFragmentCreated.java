/*
 * Marker event with no fields; subscribers react to its type alone.
 */
package com.mitetia.edic.events;

public class ETranslationFragmentCreated {
}
