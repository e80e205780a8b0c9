/*
 * Base for landing fragment view models: it exposes the activity view model's current box as
 * LiveData by mapping each LandingActivityState to its box, and keeps nothing in saved state.
 */
package landing

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.booking.form.BaseNorvinoViewModel
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingFragmentParameters
import app.livedata.combine.map

abstract class BaseLandingFragmentViewModel(
    application: Application,
    private val activityViewModel: LandingActivityViewModel,
    landingFragmentParameters: LandingFragmentParameters
) : BaseNorvinoViewModel(application) {
    val boxLiveData: LiveData<Box?> = activityViewModel.viewState.map { it.box }

    override fun restoreState(bundle: Bundle) {}
    override fun saveState(bundle: Bundle) {}
}
