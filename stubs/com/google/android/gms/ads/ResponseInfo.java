// Stand-in for Google Mobile Ads: the adapter that served a request.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

public class ResponseInfo {
    private final AdRequest _request;

    public ResponseInfo(AdRequest request) { _request = request; }

    public String getMediationAdapterClassName() {
        for (Class<?> adapter : _request.customEventExtras.keySet())
            return adapter.getName();
        return AdMobAdapter.class.getName();
    }
}
