/*
 * Receives ad events on the game side; AMLAdmobBanner calls these from new background threads.
 */
package com.jalvovio.android.admobmediation;

public interface IMLAdCallback
{
    void onAdLoaded();
    void onAdFailedToLoad(String error);
    void onAdOpened();
    void onAdClosed();
    void onAdClicked();
    void onAdImpressionRecorded();
    void onPaidEvent(int precisionType, long valueMicros, String currencyCode);
}
