// Stand-in for Chartboost: keeps the data use consents.
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.GDPR;

public class Chartboost {
    public static GDPR gdpr;
    public static CCPA ccpa;

    public static void addDataUseConsent(Context context, GDPR consent) { gdpr = consent; }
    public static void addDataUseConsent(Context context, CCPA consent) { ccpa = consent; }
}
