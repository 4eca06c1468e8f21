// Stand-in for Google Play's licence server: it answers every request NOT_LICENSED (1), with no signed data or
// signature. It always refuses.
package com.android.vending.licensing;

import android.os.RemoteException;

public class RefusingLicensingService extends ILicensingService.Stub {

    @Override
    public void checkLicense(long nonce, String packageName, ILicenseResultListener listener) throws RemoteException {
        listener.verifyLicense(1, null, null);
    }
}
