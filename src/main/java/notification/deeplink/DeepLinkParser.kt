package notification.deeplink

import java.net.URI

/**
 * Takes a push notification deep link url and translates it into a DeepLinkAction, which
 * can then be used to launch the correct deep link.
 */
class DeepLinkParser {

    suspend fun parseAsync(link: String): DeepLinkAction {
        return parseLink(link)
    }

    fun parseLink(link: String): DeepLinkAction {
        if (link.startsWith("norvino://pushnotification/")) {
            val uri = URI.create(link)
            // Parameters are read from the URI query split on "&"; pairs without "=" are dropped.
            val pathParams = uri.query.orEmpty().split("&").mapNotNull { part -> part.split("=").takeIf { it.size >= 2 }?.let { it[0] to it[1] } }.toMap()
            // The path of "norvino://pushnotification/voucherDetails" is "/voucherDetails".
            val path = uri.path.removePrefix("/")
            val voucherCode = pathParams["voucherCode"]
            val experienceId = pathParams["experienceId"]
            return when {
                // Path comparisons need an exact match, and a missing required code falls through
                // to Homepage rather than failing.
                path == "experienceDetails" && voucherCode != null && experienceId != null ->
                    DeepLinkAction.ExperienceDetails(voucherCode, experienceId)

                path == "voucherDetails" && voucherCode != null ->
                    DeepLinkAction.VoucherDetails(voucherCode)

                path == "upcomingVoucher" && voucherCode != null ->
                    DeepLinkAction.UpcomingVoucher(voucherCode)

                path == "bringToFront" ->
                    DeepLinkAction.BringToFront

                else ->
                    DeepLinkAction.Homepage
            }

        } else {
            // Links without this scheme and host prefix always open the homepage.
            return DeepLinkAction.Homepage
        }
    }
}
