/*
 * Runs LicenseHelper's licence and expansion-licence checks against a binder registered with
 * Robolectric, or against an unbindable service, and reads the answer sent to Unity as
 * Licence.OnResult. Each test generates a new public key, so no reply can be validly signed. The
 * cases cover a refusing server, a failed bind, a forged licensed reply, malformed keys and the
 * device ID.
 */
package com.sylator.cs3.WbAndroidLicensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.AppTest;
import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;
import com.android.vending.licensing.RefusingLicensingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPairGenerator;

@RunWith(RobolectricTestRunner.class)
public class LicenseHelperTest {

    /**
     * The action LicenseChecker binds to.
     */
    private static final String SERVICE = "com.android.vending.licensing.ILicensingService";
    private Activity activity;
    // A public key whose private half signs nothing
    private String publicKey;

    @Before
    public void launch() throws Exception {
        activity = AppTest.launch().setup().get();
        publicKey = Base64.encodeToString(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
    }

    @After
    public void resetStatics() {
        new AppTest().resetStatics();
    }

    // Google Play, as the device holds it, answers the licence check through this service
    private String check(IBinder playService, boolean expansion) {
        if (playService == null) {
            // Binding then fails, so LicenseChecker reports RETRY at once without a connection.
            shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(SERVICE);
        } else {
            // Later binds connect to this binder under the given component name.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName("com.android.vending", "LicensingService"), playService);
        }
        if (expansion) {
            LicenseHelper.checkExpansionLicense(activity, publicKey, "Licence", "OnResult");
        } else {
            LicenseHelper.checkLicense(activity, publicKey, "Licence", "OnResult");
        }
        // The service connection is delivered on the main looper, so the reply arrives only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        return AppTest.lastUnityMessage();
    }

    @Test
    public void licenceCheckIsRefusedByTheServerAndRetriedWithoutIt() {
        // RefusingLicensingService answers code 1 with no data, which LicenseChecker maps to
        // NOT_LICENSED.
        assertEquals("Licence.OnResult: UNLICENSED", check(new RefusingLicensingService(), false));
        assertEquals("Licence.OnResult: RETRY", check(null, false));
    }

    @Test
    public void expansionLicenceCheckIsRefusedByTheServerAndRetriedWithoutIt() {
        assertEquals("Licence.OnResult: UNLICENSED", check(new RefusingLicensingService(), true));
        assertEquals("Licence.OnResult: RETRY", check(null, true));
    }

    @Test
    public void licensedReplyWithoutValidSignatureIsRefused() {
        ILicensingService.Stub forged = new ILicensingService.Stub() {
            @Override
            public void checkLicense(long nonce, String packageName, ILicenseResultListener listener) throws android.os.RemoteException {
                // The data carries the right code, nonce and package, so it passes isSigned's
                // prefix test and is refused only because the signature does not verify.
                listener.verifyLicense(0, "0|" + nonce + "|" + packageName + "|1170|u|1", "AAAA");
            }
        };
        assertEquals("Licence.OnResult: UNLICENSED", check(forged, false));
    }

    @Test
    public void keyThatIsNotBase64RsaIsRejected() {
        // The policy may be null here because the constructor only stores it before parsing the
        // key.
        assertThrows(IllegalArgumentException.class, () -> new LicenseChecker(activity, null, "not a key"));
        assertThrows(IllegalArgumentException.class, () -> new LicenseChecker(activity, null, "AAAA"));
    }

    @Test
    public void deviceIdIsAndroidId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // getDeviceID is expected to return the ANDROID_ID setting unchanged.
        assertEquals("a1b2c3", new LicenseHelper().getDeviceID(activity));
    }
}
