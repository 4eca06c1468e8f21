/*
 * Checks with Google Play whether this app is licensed. checkAccess answers at once when the
 * policy already allows access; otherwise it binds to the Play Store's licensing service. On
 * connection, onServiceConnected sends a fresh nonce, and the reply returns through a listener
 * into verify. verify trusts a licensed code only when isSigned checks it against the key parsed
 * in the constructor. Apart from the early answer and three error codes, every result reaches the
 * callback through report, which updates the policy first, and onDestroy releases the binding.
 */
package com.sylator.cs3.WbAndroidLicensing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Asks Google Play's licensing service whether this app is licensed, verifies the signed reply with
 * the app's public key, hands the result to the policy and reports the policy's decision.
 */
public class LicenseChecker implements ServiceConnection {

	private final Context mContext;
	private final Policy mPolicy;
	private final PublicKey mPublicKey;
	private LicenseCheckerCallback mCallback;
	/**
	 * Drawn per connection; isSigned requires the signed reply to echo it.
	 */
	private long mNonce;
	private boolean mBound;

	/** Throws IllegalArgumentException when the key is not a Base64 X.509 RSA public key. */
	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
		mContext = context;
		mPolicy = policy;
		try {
			// Base64.decode signals malformed text with its own IllegalArgumentException; only key
			// parsing errors need wrapping.
			mPublicKey = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.DEFAULT)));
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public synchronized void checkAccess(LicenseCheckerCallback callback) {
		if (mPolicy.allowAccess()) {
			callback.allow(Policy.LICENSED);
			return;
		}
		mCallback = callback;
		// setPackage makes the intent explicit, as bindService requires for service intents.
		Intent service = new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending");
		mBound = mContext.bindService(service, this, Context.BIND_AUTO_CREATE);
		if (!mBound) {
			// No connection will follow, so the check ends as RETRY with no signed data.
			report(Policy.RETRY, null);
		}
	}

	@Override
	public synchronized void onServiceConnected(ComponentName name, IBinder service) {
		mNonce = new SecureRandom().nextLong();
		try {
			ILicensingService.Stub.asInterface(service).checkLicense(mNonce, mContext.getPackageName(),
					new ILicenseResultListener.Stub() {
						@Override
						public void verifyLicense(int responseCode, String signedData, String signature) {
							// The listener can run on a binder thread; verify is synchronized like
							// the other entry points.
							verify(responseCode, signedData, signature);
						}
					});
		} catch (RemoteException e) {
			report(Policy.RETRY, null);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	// 0 (licensed) and 2 (licensed, old key) count only with a valid signature over this request's reply
	private synchronized void verify(int responseCode, String signedData, String signature) {
		switch (responseCode) {
		case 0:
		case 2:
			// A licensed code without a valid signature is downgraded to NOT_LICENSED, not RETRY.
			report(isSigned(responseCode, signedData, signature) ? Policy.LICENSED : Policy.NOT_LICENSED, signedData);
			break;
		case 1:
			report(Policy.NOT_LICENSED, signedData);
			break;
		case 3:
		case 0x102:
		case 0x103:
			// These bypass report, so the policy keeps its last result.
			mCallback.applicationError(responseCode);
			break;
		default:
			report(Policy.RETRY, signedData);
		}
	}

	private boolean isSigned(int responseCode, String signedData, String signature) {
		if (signedData == null || signature == null
				|| !signedData.startsWith(responseCode + "|" + mNonce + "|" + mContext.getPackageName() + "|")) {
			return false;
		}
		try {
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(mPublicKey);
			verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return false;
		}
	}

	private void report(int result, String signedData) {
		// The policy sees the result first because its allowAccess picks the callback; the reason
		// passed on is the checked result, not the decision.
		mPolicy.processServerResponse(result, signedData);
		if (mPolicy.allowAccess()) {
			mCallback.allow(result);
		} else {
			mCallback.dontAllow(result);
		}
	}

	/** Lets the licensing service go. */
	public synchronized void onDestroy() {
		// Guarded so repeated calls, or one after a failed bind, never unbind twice.
		if (mBound) {
			mContext.unbindService(this);
			mBound = false;
		}
	}
}
