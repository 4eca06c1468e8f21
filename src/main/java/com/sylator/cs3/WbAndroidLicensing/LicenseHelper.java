package com.sylator.cs3.WbAndroidLicensing;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.sylator.cs3.WbAndroidLicensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.unity3d.player.UnityPlayer;

public class LicenseHelper {
	
	// Placeholder salt; replace with the app's own random bytes
	static byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		    
	/**
	 * gameObject and method name the Unity receiver, which later gets LICENSED, UNLICENSED or
	 * RETRY; base64Key goes straight to the checker.
	 */
	public static void checkLicense(Activity activity, String base64Key, final String gameObject, final String method) {

		final Context mContext = activity.getApplicationContext();
		String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		ServerManagedPolicy policy = new ServerManagedPolicy(mContext, new AESObfuscator(salt,
																		mContext.getPackageName(),
																		deviceId));
		
		// Declared final so the anonymous callback can reach this checker and destroy it after
		// reporting.
		final LicenseChecker mChecker = new LicenseChecker(mContext, policy, base64Key);
		
		LicenseCheckerCallback mLicenseCheckerCallback = new LicenseCheckerCallback() {
			@Override
	        public final void applicationError(int reason) {
	        	try
	        	{
	        		UnityPlayer.UnitySendMessage(gameObject, method, "RETRY");
	        	}
	        	finally
	        	{        		
					mChecker.onDestroy();
	        	}
	        }

			@Override
			public final void allow(int reason) {
				try
				{
					UnityPlayer.UnitySendMessage(gameObject, method, "LICENSED");
				}
				finally
				{        		
					mChecker.onDestroy();
				}
			}

			@Override
			public final void dontAllow(int reason) {
				try
				{
					String message;
					
					// 291 = Policy.RETRY, every other reason counts as unlicensed
					if (reason == 291)
					{
						message = "RETRY";
					}
					else
					{
						message = "UNLICENSED";
					}
					
					// For example, reason 561 yields UNLICENSED, while 291 yields RETRY.
					UnityPlayer.UnitySendMessage(gameObject, method, message);
				}
				finally
				{        		
					mChecker.onDestroy();
				}
			}	        
        };
				
        // Returns at once; the result reaches Unity only through the callback.
        mChecker.checkAccess(mLicenseCheckerCallback);
	}
	
	public static void checkExpansionLicense(Activity activity, String base64Key, final String gameObject, final String method) 
	{		
		final Context mContext = activity.getApplicationContext();
		String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		final APKExpansionPolicy expansionFile = new APKExpansionPolicy(mContext, new AESObfuscator(salt,
																					mContext.getPackageName(),
																					deviceId));
		
		// Clears any values the policy has stored, so the expansion data comes from this check's
		// response.
		expansionFile.resetPolicy();
		
		final LicenseChecker mChecker = new LicenseChecker(mContext, expansionFile, base64Key);
		
		LicenseCheckerCallback mLicenseCheckerCallback = new LicenseCheckerCallback() {
			@Override
			public final void allow(int reason) {
				try
				{
					// A licensed app with no expansion URL gets NO_OBB instead of LICENSED, so the
					// receiver must handle both replies as success.
					if (expansionFile.getExpansionURLCount() != 0)
					{
						String filePath = expansionFile.d();
						long fileSize = expansionFile.e();
						String md5Hash = expansionFile.c();
						
						// Fields are joined with '#', for example LICENSED#path#1234#hash, so the
						// receiver splits on '#'.
						String message = "LICENSED#"+filePath+"#"+fileSize+"#"+md5Hash;
						
						UnityPlayer.UnitySendMessage(gameObject, method, message);

					}
					else
					{
						UnityPlayer.UnitySendMessage(gameObject, method, "NO_OBB");
						Log.i("[WbAndroidLicensing]","No obb file found in project.");
					}
				}
				finally
				{        		
					mChecker.onDestroy();
				}
			}

			@Override
			public final void dontAllow(int reason) {
				try
				{
					String message = "";
					
					Log.i("[WbAndroidLicensing]","DontAllow - Reason: "+reason);
					Log.i("[WbAndroidLicensing]","Values Policy.NOT_LICENSED: 561");
					Log.i("[WbAndroidLicensing]","Values Policy.RETRY: 291");
					
					switch(reason)
					{
					case 291: // Policy.RETRY
					{
						message = "RETRY";
					} break;
					case 561: // Policy.NOT_LICENSED
					{
						message = "UNLICENSED";

						Log.i("[WbAndroidLicensing]",message);
					} break;
					// Any reason other than 291 or 561 returns without messaging Unity, but the
					// finally block still destroys the checker.
					default: return;
					}
					
					UnityPlayer.UnitySendMessage(gameObject, method, message);
				}
				finally
				{        		
					mChecker.onDestroy();
				}
			}

			@Override
	        public final void applicationError(int reason) {
	        	try
	        	{
	        		UnityPlayer.UnitySendMessage(gameObject, method, "RETRY");
	        		Log.i("[WbAndroidLicensing]","Application Error");
	        	}
	        	finally
	        	{        		
	        		mChecker.onDestroy();
	        	}
	       }
        };
        
        mChecker.checkAccess(mLicenseCheckerCallback);      
	}
	
	public String getDeviceID(Activity activity)
	{
		final Context mContext = activity.getApplicationContext();
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
