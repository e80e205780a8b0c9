// Stand-in for the minified name com.adobe.mobile.b_2 that the code calls: Adobe Mobile SDK v4's Analytics
// (the real adobeMobileLibrary 4.18.2 jar is on the class path); each call hands on to Analytics.
package com.adobe.mobile;

import java.util.Map;

public final class b_2 {

    private b_2() {
    }

    /** Analytics.trackState(String, Map) */
    public static void c(String state, Map<String, Object> contextData) {
        Analytics.trackState(state, contextData);
    }

    /** Analytics.trackAction(String, Map) */
    public static void b(String action, Map<String, Object> contextData) {
        Analytics.trackAction(action, contextData);
    }
}
