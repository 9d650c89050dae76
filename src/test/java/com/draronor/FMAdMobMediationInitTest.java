package com.draronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FMAdMobMediationInitTest
{
    private SharedPreferences _prefs;

    @Before
    public void setUp()
    {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        _prefs = PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity);
    }

    @Test
    public void initializeWritesTheIabPrivacyKeys()
    {
        FMAdMobMediationInit.initialize(true, false);
        assertEquals("1", _prefs.getString("IABConsent_SubjectToGDPR", null));
        assertTrue(_prefs.getString("IABConsent_ConsentString", "").startsWith("BOWmpxXOWmpxX"));
        assertEquals("1---", _prefs.getString("IABUSPrivacy_String", null));

        FMAdMobMediationInit.initialize(false, true);
        assertEquals("0", _prefs.getString("IABConsent_SubjectToGDPR", null));
        assertNull(_prefs.getString("IABConsent_ConsentString", null));
        assertEquals("1YYN", _prefs.getString("IABUSPrivacy_String", null));
    }

    @Test
    public void updateCCPAHandsTheChoiceToEachNetwork()
    {
        FMAdMobMediationInit.updateCCPA(true);
        assertEquals("1YYN", _prefs.getString("IABUSPrivacy_String", null));
        assertEquals(false, MetaData.committed.get("privacy.consent"));
        assertEquals("1YYN", InneractiveAdManager.usPrivacyString);
        assertEquals("true", IronSource.metaData.get("do_not_sell"));

        FMAdMobMediationInit.updateCCPA(false);
        assertEquals("1YNN", _prefs.getString("IABUSPrivacy_String", null));
        assertEquals(true, MetaData.committed.get("privacy.consent"));
        assertEquals("1YNN", InneractiveAdManager.usPrivacyString);
        assertEquals("false", IronSource.metaData.get("do_not_sell"));
    }

    @Test
    public void enableTestDeviceRegistersTheMd5OfTheAndroidId()
    {
        Settings.Secure.putString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        FMAdMobMediationInit.enableTestDevice(true);
        assertEquals(Collections.singletonList("900150983CD24FB0D6963F7D28E17F72"), MobileAds.getRequestConfiguration().getTestDeviceIds());

        FMAdMobMediationInit.enableTestDevice(false);
        assertTrue(MobileAds.getRequestConfiguration().getTestDeviceIds().isEmpty());

        Settings.Secure.putString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        FMAdMobMediationInit.enableTestDevice(true);
        assertTrue(MobileAds.getRequestConfiguration().getTestDeviceIds().isEmpty());
    }
}
