// Stand-in for Google Mobile Ads: what an ad earned.
package com.google.android.gms.ads;

public class AdValue {
    private final int _precisionType;
    private final long _valueMicros;
    private final String _currencyCode;

    public AdValue(int precisionType, long valueMicros, String currencyCode) {
        _precisionType = precisionType;
        _valueMicros = valueMicros;
        _currencyCode = currencyCode;
    }

    public int getPrecisionType() { return _precisionType; }
    public long getValueMicros() { return _valueMicros; }
    public String getCurrencyCode() { return _currencyCode; }
}
