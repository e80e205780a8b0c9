/*
 * Collects the state for the filters screen through setters, then opens FiltersActivity with it.
 * The setters store a fragment, the available filters converted to FilterDTO, the applied and base
 * filter maps, and a subtitle. launch() packs these into a Bundle under fixed keys and starts the
 * activity from the fragment with request code 876. setFragment and a non-empty
 * setAvailableFilters must both come before launch(), or it throws.
 */
package filters2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.extensions.putWrappedParcelableArrayList
import app.filtering.FiltersControl
import com.norvino.beneficiary.core.dto.FilterDTO
import com.norvino.beneficiary.domain.errors.EmptyFiltersException
import filter.Filter2

class FiltersController : FiltersControl {

    private var fragment: Fragment? = null
    private var filters: List<FilterDTO> = emptyList()
    private var appliedFilters: Map<String, List<String>> = emptyMap()
    private var baseFilters: Map<String, List<String>> = emptyMap()
    private var subtitle: String = ""

    override fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun setSubtitle(subtitle: String?) {
        // A null subtitle keeps the previous value instead of clearing it; setBaseFilters treats
        // null the same way.
        subtitle?.let { this.subtitle = it }
    }


    override fun setBaseFilters(baseFilters: Map<String, List<String>>?) {
        baseFilters?.let { this.baseFilters = it }
    }

    override fun setAvailableFilters(availableFilters: List<Filter2>) {
        filters = availableFilters.map(FilterDTO.Companion::fromFilter)
    }

    override fun setAppliedFilters(appliedFilters: Map<String, List<String>>) {
        this.appliedFilters = appliedFilters
    }

    /**
     * The maps are copied into HashMap because putSerializable needs a Serializable, which
     * Kotlin's Map type does not promise; the list is copied into an ArrayList for the wrapped
     * parcelable helper.
     */
    private fun createArguments(): Bundle = Bundle().apply {
        putString("subtitleFiltersKey", subtitle)
        putWrappedParcelableArrayList("availableFiltersKey", ArrayList(filters))
        putSerializable("appliedFiltersKey", HashMap(appliedFilters))
        putSerializable("baseFiltersKey", HashMap(baseFilters))
    }

    override fun launch() {
        // Checked before the fragment, so an empty list throws EmptyFiltersException even when no
        // fragment is set.
        if (filters.isEmpty()) throw EmptyFiltersException()
        var filterLauncher: FiltersActivityLauncher? = null
        fragment?.let {
            filterLauncher = FiltersActivityLauncher(it, createArguments())
            val intent = filterLauncher!!.createIntent()
            // If createIntent returns null, nothing launches and no exception follows, because
            // filterLauncher is already non-null.
            intent?.let {
                filterLauncher!!.launch(it, 876, false)
            }
        }
        // filterLauncher is still null only when no fragment was set, so that case becomes an
        // IllegalAccessException instead of doing nothing.
        filterLauncher ?: throw IllegalAccessException("Must call setFragment() first")
    }
}
