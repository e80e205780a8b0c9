/*
 * Checks DeviceTokenPushService.updateToken under Robolectric. A new token is saved in the shared
 * SecuredPreferenceStore, and a job with id 10001 that carries the token in its extras is handed
 * to the JobScheduler. The same token given a second time schedules nothing.
 */
package com.norvino.beneficiary.data.push

import android.app.Application
import android.app.job.JobScheduler
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The push state kept in SPS_file and the sync job (10001) a new device token schedules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceTokenPushServiceTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val jobScheduler = context.getSystemService(JobScheduler::class.java)

    @Test
    fun newDeviceTokenIsStoredAndItsSyncScheduled() {
        DeviceTokenPushService.updateToken(context, "token-1")

        // The token is stored under the same key that the job's extras use.
        assertEquals("token-1", SecuredPreferenceStore.getSharedInstance().getString("DeviceTokenPushService.DEVICE_TOKEN", null))
        val job = jobScheduler.allPendingJobs.single()
        assertEquals(10001, job.id)
        assertEquals("token-1", job.extras.getString("DeviceTokenPushService.DEVICE_TOKEN"))
    }

    @Test
    fun sameDeviceTokenAgainSchedulesNothing() {
        DeviceTokenPushService.updateToken(context, "token-1")
        // Clears the first call's job, so any job pending afterwards can only come from the
        // repeated call.
        jobScheduler.cancelAll()

        DeviceTokenPushService.updateToken(context, "token-1")

        assertTrue(jobScheduler.allPendingJobs.isEmpty())
    }
}
