// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

public class AdError {
    private final String _message;

    public AdError(String message) { _message = message; }
    public String getMessage() { return _message; }
}
