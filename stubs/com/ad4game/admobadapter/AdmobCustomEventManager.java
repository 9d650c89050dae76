// Stand-in for ad4game's adapter: a key of a request's extras.
package com.ad4game.admobadapter;

public class AdmobCustomEventManager {
}
