/*
 * Runs DeviceTokenPushService as JobScheduler would, with the global Koin graph and
 * BackendStandIn. After a login and a resume, the job stores the device token and the subscription
 * id it receives. When notifications are turned off and the app resumes again, an unsubscribe is
 * scheduled, and the next job run carries it out. Progress is read from the keys the service
 * writes in SecuredPreferenceStore, and runJob pumps the main looper until the awaited key appears
 * or clears.
 */
package app.beneficiary.api

import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PersistableBundle
import com.norvino.beneficiary.data.push.DeviceTokenPushService
import com.norvino.beneficiary.standin.BackendStandIn
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The push job of the running app (NorvinoApplication's Koin graph): after a login it takes the device token from
 * FirebaseInstanceId and subscribes it at the backend stand-in; with notifications turned off it unsubscribes.
 */
@RunWith(RobolectricTestRunner::class)
class PushSubscriptionJobTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read takes the shared instance as it is at that moment.
     */
    private val prefs get() = SecuredPreferenceStore.getSharedInstance()

    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() = BackendStandIn.stop()

    /** Runs the scheduled job as JobScheduler would, until [done] holds. */
    private fun runJob(done: () -> Boolean) {
        // Built and created by Robolectric, so the service's onCreate runs before the job starts.
        val service = Robolectric.buildService(DeviceTokenPushService::class.java).create().get()
        service.onBind(Intent())
        // onStartJob is called directly with a bare JobParameters instead of through the system
        // scheduler.
        service.onStartJob(JobParameters(null, null, 10001, PersistableBundle(), null, null, 0, false, false, false, null, null, null))
        val deadline = System.currentTimeMillis() + 10_000
        // A ten-second cap that returns quietly; the assertions after each run report a timeout.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun loginSubscribesTheDeviceAndTurningNotificationsOffUnsubscribesIt() {
        // The login is announced before the resume, so the job has a signed-in user to subscribe.
        DeviceTokenPushService.notifyLogin(app, "login-token".hashCode())
        DeviceTokenPushService.notifyResume(app)

        // Waits for the subscription id, which is written once the backend has answered.
        runJob { prefs.getString("DeviceTokenPushService.PUSH_NOTIFICATION_ID", null) != null }
        assertNotNull(prefs.getString("DeviceTokenPushService.DEVICE_TOKEN", null))
        assertNotNull(prefs.getString("DeviceTokenPushService.PUSH_NOTIFICATION_ID", null))

        // Robolectric's NotificationManager shadow makes the app see notifications as turned off.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        DeviceTokenPushService.notifyResume(app)
        // The resume alone records what to unsubscribe, before any job has run.
        assertNotNull(prefs.getString("DeviceTokenPushService.UNSUBSCRIBE_ID", null))

        runJob { prefs.getString("DeviceTokenPushService.UNSUBSCRIBE_ID", null) == null }
        assertNull(prefs.getString("DeviceTokenPushService.UNSUBSCRIBE_ID", null))
        // The subscription id is cleared together with the pending unsubscribe.
        assertNull(prefs.getString("DeviceTokenPushService.PUSH_NOTIFICATION_ID", null))
    }
}
