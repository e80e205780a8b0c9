/*
 * Checks GlobalReducer.reduce, which takes an action and the current GlobalState and returns the
 * next state. A null state starts from the default GlobalState, and an action the reducer does not
 * handle returns the very same instance. Each GlobalActions flag action changes only its own
 * field, and a matching reset or end action restores the default.
 */
package app.boxes

import app.redux.state.GlobalState
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.SettingsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class GlobalReducerTest {

    @Test
    fun nullStateStartsFromDefaultAndUnknownActionKeepsIt() {
        // SettingsActions.SetLocale is not handled by this reducer, so with a null state only the
        // default comes back.
        val state = GlobalReducer.reduce(SettingsActions.SetLocale(java.util.Locale.FRANCE), null)
        assertEquals(GlobalState(), state)
        val given = GlobalState(isLoading = true)
        // assertSame demands the identical object, not merely an equal copy.
        assertSame(given, GlobalReducer.reduce(SettingsActions.SetLocale(java.util.Locale.FRANCE), given))
    }

    @Test
    fun errorIsSetAndClearedWithoutTouchingTheOtherFlags() {
        val error = AppError(code = "CP001", title = 0)
        // Loading is set beforehand, to show that the error action leaves it alone.
        val withError = GlobalReducer.reduce(GlobalActions.SetError(error), GlobalState(isLoading = true))
        assertSame(error, withError.error)
        assertTrue(withError.isLoading)
        val cleared = GlobalReducer.reduce(GlobalActions.ClearError, withError)
        assertNull(cleared.error)
        assertTrue(cleared.isLoading)
    }

    @Test
    fun eachCheckHasItsReset() {
        var state = GlobalState()
        state = GlobalReducer.reduce(GlobalActions.LoadingStart, state)
        state = GlobalReducer.reduce(GlobalActions.CheckForUpdates, state)
        state = GlobalReducer.reduce(GlobalActions.CheckForMaintenanceMode, state)
        state = GlobalReducer.reduce(GlobalActions.CheckForOperatingSystemVersion, state)
        state = GlobalReducer.reduce(GlobalActions.AnimationEnded, state)
        // Data-class equality compares every field, so no other field may have changed.
        assertEquals(
            GlobalState(
                isLoading = true, mustCheckUpdates = true, mustCheckMaintenanceMode = true,
                mustCheckOperatingSystemVersion = true, isAnimated = true
            ),
            state
        )
        state = GlobalReducer.reduce(GlobalActions.LoadingEnd, state)
        state = GlobalReducer.reduce(GlobalActions.ResetUpdateCheck, state)
        state = GlobalReducer.reduce(GlobalActions.ResetMaintenanceModeCheck, state)
        state = GlobalReducer.reduce(GlobalActions.ResetOperatingSystemCheck, state)
        state = GlobalReducer.reduce(GlobalActions.ResetAnimationState, state)
        // Once each flag is ended or reset, the state equals the default again.
        assertEquals(GlobalState(), state)
    }

    @Test
    fun connectivityFollowsTheAction() {
        val offline = GlobalReducer.reduce(GlobalActions.HasConnectivity(false), GlobalState())
        assertFalse(offline.isConnected)
        // Connectivity is turned back on from the offline state, not from the default.
        assertTrue(GlobalReducer.reduce(GlobalActions.HasConnectivity(true), offline).isConnected)
    }
}
