// Stand-in for Google Mobile Ads' interstitial: loads any ad unit but an empty one; shown, the player closes it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd
{
    private final ResponseInfo _responseInfo;
    private FullScreenContentCallback _fullScreenContentCallback;
    private OnPaidEventListener _onPaidEventListener;

    private InterstitialAd(AdRequest request)
    {
        _responseInfo = new ResponseInfo(request);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback)
    {
        if (adUnitId == null || adUnitId.isEmpty())
            callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: empty"));
        else
            callback.onAdLoaded(new InterstitialAd(request));
    }

    public ResponseInfo getResponseInfo()
    {
        return _responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback)
    {
        _fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener)
    {
        _onPaidEventListener = listener;
    }

    public void show(Activity activity)
    {
        if (_fullScreenContentCallback != null)
        {
            _fullScreenContentCallback.onAdShowedFullScreenContent();
            _fullScreenContentCallback.onAdImpression();
        }
        if (_onPaidEventListener != null)
            _onPaidEventListener.onPaidEvent(new AdValue(1, 1500, "USD"));
        if (_fullScreenContentCallback != null)
            _fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
