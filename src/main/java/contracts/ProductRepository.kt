package contracts

import navigation.NavigationTarget

interface ProductRepository : NavigationTarget {

    fun loadProduct(id: String)

    fun loadSimilar(id: String)

    fun loadImages(id: String)

    fun loadReviews(id: String)

    /**
     * Filters map each key to the list of its selected values.
     */
    fun loadFilters(filters: Map<String, List<String>>)
}
