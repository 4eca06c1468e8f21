// Replacement for the Play licensing library's Policy: turns the licensing server's result into an access decision.
package com.google.android.vending.licensing;

public interface Policy {

    int LICENSED = 0x0100;
    int NOT_LICENSED = 0x0231;
    int RETRY = 0x0123;

    /** Takes the checked result and the reply's signed data (null when there is none). */
    void processServerResponse(int response, String signedData);

    boolean allowAccess();
}
