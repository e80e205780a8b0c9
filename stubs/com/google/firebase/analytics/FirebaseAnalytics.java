// Stand-in for com.google.firebase:firebase-analytics (FirebaseAnalytics), not served by Maven Central.
// Keeps what it is given in memory (getLoggedEvents, getCurrentScreen) so a test can read it back.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final FirebaseApp app;
    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private volatile String currentScreen;
    private volatile String currentScreenClass;

    private FirebaseAnalytics(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseApp app = FirebaseApp.initializeApp(context);
        if (instance == null || instance.app != app) instance = new FirebaseAnalytics(app);
        return instance;
    }

    /**
     * Every event is kept with a copy of its parameters and nothing is sent; names and parameters
     * are not checked for length or reserved prefixes, which the real library enforces.
     */
    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
    }

    /** The library falls back to the activity's class name when no screen name is given. */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName != null ? screenName : activity.getClass().getSimpleName();
        currentScreenClass = screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
    }

    /** Stand-in only: the events logged so far, oldest first. */
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Stand-in only: the screen name last set. */
    public String getCurrentScreen() {
        return currentScreen;
    }

    /** Stand-in only: the screen class last set. */
    public String getCurrentScreenClass() {
        return currentScreenClass;
    }

    /** One logged event: its name and parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
