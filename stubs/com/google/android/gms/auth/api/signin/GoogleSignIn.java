// Stand-in for Google Sign-In (a sign-in service: not rebuilt, see README). The account picker is the
// device's: a run or test answers the sign-in intent with the chosen account as its result.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The signed-in account is kept in the app's own preferences file "google_sign_in".
 */
public class GoogleSignIn {
    private static final String PREFS = "google_sign_in";
    private static Context appContext;
    static List<Scope> requestedScopes = new ArrayList<>();

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        if (email == null) return null;
        Set<Scope> scopes = new HashSet<>();
        for (String scope : prefs.getStringSet("scopes", new HashSet<String>())) scopes.add(new Scope(scope));
        return new GoogleSignInAccount(email, scopes);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(options);
    }

    /**
     * The account picker's result: the chosen account, granted the scopes that the last sign-in
     * intent asked for.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null) return new Task<>(null, new IllegalStateException("Sign-in failed: no account was chosen"));
        Set<String> granted = new HashSet<>();
        for (Scope scope : requestedScopes) granted.add(scope.getScopeUri());
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("email", email).putStringSet("scopes", granted).apply();
        return new Task<>(getLastSignedInAccount(appContext), null);
    }
}
