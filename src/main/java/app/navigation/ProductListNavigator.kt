/*
 * Collects product-list parameters through setters and, on navigate, hands all of them to a
 * launcher started from the tracked current activity. The setters may run in any order, and values
 * persist between navigate calls.
 */
package app.navigation

import app.launch.ProductListLauncher
import app.lifecycle.ActivityTracker
import contracts.ProductRepository as ProductListRepository

class ProductListNavigator(private val activityProvider: ActivityTracker) :
    ProductListRepository {

    /**
     * Starts as an empty map, so navigate still works when setFilters was never called.
     */
    private var filters: Map<String, List<String>> = mapOf()
    private var voucherId: String? = null
    private var campaignCode: String? = null
    private var sortOrder: String? = null
    private var category: String? = null

    override fun navigate() {
        // With no current activity, navigate does nothing and throws nothing, unlike the
        // product-details and included-experiences navigators.
        activityProvider.currentActivity?.let {
            ProductListLauncher(
                it,
                category,
                filters,
                voucherId,
                sortOrder,
                campaignCode
            ).navigate()
        }
    }

    override fun setFilters(filters: Map<String, List<String>>) {
        this.filters = filters
    }

    override fun setVoucherId(voucherId: String?) {
        this.voucherId = voucherId
    }

    override fun setCampaignCode(campaignCode: String?) {
        this.campaignCode = campaignCode
    }

    override fun setSortOrder(sortOrder: String?) {
        this.sortOrder = sortOrder
    }

    override fun setCategory(category: String?) {
        this.category = category
    }
}
