// Stand-in for the Unity engine's player: holds Unity's current activity and logs each message sent to a Unity
// object under the tag "Unity", where a run reads them.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
