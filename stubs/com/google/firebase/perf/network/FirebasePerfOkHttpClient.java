// Stand-in for com.google.firebase:firebase-perf (FirebasePerfOkHttpClient), not served by Maven Central.
// Runs the call itself; the library's own timing is not recorded (the app's HttpMetricsInterceptor does that).
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
