// Stand-in for Mintegral: keeps the privacy settings.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBridgeSDKFactory {
    public static class MBridgeSDK {
        public int consentStatus;
        public boolean doNotTrackStatus;

        public void setConsentStatus(Context context, int status) { consentStatus = status; }
        public void setDoNotTrackStatus(boolean status) { doNotTrackStatus = status; }
    }

    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() { return SDK; }
}
