// Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics), not served by Maven Central.
// Keeps recorded exceptions, log lines and custom keys in memory so a test can read them back.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private final FirebaseApp app;
    private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());

    private FirebaseCrashlytics(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseCrashlytics(app);
        return instance;
    }

    public void recordException(Throwable throwable) {
        if (throwable != null) exceptions.add(throwable);
    }

    public void log(String message) {
        logs.add(message);
    }

    /**
     * The number of keys and the length of values have no limit here, while the real Crashlytics
     * keeps at most 64 keys and truncates long values.
     */
    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    /** Stand-in only: the exceptions recorded so far, oldest first. */
    public List<Throwable> getRecordedExceptions() {
        synchronized (exceptions) {
            return new ArrayList<>(exceptions);
        }
    }

    /** Stand-in only: the log lines so far, oldest first. */
    public List<String> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /** Stand-in only: the custom keys set so far. */
    public Map<String, String> getCustomKeys() {
        synchronized (customKeys) {
            return new LinkedHashMap<>(customKeys);
        }
    }
}
