// Stand-in for com.google.firebase:firebase-installations-interop (FirebaseInstallationsApi), not served by Maven Central.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstallationsApi {
    Task<String> getId();

    Task<InstallationTokenResult> getToken(boolean forceRefresh);

    Task<Void> delete();
}
