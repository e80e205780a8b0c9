/*
 * Callback for a chosen date and time, given as a LocalDateTime.
 */
package app.upsell.selection

import org.threeten.bp.LocalDateTime

interface DateChangeListener {
    fun onDateChanged(date: LocalDateTime)
}
