package com.mitetia.edic.gdrive;

/**
 * Result of signing in to Google Drive.
 */
public interface ISignInListener {
    void onSuccess();

    void onFailure();
}
