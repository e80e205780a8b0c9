package com.norvino.beneficiary.vouchers.legacy.views.calendar.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.anim.ResizeAnimation
import com.norvino.beneficiary.R
import app.upsell.selection.DateChangeListener
import app.util.atTimeOrNoon
import app.util4.DrawableUtils
import com.norvino.beneficiary.common_ui.utils.setInvisibleUnless
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logWarning
import fonts.FontLoader
import app.resources6.FontIds
import org.threeten.bp.LocalDate
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * 1. A view to display any given day on a content (title + days)
 * 2. Manage its own selection marker
 * 3. Follows the Decorator Pattern to give more customization capabilities
 */
class CalendarDayView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * 1. A contract definition to define specific day behavior
     * 2. Supports the Decorator Pattern
     */
    interface DayDecorator {
        fun onDayBound(date: LocalDate, position: SelectionRangePosition?, view: CalendarDayView)
        fun canSelect(date: LocalDate, position: SelectionRangePosition?): Boolean
    }

    /**
     * Holds the state of the range of selected days and its own position in the range
     */
    data class SelectionRangePosition(val index: Int, val size: Int) {

        enum class Alignment {
            MIDDLE, LEFT, RIGHT
        }

        /**
         * When index is 0 it is checked first, so a range of size 1 is always LEFT and never
         * RIGHT.
         */
        fun getAlignment() = when (index) {
            0 -> Alignment.LEFT
            size - 1 -> Alignment.RIGHT
            else -> Alignment.MIDDLE
        }
    }

    /**
     * The value is lazy because resources are read on first use rather than during construction.
     */
    private val initialMarkerWidthLazy: Lazy<Int> = lazy { resources.getDimensionPixelSize(R.dimen.calendar_marker_size) }
    private val initialMarkerWidth: Int
        get() = initialMarkerWidthLazy.value

    var currentIdentifier: AtomicInteger = AtomicInteger()
    private var position: SelectionRangePosition? = null
    private var containerWidth = 0

    var decorator: DayDecorator? = null
    var listener: DateChangeListener? = null

    // Used to know when a day has been measured, so the selection marker can be laid out with a real container width.
    private var globalLayoutListener: OnGlobalLayoutListener? = null

    init {
        inflateLayout(context)
    }

    /**
     * Calculate start offset for animations, based on the same durations used by the other calculations.
     */
    private fun computeStartOffset(
        index: Int
    ): Long {
        // The offset adds up the durations of the earlier days in the range: the first day takes
        // the LEFT duration and every day between it and this one takes the MIDDLE duration.
        var offset = 0L
        if (index > 0) {
            offset += computeDuration(SelectionRangePosition.Alignment.LEFT)
        }
        offset += (max(index - 1, 0) * computeDuration(SelectionRangePosition.Alignment.MIDDLE))
        // Each later day starts 50 ms earlier per index, so neighbouring segments overlap slightly
        // instead of waiting for each other to finish. For index 3 with LEFT 60 and MIDDLE 120
        // this gives 60 + 2 * 120 - 150 = 150.
        offset -= index * 50L
        return offset
    }

    private fun computeDuration(
        alignment: SelectionRangePosition.Alignment
    ): Long {
        val x = anchorX(alignment)
        // The duration scales with how far the marker travels, at 100 ms per marker width. For
        // example, x = 90 with a marker width of 60 gives 150 ms.
        return ((x.toFloat() / initialMarkerWidth.toFloat()) * 100).toLong()
    }

    private fun computeMarkerX(
        alignment: SelectionRangePosition.Alignment
    ): Int {
        val x = anchorX(alignment)
        // The resize starts from the anchor plus one marker width and shrinks back to the marker
        // width.
        return x + initialMarkerWidth
    }

    /**
     * This is the horizontal anchor for each alignment. LEFT is the container centre, RIGHT is
     * half of container plus marker, and MIDDLE is a full container width plus half a marker.
     */
    private fun anchorX(position: SelectionRangePosition.Alignment): Int {
        return when (position) {
            SelectionRangePosition.Alignment.LEFT -> containerWidth / 2
            SelectionRangePosition.Alignment.RIGHT -> (containerWidth + initialMarkerWidth) / 2
            else -> containerWidth + initialMarkerWidth / 2
        }
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.calendar_day, this, true)
    }

    private var date: LocalDate? = null

    /**
     * Update the selection marker. We should pass as a parameter the [position] for the current day and [animate] to
     * indicate if it should be animated. Only the alpha is animated.
     */
    private fun updateSelectionMarker(position: SelectionRangePosition?, animate: Boolean) {
        when (position) {
            null -> { // marker should not be displayed
                if (findViewById<ImageView>(R.id.calendar_day_background_selection_marker).visibility != GONE) {
                    if (animate) {
                        // The fade out sets the view to GONE only when the animation ends. If it
                        // is not animated, the view is hidden at once.
                        findViewById<ImageView>(R.id.calendar_day_background_selection_marker).animate().alpha(0.0f).setDuration(100)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    findViewById<ImageView>(R.id.calendar_day_background_selection_marker).visibility = GONE
                                }
                            })
                    } else {
                        findViewById<ImageView>(R.id.calendar_day_background_selection_marker).visibility = GONE
                    }
                }
            }
            else -> {
                // Alpha is reset here because an earlier fade out may have left it at 0.
                findViewById<ImageView>(R.id.calendar_day_background_selection_marker).visibility = VISIBLE
                findViewById<ImageView>(R.id.calendar_day_background_selection_marker).alpha = 1.0f
                val params = findViewById<ImageView>(R.id.calendar_day_background_selection_marker).layoutParams

                when (params) {
                    is FrameLayout.LayoutParams -> {
                        // Until the view has a measured width, margins cannot be computed.
                        // Registering only one listener stops each repeated bind from adding
                        // another observer.
                        if (containerWidth == 0) {
                            // when not having a properly measured container, just set an Observer to refresh the view
                            // whenever it's being configure
                            if (globalLayoutListener == null) {
                                globalLayoutListener = OnGlobalLayoutListener {
                                    // The listener removes itself before refreshing, so it runs
                                    // only once per registration. Because it is never reset to
                                    // null afterwards, later binds with a zero width will not
                                    // register a new one.
                                    viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                                    logWarning(TAG, "I just ran! width $width and containerWidth $containerWidth")
                                    refresh()
                                }
                                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                            }
                        } else {
                            // A LEFT day centres the marker in its cell. RIGHT and MIDDLE shift it
                            // one marker width to the left, so it joins up with the previous day.
                            params.width = initialMarkerWidth
                            when (position.getAlignment()) {
                                SelectionRangePosition.Alignment.LEFT -> params.leftMargin =
                                    (containerWidth - initialMarkerWidth) / 2
                                SelectionRangePosition.Alignment.RIGHT -> params.leftMargin = -initialMarkerWidth
                                SelectionRangePosition.Alignment.MIDDLE -> params.leftMargin = -initialMarkerWidth
                            }
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Stores the measured width as the container width and binds the current date again. Called by the
     * [globalLayoutListener] once the view has been laid out, and from [onMeasure] while no container width is known.
     */
    private fun refresh() {
        // The current width becomes the container width. If the view is still unmeasured (width
        // 0), onMeasure will call this again on the next pass.
        containerWidth = width
        date?.let {
            findViewById<TextView>(R.id.calendar_day_in_month).text = it.dayOfMonth.toString()
            // The marker update is animated here because this path runs after layout, not during
            // the initial bind.
            updateSelectionMarker(position, true)
            decorator?.onDayBound(it, position, this)
        }

        requestLayout()
    }

    fun animateSelectionMarker(position: SelectionRangePosition) {
        // Nothing to resize for a range of a single day
        if (position.size <= 1) {
            return
        }

        val from = computeMarkerX(position.getAlignment())
        val resize = ResizeAnimation(
            findViewById(R.id.calendar_day_background_selection_marker),
            from,
            initialMarkerWidth
        )
        resize.duration = computeDuration(position.getAlignment())
        // fillAfter keeps the marker at its final size after the animation ends.
        resize.fillAfter = true
        resize.startOffset = computeStartOffset(position.index)
        resize.setInterpolator(context, android.R.anim.linear_interpolator)
        findViewById<ImageView>(R.id.calendar_day_background_selection_marker).startAnimation(resize)
    }

    fun setBackgroundTint(@ColorRes color: Int) {
        val drawable = findViewById<ImageView>(R.id.calendar_day_background_marker).drawable
        DrawableUtils.setTintColor(drawable, ContextCompat.getColor(context, color))

    }

    fun setSelectionTint(@ColorRes color: Int) {
        val drawable = findViewById<ImageView>(R.id.calendar_day_background_selection_marker).drawable
        DrawableUtils.setTintColor(drawable, ContextCompat.getColor(context, color))
    }

    enum class TextStyle { NORMAL, BOLD }

    fun applyTextStyle(
        @ColorRes color: Int,
        textSize: Int = resources.getDimensionPixelSize(R.dimen.calendar_small_day_text_size),
        textUnit: Int = TypedValue.COMPLEX_UNIT_PX,
        textStyle: TextStyle = TextStyle.NORMAL,
    ) {
        when (textStyle) {
            TextStyle.NORMAL -> {
                findViewById<TextView>(R.id.calendar_day_in_month)
                    .typeface = FontLoader.getFont(context, FontIds.din_comp)
            }
            TextStyle.BOLD -> {
                findViewById<TextView>(R.id.calendar_day_in_month)
                    .typeface = FontLoader.getFont(context, FontIds.din_comp_bold)
            }
        }
        findViewById<TextView>(R.id.calendar_day_in_month).setTextSize(textUnit, textSize.toFloat())
        findViewById<TextView>(R.id.calendar_day_in_month).setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * See comments at [refresh]; while no container width is known, refresh the Layout once more to update the selection marker
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This repeats on every measure until a non-zero width has been stored.
        if (containerWidth == 0) {
            refresh()
        }
    }

    /**
     * 1. If a date is passed by, configure [CalendarDayView] to be displayed
     */
    fun bind(date: LocalDate?, position: SelectionRangePosition?) {
        this.date = date
        this.position = position
        setInvisibleUnless(date != null)

        // The listener captures the date and position from this bind. Null dates and days the
        // decorator rejects are ignored.
        setOnClickListener {
            if (date != null && (decorator == null || decorator!!.canSelect(date, position))) {
                listener?.onDateChanged(date.atTimeOrNoon())
            }
        }

        // Content is drawn only once the width is known; otherwise refresh() draws it after
        // measurement. Here the marker update is not animated.
        if (date != null && containerWidth != 0) {
            findViewById<TextView>(R.id.calendar_day_in_month).text = date.dayOfMonth.toString()
            updateSelectionMarker(position, false)
            decorator?.onDayBound(date, position, this)
        }

        // A layout is requested even for null dates, so that measurement, and with it refresh(),
        // still takes place.
        requestLayout()
    }

    companion object {
        private const val TAG = "CalendarDayView"
    }
}
