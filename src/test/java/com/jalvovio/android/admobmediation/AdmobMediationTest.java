/*
 * Robolectric tests that drive the mediation layer against the stubs. One group checks that
 * FMAdMobMediationInit and AdmobMediationConsentUtil hand each privacy choice to every network
 * stub and to the IAB preference keys. The other group loads and shows ads, collecting their
 * events through GameCallback proxies into _events. The events are awaited as sets, because each
 * one arrives on its own thread. Much of this state is static and outlives a test: the UMP consent
 * status, the network stubs, AdRequest.lastBuilt and the MLAmazonAPSManager slots, which tearDown
 * clears.
 */
package com.jalvovio.android.admobmediation;

import static com.jalvovio.android.admobmediation.UnityHostExample.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.*;
import android.widget.FrameLayout;

import com.amazon.admob_adapter.*;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.privacy.model.*;
import com.draronor.FMAdMobMediationInit;
import com.facebook.ads.AdSettings;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.inmobi.InMobiConsent;
import com.google.android.gms.ads.*;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.mediationsdk.IronSource;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.player.UnityPlayer;
import com.vungle.ads.VunglePrivacySettings;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Set;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class AdmobMediationTest
{
    /**
     * Filled from the background threads that report ad events and drained by Await; one queue
     * serves a whole test.
     */
    private final BlockingQueue<String> _events = new LinkedBlockingQueue<>();
    private Activity _activity;

    @Before
    public void setUp()
    {
        _activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls such as FMAdMobMediationInit.initialize take no activity, so the Unity player's
        // static activity is pointed at this test's activity for code that reads it.
        UnityPlayer.currentActivity = _activity;
    }

    @After
    public void tearDown()
    {
        // The slots are static, and a slot left set would add APS extras to the next test's
        // requests.
        MLAmazonAPSManager.interstitialSlot = MLAmazonAPSManager.bannerSlot = null;
    }

    private void UpdateConsent(int consentStatus, boolean isInOptInCountry, boolean isConsentGiven)
    {
        // The stub's consent status must be set first, since updateConsent picks its branch from
        // it: status 1 leads to the CCPA choices and status 2 to the GDPR ones, as the tests below
        // show.
        UserMessagingPlatform.getConsentInformation(_activity).consentStatus = consentStatus;
        AdmobMediationConsentUtil.updateConsent(_activity, isInOptInCountry, isConsentGiven);
    }

    private MLAdmobFooter InitializeFooter()
    {
        MLAdmobFooter footer = new MLAdmobFooter();
        // The footer reports under the name "Footer" into this test's shared _events queue.
        footer.Initialize(_activity, "unit", GameCallback("Footer", _events), false);
        return footer;
    }

    @Test
    public void initializeWritesTheIabPrivacyKeys()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_activity);
        // With (true, false), the device is marked subject to GDPR, a consent string is stored,
        // and the US privacy string is "1---", the IAB form for CCPA not applying.
        FMAdMobMediationInit.initialize(true, false);
        assertEquals("1", prefs.getString("IABConsent_SubjectToGDPR", null));
        assertTrue(prefs.getString("IABConsent_ConsentString", "").startsWith("BOWmpxX"));
        assertEquals("1---", prefs.getString("IABUSPrivacy_String", null));

        // With (false, true), the flag becomes "0", the consent string is removed rather than left
        // stale, and "1YYN" records the sale as opted out.
        FMAdMobMediationInit.initialize(false, true);
        assertEquals("0", prefs.getString("IABConsent_SubjectToGDPR", null));
        assertNull(prefs.getString("IABConsent_ConsentString", null));
        assertEquals("1YYN", prefs.getString("IABUSPrivacy_String", null));
    }

    @Test
    public void updateCCPAHandsTheChoiceToEachNetwork()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_activity);
        // Both values are checked in one run, so the second pass also proves the first pass's
        // values get overwritten.
        for (boolean optOut : new boolean[] { true, false }) {
            FMAdMobMediationInit.updateCCPA(optOut);
            String iabString = optOut ? "1YYN" : "1YNN";
            assertEquals(iabString, prefs.getString("IABUSPrivacy_String", null));
            assertEquals(iabString, InneractiveAdManager.usPrivacyString);
            // The Unity Ads consent is the inverse of the opt-out; ironSource receives it as the
            // text "true" or "false".
            assertEquals(!optOut, MetaData.committed.get("privacy.consent"));
            assertEquals(String.valueOf(optOut), IronSource.metaData.get("do_not_sell"));
        }
    }

    @Test
    public void enableTestDeviceRegistersTheMd5OfTheAndroidId()
    {
        Settings.Secure.putString(_activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        FMAdMobMediationInit.enableTestDevice(true);
        // 900150983CD24FB0D6963F7D28E17F72 is the MD5 of "abc" in upper-case hex, the form this id
        // is registered in.
        assertEquals(List.of("90DAD17FCFF9DC007EECF3757E79146E"), MobileAds.getRequestConfiguration().getTestDeviceIds());

        FMAdMobMediationInit.enableTestDevice(false);
        assertTrue(MobileAds.getRequestConfiguration().getTestDeviceIds().isEmpty());

        // With no Android id, enabling registers nothing and the list stays empty.
        Settings.Secure.putString(_activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        FMAdMobMediationInit.enableTestDevice(true);
        assertTrue(MobileAds.getRequestConfiguration().getTestDeviceIds().isEmpty());
    }

    @Test
    public void consentNotRequiredHandsTheCcpaChoiceToEachNetwork()
    {
        for (boolean given : new boolean[] { true, false }) {
            UpdateConsent(1, false, given);
            // Without consent, Meta gets the single LDU option; with consent, it gets an empty
            // array rather than null.
            assertArrayEquals(given ? new String[0] : new String[] { "LDU" }, AdSettings.dataProcessingOptions);
            assertEquals(!given, AppLovinPrivacySettings.doNotSell);
            assertEquals(given ? CCPA.CCPA_CONSENT.OPT_IN_SALE : CCPA.CCPA_CONSENT.OPT_OUT_SALE, Chartboost.ccpa.consent);
            assertEquals(given ? "1YNN" : "1YYN", InneractiveAdManager.usPrivacyString);
            assertEquals(String.valueOf(!given), IronSource.metaData.get("do_not_sell"));
            assertEquals(!given, MBridgeSDKFactory.getMBridgeSDK().doNotTrackStatus);
            assertEquals(given, MetaData.committed.get("privacy.consent"));
            assertEquals(given, VunglePrivacySettings.ccpaStatus);
            Bundle amazonExtras = new Bundle();
            // The Amazon extras follow the same choice through their us_privacy key.
            AdmobMediationConsentUtil.fillAmazonConsentInfo(amazonExtras);
            assertEquals(given ? "1YNN" : "1YYN", amazonExtras.getString("us_privacy"));
        }
    }

    @Test
    public void otherConsentStatusesHandTheGdprConsentToEachNetwork() throws Exception
    {
        for (boolean given : new boolean[] { true, false }) {
            // Status 2 in an opt-in country takes the GDPR branch.
            UpdateConsent(2, true, given);
            assertEquals(given, AppLovinPrivacySettings.hasUserConsent);
            assertEquals(given ? GDPR.GDPR_CONSENT.BEHAVIORAL : GDPR.GDPR_CONSENT.NON_BEHAVIORAL, Chartboost.gdpr.consent);
            assertEquals(given, InneractiveAdManager.gdprConsent);
            assertEquals(given, InMobiConsent.gdprConsent.getBoolean("gdpr_consent_available"));
            assertEquals(given, IronSource.consent);
            // Mintegral takes consent as an int: 1 when given, 0 when not.
            assertEquals(given ? 1 : 0, MBridgeSDKFactory.getMBridgeSDK().consentStatus);
            assertEquals(given, MetaData.committed.get("gdpr.consent"));
            assertEquals(given, VunglePrivacySettings.gdprStatus);
            Bundle amazonExtras = new Bundle();
            AdmobMediationConsentUtil.fillAmazonConsentInfo(amazonExtras);
            // On the GDPR branch, no us_privacy key is written to the Amazon extras.
            assertFalse(amazonExtras.containsKey("us_privacy"));
        }
    }

    @Test
    public void mediationInitializeReachesTheCallback() throws InterruptedException
    {
        CountDownLatch initialized = new CountDownLatch(1);
        // The stub completes at once, but the callback still runs on a new thread, so the latch
        // waits up to 5 seconds.
        MLAdmobMediation.Initialize(_activity, initialized::countDown);
        assertTrue(initialized.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void interstitialLoadThenShowReportsEachEvent() throws InterruptedException
    {
        MLAdmobInterstitial interstitial = new MLAdmobInterstitial(_activity, "unit", GameCallback("Interstitial", _events));
        interstitial.Load();
        // Awaited first, because Show needs the loaded ad that this event signals.
        assertEquals(Set.of("onAdLoaded"), Await(_events, 1));
        assertTrue(interstitial.IsLoaded());

        assertTrue(interstitial.Show());
        // The stub's show fires all four events at once. The proxy formats the paid event's
        // arguments as "[1, 1500, USD]", and the events are compared as a set since their threads
        // can finish in any order.
        assertEquals(Set.of("onAdOpened", "onAdImpressionRecorded", "onPaidEvent [1, 1500, USD]", "onAdClosed"), Await(_events, 4));
        // Showing uses up the ad, so IsLoaded turns false until the next Load.
        assertFalse(interstitial.IsLoaded());
    }

    @Test
    public void interstitialShowWithoutAnAdAndLoadOfAnEmptyAdUnitFail() throws InterruptedException
    {
        MLAdmobInterstitial interstitial = new MLAdmobInterstitial(_activity, "", GameCallback("Interstitial", _events));
        // Before any Load there is no ad, so Show returns false without reporting an event.
        assertFalse(interstitial.Show());

        interstitial.Load();
        // The stub rejects an empty ad unit id, and the message reaches the game inside the
        // failure event.
        assertEquals(Set.of("onAdFailedToLoad [Invalid ad unit id: empty]"), Await(_events, 1));
        assertFalse(interstitial.IsLoaded());
    }

    @Test
    public void interstitialRequestCarriesTheApsSlotAndTheConsent()
    {
        UpdateConsent(2, true, false);
        MLAmazonAPSManager.interstitialSlot = "slot-1";
        MLAdmobInterstitial interstitial = new MLAdmobInterstitial(_activity, "unit", null);
        // With a null callback no events are sent. Robolectric runs the test on the main thread,
        // so the UI task runs at once and lastBuilt is ready when Load returns.
        interstitial.Load();
        assertEquals("slot-1", AdRequest.lastBuilt.getCustomEventExtrasBundle(APSAdMobCustomInterstitialEvent.class).getString("slot_uuid"));
        // The stub names the adapter after the request's first custom event key, here the APS
        // interstitial class.
        assertEquals(APSAdMobCustomInterstitialEvent.class.getName(), interstitial.GetMediationAdapterClassName());
        assertEquals("1", AdRequest.lastBuilt.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        UpdateConsent(2, true, true);
        MLAmazonAPSManager.interstitialSlot = null;
        interstitial = new MLAdmobInterstitial(_activity, "unit", null);
        interstitial.Load();
        assertEquals(AdMobAdapter.class.getName(), interstitial.GetMediationAdapterClassName());
        // Once consent is given, the request carries no npa bundle for AdMob.
        assertNull(AdRequest.lastBuilt.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void footerSitsAtTheBottomWithTheAdaptiveSizeAndLoads() throws InterruptedException
    {
        MLAdmobFooter footer = InitializeFooter();
        ViewGroup content = _activity.findViewById(android.R.id.content);
        // addContentView appended the banner, so it is the last child of the content frame.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(content.getChildCount() - 1).getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);

        AdSize size = footer.GetAdSize();
        assertNotSame(AdSize.BANNER, size);
        // Robolectric's default portrait screen is 320dp wide and 470dp high; the stub's adaptive
        // height is 470*15/100 = 70, inside its 50 to 90 range.
        assertEquals(320, size.getWidth());

        footer.Load();
        assertEquals(Set.of("onAdLoaded"), Await(_events, 1));
    }

    @Test
    @Config(qualifiers = "land")
    public void footerSizeIsBannerInALowLandscape()
    {
        // With the land qualifier the screen is 320dp high, and the footer returns the very
        // AdSize.BANNER instance, which assertSame checks.
        assertSame(AdSize.BANNER, InitializeFooter().GetAdSize());
    }

    @Test
    public void footerApsExtrasFollowTheDevice()
    {
        MLAdmobFooter footer = InitializeFooter();
        MLAmazonAPSManager.bannerSlot = "slot-2";
        for (boolean isPhone : new boolean[] { true, false }) {
            // isPhone is read at Load time, so each pass builds a new request with that pass's
            // size.
            MLAmazonAPSManager.isPhone = isPhone;
            footer.Load();
            Bundle extras = AdRequest.lastBuilt.getCustomEventExtrasBundle(APSAdMobCustomBannerEvent.class);
            // Phones get 320 by 50 and other devices 728 by 90 in the APS banner extras.
            assertEquals(isPhone ? 320 : 728, extras.getInt("width"));
            assertEquals(isPhone ? 50 : 90, extras.getInt("height"));
        }
    }
}
