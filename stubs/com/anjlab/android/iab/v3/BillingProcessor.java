// Stand-in for the anjlab in-app billing library (a billing service: not rebuilt, see README).
// It answers unpaid: billing is available and initializes, nothing is purchased, and a purchase
// attempt ends in onBillingError.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private final IBillingHandler handler;
    private boolean initialized;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(context, licenseKey, handler);
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    /**
     * In this stub, initialize calls onBillingInitialized at once on the calling thread. The real
     * processor first binds to the Play billing service and reports only after that connection
     * completes.
     */
    public void initialize() {
        initialized = true;
        if (handler != null) handler.onBillingInitialized();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public boolean purchase(Activity activity, String productId) {
        if (handler != null) {
            handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    new IllegalStateException("No billing service: " + productId + " cannot be bought here"));
        }
        return false;
    }

    public void release() {
        initialized = false;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
