/*
 * Wraps an anjlab BillingProcessor to track whether the single ads-removal product has been
 * bought, and reports that to one listener. The constructor fills the product list from a string
 * resource, and init must then run to create and start the processor, because isInitialized and
 * the purchase check both read bp. The library calls back into onBillingInitialized and
 * onProductPurchased, which re-read the purchase and push the result through postStateChange.
 * Errors and an unavailable service push false instead. dispose releases the processor.
 */
package com.mitetia.edic.Helpers;

import android.content.Context;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.mitetia.edic.R;
import com.mitetia.edic.interfaces.IIabStateChanged;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class IabUtils implements BillingProcessor.IBillingHandler {
    private final String TAG = "BILLING";
    private Context mContext;
    private boolean isPremium = false;

    private List<String> skus;
    private BillingProcessor bp;

    private IIabStateChanged onIabStateChanged;

    public IabUtils(Context context) {
        mContext = context;

        skus = new ArrayList<>();
        skus.add(Utils.getString(mContext, R.string.app_skus_remove_ads));
    }

    @SuppressWarnings("HardCodedStringLiteral")
    public void init() {
        // The key passed to the processor is built from a string resource: its first 9 and last 10
        // characters are dropped and one substring is replaced.
        String k = Utils.getString(mContext, R.string.plk).substring(9);
        k = k.substring(0, k.length() - 10).replace("Dcpn", "RQVU");
        bp = BillingProcessor.newBillingProcessor(mContext, k, this);
        bp.initialize();

        // The listener must already be set before init to hear this early false.
        if (!isAvailable())
            postStateChange(false);
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        updatePurchaseState();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Only errors carrying a Throwable are logged and reported as a failure; a null error is
        // ignored.
        if (error != null) {
            Log.i(TAG, "onBillingError: " + error.getMessage());
            postStateChange(false);
        }
    }

    @Override
    public void onBillingInitialized() {
        updatePurchaseState();
    }

    private void updatePurchaseState() {
        // Only the first SKU is checked, which is the ads-removal product added in the
        // constructor; the cached result backs isPremium.
        isPremium = bp.isPurchased(skus.get(0));
        postStateChange(isPremium);
    }

    /***
     * Is the In-App Billing service available?
     *
     * @return           true if available
     */
    public boolean isAvailable() {
        return BillingProcessor.isIabServiceAvailable(mContext);
    }

    public boolean isInitialized() {
        return bp.isInitialized();
    }

    /***
     * Is the Premium purchase upgrade present?
     *
     * @return           is enabled
     */
    public boolean isPremium() { return isPremium; }

    public BillingProcessor getBillingProcessor() { return bp; }

    public String getAdsRemovalProduct() { return skus.get(0); }

    /***
     * Inform listener that the status of the In-App Billing service has changed.
     *
     */
    private void postStateChange(boolean success) {
        // With no listener set, a state change is dropped, not queued for later.
        if (onIabStateChanged != null) {
            onIabStateChanged.IabStateChanged(success);
        }
    }

    public void setOnIabStateChanged(IIabStateChanged onIabStateChanged) {
        this.onIabStateChanged = onIabStateChanged;
    }

    public void dispose() {
        if (bp != null)
            bp.release();
    }
}
