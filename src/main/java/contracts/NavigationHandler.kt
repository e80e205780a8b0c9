/*
 * A one-method contract; the title is a string resource id, not text.
 */
package contracts

import androidx.annotation.StringRes

/**
 * Opens a web page of the app (terms, privacy, help) under the given title.
 */
interface NavigationHandler {
    fun navigate(url: String, @StringRes titleId: Int)
}
