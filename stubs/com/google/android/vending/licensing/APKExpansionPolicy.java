// Replacement for the Play licensing library's APKExpansionPolicy: a ServerManagedPolicy that also keeps the
// expansion file's details, which a licensed reply carries in its signed data after ':' as
// FILE_URL1, FILE_NAME1 (the path), FILE_SIZE1 and FILE_MD51, URL-encoded and joined with '&'.
package com.google.android.vending.licensing;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class APKExpansionPolicy extends ServerManagedPolicy {

    private final Map<String, String> expansion = new HashMap<>();

    public APKExpansionPolicy(Context context, AESObfuscator obfuscator) {
        super(context, obfuscator);
    }

    /** Forgets the last result and any expansion details. */
    public void resetPolicy() {
        processServerResponse(RETRY, null);
    }

    @Override
    public void processServerResponse(int response, String signedData) {
        super.processServerResponse(response, signedData);
        expansion.clear();
        int extras = signedData == null ? -1 : signedData.indexOf(':');
        if (response == LICENSED && extras >= 0) {
            Uri query = Uri.parse("?" + signedData.substring(extras + 1));
            for (String name : query.getQueryParameterNames()) {
                expansion.put(name, query.getQueryParameter(name));
            }
        }
    }

    public int getExpansionURLCount() {
        return expansion.containsKey("FILE_URL1") ? 1 : 0;
    }

    /** The expansion file's path. */
    public String d() {
        return expansion.get("FILE_NAME1");
    }

    /** The expansion file's size. */
    public long e() {
        return Long.parseLong(expansion.get("FILE_SIZE1"));
    }

    /** The expansion file's MD5. */
    public String c() {
        return expansion.get("FILE_MD51");
    }
}
