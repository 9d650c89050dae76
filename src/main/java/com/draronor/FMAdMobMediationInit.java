/*
 * Records a user's privacy choices for ad mediation and sets up ad test devices. initialize writes
 * the GDPR flag, consent string and US-privacy string into the app's default shared preferences
 * from two flags. updateCCPA later rewrites only the US-privacy value and passes the same opt-out
 * choice to the MetaData, InneractiveAdManager and IronSource SDK calls. enableTestDevice hashes
 * the Android ID with MD5 and registers it with MobileAds, or clears the list. Every method except
 * the md5 helper and finishInitialization gets its context from UnityPlayer.currentActivity, so an
 * activity must be current when they run.
 */
package com.draronor;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

public class FMAdMobMediationInit
{
    /**
     * Written unchanged for every European user; the flags never alter it.
     */
    private static final String CONSENT_STRING = "BOWmpxXOWmpxXAKADBFRB0-AAAAid7_______9______9uz_Gv_v_f__33e8__9v_l_7_-___u_-33d4-_1vf99yfm1-7ftr3tp_86ues2_Xur_959__3z27EA";
    
    /**
     * Queues all changes on one editor and applies them together. isCCPAOptOut is ignored for
     * European users. For example, (true, any) gives SubjectToGDPR "1", the constant consent
     * string and "1---", while (false, true) gives "0", no consent string and "1YYN".
     */
    public static void initialize(final boolean isEuropeanUser, final boolean isCCPAOptOut)
    {
        Log.i("AdmobMediation", "Extra Initialization");
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity);
        
        SharedPreferences.Editor editor = prefs.edit();
    
        editor.putBoolean("_isUSUser", !isEuropeanUser);
        
        String ccpaString;
    
        if(isEuropeanUser)
        {
            editor.putString("IABConsent_SubjectToGDPR", "1")
                    .putString("IABConsent_ConsentString", CONSENT_STRING);

            ccpaString = "1---";
        }
        else
        {
            if(isCCPAOptOut)
            {
                ccpaString = "1YYN";
            }
            else
            {
                ccpaString = "1YNN";
            }
    
            // Removing the consent string keeps a value stored by an earlier European run from
            // lingering.
            editor.putString("IABConsent_SubjectToGDPR", "0")
                    .remove("IABConsent_ConsentString");
        }
    
        Log.d("AdmobMediation", "Setting CCPA String: " + ccpaString);
    
        editor.putString("IABUSPrivacy_String", ccpaString);
    
        // apply updates the in-memory values at once and writes to disk in the background, so no
        // failure is reported here.
        editor.apply();
    }
    
    /**
     * Leaves the GDPR keys and _isUSUser untouched, unlike initialize.
     */
    public static void updateCCPA(final boolean isOptOut)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity);
        
        SharedPreferences.Editor editor = prefs.edit();
        
        String ccpaString = isOptOut ? "1YYN" : "1YNN";
    
        Log.w("AdmobMediation", "Set CCPA String: " + ccpaString);
        
        editor.putString("IABUSPrivacy_String", ccpaString);
        
        editor.apply();
    
        MetaData metaData = new MetaData(UnityPlayer.currentActivity.getApplication());
        
        // Consent is the inverse of opt-out, so opting out stores false.
        metaData.set("privacy.consent", !isOptOut);
        
        metaData.commit();
    
        InneractiveAdManager.setUSPrivacyString(ccpaString);
    
        // IronSource receives the flag as the text "true" or "false".
        IronSource.setMetaData("do_not_sell", String.valueOf(isOptOut));
    }
    
    /**
     * Passing false installs an empty configuration, which clears any test device id set before.
     */
    public static void enableTestDevice(final boolean enabled)
    {
        if(enabled)
        {
            try
            {
                String androidId = Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                
                // If the Android ID is null, getBytes inside md5 throws, the catch below logs it,
                // and the earlier configuration stays in place.
                String md5 = md5(androidId).toUpperCase();
                
                SetTestDeviceIds(md5);
                
            }
            catch (Exception e)
            {
                Log.e("AdmobMediation", "Can't enable test device id: " + e.getMessage());
            }
        }
        else
        {
            SetTestDeviceIds(null);
        }
    }
    
    /**
     * Builds a fresh configuration each time, so it replaces any set before rather than adding to
     * it.
     */
    private static void SetTestDeviceIds(String testDeviceId)
    {
        RequestConfiguration.Builder requestConfigurationBuilder = new RequestConfiguration.Builder();
    
        if (testDeviceId != null)
        {
            requestConfigurationBuilder.setTestDeviceIds(Collections.singletonList(testDeviceId));
        }
        
        MobileAds.setRequestConfiguration(requestConfigurationBuilder.build());
    }
    
    private static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform's default charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02X", 0xFF & messageDigest[i]));
            return hexString.toString();
    
        } catch (NoSuchAlgorithmException e)
        {
            Log.e("AdmobMediation", "Can't generate md5: " + e.getMessage());
        }
        
        // Reached only when MD5 is unavailable, in which case the caller registers an empty id.
        return "";
    }
    
    public static void finishInitialization()
    {
    }
}
