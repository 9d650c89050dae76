// Stand-in for Vungle's privacy settings: keeps what it is given.
package com.vungle.ads;

public class VunglePrivacySettings
{
    public static boolean gdprStatus;
    public static boolean ccpaStatus;

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion)
    {
        gdprStatus = optIn;
    }

    public static void setCCPAStatus(boolean optIn)
    {
        ccpaStatus = optIn;
    }
}
