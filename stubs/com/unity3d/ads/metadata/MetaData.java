// Stand-in for Unity Ads: values set take effect on commit.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    public static final Map<String, Object> committed = new HashMap<>();

    private final Map<String, Object> _values = new HashMap<>();

    public MetaData(Context context) {}
    public void set(String key, Object value) { _values.put(key, value); }
    public void commit() { committed.putAll(_values); }
}
