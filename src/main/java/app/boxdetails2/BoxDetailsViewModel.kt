/*
 * Concrete box details view model, adding nothing to CommonBoxDetailsViewModel beyond an empty
 * companion object.
 */
package app.boxdetails2

import android.app.Application

class BoxDetailsViewModel(
    application: Application,
    currentVoucherId: String,
    sourceName: String?,
    currentScreenName: String
) : CommonBoxDetailsViewModel(application, currentVoucherId, sourceName, currentScreenName) {

    companion object
}
