// Stand-in for AdMob's adapter: a key of a request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
