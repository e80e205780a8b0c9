/*
 * Forwards tracking calls to Firebase Analytics. init gets the Firebase instance and sets a flag.
 * After that, trackEvent logs events with their string parameters converted to a Bundle, and
 * trackObject reports the current screen. Calls made before init are dropped, because both
 * tracking methods check the flag first.
 */
package app.analytics4

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.AnalyticsListener
import tracking.TrackingEvent
import tracking.TrackingScreenComponent

class FirebaseAnalyticsService(
    private val context: Context,
    private val logger: Logger,
) : AnalyticsListener {

    /**
     * Assigned only in init, so reading it earlier would throw; each use below sits behind the
     * initialized check.
     */
    private lateinit var fireBaseAnalytics: FirebaseAnalytics

    private var initialized = false

    private fun HashMap<String, String>.toBundle(): Bundle {
        val bundle = Bundle()
        for (parameter in this) {
            // Because keys are rewritten, source keys such as "a.b" and "a_b" end up as the same
            // Bundle key, and the one put later wins.
            bundle.putString(
                parameter.key.replace(".", "_").take(40),  // dots become underscores, key cut to 40 characters
                parameter.value.take(100)  // value cut to 100 characters
            )
        }
        return bundle
    }

    override fun trackEvent(component: TrackingEvent) {
        if (initialized) {
            fireBaseAnalytics.logEvent(component.eventTrigger, component.parameters.toBundle())
        }
    }

    override fun trackObject(info: Any) {
        // Like trackEvent, this checks initialized, so a call before init is dropped silently.
        if (!initialized) return
        when (info) {
            is Activity -> fireBaseAnalytics.setCurrentScreen(info, null, info::class.java.simpleName)
            is Fragment -> {
                // A Fragment with no attached Activity reports nothing, and objects that are
                // neither an Activity nor a Fragment are ignored.
                info.activity?.let {
                    fireBaseAnalytics.setCurrentScreen(it, null, info::class.java.simpleName)
                }
            }
        }
    }

    override fun init(isDebugMode: Boolean) {
        fireBaseAnalytics = FirebaseAnalytics.getInstance(context)
        initialized = true
        logger.logWarning("FirebaseAnalyticsService", "Initialized firebase analytics.")
    }

    override fun start() {
    }

    override fun setup(component: TrackingScreenComponent?) {
    }

    override fun stop() {
    }
}
