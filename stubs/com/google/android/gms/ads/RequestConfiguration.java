// Stand-in for Google Mobile Ads: the test device ids.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

public class RequestConfiguration {
    private List<String> _testDeviceIds = Collections.emptyList();

    public List<String> getTestDeviceIds() { return _testDeviceIds; }

    public static class Builder {
        private final RequestConfiguration _configuration = new RequestConfiguration();

        public Builder setTestDeviceIds(List<String> ids) {
            _configuration._testDeviceIds = ids;
            return this;
        }

        public RequestConfiguration build() { return _configuration; }
    }
}
