// Replacement for the Play licensing library's LicenseCheckerCallback: where a licence check reports its result.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
