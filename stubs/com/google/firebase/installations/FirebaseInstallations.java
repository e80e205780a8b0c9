// Stand-in for com.google.firebase:firebase-installations (FirebaseInstallations), not served by Maven Central.
// The installation id (FID) is made once and kept in the app's shared preferences, as the real one persists it;
// the auth token is a plain stand-in derived from it (no installation server).
package com.google.firebase.installations;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.ByteBuffer;
import java.util.UUID;

public class FirebaseInstallations implements FirebaseInstallationsApi {

    private static final String PREFS = "PersistedInstallation";
    private static final String KEY_FID = "Fid";

    private final SharedPreferences preferences;

    FirebaseInstallations(FirebaseApp app) {
        preferences = app.getApplicationContext().getSharedPreferences(PREFS + "." + app.getPersistenceKey(), 0);
    }

    public static FirebaseInstallations getInstance() {
        return FirebaseApp.getInstance().get(FirebaseInstallations.class);
    }

    @Override
    public synchronized Task<String> getId() {
        String fid = preferences.getString(KEY_FID, null);
        if (fid == null) {
            UUID uuid = UUID.randomUUID();
            byte[] bytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
            fid = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).substring(0, 22);
            preferences.edit().putString(KEY_FID, fid).commit();
        }
        return Tasks.forResult(fid);
    }

    @Override
    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        // The forceRefresh argument is ignored, and the token is made locally from the id and is
        // complete at once. The library instead asks the installation server for an auth token,
        // which expires and gets refreshed.
        final String fid = getId().getResult();
        return Tasks.forResult(new InstallationTokenResult() {
            @Override
            public String getToken() {
                return "standin-fis-" + fid;
            }
        });
    }

    @Override
    public synchronized Task<Void> delete() {
        preferences.edit().remove(KEY_FID).commit();
        return Tasks.forResult(null);
    }
}
