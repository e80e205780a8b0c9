package app.redux.state

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.AuthenticationState
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ContentState
import app.navigation6.NavigationState
import redux.Stateful

/**
 * Each default builds a fresh sub-state, so separate NorvinoState instances never share mutable
 * children.
 */
data class NorvinoState(
    var navigation: NavigationState = NavigationState(),
    var navigationContainer: NavigationContainerState = NavigationContainerState(),
    var settings: SettingsState = SettingsState(),
    var authentication: AuthenticationState = AuthenticationState(),
    var boxes: BoxesState = BoxesState(),
    var global: GlobalState = GlobalState(),
    var content: ContentState = ContentState()
) : Stateful
