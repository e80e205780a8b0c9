/*
 * Checks that Robolectric runs the app's own application and that it has started Koin. A tracker
 * is resolved from the global context, and the application is checked to be the companion's
 * instance. The generated style id and the app name string are compared with their known values.
 */
package com.norvino.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.lifecycle.ActivityTracker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: NorvinoApplication starts Koin with its modules. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsKoin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof NorvinoApplication);
        // Koin's get takes a KClass, a qualifier and parameters, so Java converts the class and
        // passes null for the last two.
        ActivityTracker tracker = GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ActivityTracker.class), null, null);
        assertNotNull(tracker);
        // The companion's instance must be this same object, not another application.
        assertSame(app, NorvinoApplication.Companion.getInstance());
    }

    @Test
    public void idFilesKeepTheirValues() {
        // The hand-kept style id must equal the one the resource build generated.
        assertEquals(app.resources.StyleIds.AppTheme, R.style.AppTheme);
        assertEquals("Norvino", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
