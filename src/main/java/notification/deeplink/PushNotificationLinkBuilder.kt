package notification.deeplink

/**
 * Builds a deep link url meant for push notifications from a push notification data payload.
 */
class PushNotificationLinkBuilder {

    fun buildLink(data: Map<String, String>): String {
        val type = data["type"]
        val boxId = data["boxId"]
        val activityId = data["activityId"]

        // An explicit type wins; if it is unknown, homepage is used. Without a type, boxId alone
        // means box details and boxId plus activityId means activity details.
        val defaultType: String = when {
            !type.isNullOrEmpty() -> listOf(NOTIFICATION_TYPE_HOMEPAGE,
                NOTIFICATION_TYPE_ACTIVITY_DETAILS,
                NOTIFICATION_TYPE_BOX_DETAILS,
                NOTIFICATION_TYPE_BOX_UPCOMING,
                NOTIFICATION_TYPE_BRING_TO_FRONT)
                .firstOrNull { it == type }
                ?: NOTIFICATION_TYPE_HOMEPAGE
            activityId == null && boxId != null ->
                NOTIFICATION_TYPE_BOX_DETAILS
            activityId != null && boxId != null ->
                NOTIFICATION_TYPE_ACTIVITY_DETAILS
            else ->
                NOTIFICATION_TYPE_HOMEPAGE
        }

        val normalizedType = normalizeType(defaultType)
        val params = mapOf("voucherCode" to boxId, "experienceId" to activityId)
            .filter { (_, value) -> !value.isNullOrEmpty() }
            .map { "${it.key}=${it.value}" }
            .joinToString("&")

        return "norvino://pushnotification/$normalizedType${if(params.isNotEmpty()) "?$params" else ""}"
    }

    /**
     * homepage and bringToFront pass through unchanged.
     */
    private fun normalizeType(type: String): String {
        return when(type) {
            NOTIFICATION_TYPE_BOX_UPCOMING -> "upcomingVoucher"
            NOTIFICATION_TYPE_BOX_DETAILS -> "voucherDetails"
            NOTIFICATION_TYPE_ACTIVITY_DETAILS -> "experienceDetails"
            else -> type
        }
    }

    companion object {
        private const val NOTIFICATION_TYPE_BOX_DETAILS = "boxDetails"
        private const val NOTIFICATION_TYPE_ACTIVITY_DETAILS = "activityDetails"
        private const val NOTIFICATION_TYPE_BOX_UPCOMING = "boxUpcoming"
        private const val NOTIFICATION_TYPE_HOMEPAGE = "homepage"
        private const val NOTIFICATION_TYPE_BRING_TO_FRONT = "bringToFront"
    }

}
