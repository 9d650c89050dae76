/*
 * Runs the game's call sequence end to end: IAB privacy keys, consent, mediation start, an
 * interstitial load and show, then a footer load. Each step waits for its events before the next
 * begins. It also provides GameCallback and Await, which AdmobMediationTest imports statically.
 * Both ad types share one events queue, so each Await count must match exactly what the previous
 * step produces.
 */
package com.jalvovio.android.admobmediation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.draronor.FMAdMobMediationInit;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;

// Plays the game's part, as Unity would, inside Robolectric: mvn -q test -Dtest=UnityHostExample
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    // As Unity's AndroidJavaProxy: prints each event and queues it.
    static IMLAdCallback GameCallback(String adName, BlockingQueue<String> events)
    {
        // Every interface method lands in this handler; returning null suits them because all of
        // them are void.
        return (IMLAdCallback) Proxy.newProxyInstance(IMLAdCallback.class.getClassLoader(), new Class<?>[] { IMLAdCallback.class }, (proxy, method, args) -> {
            // A call with no arguments gives just the name; for example, onPaidEvent(1, 1500,
            // "USD") gives "onPaidEvent [1, 1500, USD]".
            String event = method.getName() + (args == null ? "" : " " + Arrays.toString(args));
            System.out.println(adName + ": " + event);
            events.add(event);
            return null;
        });
    }

    static Set<String> Await(BlockingQueue<String> events, int count) throws InterruptedException
    {
        // A set ignores arrival order, but identical events count once, so two equal events still
        // leave it waiting for one more.
        Set<String> received = new HashSet<>();
        while (received.size() < count) {
            String event = events.poll(5, TimeUnit.SECONDS);
            // A null from poll means 5 seconds passed with no event; the failure message lists
            // what had arrived.
            assertNotNull("Timed out after " + received, event);
            received.add(event);
        }
        return received;
    }

    @Test
    public void PlayTheGame() throws InterruptedException
    {
        // Sends android.util.Log output, such as a banner's load failure, to the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;

        // Privacy keys and consent are set before the SDK starts and before any request is built.
        FMAdMobMediationInit.initialize(true, false);
        AdmobMediationConsentUtil.updateConsent(activity, true, true);

        CountDownLatch initialized = new CountDownLatch(1);
        MLAdmobMediation.Initialize(activity, initialized::countDown);
        assertTrue(initialized.await(5, TimeUnit.SECONDS));
        System.out.println("Mediation initialized");

        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        MLAmazonAPSManager.interstitialSlot = "example-slot";
        MLAdmobInterstitial interstitial = new MLAdmobInterstitial(activity, "example/interstitial", GameCallback("Interstitial", events));
        interstitial.Load();
        Await(events, 1);
        System.out.println("Interstitial loaded: " + interstitial.IsLoaded() + ", by " + interstitial.GetMediationAdapterClassName());
        interstitial.Show();
        // The stub's show produces exactly four events: opened, impression, paid and closed.
        Await(events, 4);

        MLAdmobFooter footer = new MLAdmobFooter();
        footer.Initialize(activity, "example/footer", GameCallback("Footer", events), false);
        footer.Load();
        Await(events, 1);
    }
}
