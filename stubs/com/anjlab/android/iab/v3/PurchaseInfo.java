// Stand-in for the anjlab in-app billing library (a billing service: not rebuilt, see README).
// It answers unpaid: billing is available and initializes, nothing is purchased, and a purchase
// attempt ends in onBillingError.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
}
