// Stand-in for Google Mobile Ads (an ad service: not rebuilt, see README). No ad server: a load
// reports loaded with nothing to show, and a shown interstitial is dismissed at once.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
