/*
 * Supplies a RecyclerView with one UpsellCalendarMonthView page per month for picking a date
 * range. The adapter holds the range state (start, end, length in days, startOffset and an
 * updatedAt timestamp) and passes all of it, together with the month and locale, to each view's
 * bind. startRange and pickRange set the end of the range and stamp updatedAt. restartFrom clears
 * everything except the start. Each change that reaches notifyDataSetChanged redraws every month
 * page.
 */
package app.calendar.adapter

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import app.upsell.selection.DateChangeListener
import app.util.daysBetween
import app.util.ifAllNotNull2
import app.util.monthsBetweenFirstOfMonth
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarDayView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarMonthView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarWeekView
import org.threeten.bp.LocalDate
import java.util.Locale

class UpsellCalendarAdapter(
        private val listener: DateChangeListener?,
        private val dayDecorator: UpsellCalendarDayView.Decorator?,
        private val weekDecorator: UpsellCalendarWeekView.WeekDecorator?,
        private val monthDecorator: UpsellCalendarMonthView.MonthDecorator?,
        private var locale: Locale?,
        private var startDate: LocalDate?,
        private var endDate: LocalDate?,
        private var rangeDays: Int,
        private var startOffset: Int,
        lastDayAvailableToBook: LocalDate
) : RecyclerView.Adapter<UpsellCalendarAdapter.UpsellViewHolder>() {

    // One page per month, from the current month up to the last bookable one
    private val itemCount = LocalDate.now().monthsBetweenFirstOfMonth(lastDayAvailableToBook) + 1
    /**
     * Milliseconds of the last range change made by startRange or pickRange. It is null until then
     * and becomes null again after restartFrom.
     */
    private var updatedAt: Long? = null

    inner class UpsellViewHolder(val view: UpsellCalendarMonthView) : RecyclerView.ViewHolder(view)

    /**
     * Position 0 is the first of the current month; on 15 March, position 1 maps to 1 April.
     */
    private fun monthAt(position: Int): LocalDate = LocalDate.now().withDayOfMonth(1).plusMonths(position.toLong())

    override fun getItemCount(): Int = itemCount

    override fun onBindViewHolder(holder: UpsellViewHolder, position: Int) {
        val month = monthAt(position)
        Logger.logWarning(TAG, "onBindViewHolder($month)")
        holder.view.bind(month, startDate, endDate, rangeDays, startOffset, updatedAt, locale)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpsellViewHolder {
        val view = UpsellCalendarMonthView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        view.listener = listener
        view.dayDecorator = dayDecorator
        view.weekDecorator = weekDecorator
        view.monthDecorator = monthDecorator
        Logger.logWarning(TAG, "onCreateViewHolder($viewType)")
        return UpsellViewHolder(view)
    }

    /**
     * startDate is replaced even when beginDate is null, but in that case endDate, rangeDays and
     * updatedAt keep their values and no rebind is requested. Otherwise the end is beginDate plus
     * daysDuration, and the +1 counts both ends: begin 10 May with duration 3 ends on 13 May, and
     * if daysBetween gives 3, rangeDays is 4.
     */
    fun startRange(beginDate: LocalDate?, daysDuration: Long) {
        startDate = beginDate
        beginDate?.plusDays(daysDuration)?.also {
            endDate = it
            rangeDays = beginDate.daysBetween(it) + 1
            updatedAt = System.currentTimeMillis()
            notifyDataSetChanged()
        }
    }

    /**
     * Uses the current startDate as begin and the picked date as end, and computes rangeDays the
     * same way as startRange. startDate itself is left unchanged.
     */
    fun pickRange(date: LocalDate?) {
        ifAllNotNull2(startDate, date) { begin, end ->
            endDate = end
            rangeDays = begin.daysBetween(end) + 1
            updatedAt = System.currentTimeMillis()
            notifyDataSetChanged()
        }
    }

    fun restartFrom(beginDate: LocalDate?) {
        updatedAt = null
        startDate = beginDate
        endDate = null
        rangeDays = 0
        notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "CalendarAdapter"
    }
}
