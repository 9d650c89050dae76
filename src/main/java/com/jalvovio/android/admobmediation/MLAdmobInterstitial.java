/*
 * Loads and shows one full-screen interstitial through the Google Mobile Ads SDK, adding Amazon
 * APS extras when an interstitial slot is configured and non-personalized extras when consent is
 * missing. The class is its own FullScreenContentCallback, so load, show, impression, click and
 * close events all funnel through it and are forwarded to an IMLAdCallback on new threads. A cycle
 * runs Load, then onAdLoaded stores the ad, then Show, then dismissal or show failure clears it
 * for the next Load. SDK calls are posted to the activity's UI thread, and Destroy detaches
 * everything there.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.os.Bundle;

import com.ad4game.admobadapter.AdmobCustomEventManager;
import com.amazon.admob_adapter.APSAdMobCustomInterstitialEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MLAdmobInterstitial extends FullScreenContentCallback
{
    private static final String LOG_TAG = "MLAdmobInterstitial";

    private final String _adUnit;

    private InterstitialAd _interstitialAd;
    private IMLAdCallback _callback;
    private Activity _activity;

    /**
     * True from a successful load until Show, close or Destroy, while _interstitialAd stays set
     * through showing until the ad is closed.
     */
    private boolean _loaded;
    private String _mediationAdapterClassName;

    public MLAdmobInterstitial(Activity activity, String adUnit, IMLAdCallback callback)
    {
        _activity = activity;
        _adUnit = adUnit;
        _callback = callback;
    }

    public void Load()
    {
        // While an ad is still held no new request is made; the caller is told onAdLoaded again
        // instead.
        if (_interstitialAd == null)
        {
	        if(MLAmazonAPSManager.interstitialSlot != null && !MLAmazonAPSManager.interstitialSlot.isEmpty())
	        {
	        	try
	        	{
		        	Bundle interstitialRequestBundle = DTBAdUtil.createAdMobInterstitialRequestBundle(MLAmazonAPSManager.interstitialSlot);
		        	AdmobMediationConsentUtil.fillAmazonConsentInfo(interstitialRequestBundle);
		        	Load(new AdRequest.Builder().addCustomEventExtrasBundle(APSAdMobCustomInterstitialEvent.class, interstitialRequestBundle));
		        }
		        catch(Exception e)
		        {
		        	e.printStackTrace();
		        	Load(new AdRequest.Builder());
		        }
	        }
	        else
	        {
	        	Load(new AdRequest.Builder());
	        }
        }
        else {
            if (_callback != null) {
                new Thread(() -> {
                    // The callback is read once into a local, so Destroy clearing the field
                    // between the check and the call cannot make it null.
                    IMLAdCallback callback = _callback;
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                }).start();
            }
        }
    }

    public boolean Show()
    {
        // Cleared before the null check, so IsLoaded is false after any Show call; true only means
        // showing was posted to the UI thread, and the outcome arrives through the full-screen
        // callbacks.
        _loaded = false;

        if(_interstitialAd == null)
            return false;

        _activity.runOnUiThread(() -> { _interstitialAd.show(_activity); });

        return true;
    }

    public void Destroy()
    {
        // All clearing is posted to the UI thread, so it happens after Destroy returns; detaching
        // the listeners stops the ad from calling back into this object.
        _activity.runOnUiThread(() -> {
            _activity = null;
            _callback = null;

            if (_interstitialAd != null)
            {
                _interstitialAd.setFullScreenContentCallback(null);
                _interstitialAd.setOnPaidEventListener(null);
            }

            _interstitialAd = null;

            _loaded = false;
        });
    }

    public boolean IsLoaded()
    {
        return _loaded;
    }

    public String GetMediationAdapterClassName()
    {
        return _mediationAdapterClassName;
    }

    private void Load(AdRequest.Builder adRequestBuilder)
    {
        // Without consent, the non-personalized extras go to both the AdMob adapter and the custom
        // event manager.
        if(!MLAdmobMediation.IsConsentGiven()) {
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, MLAdmobMediation.NPA_EXTRAS);
            adRequestBuilder.addNetworkExtrasBundle(AdmobCustomEventManager.class, MLAdmobMediation.NPA_EXTRAS);
        }

        // The request is built and loaded inside the UI-thread task, so all extras added above are
        // part of it.
        _activity.runOnUiThread(() -> InterstitialAd.load(_activity, _adUnit, adRequestBuilder.build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        try {
                            _interstitialAd = interstitialAd;

                            _loaded = true;

                            // Records which mediation adapter served the ad, for
                            // GetMediationAdapterClassName.
                            _mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();

                            // Registering this object routes dismissal and show failure into
                            // ProcessCloseCallback and forwards show, impression and click events.
                            _interstitialAd.setFullScreenContentCallback(MLAdmobInterstitial.this);

                            _interstitialAd.setOnPaidEventListener(adValue -> {
                                if (_callback != null) {
                                    new Thread(() -> {
                                        if (_callback != null) {
                                            // Revenue is forwarded as precision type, value in
                                            // micros and currency code.
                                            _callback.onPaidEvent(adValue.getPrecisionType(), adValue.getValueMicros(), adValue.getCurrencyCode());
                                        }
                                    }).start();
                                }
                            });

                            if (_callback != null) {
                                new Thread(() -> {
                                    if (_callback != null) {
                                        _callback.onAdLoaded();
                                    }
                                }).start();
                            }
                        }
                        catch (Exception e)
                        {
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (_callback != null) {
                            new Thread(() -> {
                                if (_callback != null) {
                                    _callback.onAdFailedToLoad(loadAdError.getMessage());
                                }
                            }).start();
                        }
                    }
                }));
    }

    private void ProcessCloseCallback()
    {
        // Dropping the ad lets the next Load request a fresh one; dismissal and show failure both
        // end here, so onAdClosed is reported in either case.
        _interstitialAd = null;
        _loaded = false;

        if (_callback != null) {
            new Thread(() -> {
                IMLAdCallback callback = _callback;
                if (callback != null) {
                    callback.onAdClosed();
                }
            }).start();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ProcessCloseCallback();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (_callback != null) {
            new Thread(() -> {
                IMLAdCallback callback = _callback;
                if (callback != null) {
                    callback.onAdOpened();
                }
            }).start();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ProcessCloseCallback();
    }

    @Override
    public void onAdImpression() {
        if (_callback != null) {
            new Thread(() -> {
                IMLAdCallback callback = _callback;
                if (callback != null) {
                    callback.onAdImpressionRecorded();
                }
            }).start();
        }
    }

    @Override
    public void onAdClicked() {
        if (_callback != null) {
            new Thread(() -> {
                IMLAdCallback callback = _callback;
                if (callback != null) {
                    callback.onAdClicked();
                }
            }).start();
        }
    }
}
