// Stand-in for Vungle: keeps the privacy settings.
package com.vungle.ads;

public class VunglePrivacySettings {
    public static boolean gdprStatus, ccpaStatus;

    /**
     * Drops consentMessageVersion, which Vungle keeps.
     */
    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) { gdprStatus = optIn; }
    public static void setCCPAStatus(boolean optIn) { ccpaStatus = optIn; }
}
