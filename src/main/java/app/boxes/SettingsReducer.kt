/*
 * Reduces settings actions into a SettingsState. Only SetLocale changes anything, writing the
 * action's locale into the location field; every other action returns the previous state or a
 * default one.
 */
package app.boxes

import app.redux.state.SettingsState
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.SettingsActions.SetLocale
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import redux.Action

object SettingsReducer {
    fun reduce(
        action: Action,
        oldState: SettingsState?,
    ): SettingsState {
        Logger.logWarning(
            "STATE_CALL",
            "StateCall: SettingsReducer Started ACTION(${action.javaClass.simpleName})",
        )

        var state = oldState ?: SettingsState()

        when (action) {
            is SetLocale -> {
                // The verbose log records the locale before and after the change, reading the old
                // value before state is replaced.
                Logger.logVerbose(
                    "SettingsReducer",
                    "currentLocale(${state.location}) newLocale(${action.locale})",
                )
                state =
                    state.copy(
                        location = action.locale,
                    )
            }
        }

        Logger.logWarning(
            "STATE_CALL",
            "StateCall: SettingsReducer Finished ACTION(${action.javaClass.simpleName})",
        )

        return state
    }
}
