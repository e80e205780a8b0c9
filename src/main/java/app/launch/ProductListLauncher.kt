/*
 * Opens ProductListActivity through ClassNavigator, building its Bundle from a title string and
 * four filter arguments stored under fixed string keys.
 */
package app.launch

import android.content.Context
import android.os.Bundle
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.features.buyer.productList.ProductListActivity
import java.io.Serializable

class ProductListLauncher(
    context: Context,
    titleResId: String?,
    appliedFilters: Map<String, List<String>>,
    lockedFilters: String?,
    preSelectedFilters: String?,
    hiddenFilters: String?
) : ClassNavigator<ProductListActivity>(ProductListActivity::class.java, context, Bundle().apply {
    /**
     * The safe cast yields null when the map's runtime class is not Serializable, so the extra is
     * stored as null instead of the cast throwing.
     */
    putSerializable("appliedFiltersKey", appliedFilters as? Serializable)
    putString("titleResIdKey", titleResId)
    putString("lockedFiltersKey", lockedFilters)
    putString("preSelectedFiltersKey", preSelectedFilters)
    putString("hiddenFiltersKey", hiddenFilters)
})
