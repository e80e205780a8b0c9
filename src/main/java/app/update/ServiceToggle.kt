/*
 * Contract exposing an enabled or disabled toggle state, applied through a success callback.
 */
package app.update

import android.content.Context

interface ServiceToggle {
    val state: ToggleState
    fun applyState(
        context: Context,
        state: ToggleState,
        onSuccess: () -> Unit
    )

    enum class ToggleState {
        ENABLED,
        DISABLED
    }
}
