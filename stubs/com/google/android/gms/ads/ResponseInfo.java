// Stand-in for Google Mobile Ads' response info: the adapter that served the request.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

public class ResponseInfo
{
    private final AdRequest _request;

    public ResponseInfo(AdRequest request)
    {
        _request = request;
    }

    public String getMediationAdapterClassName()
    {
        for (Class<?> adapterClass : _request.customEventExtras().keySet())
        {
            return adapterClass.getName();
        }
        return AdMobAdapter.class.getName();
    }
}
