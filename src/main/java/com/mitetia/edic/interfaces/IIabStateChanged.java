package com.mitetia.edic.interfaces;

/**
 * Told the billing state; true means premium.
 */
public interface IIabStateChanged {
    void IabStateChanged(boolean state);
}
