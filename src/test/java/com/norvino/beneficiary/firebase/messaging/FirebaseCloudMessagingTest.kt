/*
 * Builds the messaging service from a RemoteMessage turned into an intent, runs one start command,
 * then reads the notification from the shadow NotificationManager. The notification's content
 * intent targets WelcomeActivity, with a deeplink extra built from the message's boxId. Onboarding
 * is then marked seen through Koin, so that the welcome screen forwards the link. Finally the test
 * checks that the activity it starts is DeepLinkActivity with the same link.
 */
package com.norvino.beneficiary.firebase.messaging

import android.app.NotificationManager
import app.startup.SaveOnBoardingAsViewedUseCase
import com.google.firebase.messaging.RemoteMessage
import com.norvino.beneficiary.deeplink.DeepLinkActivity
import com.norvino.beneficiary.features.welcome.WelcomeActivity
import com.norvino.beneficiary.idle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 6: a push delivered to the app's messaging service shows a notification; tapping it opens the app's start,
 * whose splash hands the push's deep link (voucher details) on to DeepLinkActivity.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseCloudMessagingTest {

    @Test
    fun aPushShowsANotificationThatOpensItsDeepLink() {
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", "Your box").addData("body", "Book your experience").addData("boxId", "1000000001").build()
        // create runs before startCommand, so the service is set up before it handles the message;
        // startCommand passes flags 0 and start id 1.
        Robolectric.buildService(FirebaseCloudMessaging::class.java, message.toIntent()).create().startCommand(0, 1)

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() fails if the service posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Book your experience", shadowOf(notification).contentText)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(WelcomeActivity::class.java.name, intent.component?.className)
        // The voucherCode query value is the message's boxId, 1000000001, carried unchanged.
        assertEquals("norvino://pushnotification/voucherDetails?voucherCode=1000000001", intent.getStringExtra("deeplink"))

        // a returning user (onboarding seen): the splash goes on to the link's screen
        runBlocking { GlobalContext.get().get<SaveOnBoardingAsViewedUseCase>().execute() }
        // Only setup, not visible: the test reads nothing from this screen but the activity it
        // starts.
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        // The splash starts its next activity only after some idling, so the shadow is polled
        // until a start is recorded.
        idle(50, step = 100) { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DeepLinkActivity::class.java.name, next.component?.className)
        // The link travels to DeepLinkActivity unchanged, under the extra key
        // OpenDeepLinkCommand.TYPE_OF_DEEP_LINK.
        assertEquals(intent.getStringExtra("deeplink"), next.getStringExtra("OpenDeepLinkCommand.TYPE_OF_DEEP_LINK"))
    }
}
