package app.upsell.selection

import org.threeten.bp.e_2

/**
 * Receives a new date whenever the selection changes.
 */
interface DateChangeListener {
    fun onDateChanged(date: e_2)
}
