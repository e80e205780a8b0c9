/*
 * Records retailer details, the universe and the product voucher type as user properties on the
 * injected AnalyticsTracker through trackPair, each keyed by an AnalyticsUserProperty property
 * name. The getters read the universe and voucher type back through mapName, and clear hands reset
 * to the tracker.
 */
package app.analytics5

import app.analytics2.AnalyticsUserProperty
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.local.UniverseCode
import tracking.AnalyticsTracker
import tracking.TrackingEvent

class RetailerAnalytics(private val analyticsHelper: AnalyticsTracker) {

    /**
     * A null universe or a null code gives "N/A". The MULTITHEMATIC code reports "Experience"
     * instead of the universe's own name.
     */
    private fun resolveUniverseName(universe: LocalUniverse?): String =
        universe?.code?.let { universeCode ->
            if (universeCode == UniverseCode.MULTITHEMATIC) "Experience" else universe.name
        } ?: "N/A"

    fun setRetailer(retailClient: String, retailUrn: String, retailName: String) {
        analyticsHelper.trackPair(AnalyticsUserProperty.RETAILER_CLI.propertyName, retailClient)
        analyticsHelper.trackPair(AnalyticsUserProperty.RETAILER_URN.propertyName, retailUrn)
        analyticsHelper.trackPair(AnalyticsUserProperty.RETAILER_NAME.propertyName, retailName)
    }

    fun setUniverse(universe: LocalUniverse?) {
        analyticsHelper.trackPair(AnalyticsUserProperty.UNIVERSE.propertyName, resolveUniverseName(universe))
    }

    /**
     * The raw value goes through TrackingEvent.mapValue before it is stored, so that mapping
     * decides how null is recorded.
     */
    fun setProductVoucherType(productVoucherType: String?) {
        analyticsHelper.trackPair(
            AnalyticsUserProperty.PRODUCT_VOUCHER_TYPE.propertyName,
            TrackingEvent.mapValue(productVoucherType)
        )
    }

    fun clear() {
        analyticsHelper.reset()
    }

    fun getUniverse(): String? = analyticsHelper.mapName(AnalyticsUserProperty.UNIVERSE.propertyName)

    fun getProductVoucherType(): String? = analyticsHelper.mapName(AnalyticsUserProperty.PRODUCT_VOUCHER_TYPE.propertyName)

    companion object
}
