package app.upsell.selection

/**
 * Extends date changes with an optional position callback.
 */
interface PositionSelectionListener : DateChangeListener {
    /**
     * Implementers that don't track positions can leave this out.
     */
    fun onPositionSelected(position: Int) {
        // Default implementation is no op
    }
}
