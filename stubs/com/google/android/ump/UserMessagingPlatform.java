// Stand-in for Google's User Messaging Platform.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform
{
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context)
    {
        return CONSENT_INFORMATION;
    }
}
