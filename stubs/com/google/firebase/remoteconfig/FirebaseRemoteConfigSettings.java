// Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfigSettings), not served by Maven Central.
// The app applies the library's default settings, so there is nothing to hold.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
