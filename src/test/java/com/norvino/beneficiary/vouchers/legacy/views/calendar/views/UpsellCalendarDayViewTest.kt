/*
 * Binds one UpsellCalendarDayView to different dates and decorators, clicks it each time and
 * records every date its DateChangeListener reports in picked. Of the three clicks, only the one
 * on tomorrow with an enabling decorator may report a date.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.views

import app.upsell.selection.DateChangeListener
import app.util.atTimeOrNoon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/** A calendar day can be picked only when it lies after today and its decorator doesn't mark it unavailable. */
@RunWith(RobolectricTestRunner::class)
class UpsellCalendarDayViewTest {

    /**
     * Holds every reported date in order, so the final check also proves that the rejected clicks
     * reported nothing.
     */
    private val picked = mutableListOf<LocalDateTime>()

    /**
     * decorateDay does nothing; only isDayEnabled matters, and it returns the fixed flag for every
     * date.
     */
    private fun decorator(enabled: Boolean) = object : UpsellCalendarDayView.Decorator {
        override fun decorateDay(date: LocalDate, selection: UpsellCalendarDayView.SelectionRangePosition?, view: UpsellCalendarDayView) = Unit
        override fun isDayEnabled(date: LocalDate, selection: UpsellCalendarDayView.SelectionRangePosition?) = enabled
    }

    @Test
    fun onlyAvailableFutureDaysArePicked() {
        val view = UpsellCalendarDayView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        view.listener = object : DateChangeListener {
            override fun onDateChanged(date: LocalDateTime) {
                picked += date
            }
        }
        val tomorrow = LocalDate.now().plusDays(1)

        // Today with no decorator set: this click must report nothing, since only days after today
        // can be picked.
        view.bind(LocalDate.now(), null, null)
        view.performClick()
        view.bind(tomorrow, null, null)
        // The decorator is swapped without rebinding, so the view must consult it when clicked.
        view.decorator = decorator(enabled = false)
        view.performClick()
        view.decorator = decorator(enabled = true)
        view.performClick()

        // The one picked date is tomorrow at the time atTimeOrNoon gives it.
        assertEquals(listOf(tomorrow.atTimeOrNoon()), picked)
    }
}
