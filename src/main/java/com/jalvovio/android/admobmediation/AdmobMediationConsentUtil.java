/*
 * Pushes one consent decision to several mediated ad network SDKs and keeps it in static state for
 * later ad requests. updateConsent stores both flags, sets Facebook data-processing options, then
 * asks the User Messaging Platform for its consent status to choose a GDPR-style or a CCPA-style
 * update for the other networks. fillAmazonConsentInfo and getIabConsentString read the stored
 * flags, so they follow the most recent updateConsent call; before any call both flags are false.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.GDPR;
import com.facebook.ads.AdSettings;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.ads.mediation.inmobi.InMobiConsent;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.mediationsdk.IronSource;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.player.UnityPlayer;
import com.vungle.ads.VunglePrivacySettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdmobMediationConsentUtil {

    static boolean isConsentGiven;
    private static boolean isInOptInCountry;

    public static void updateConsent(Activity unityPlayerActivity, boolean isInOptInCountry, boolean isConsentGiven) {
        AdmobMediationConsentUtil.isInOptInCountry = isInOptInCountry;
        AdmobMediationConsentUtil.isConsentGiven = isConsentGiven;
        Log.d("ADS", "updateConsent: " + isConsentGiven);

        // Limited Data Use is set only when the user is outside an opt-in country and has not
        // consented; otherwise an empty option list is set.
        if (isInOptInCountry || isConsentGiven) {
            AdSettings.setDataProcessingOptions(new String[0]);
        } else {
            AdSettings.setDataProcessingOptions(new String[]{ "LDU" }, 0, 0);
        }

        // Status 1: consent not required by the messaging platform
        if (UserMessagingPlatform.getConsentInformation(UnityPlayer.currentActivity).getConsentStatus() == 1) {
            updateCcpaConsent(unityPlayerActivity, isInOptInCountry, isConsentGiven);
        } else {
            updateGdprConsent(unityPlayerActivity, isInOptInCountry, isConsentGiven);
        }
    }

    /**
     * Applies the consent flag to each network as a GDPR-style opt-in; isInOptInCountry is not
     * read here.
     */
    private static void updateGdprConsent(Activity unityPlayerActivity, boolean isInOptInCountry, boolean isConsentGiven) {
        AppLovinPrivacySettings.setHasUserConsent(isConsentGiven, unityPlayerActivity);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, unityPlayerActivity);
        Chartboost.addDataUseConsent(unityPlayerActivity, new GDPR(isConsentGiven ? GDPR.GDPR_CONSENT.BEHAVIORAL : GDPR.GDPR_CONSENT.NON_BEHAVIORAL));
        InneractiveAdManager.setGdprConsent(isConsentGiven);
        JSONObject consent = new JSONObject();
        try {
            consent.put("gdpr_consent_available", isConsentGiven);
            // InMobi gets the flag twice: as a boolean under gdpr_consent_available and as the
            // string "1" or "0" under gdpr.
            consent.put("gdpr", isConsentGiven ? "1" : "0");
        } catch (JSONException e) {}
        InMobiConsent.updateGDPRConsent(consent);
        IronSource.setConsent(isConsentGiven);
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(unityPlayerActivity, isConsentGiven ? 1 : 0);
        MetaData metaData = new MetaData(unityPlayerActivity);
        metaData.set("gdpr.consent", isConsentGiven);
        metaData.commit();
        VunglePrivacySettings.setGDPRStatus(isConsentGiven, "1.0.0");
    }

    /**
     * Treats consent as permission to sell data, so the flag is negated wherever an SDK takes a
     * do-not-sell or do-not-track value.
     */
    private static void updateCcpaConsent(Activity unityPlayerActivity, boolean isInOptInCountry, boolean isConsentGiven) {
        String iabString = getIabConsentString();
        AppLovinPrivacySettings.setDoNotSell(!isConsentGiven, unityPlayerActivity);
        Chartboost.addDataUseConsent(unityPlayerActivity, new CCPA(isConsentGiven ? CCPA.CCPA_CONSENT.OPT_IN_SALE : CCPA.CCPA_CONSENT.OPT_OUT_SALE));
        InneractiveAdManager.setUSPrivacyString(iabString);
        IronSource.setMetaData("do_not_sell", isConsentGiven ? "false" : "true");
        MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(!isConsentGiven);
        MetaData metaData = new MetaData(unityPlayerActivity);
        metaData.set("privacy.consent", isConsentGiven);
        metaData.commit();
        VunglePrivacySettings.setCCPAStatus(isConsentGiven);
    }

    /**
     * Adds us_privacy to an Amazon request bundle only outside opt-in countries; otherwise the
     * bundle is left unchanged.
     */
    public static void fillAmazonConsentInfo(Bundle bundle) {
        if (!isInOptInCountry) {
            bundle.putString("us_privacy", getIabConsentString());
        }
    }

    /**
     * Builds an IAB US Privacy string from the stored flags: "1---" in opt-in countries, otherwise
     * the third character is the opt-out-of-sale flag, e.g. consent true gives "1YNN" and false
     * gives "1YYN".
     */
    public static String getIabConsentString() {
        return isInOptInCountry ? "1---" : (isConsentGiven ? "1YNN" : "1YYN");
    }
}
