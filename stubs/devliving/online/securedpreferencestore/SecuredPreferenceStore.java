// Stand-in for devliving.online:securedpreferencestore (SecuredPreferenceStore), not served by Maven Central.
// A SharedPreferences store kept in the app's private preferences file named by init(); no key-store encryption.
package devliving.online.securedpreferencestore;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SecuredPreferenceStore implements SharedPreferences {

    private static final String DEFAULT_STORE_NAME = "SPS_file";

    private static volatile SecuredPreferenceStore sharedInstance;

    private final Context context;
    private final SharedPreferences prefs;

    private SecuredPreferenceStore(Context appContext, String storeName) {
        context = appContext;
        prefs = appContext.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    /** Sets up the shared store; the key prefix, shifting key and recovery handler have no use without encryption. */
    public static synchronized void init(Context appContext, String storeName, String keyPrefix,
                                         byte[] bitShiftingKey, RecoveryHandler recoveryHandler) {
        // No checked exceptions are declared, whereas the library's init throws several key-store,
        // cipher and I/O exceptions that callers must catch.
        if (sharedInstance != null && initializedContext != null) return;
        initializedContext = appContext.getApplicationContext();
        sharedInstance = new SecuredPreferenceStore(initializedContext,
                storeName != null ? storeName : DEFAULT_STORE_NAME);
    }

    /**
     * The store set up by init(); without init (the app skips it under Robolectric), the default store
     * of the running application, taken afresh when the application changes.
     */
    public static synchronized SecuredPreferenceStore getSharedInstance() {
        SecuredPreferenceStore store = sharedInstance;
        if (store == null || (initializedContext == null && store.context != currentApplication())) {
            Context app = currentApplication();
            if (app == null) throw new IllegalStateException("SecuredPreferenceStore.init() was not called");
            sharedInstance = store = new SecuredPreferenceStore(app, DEFAULT_STORE_NAME);
        }
        return store;
    }

    private static Context initializedContext;

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public Editor edit() { return prefs.edit(); }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
