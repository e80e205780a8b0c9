/*
 * Keeps a reference to the activity currently in the foreground by listening to the application's
 * activity lifecycle callbacks. The reference is set when an activity is created, started or
 * resumed and cleared when one pauses.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker(application: Application) {

    /**
     * Only the lifecycle callbacks below write this; callers read it and must handle null.
     */
    var currentActivity: Activity? = null
        private set

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Clears on pause, so during a switch from A to B the value is null between A pausing
            // and B being created, started or resumed.
            override fun onActivityPaused(activity: Activity) {
                currentActivity = null
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                // no-op
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // no-op
            }

            override fun onActivityStopped(activity: Activity) {
                // no-op
            }

            // Created, started and resumed all set the value, so whichever of these ran last wins.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }
        })
    }
}
