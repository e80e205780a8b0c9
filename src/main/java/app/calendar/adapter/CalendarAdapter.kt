/*
 * Supplies a RecyclerView with one CalendarMonthView page per month, starting at the current
 * month. onCreateViewHolder builds each month view and gives it the listener and decorators passed
 * to the constructor. onBindViewHolder maps the adapter position to a month and passes that month,
 * the start date, selectedCount and locale to the view's bind. setStartDate is the only way to
 * change the start date after construction, and it makes every page rebind.
 */
package app.calendar.adapter

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import app.upsell.selection.DateChangeListener
import app.util.monthsBetweenFirstOfMonth
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.CalendarDayView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.CalendarMonthView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.CalendarWeekView
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.Locale

class CalendarAdapter(
        private val listener: DateChangeListener?,
        private val dayDecorator: CalendarDayView.DayDecorator?,
        private val weekDecorator: CalendarWeekView.WeekDecorator?,
        private val monthDecorator: CalendarMonthView.MonthDecorator?,
        private var locale: Locale?,
        private var startDate: LocalDate?,
        private val selectedCount: Int?,
        lastDayAvailableToBook: LocalDate
) : RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder>() {

    // One page per month, from the current month up to the last bookable one
    private val itemCount = LocalDate.now().monthsBetweenFirstOfMonth(lastDayAvailableToBook) + 1

    inner class CalendarViewHolder(val view: CalendarMonthView) : RecyclerView.ViewHolder(view)

    /**
     * Position 0 is the first day of the current month, and each position adds one month: on 15
     * March, position 2 gives 1 May. The clock is read on every call, while itemCount is fixed
     * when the adapter is built.
     */
    private fun monthAt(position: Int): LocalDate = LocalDate.now().withDayOfMonth(1).plusMonths(position.toLong())

    override fun getItemCount(): Int = itemCount

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        val month = monthAt(position)
        Logger.logWarning(TAG, "onBindViewHolder($month)")
        holder.view.bind(month, startDate, selectedCount, locale)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        // All month views share the same listener and decorator instances that were passed to the
        // constructor.
        val view = CalendarMonthView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        view.listener = listener
        view.dayDecorator = dayDecorator
        view.weekDecorator = weekDecorator
        view.monthDecorator = monthDecorator
        Logger.logWarning(TAG, "onCreateViewHolder($viewType)")
        return CalendarViewHolder(view)
    }

    /**
     * Keeps only the calendar date of the given time, or null. notifyDataSetChanged then rebinds
     * every month, since the start date can fall on any page.
     */
    fun setStartDate(date: LocalDateTime?) {
        startDate = date?.toLocalDate()
        notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "CalendarAdapter"
    }
}
