// Stand-in for Google Mobile Ads: the extras for each adapter; the last request built is kept.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    /**
     * The stub's build stores each request here so tests can inspect it; the real AdRequest has no
     * such field.
     */
    public static AdRequest lastBuilt;

    final Map<Class<?>, Bundle> networkExtras = new HashMap<>(), customEventExtras = new HashMap<>();

    public Bundle getNetworkExtrasBundle(Class<?> adapter) { return networkExtras.get(adapter); }
    public Bundle getCustomEventExtrasBundle(Class<?> adapter) { return customEventExtras.get(adapter); }

    public static class Builder {
        private final AdRequest _request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            _request.networkExtras.put(adapter, extras);
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<?> adapter, Bundle extras) {
            _request.customEventExtras.put(adapter, extras);
            return this;
        }

        public AdRequest build() { return lastBuilt = _request; }
    }
}
