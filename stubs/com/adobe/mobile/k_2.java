// Stand-in for the minified name com.adobe.mobile.k_2 that the code calls: Adobe Mobile SDK v4's Config
// (the real adobeMobileLibrary 4.18.2 jar is on the class path); each call hands on to Config.
package com.adobe.mobile;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.util.Map;

public final class k_2 {

    private k_2() {
    }

    /** Config.collectLifecycleData() */
    public static void d() {
        Config.collectLifecycleData();
    }

    /** Config.collectLifecycleData(Activity, Map) */
    public static void b(Activity activity, Map<String, Object> contextData) {
        Config.collectLifecycleData(activity, contextData);
    }

    /** Config.setContext(Context) */
    public static void f(Context context) {
        Config.setContext(context);
    }

    /** Config.setDebugLogging(Boolean) */
    public static void h(Boolean debugLogging) {
        Config.setDebugLogging(debugLogging);
    }

    /** Config.overrideConfigStream(InputStream) */
    public static void c(InputStream configInput) {
        Config.overrideConfigStream(configInput);
    }
}
