package com.norvino.beneficiary

import androidx.datastore.preferences.core.edit
import app.di2.dataStore
import com.norvino.beneficiary.features.welcome.WelcomeActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** First start: the launcher's splash sends a new user (one language, onboarding not seen yet) to the onboarding. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    @Test
    fun firstStartGoesFromTheSplashToTheOnboarding() {
        // a new install: the "data-preferences" store keeps its state in memory across tests of one JVM
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // the splash's checks finish on background threads: let them post back to the main looper
        var i = 0
        while (i++ < 50 && activity.findViewById<android.view.View>(R.id.on_boarding_viewpager) == null) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertNotNull(activity.findViewById(R.id.welcome_video))
        assertNotNull("the splash went on to the onboarding", activity.findViewById(R.id.on_boarding_viewpager))
    }
}
