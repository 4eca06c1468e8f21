/*
 * Unity activity that keeps a static flag showing whether it is in the foreground. It forwards the
 * data URI of each new intent delivered to the running instance to the Unity object
 * "Administration". The flag is true from onResume until onPause or onStop. Only onNewIntent calls
 * handleIntent, so onCreate does not forward the launching intent.
 */
package com.sylator.cs3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

public class WbUnityActivity extends MessagingUnityPlayerActivity {

	private String intentData;
	public static boolean resumed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("WbUnityActivity", "On Create called on WbUnityActivity");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		this.handleIntent(intent);
		// Stores the new intent so later getIntent calls return the latest one rather than the
		// launching intent.
		this.setIntent(intent);
	}
	
	@Override
	public void onResume() {
		// The flag is static, so other code can read it without a reference to the activity.
		resumed = true;
		super.onResume();
	}
	
	@Override
	public void onPause() {
		resumed = false;
		super.onPause();
	}	
	
	@Override
	public void onStop () {
		resumed = false;
		super.onStop();
	} 

	// Forwards the intent's data URI (or an empty string) to Unity
	private void handleIntent(Intent intent) {
		Uri uri = intent.getData();
		if (uri == null) {
			intentData = "";
		} else {
			intentData = uri.toString();
		}
		
		// Sends an empty string when the intent has no URI, so the receiver always gets a string.
		UnityPlayer.UnitySendMessage("Administration", "OnNativeMessage", intentData);
	}
}
