/*
 * Static Amazon APS slots and device kind, read when requests are built.
 */
package com.jalvovio.android.admobmediation;

public class MLAmazonAPSManager
{
    public static String bannerSlot;
    public static String interstitialSlot;
    public static boolean isPhone;
}
