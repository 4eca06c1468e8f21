// Google Play's licensing service, as the licence checker calls it.
package com.android.vending.licensing;

import com.android.vending.licensing.ILicenseResultListener;

interface ILicensingService {
    oneway void checkLicense(long nonce, String packageName, in ILicenseResultListener listener);
}
