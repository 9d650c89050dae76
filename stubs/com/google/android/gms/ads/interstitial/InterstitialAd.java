// Stand-in for Google Mobile Ads: any ad unit but an empty one loads; shown, the player closes it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.*;

public class InterstitialAd {
    private final ResponseInfo _responseInfo;
    private FullScreenContentCallback _callback;
    private OnPaidEventListener _paidEventListener;

    private InterstitialAd(AdRequest request) { _responseInfo = new ResponseInfo(request); }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Loads at once on the calling thread, and any non-empty id succeeds; the real SDK loads
        // over the network and can still fail for a non-empty id.
        if (adUnitId.isEmpty())
            callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: empty"));
        else
            callback.onAdLoaded(new InterstitialAd(request));
    }

    public ResponseInfo getResponseInfo() { return _responseInfo; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { _callback = callback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { _paidEventListener = listener; }

    /**
     * Fires all four events at once, as if the player closed the ad immediately. Without a paid
     * event listener it throws here, unlike the SDK.
     */
    public void show(Activity activity) {
        _callback.onAdShowedFullScreenContent();
        _callback.onAdImpression();
        _paidEventListener.onPaidEvent(new AdValue(1, 1500, "USD"));
        _callback.onAdDismissedFullScreenContent();
    }
}
