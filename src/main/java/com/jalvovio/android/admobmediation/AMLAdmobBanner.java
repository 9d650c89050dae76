/*
 * Wraps an AdMob AdView as the game's banner. Initialize builds the view on the UI thread and pins
 * it to the top or bottom of the activity's content. Load posts a request to that same thread, and
 * the SDK's listener calls on this object are passed on to the game's IMLAdCallback. Subclasses
 * supply the size, the log tag and _positionCode, and may pass their own builder to the protected
 * Load to add extras. Initialize must come before Load; both post to the UI thread in call order,
 * so the view exists by the time loadAd runs.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad4game.admobadapter.AdmobCustomEventManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;

public abstract class AMLAdmobBanner extends AdListener
{
    protected Activity _unityPlayerActivity;
    /**
     * The subclass must set this before Initialize's UI task reads it.
     */
    protected int _positionCode;

    private IMLAdCallback _callback;
    private AdView _adView;

    public void Initialize(Activity activity, String adUnit, IMLAdCallback callback, boolean isLowWeightedScreenRatio)
    {
        _unityPlayerActivity = activity;
        _callback = callback;

        activity.runOnUiThread(() -> {
            _adView = new AdView(activity);
            _adView.setAdUnitId(adUnit);
            _adView.setAdSize(GetAdSize());
            _adView.setAdListener(this);

            // Code 1 gives BOTTOM | CENTER_HORIZONTAL; any other code, such as 0, gives TOP |
            // CENTER_HORIZONTAL.
            int gravity = Gravity.CENTER_HORIZONTAL | (_positionCode == 1 ? Gravity.BOTTOM : Gravity.TOP);
            activity.addContentView(_adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        });
    }

    public void Load()
    {
        Load(new AdRequest.Builder());
    }

    protected void Load(AdRequest.Builder adRequestBuilder)
    {
        // Consent is read on each Load, so a change applies from the next request. Without
        // consent, both adapter keys get the one shared npa bundle.
        if(!MLAdmobMediation.IsConsentGiven()) {
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, MLAdmobMediation.NPA_EXTRAS);
            adRequestBuilder.addNetworkExtrasBundle(AdmobCustomEventManager.class, MLAdmobMediation.NPA_EXTRAS);
        }

        // The request is built inside the UI task, so anything added to the builder before that
        // task runs is included.
        _unityPlayerActivity.runOnUiThread(() -> _adView.loadAd(adRequestBuilder.build()));
    }

    public abstract AdSize GetAdSize();

    protected abstract String GetLogTag();

    /**
     * Each event runs on a new thread, so the game's handler does not run on the UI thread, and
     * separate events may arrive out of order. The inner check re-reads the field on that thread.
     */
    private void Report(Consumer<IMLAdCallback> event)
    {
        if (_callback != null) {
            new Thread(() -> {
                IMLAdCallback callback = _callback;
                if (callback != null) {
                    event.accept(callback);
                }
            }).start();
        }
    }

    @Override
    public void onAdLoaded()
    {
        Report(IMLAdCallback::onAdLoaded);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        Log.e(GetLogTag(), "Failed to load: " + loadAdError.getMessage());
        Report(callback -> callback.onAdFailedToLoad(loadAdError.getMessage()));
    }

    @Override
    public void onAdOpened()
    {
        Report(IMLAdCallback::onAdOpened);
    }

    @Override
    public void onAdClosed()
    {
        Report(IMLAdCallback::onAdClosed);
    }

    @Override
    public void onAdClicked()
    {
        Report(IMLAdCallback::onAdClicked);
    }

    @Override
    public void onAdImpression()
    {
        // The SDK's onAdImpression is reported as onAdImpressionRecorded.
        Report(IMLAdCallback::onAdImpressionRecorded);
    }
}
