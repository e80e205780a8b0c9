// Stand-in for com.google.firebase:firebase-common (FirebaseApp), not served by Maven Central.
// Holds the application context the other Firebase stand-ins work with; a new application (as each
// Robolectric test brings) gets a new FirebaseApp, so the stand-ins' in-memory state starts afresh.
// get(Class) hands out the app's components: FirebaseInstallations and the real firebase-iid FirebaseInstanceId.
package com.google.firebase;

import android.content.Context;
import android.util.Base64;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {

    private static volatile FirebaseApp instance;

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private FirebaseOptions options;

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // This replaces the app whenever the application context differs and reads no options
        // here, while the real initializeApp keeps the existing default app and returns null when
        // the resources hold no options.
        if (instance == null || instance.applicationContext != app) instance = new FirebaseApp(app);
        return instance;
    }

    /** The app of the running application. */
    public static synchronized FirebaseApp getInstance() {
        Context current = currentApplication();
        // The real getInstance only throws when no app was initialized; this one also builds an
        // app from the running application found through ActivityThread, and a new application
        // replaces the old app.
        if (current != null && (instance == null || instance.applicationContext != current)) {
            instance = new FirebaseApp(current);
        }
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized");
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }

    public synchronized FirebaseOptions getOptions() {
        if (options == null) options = FirebaseOptions.fromResource(applicationContext);
        if (options == null) throw new IllegalStateException("FirebaseOptions not found in the app's resources");
        return options;
    }

    /** The key the components' stored state is kept under, made from the app's name and id as Firebase does. */
    public String getPersistenceKey() {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(getName().getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(getOptions().getApplicationId().getBytes(StandardCharsets.UTF_8), flags);
    }

    /** The app's single instance of a component. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> anInterface) {
        Object component = components.get(anInterface);
        if (component == null) {
            component = create(anInterface);
            components.put(anInterface, component);
        }
        return (T) component;
    }

    private Object create(Class<?> type) {
        if (type == FirebaseInstallations.class || type == FirebaseInstallationsApi.class) {
            try {
                Constructor<FirebaseInstallations> constructor = FirebaseInstallations.class.getDeclaredConstructor(FirebaseApp.class);
                constructor.setAccessible(true);
                return constructor.newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (type.getName().equals("com.google.firebase.iid.FirebaseInstanceId")) {
            // The firebase-iid jar's component constructor (app, user agent, heart beat, installations).
            Provider<UserAgentPublisher> userAgent = () -> () -> "fire-iid/21.1.0";
            // These are fixed values: every call gives the same user agent, and every tag gives
            // NONE, while the real providers report the registered libraries and the stored heart
            // beats.
            Provider<HeartBeatInfo> heartBeat = () -> tag -> HeartBeatInfo.HeartBeat.NONE;
            try {
                Constructor<?> constructor = type.getDeclaredConstructor(FirebaseApp.class, Provider.class, Provider.class, FirebaseInstallationsApi.class);
                constructor.setAccessible(true);
                return constructor.newInstance(this, userAgent, heartBeat, get(FirebaseInstallations.class));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No Firebase component for " + type.getName());
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
