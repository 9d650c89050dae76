// Stand-in for Amazon APS's adapter: a key of a request's extras.
package com.amazon.admob_adapter;

public class APSAdMobCustomBannerEvent {
}
