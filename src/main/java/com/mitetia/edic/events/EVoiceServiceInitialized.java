package com.mitetia.edic.events;

/**
 * This event to inform that VoiceService is initialized.
 */
public class EVoiceServiceInitialized {
}
