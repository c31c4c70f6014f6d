package com.mitetia.edic.interfaces;

/**
 * Told each value while a seek bar is dragged.
 */
public interface ISeekBarValueChanged {
    void onChange(int value);
}
