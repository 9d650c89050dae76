// Stand-in for Google's User Messaging Platform consent information: 0 unknown, 1 not required, 2 required, 3 obtained.
package com.google.android.ump;

public class ConsentInformation
{
    public int consentStatus;

    public int getConsentStatus()
    {
        return consentStatus;
    }
}
