/*
 * View model built on the application whose save and restore hooks ignore the bundle.
 */
package app.viewmodel3

import android.app.Application
import android.os.Bundle
import app.booking.form.BaseNorvinoViewModel

class AppViewModel(application: Application) : BaseNorvinoViewModel(application) {
    override fun saveState(bundle: Bundle) = Unit
    override fun restoreState(bundle: Bundle) = Unit
}
