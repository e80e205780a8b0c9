/*
 * Normalises events built under many argument names into one code, one readable name and one
 * parameter map. Each is taken from the first non-null candidate in a fixed order. For example,
 * category "c", action "a" and label "l" give code "a" and name "c"; adding funnel "f" makes the
 * name "l", and with no action the label becomes the code. The companion holds the formatters
 * callers use for parameter values: N/A fallbacks, dates, month-year, price buckets and short
 * labels.
 */
package tracking

import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.domain.model.Availability2
import com.norvino.beneficiary.domain.model.Price
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A tracked action: [pageTitle] is its readable name, [eventTrigger] its snake_case event code and
 * [parameters] the values sent with it. The event classes name these three under several sets of
 * parameter names (screen/name/eventLabel/params, category/action/label, funnel/action/label, ...);
 * every set lands on the same fields. Positional calls pass screen, name and code in that order.
 * The screen and the descriptive labels some sets add (page, component, content, itemId, label2,
 * ...) are not sent: the services report the screen through [TrackingScreenComponent].
 */
open class TrackingEvent(
    @Suppress("UNUSED_PARAMETER") screen: AnalyticsScreen? = null,
    name: String? = null,
    eventLabel: String? = null,
    params: Map<String, String?>? = null,
    @Suppress("UNUSED_PARAMETER") trackingScreen: AnalyticsScreen? = null,
    @Suppress("UNUSED_PARAMETER") analyticScreen: AnalyticsScreen? = null,
    @Suppress("UNUSED_PARAMETER") analyticsScreen: AnalyticsScreen? = null,
    @Suppress("UNUSED_PARAMETER") screenName: AnalyticsScreen? = null,
    eventName: String? = null,
    trackingName: String? = null,
    fMLabel: String? = null,
    analyticsAction: String? = null,
    eventCategory: String? = null,
    firebaseScreenName: String? = null,
    beneficiaryCleanDestinationName: String? = null,
    category: String? = null,
    funnel: String? = null,
    label: String? = null,
    eventCode: String? = null,
    loggingName: String? = null,
    fMName: String? = null,
    analyticsEvent: String? = null,
    eventType: String? = null,
    action: String? = null,
    eventAction: String? = null,
    internalName: String? = null,
    apiEventName: String? = null,
    actionName: String? = null,
    taggingScreenName: String? = null,
    eventParams: Map<String, String?>? = null,
    extras: Map<String, String?>? = null,
    body: Map<String, String?>? = null,
    analyticsParameters: Map<String, String?>? = null,
    data: Map<String, String?>? = null,
    properties: Map<String, String?>? = null,
    extraParameters: Map<String, String?>? = null,
    eventProperties: Map<String, String?>? = null,
    parameters: Map<String, String?>? = null,
    customData: Map<String, String?>? = null,
    mParamsByName: Map<String, String?>? = null,
    @Suppress("UNUSED_PARAMETER") page: String? = null,
    @Suppress("UNUSED_PARAMETER") component: String? = null,
    @Suppress("UNUSED_PARAMETER") content: String? = null,
    @Suppress("UNUSED_PARAMETER") itemId: String? = null,
    @Suppress("UNUSED_PARAMETER") label2: String? = null,
    @Suppress("UNUSED_PARAMETER") nonInteraction: String? = null,
    @Suppress("UNUSED_PARAMETER") fMParamMethod: String? = null,
    @Suppress("UNUSED_PARAMETER") snowPLLabel: String? = null,
    @Suppress("UNUSED_PARAMETER") customUserProperty: String? = null,
    @Suppress("UNUSED_PARAMETER") customUserValue: String? = null,
) {
    /** The snake_case code; a label only counts as the code when no action is given. */
    val eventTrigger: String = eventCode ?: loggingName ?: fMName ?: analyticsEvent ?: eventType
        ?: action ?: eventAction ?: internalName ?: apiEventName ?: actionName ?: taggingScreenName
        ?: eventLabel ?: label ?: ""

    /** The readable name; with a funnel the label is the name, else the category stands in. */
    val pageTitle: String = eventName ?: trackingName ?: fMLabel ?: analyticsAction ?: name
        ?: eventCategory ?: firebaseScreenName ?: beneficiaryCleanDestinationName
        ?: (if (funnel != null) label else null) ?: category ?: funnel ?: ""

    /** A value left null (e.g. an unformatted missing date) is not sent. */
    val parameters: HashMap<String, String> = HashMap(
        (params ?: eventParams ?: extras ?: body ?: analyticsParameters ?: data ?: properties
        ?: extraParameters ?: eventProperties ?: parameters ?: customData ?: mParamsByName ?: emptyMap())
            .mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
    )

    /** Extras kept by the tracker are attached to the event before it is sent. */
    fun setFirstExtras(extras: Map<String, String>) {
        // Entries with the same key are overwritten. The map was taken whole from the first
        // non-null candidate, so an empty params map hides any extras passed alongside it. Null
        // values were already dropped, so date to null and id to 7 leaves only id.
        parameters.putAll(extras)
    }

    // Merges the same way as setFirstExtras; when both are called, the later call wins on a shared
    // key.
    fun setSecondExtras(extras: Map<String, String>) {
        parameters.putAll(extras)
    }

    companion object {
        /**
         * The fallback for null or zero-length values; blank text such as a single space is kept
         * as it is.
         */
        const val NOT_AVAILABLE = "N/A"

        /**
         * Zero-padded year-month-day. MONTH_YEAR_FORMAT puts the two-digit month before the
         * four-digit year.
         */
        private val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val MONTH_YEAR_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MM-yyyy")
        /**
         * The width of each price bucket, in whole currency units.
         */
        private const val PRICE_RANGE_STEP = 50

        fun String?.orNotAvailable(): String = if (isNullOrEmpty()) NOT_AVAILABLE else this

        /**
         * JvmName stops this from clashing on the JVM with the extension above, which compiles to
         * the same orNotAvailable(String) signature.
         */
        @JvmName("orNotAvailableOf")
        fun orNotAvailable(value: String?): String = value.orNotAvailable()

        /**
         * This and mapValue are aliases of orNotAvailable under the names some callers use.
         */
        fun String?.formatValue(): String = orNotAvailable()

        fun mapValue(value: String?): String = value.orNotAvailable()

        fun LocalDate?.formatDate(): String? = this?.format(DATE_FORMAT)

        /**
         * Only the date part is kept and the time of day is dropped. Null input gives null, which
         * the parameter map then leaves out.
         */
        fun LocalDateTime?.formatDate(): String? = this?.toLocalDate()?.format(DATE_FORMAT)

        @JvmName("formatDateOf")
        fun formatDate(date: LocalDate?): String? = date.formatDate()

        /**
         * The formatDateTime variants print the same date-only form as formatDate; the JvmName
         * versions avoid signature clashes with these extensions.
         */
        fun LocalDate?.formatDateTime(): String? = formatDate()

        fun LocalDateTime?.formatDateTime(): String? = formatDate()

        @JvmName("formatDateTimeOf")
        fun formatDateTime(date: LocalDate?): String? = date.formatDate()

        @JvmName("formatDateTimeOfDateTime")
        fun formatDateTime(date: LocalDateTime?): String? = date.formatDate()

        fun formatMonthYear(date: LocalDate?): String? = date?.format(MONTH_YEAR_FORMAT)

        /** The non-empty parts joined, e.g. region and month-year of a search. */
        fun buildLabel(vararg parts: String?): String = parts.filterNot { it.isNullOrEmpty() }.joinToString(" - ")

        /**
         * Null and false both give the calendar label; only true gives the banner label.
         * formatTapLabel below follows the same rule.
         */
        fun Boolean?.formatBannerLabel(): String = if (this == true) "Extra Nights Banner" else "Calendar"

        fun Boolean?.formatTapLabel(): String = if (this == true) "Tap Outside" else "Close Button"

        /** The bucket of [PRICE_RANGE_STEP] the amount falls in, e.g. 60 EUR gives "50-100 EUR". */
        fun Price?.priceRange(): String? = this?.let {
            // toInt drops the fraction and integer division rounds toward zero, so 149.99 gives
            // 100-150. trim removes the trailing space when the currency code is blank.
            val low = it.amount.toInt() / PRICE_RANGE_STEP * PRICE_RANGE_STEP
            "$low-${low + PRICE_RANGE_STEP} ${it.currencyCode}".trim()
        }

        /**
         * Returns the name lowercased, using Kotlin's locale-independent lowercase; null stays
         * null.
         */
        fun Availability2?.getAvailabilityLabel(): String? = this?.name?.lowercase()
    }
}
