// Stand-in for com.google.firebase:firebase-installations-interop (InstallationTokenResult), not served by Maven Central.
package com.google.firebase.installations;

/**
 * Only the token is declared here; the library's class also gives the token's creation and expiry
 * timestamps and a builder.
 */
public abstract class InstallationTokenResult {
    public abstract String getToken();
}
