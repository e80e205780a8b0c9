// Stand-in for com.google.android.gms:play-services-cloud-messaging (Rpc), not served by Maven Central: the
// request to Google Play services' registration service. A plain stand-in: a token request (the bundle firebase-iid's
// GmsRpc builds) is answered with a registration token made from the installation id, sender and scope; a delete
// request with "unregistered".
package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Rpc {

    private final Context context;

    public Rpc(Context context) {
        this.context = context;
    }

    /**
     * Answers at once with a task that is already complete and never reaches Play services. The
     * library's task completes only when the service replies.
     */
    public Task<Bundle> send(Bundle data) {
        Bundle response = new Bundle();
        String appId = data.getString("appid");
        if ("1".equals(data.getString("delete"))) {
            response.putString("unregistered", context.getPackageName());
        } else if (appId == null || data.getString("sender") == null) {
            response.putString("error", "INVALID_PARAMETERS");
        } else {
            String seed = appId + "|" + data.getString("sender") + "|" + data.getString("scope") + "|" + context.getPackageName();
            response.putString("registration_id", appId + ":APA91b" + hash(seed));
        }
        return Tasks.forResult(response);
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
