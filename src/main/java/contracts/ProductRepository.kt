package contracts

import navigation.NavigationTarget

/**
 * Opens the product list with the filters, title and filter strings given to the setters.
 */
interface ProductRepository : NavigationTarget {

    fun navigate()

    /**
     * Filters map each key to the list of its selected values.
     */
    fun setFilters(filters: Map<String, List<String>>)

    fun setVoucherId(voucherId: String?)

    fun setCampaignCode(campaignCode: String?)

    fun setSortOrder(sortOrder: String?)

    fun setCategory(category: String?)
}
