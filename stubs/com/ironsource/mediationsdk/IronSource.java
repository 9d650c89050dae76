// Stand-in for ironSource: keeps its meta data and consent.
package com.ironsource.mediationsdk;

import java.util.HashMap;
import java.util.Map;

public class IronSource {
    public static final Map<String, String> metaData = new HashMap<>();
    public static boolean consent;

    public static void setMetaData(String key, String value) { metaData.put(key, value); }
    public static void setConsent(boolean value) { consent = value; }
}
