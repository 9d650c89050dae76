// Stand-in for Google's User Messaging Platform.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    // Status: 0 unknown, 1 not required, 2 required, 3 obtained.
    public static class ConsentInformation {
        public int consentStatus;

        public int getConsentStatus() { return consentStatus; }
    }

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) { return CONSENT_INFORMATION; }
}
