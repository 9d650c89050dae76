/*
 * Holds the consent check and the non-personalized-ads extras that ad requests attach. It also
 * starts the Mobile Ads SDK on the UI thread and, once the SDK reports completion, signals the
 * game's callback.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.jalvovio.android.admobmediation.lib.IMLMediationCallback;

public class MLAdmobMediation
{
    /**
     * A single static bundle, handed as-is to every request made without consent; "npa" set to "1"
     * asks AdMob for non-personalized ads.
     */
    public static final Bundle NPA_EXTRAS = new Bundle();

    static
    {
        NPA_EXTRAS.putString("npa", "1");
    }

    public static boolean IsConsentGiven()
    {
        return AdmobMediationConsentUtil.isConsentGiven;
    }

    public static void Initialize(Activity activity, IMLMediationCallback callback)
    {
        activity.runOnUiThread(() -> MobileAds.initialize(activity, initializationStatus -> {
            if (callback != null) {
                // A null callback is skipped; otherwise it runs on a new thread, off the UI
                // thread.
                new Thread(callback::OnMediationInitialized).start();
            }
        }));
    }
}
