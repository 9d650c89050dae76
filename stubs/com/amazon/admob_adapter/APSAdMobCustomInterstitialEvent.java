// Stand-in for Amazon APS's AdMob interstitial custom event: a key of a request's extras.
package com.amazon.admob_adapter;

public class APSAdMobCustomInterstitialEvent
{
}
