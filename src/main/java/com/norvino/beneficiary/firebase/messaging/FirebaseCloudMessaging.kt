/*
 * Receives Firebase Cloud Messaging pushes, turns their data payload into a PushNotification and,
 * when the remote toggle allows it, posts one system notification whose tap opens an activity
 * through a deep-link intent. onMessageReceived is the entry point. It checks the toggle and calls
 * showNotification, which builds the PushNotification from message.data and skips posting when the
 * body is blank. It then logs every field of the message, whatever the toggle said. onNewToken
 * hands each new registration token to the injected UrlHandler, and all collaborators are injected
 * lazily through Koin.
 */
package com.norvino.beneficiary.firebase.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.di5.RemoteConfigManager
import com.norvino.beneficiary.R
import app.config2.isPushNotificationsEnabled
import app.push2.PushNotification
import app.util.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norvino.beneficiary.core.dto.PushNotificationDTO
import com.norvino.beneficiary.domain.push.model.PushNotificationTrafficData
import moshi.MoshiProvider
import notification.deeplink.PushNotificationLinkBuilder
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import tracking3.UrlHandler

class FirebaseCloudMessaging : FirebaseMessagingService() {

    /**
     * Receives every refreshed registration token in onNewToken; tokenRepository is typed as a
     * UrlHandler.
     */
    private val tokenRepository: UrlHandler by inject()

    private val featureToggles: RemoteConfigManager by inject()

    private val deepLinkParser: PushNotificationLinkBuilder by inject()

    private val logger: Logger by inject()

    /**
     * Builds the tap target: the link is built from the whole data map, and both the link (which
     * may be null) and the DTO form of pushNotification go as extras on the Intent that Koin
     * defines under the DEEP_LINK_INTENT qualifier.
     */
    private fun createDeepLinkIntent(message: RemoteMessage, pushNotification: PushNotification): Intent {
        val deepLink: String? = deepLinkParser.buildLink(message.data)

        logger.logWarning(LOG_TAG, "deepLink = $deepLink")

        return get<Intent>(named("DEEP_LINK_INTENT")).apply {
            putExtra("deeplink", deepLink)
            putExtra("push_notification", PushNotificationDTO.fromDomain(pushNotification))
        }
    }

    /**
     * Logs the whole map once, then one line per entry; an empty map gives only the first line.
     */
    private fun logMessageData(data: Map<String, String>) {
        logger.logInfo(LOG_TAG, "onMessageReceived Data($data)")
        data.entries.map { entry: Map.Entry<String, String> ->
            logger.logInfo(LOG_TAG, "onMessageReceived data(${entry.key}) -> (${entry.value})")
        }
    }

    /**
     * A null intent logs only the first line; an intent without extras logs two lines.
     */
    private fun logIntentExtras(intent: Intent?) {
        logger.logInfo(LOG_TAG, "onMessageReceived Intent($intent)")
        intent?.let {
            logger.logInfo(LOG_TAG, "onMessageReceived extras(${intent.extras})")
            intent.extras?.let {
                it.keySet().map { key ->
                    logger.logInfo(LOG_TAG, "onMessageReceived bundle($key) -> (${it.get(key)})")
                }
            }
        }
    }

    /**
     * Runs after the notification has been handled, so the logs show the message even when the
     * toggle blocked it.
     */
    private fun logRemoteMessage(message: RemoteMessage?) {
        logger.logWarning(LOG_TAG, "onMessageReceived Message($message)")
        message?.let {
            logNotification(it.notification)
            logger.logInfo(LOG_TAG, "onMessageReceived collapseKey(${it.collapseKey})")
            logMessageData(it.data)
            logger.logInfo(LOG_TAG, "onMessageReceived from(${it.from})")
            logger.logInfo(LOG_TAG, "onMessageReceived messageId(${it.messageId})")
            logger.logInfo(LOG_TAG, "onMessageReceived messageType(${it.messageType})")
            logger.logInfo(LOG_TAG, "onMessageReceived originalPriority(${it.originalPriority})")
            logger.logInfo(LOG_TAG, "onMessageReceived priority(${it.priority})")
            logger.logInfo(LOG_TAG, "onMessageReceived sentTime(${it.sentTime})")
            logger.logInfo(LOG_TAG, "onMessageReceived to(${it.to})")
            logger.logInfo(LOG_TAG, "onMessageReceived ttl(${it.ttl})")
            // toIntent repackages the message as an Intent so that its bundle keys can be logged
            // one by one.
            logIntentExtras(it.toIntent())
        }
    }

    private fun logNotification(notification: RemoteMessage.Notification?) {
        logger.logInfo(LOG_TAG, "onMessageReceived Notification($notification)")
        notification?.let {
            logger.logInfo(LOG_TAG, "onMessageReceived Body(${it.body})")
            logger.logInfo(LOG_TAG, "onMessageReceived bodyLocalizationArgs(${it.bodyLocalizationArgs})")
            logger.logInfo(LOG_TAG, "onMessageReceived bodyLocalizationKey(${it.bodyLocalizationKey})")
            logger.logInfo(LOG_TAG, "onMessageReceived channelId(${it.channelId})")
            logger.logInfo(LOG_TAG, "onMessageReceived clickAction(${it.clickAction})")
            logger.logInfo(LOG_TAG, "onMessageReceived color(${it.color})")
            logger.logInfo(LOG_TAG, "onMessageReceived icon(${it.icon})")
            logger.logInfo(LOG_TAG, "onMessageReceived imageUrl(${it.imageUrl})")
            logger.logInfo(LOG_TAG, "onMessageReceived link(${it.link})")
            logger.logInfo(LOG_TAG, "onMessageReceived sound(${it.sound})")
            logger.logInfo(LOG_TAG, "onMessageReceived tag(${it.tag})")
            logger.logInfo(LOG_TAG, "onMessageReceived title(${it.title})")
            logger.logInfo(LOG_TAG, "onMessageReceived titleLocalizationArgs(${it.titleLocalizationArgs})")
            logger.logInfo(LOG_TAG, "onMessageReceived titleLocalizationKey(${it.titleLocalizationKey})")
        }
    }

    private fun showNotification(message: RemoteMessage) {
        showNotificationFromMessage(this, message)
    }

    /**
     * Null input gives null without touching Moshi; otherwise the string is parsed as JSON with
     * the shared API Moshi instance, and fromJson throws on malformed JSON, which is not caught
     * here or in the callers.
     */
    private fun parseTrafficData(trafficData: String?): PushNotificationTrafficData? {
        return trafficData
            ?.let { MoshiProvider.apiMoshi.adapter(PushNotificationTrafficData::class.java).fromJson(it) }
    }

    /**
     * Only the data payload is read; the message's notification block, if any, plays no part in
     * what is shown.
     */
    private fun showNotificationFromMessage(context: Context, message: RemoteMessage) {

        val pushNotification = buildPushNotification(message)

        val title: String? = pushNotification.title
        val body: String? = pushNotification.body

        // A null, empty or whitespace-only body stops here: data with title "Hi" and body " "
        // posts nothing, even though a title is present.
        if (!body.isNullOrBlank()) {
            logger.logInfo(LOG_TAG, "showNotificationFromCheetah($pushNotification)")
            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            notificationBuilder.setSmallIcon(R.drawable.ic_notification)
            notificationBuilder.color = ContextCompat.getColor(context, R.color.colorNotification);
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(body)

            // Request code 0 with FLAG_UPDATE_CURRENT reuses the matching pending intent and
            // replaces its extras with the newest message's; FLAG_IMMUTABLE keeps the receiving
            // side from altering the intent.
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    createDeepLinkIntent(message, pushNotification),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            // Dismisses the notification once the user taps it.
            notificationBuilder.setAutoCancel(true)

            val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelName: String = "push_notifications"

            // Channels exist only from API 26; below that the builder's channel id is ignored and
            // the notification is posted without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                // Creating a channel that already exists only updates its name and description, so
                // the channel description follows the body of the latest shown message.
                channel.setDescription(body ?: "")
                notificationManager.createNotificationChannel(channel)

                notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
            }

            // Tag and id are fixed, so each new notification replaces the one before; two messages
            // in a row leave only the second visible.
            notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notificationBuilder.build())
        } else {
            logger.logInfo(LOG_TAG, "showNotificationFromCheetah($pushNotification) title is $title so not showing notification")
        }
    }

    override fun onDeletedMessages() {
        logger.logWarning(LOG_TAG, "onDeletedMessages()")
    }

    /**
     * The super call runs first; the toggle decides only whether a notification is posted, while
     * the logging after it always runs.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        logger.logWarning(LOG_TAG, "onMessageReceived message(${message.data})")
        if (featureToggles.isPushNotificationsEnabled()) {
            showNotification(message)
        } else {
            logger.logWarning(LOG_TAG, "onMessageReceived message not processed because toggle is off(${message.data})")
        }
        logRemoteMessage(message)
    }

    /**
     * Called whenever Firebase issues a new token; the token is logged, then passed on without any
     * check.
     */
    override fun onNewToken(token: String) {
        logger.logWarning(LOG_TAG, "refreshedToken($token)")
        tokenRepository.handle(token)
    }

    /**
     * Each field is a plain lookup in message.data and is null when the key is absent; only
     * "traffic" is parsed further, as JSON.
     */
    fun buildPushNotification(message: RemoteMessage): PushNotification {
        return PushNotification(
            emsMessageId = message.data["ems_message_id"],
            emsSendTime = message.data["ems_send_time"],
            emsOpen = message.data["ems_open"],
            trafficData = parseTrafficData(message.data["traffic"]),
            body = message.data["body"],
            title = message.data["title"],
            type = message.data["type"]
        )
    }

    companion object {

        private const val LOG_TAG = "FirebaseCloudMessaging"

        /**
         * Used both by the builder and by the channel created on API 26 and up, so the two must
         * keep the same id.
         */
        private const val NOTIFICATION_CHANNEL_ID: String = "default_channel_for_push"
        private const val NOTIFICATION_TAG: String = "FirebaseCloudMessaging.NOTIFICATION_TAG"

        /**
         * Together with NOTIFICATION_TAG, identifies the single notification slot this service
         * posts into.
         */
        private const val NOTIFICATION_ID: Int = 384682736

    }

}
