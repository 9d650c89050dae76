// Stand-in for Mintegral's SDK: keeps the privacy settings.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBridgeSDK
{
    public int consentStatus;
    public boolean doNotTrackStatus;

    public void setConsentStatus(Context context, int status)
    {
        consentStatus = status;
    }

    public void setDoNotTrackStatus(boolean status)
    {
        doNotTrackStatus = status;
    }
}
