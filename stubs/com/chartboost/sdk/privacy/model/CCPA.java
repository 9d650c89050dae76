// Stand-in for Chartboost's CCPA consent.
package com.chartboost.sdk.privacy.model;

public class CCPA {
    public enum CCPA_CONSENT { OPT_IN_SALE, OPT_OUT_SALE }

    public final CCPA_CONSENT consent;

    public CCPA(CCPA_CONSENT consent) { this.consent = consent; }
}
