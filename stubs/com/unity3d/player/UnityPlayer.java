// Stand-in for Unity's player: the host engine sets the activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Nothing here assigns it, so it stays null.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
