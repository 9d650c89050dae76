// Stand-in for Google Mobile Ads' banner: any ad unit but an empty one loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String _adUnitId;
    private AdListener _adListener;

    public AdView(Context context) { super(context); }
    public void setAdUnitId(String adUnitId) { _adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) {}
    public void setAdListener(AdListener adListener) { _adListener = adListener; }

    /**
     * The listener is called synchronously here; Google's AdView calls it later.
     */
    public void loadAd(AdRequest request) {
        if (_adUnitId.isEmpty())
            _adListener.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: empty"));
        else
            _adListener.onAdLoaded();
    }
}
