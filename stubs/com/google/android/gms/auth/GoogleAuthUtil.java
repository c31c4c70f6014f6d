// Stand-in for Google Sign-In's token service (a sign-in service: not rebuilt, see README).
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class GoogleAuthUtil {
    /**
     * An access token for the account and scope. The Drive stand-in keeps files per token, so
     * each account has its own files.
     */
    public static String getToken(Context context, Account account, String scope) {
        return Base64.encodeToString((account.name + " " + scope).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
