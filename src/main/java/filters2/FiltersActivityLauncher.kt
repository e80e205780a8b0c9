/*
 * Fixes ClassNavigator's target to FiltersActivity, so callers supply only the launching fragment
 * and the argument bundle.
 */
package filters2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.features.filters.FiltersActivity

class FiltersActivityLauncher(
    fragment: Fragment,
    bundle: Bundle
) : ClassNavigator<FiltersActivity>(FiltersActivity::class.java, fragment, bundle)
