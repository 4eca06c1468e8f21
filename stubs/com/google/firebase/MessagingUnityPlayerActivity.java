// Stand-in for Firebase's Unity messaging activity: the Unity player activity, nothing more.
package com.google.firebase;

import com.unity3d.player.UnityPlayerActivity;

public class MessagingUnityPlayerActivity extends UnityPlayerActivity {
}
