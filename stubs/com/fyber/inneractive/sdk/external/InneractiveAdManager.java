// Stand-in for Fyber: keeps the privacy settings.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String usPrivacyString;
    public static boolean gdprConsent;

    public static void setUSPrivacyString(String value) { usPrivacyString = value; }
    public static void setGdprConsent(boolean value) { gdprConsent = value; }
}
