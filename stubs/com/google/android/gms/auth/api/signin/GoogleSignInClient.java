// Stand-in for Google Sign-In (a sign-in service: not rebuilt, see README). The account picker is the
// device's: a run or test answers the sign-in intent with the chosen account as its result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /**
     * Opens the device's account picker, which answers with the chosen account name in
     * AccountManager.KEY_ACCOUNT_NAME.
     */
    public Intent getSignInIntent() {
        GoogleSignIn.requestedScopes = options.scopes;
        return new Intent(ACTION_SIGN_IN);
    }
}
