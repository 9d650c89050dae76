// Stand-in for AppLovin: keeps the privacy settings.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static boolean hasUserConsent, isAgeRestrictedUser, doNotSell;

    public static void setHasUserConsent(boolean value, Context context) { hasUserConsent = value; }
    public static void setIsAgeRestrictedUser(boolean value, Context context) { isAgeRestrictedUser = value; }
    public static void setDoNotSell(boolean value, Context context) { doNotSell = value; }
}
