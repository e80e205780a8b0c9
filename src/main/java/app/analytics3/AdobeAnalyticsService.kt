/*
 * Forwards the app's tracking calls to the Adobe Mobile analytics library. Screen setups become
 * trackState calls, events become trackAction calls, and Activity objects feed lifecycle
 * collection. Each call launches a coroutine on a main-dispatcher scope, where buildExtraInfo
 * merges the caller's parameters with locale, region, user and build fields. trackEvent sends
 * nothing until init has loaded the config asset and set the initialized flag. setup and
 * trackObject do not check that flag.
 */
package app.analytics3

import android.app.Activity
import android.app.Application
import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsUserProperty
import app.user.GetTokenUseCase
import app.util.Logger
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.norvino.beneficiary.BuildConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import locale.LanguageManager
import tracking.AnalyticsListener
import tracking.TrackingEvent
import tracking.TrackingScreenComponent
import java.util.Locale

class AdobeAnalyticsService(
    private val application: Application,
    private val languageManager: LanguageManager,
    private val getCurrentUserAdIdUseCase: GetTokenUseCase,
    private val logger: Logger,
) : AnalyticsListener {
    /**
     * Set only by init, and trackEvent drops events while it is false.
     */
    private var initialized: Boolean = false
    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the scope, so later
     * launches still run. Library calls run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val regionResolver = RegionResolver(languageManager)

    override fun start() {
        // Lifecycle data is then sent only through trackObject's collectLifecycleData calls.
        Config.pauseCollectingLifecycleData()
    }

    override fun setup(trackingScreen: TrackingScreenComponent?) {
        val country = languageManager.getCapitalizedLanguage().uppercase(Locale.getDefault())

        // Example: designation "Home" with extras ["a", "", "b"] gives "Home:a:b", because empty
        // extras are dropped. A null designation gives "", so the state name gets no screen
        // suffix.
        val screenName: String = when (val analyticsDesignation = trackingScreen?.screen?.analyticsDesignation) {
            null -> ""
            else -> {
                val extraScreenName = trackingScreen?.screenNameExtras?.filter {
                    it.isNotEmpty()
                }?.joinToString(":")?.let { ":$it" } ?: ""
                "$analyticsDesignation$extraScreenName"
            }
        }

        // Caller extras are added after the action entry, so an extra with the event-action key
        // replaces "Screen shown".
        val mergedEventParameters = mapOf(AnalyticsParameter.EVENT_ACTION.parameterName to "Screen shown") +
                (trackingScreen?.extraParameters ?: emptyMap())
                    .map { it.key.parameterName to it.value.toString() }
                    .toMap()

        scope.launch {
            val eventData = buildExtraInfo(screenName, mergedEventParameters)
            // Example: region "EZ", language "EN" and screen "Home" give "App:EZ:EN:Home".
            Analytics.trackState(
                "App:${regionResolver.regionName}:$country${if (screenName.isNotEmpty()) ":$screenName" else ""}",
                eventData,
            )
        }
    }

    override fun stop() {}

    override fun trackEvent(component: TrackingEvent) {
        // Events that arrive before init are dropped, not queued.
        if (initialized == true) {
            scope.launch {
                val eventData = buildExtraInfo(component.pageTitle, component.parameters)
                Analytics.trackAction(component.eventTrigger, eventData)
            }
        }
    }

    override fun trackObject(info: Any) {
        // Any other object is ignored.
        if (info is Activity) {
            scope.launch {
                val eventData = buildExtraInfo("", emptyMap())
                Config.collectLifecycleData(info, eventData)
            }
        }
    }

    override fun init(enabledFromSettings: Boolean) {
        Config.setContext(application)
        Config.setDebugLogging(false)
        // AdobeConfigHelper chooses the asset by build type. If opening it throws, initialized
        // stays false.
        Config.overrideConfigStream(
            application.resources.assets.open(AdobeConfigHelper.configFileName),
        )

        initialized = true
        logger.logWarning("AdobeAnalyticsService", "Initialized adobe analytics.")
    }

    /**
     * Copies the caller's parameters first, then writes the fixed keys, so a caller key that
     * matches a fixed key is overwritten. It suspends only while looking up the user id.
     */
    private suspend fun buildExtraInfo(pageTitle: String, parameters: Map<String, String>): Map<String, Any> {
        val eventData = mutableMapOf<String, Any>()

        val countryCode = languageManager.getCountryCode().uppercase(Locale.getDefault())
        val language = languageManager.getCapitalizedLanguage().uppercase(Locale.getDefault())
        val region = regionResolver.regionName

        for (eventEntry in parameters) {
            eventData[eventEntry.key] = eventEntry.value
        }

        parameters.entries
            .filter {
                it.key != AnalyticsUserProperty.UNIVERSE.propertyName &&
                        it.key != AnalyticsUserProperty.PRODUCT_VOUCHER_TYPE.propertyName
            }
            .forEach { eventEntry ->
                eventData[eventEntry.key] = eventEntry.value
            }

        // A null id sends an empty user_id and marks the user logged_out.
        val userId = getCurrentUserAdIdUseCase.execute()

        eventData["page.name"] = "App:$region:$language:$pageTitle"
        eventData["app.reporting_area"] = region
        // The universe and voucher-type parameters are also reported under these keys, with "N/A"
        // when absent.
        eventData["page.type"] = parameters[AnalyticsUserProperty.UNIVERSE.propertyName] ?: "N/A"
        eventData["user.user_id"] = userId ?: ""
        // Every build type other than "release" reports as staging.
        eventData["app.environment"] = if (BuildConfig.BUILD_TYPE == "release") "production" else "staging"
        eventData["app.id"] = application.packageName
        eventData["page.title"] = pageTitle
        // Example: "En" is uppercased to "EN" above, then lowercased here to "en".
        eventData["app.language"] = language.lowercase(Locale.getDefault())
        eventData["app.country"] = countryCode
        eventData["user.login_status"] = if (userId != null) "logged_in" else "logged_out"
        eventData["product.voucher.type"] = parameters[AnalyticsUserProperty.PRODUCT_VOUCHER_TYPE.propertyName] ?: "N/A"

        return eventData
    }

    companion object
}
