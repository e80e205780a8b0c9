package app.booking.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel factory that creates the view model with the given creator function
 * @param [creator] Function for generic creation of view model
 */
class CreatorViewModelFactory<T>(
    private val creator: () -> T
) : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // Unchecked cast: modelClass is ignored, so the creator must return the type that was
        // requested.
        return creator() as VM
    }
}
