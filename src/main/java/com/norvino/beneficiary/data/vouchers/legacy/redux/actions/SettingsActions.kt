/*
 * Holds a single action that carries the Locale to apply.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import java.util.Locale
import redux.Action

class SettingsActions {

    data class SetLocale(val locale: Locale) : Action

}
