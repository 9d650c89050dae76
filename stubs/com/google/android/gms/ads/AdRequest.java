// Stand-in for Google Mobile Ads' ad request: the extras for each adapter; the last one built is kept.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest
{
    public static AdRequest lastBuilt;

    private final Map<Class<?>, Bundle> _networkExtras;
    private final Map<Class<?>, Bundle> _customEventExtras;

    private AdRequest(Builder builder)
    {
        _networkExtras = builder._networkExtras;
        _customEventExtras = builder._customEventExtras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass)
    {
        return _networkExtras.get(adapterClass);
    }

    public Bundle getCustomEventExtrasBundle(Class<?> adapterClass)
    {
        return _customEventExtras.get(adapterClass);
    }

    Map<Class<?>, Bundle> customEventExtras()
    {
        return _customEventExtras;
    }

    public static class Builder
    {
        private final Map<Class<?>, Bundle> _networkExtras = new HashMap<>();
        private final Map<Class<?>, Bundle> _customEventExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras)
        {
            _networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle extras)
        {
            _customEventExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build()
        {
            return lastBuilt = new AdRequest(this);
        }
    }
}
