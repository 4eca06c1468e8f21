// Replacement for the Play licensing library's AESObfuscator: a plain stand-in, since the policies here keep
// their state in memory and store nothing that needs obfuscating.
package com.google.android.vending.licensing;

public class AESObfuscator {

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
