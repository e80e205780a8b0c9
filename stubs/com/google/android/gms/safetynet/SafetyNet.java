// Stand-in for com.google.android.gms:play-services-safetynet (SafetyNet), not served by Maven Central.
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context);
    }
}
