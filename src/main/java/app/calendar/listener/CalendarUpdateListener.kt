/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package app.calendar.listener

interface CalendarUpdateListener {
    fun onCalendarUpdated()
}
