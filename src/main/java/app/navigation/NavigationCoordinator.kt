package app.navigation

import contracts.ErrorCallback
import contracts.ProductRepository as ProductListRepository

/**
 * A class to abstract component of hub navigation and component of product list navigation.
 *
 * @param hubNavigator API to navigate to Hub component
 * @param listNavigator API to navigate to Product List component
 */
class NavigationCoordinator(
    val hubNavigator: ErrorCallback?,
    val listNavigator: ProductListRepository?
) {

    private var isHubPage: Boolean = false
    private var appliedFilters: Map<String, List<String>>? = mapOf()
    private var voucherId: String? = null
    private var category: String? = null
    private var campaignCode: String? = null
    private var sortOrder: String? = null
    private var campaignId: String? = null

    /**
     * a function to set campaign id
     * @param campaignId hub page campaign id
     */
    fun setCampaignId(campaignId: String?) {
        this.campaignId = campaignId
    }

    /**
     * a function to set the flag is Hub page or not
     * @param type contains page type, "hubpage" marks a hub page
     */
    fun setHubPage(type: String?) {
        isHubPage = type == "hubpage"
    }

    /**
     * a function to set product list filter data
     */
    fun setListData(
        category: String?,
        appliedFilters: Map<String, List<String>>?,
        voucherId: String?,
        campaignCode: String?,
        sortOrder: String?
    ) {
        this.appliedFilters = appliedFilters
        this.voucherId = voucherId
        this.category = category
        this.campaignCode = campaignCode
        this.sortOrder = sortOrder
    }

    /**
     * Routes to the hub when the page type was "hubpage", otherwise to the product list; at least
     * one navigator must be non-null.
     */
    fun navigate() {
        if (hubNavigator == null && listNavigator == null)
            throw IllegalStateException("Navigators are null. You should pass at least one navigator on constructorg.")
        if (isHubPage) {
            // On a hub page with a null campaignId nothing happens at all, and no exception is
            // thrown.
            campaignId?.let {
                // Throws when the page is a hub page but no hub navigator was given, even though
                // the message names the campaign id.
                checkNotNull(
                    hubNavigator,
                    { "Campaign ID is null. You should call hubPageData() before." }
                ).apply {
                    setCampaignId(it)
                    start()
                }
            }
        } else {
            // Throws when a list navigator is missing for a non-hub page.
            checkNotNull(
                listNavigator,
                { "AppliedFilters is null. You should call productListData() before." }
            ).apply {
                // appliedFilters starts as an empty map, so this branch only fails after
                // setListData passed null. All setters run before navigate so the list opens with
                // the full state.
                if (appliedFilters != null) {
                    setFilters(appliedFilters!!)
                    setVoucherId(voucherId)
                    setCampaignCode(campaignCode)
                    setSortOrder(sortOrder)
                    setCategory(category)
                    navigate()
                } else {
                    throw IllegalStateException("AppliedFilters is null. You should call productListData() before.")
                }
            }
        }
    }
}
