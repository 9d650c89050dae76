// Stand-in for the InMobi adapter: keeps the GDPR consent.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public class InMobiConsent {
    public static JSONObject gdprConsent;

    public static void updateGDPRConsent(JSONObject consent) { gdprConsent = consent; }
}
