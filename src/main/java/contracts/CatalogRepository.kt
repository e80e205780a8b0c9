package contracts

import navigation.NavigationTarget

interface CatalogRepository : NavigationTarget {

    /**
     * Loads the catalog identified by the given id.
     */
    fun loadCatalog(id: String)
}
