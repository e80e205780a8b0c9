/*
 * Draws one calendar cell for a date: the day number, a selection marker that grows across the
 * cell, an "included" icon and a compact price. bind stores the day and its place in the selected
 * range, sets up the click, and restyles the cell through updateDay once the cell width is known.
 * Until then, onMeasure or a one-shot global layout listener calls updateForWidth, which records
 * the width and reruns updateDay. updateDay resets the cell, then places and tints the marker and
 * starts a width animation timed from the range index, then lets the Decorator override the
 * styling. When that animation ends, applyState chooses between icon and price and the decorator
 * runs again; SelectionRangePosition turns an index, a range size and an included count into the
 * five states most branches switch on.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.anim.animateWidth
import com.norvino.beneficiary.common_ui.utils.setInvisibleUnless
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import app.util.atTimeOrNoon
import app.util4.DrawableUtils
import fonts.FontLoader
import app.resources6.FontIds
import java.util.Locale
import org.threeten.bp.LocalDate
import price.util.formatPriceCompact
import com.norvino.beneficiary.R
import app.upsell.selection.DateChangeListener

/**
 * Inflates its children in init, so every findViewById below resolves against the
 * upsell_calendar_day layout inside this view.
 */
class UpsellCalendarDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    /**
     * Width in pixels of the marker at rest, read once on first use and served as
     * initialMarkerWidth.
     */
    private val markerWidth: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.calendar_marker_size)
    }

    /**
     * Lets the host restyle a day and veto clicks. decorateDay runs after the default styling in
     * updateDay and again when the selection animation ends. isDayEnabled is asked on each click,
     * and a null decorator counts as enabled.
     */
    interface Decorator {
        fun decorateDay(date: LocalDate, selection: SelectionRangePosition?, view: UpsellCalendarDayView)
        fun isDayEnabled(date: LocalDate, selection: SelectionRangePosition?): Boolean
    }

    var decorator: Decorator? = null
    var listener: DateChangeListener? = null

    /**
     * The last bound day and range position, kept so a width change or a tint call can redraw
     * without a new bind.
     */
    private var selectedDate: LocalDate? = null
    private var selectionPosition: SelectionRangePosition? = null
    /**
     * Cell width in pixels. 0 means not yet laid out, which defers marker placement; all marker
     * timings scale with this value.
     */
    private var containerWidth = 0
    /**
     * The running marker animation, cancelled by updateDay before a new one starts.
     */
    private var animator: ValueAnimator? = null
    /**
     * Lazily built two-layer marker, reused for upsell days; see createMarkerDrawable.
     */
    private var markerLayers: LayerDrawable? = null
    /**
     * Layer id of the inner marker layer, not the id of any view.
     */
    private var generatedViewId = 0
    /**
     * Kept after it removes itself, so at most one global layout listener is ever added to this
     * view.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /** Cleared by disableSelection while the decorator styles the day; each bind starts selectable. */
    private var selectable = true

    init {
        inflateLayout(context)
    }

    /**
     * selectionTime is when the range was picked and lets the marker animation resume part way.
     * With a null day the click does nothing and updateDay is not run.
     */
    fun bind(day: LocalDate?, selection: SelectionRangePosition?, selectionTime: Long?) {
        this.selectedDate = day
        this.selectionPosition = selection
        this.selectable = true

        this.setInvisibleUnless(day != null)

        // A click reports the date, converted with atTimeOrNoon, only when the cell is selectable,
        // the decorator does not return false and the day is strictly after today, so today and
        // past days never fire.
        setOnClickListener {
            day?.let {
                if (selectable && decorator?.isDayEnabled(it, selection) != false) {
                    if (it.isAfter(LocalDate.now())) {
                        listener?.onDateChanged(it.atTimeOrNoon())
                    }
                }
            }
        }
        // Before the first measure the width is unknown; updateForWidth runs updateDay later,
        // without selectionTime.
        if (day != null && containerWidth != 0) {
            updateDay(day, selection, selectionTime)
        }
        requestLayout()
    }

    /**
     * A positive value is formatted for the given locale; zero, negative or null prices show the
     * placeholder instead.
     */
    fun setPrice(price: LocalPrice?, currencyCode: Locale?) {
        price?.let {
            if (it.value > 0) {
                showPrice(it, currencyCode)
            } else {
                showEmptyPrice()
            }
        } ?: run {
            showEmptyPrice()
        }
    }

    fun showIncluded() {
        findViewById<View>(R.id.calendar_day_included).isVisible = true
    }

    /**
     * showPrice with no arguments only makes the label visible, so the placeholder set here is
     * what shows.
     */
    private fun showEmptyPrice() {
        findViewById<TextView>(R.id.calendar_day_price).text = "- -"
        showPrice()
    }

    /**
     * Captures the width only while it is still 0. During the first measure width is usually 0
     * too, so this retries on each measure until layout has sized the view.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (containerWidth == 0) {
            updateForWidth()
        }
    }

    //region ANIMATION
    companion object {
        /**
         * Milliseconds of animation per marker width of growth; gapScale is how many milliseconds
         * earlier each later index starts.
         */
        private const val durationScale = 8L
        private const val gapScale = durationScale / 2
    }


    /**
     * Records the laid-out width and redraws the bound day with no selectionTime, so its marker
     * animation plays from the start after its index delay.
     */
    private fun updateForWidth() {
        containerWidth = width
        selectedDate?.let {
            updateDay(it, selectionPosition, null)
        }
    }

    private fun cancelAnimation() {
        animator?.cancel()
    }

    /**
     * Grows the marker from initialMarkerWidth towards state().start, delayed by the index offset
     * so later days in the range start later. One-day ranges skip the animation and only bold the
     * text.
     */
    private fun animateSelection(day: LocalDate, selection: SelectionRangePosition, selectionTime: Long?) {
        if (selection.size <= 1) {
            styleText(R.color.calendarSelectedText, textStyle = TextStyle.BOLD)
            return
        }

        val targetMarkerWidth = selection.state().start
        val duration = selection.state().duration

        val initialStart = initialMarkerWidth

        val offset = selection.offset
        val currentTime = System.currentTimeMillis()
        // With no selectionTime both values use currentTime, giving an elapsed time of 0 and a
        // delay equal to offset.
        val totalTimeSinceCheckInClick = currentTime - (selectionTime ?: currentTime)
        val delay = (selectionTime ?: currentTime) + offset - currentTime


        // Takes T as selectionTime, or now. Before T+offset it waits the remaining delay and
        // starts from fraction 0; between T+offset and T+offset+duration it starts at once from
        // the elapsed fraction; later it jumps to fraction 1. Example: T=1000, offset=56,
        // duration=44, now=1070 gives diff 14 and the Triple (0, 14/44 ≈ 0.32, 14).
        val (adjustedDelay, targetStart, targetDuration) =
            if (currentTime < (selectionTime ?: currentTime) + offset + duration) {//animation not finished yet
                if (currentTime > (selectionTime ?: currentTime) + offset) {//animation started
                    val diff = totalTimeSinceCheckInClick - offset
                    Triple(0L, diff.toFloat() / duration, diff)
                } else {
                    Triple(delay, 0F, duration)
                }
            } else {
                Triple(0L, 1F, 0L)

            }

        // Each frame passes the fraction, with the initial and target widths, to animateWidth for
        // the marker view.
        ValueAnimator.ofFloat(targetStart, 1F).apply {
            setDuration(targetDuration)
            setStartDelay(adjustedDelay)
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                animateWidth(
                    findViewById<ImageView>(R.id.calendar_day_background_selection_marker),
                    targetMarkerWidth,
                    initialStart,
                    fraction
                )
            }
            addListener(object : Animator.AnimatorListener {
                // Android calls onAnimationEnd after onAnimationCancel as well, so this flag stops
                // a cancelled animation from applying its end state over a newer bind.
                private var cancel = false

                override fun onAnimationRepeat(animation: Animator?) {}

                // Forces the final width, shows the icon or price for the state, bolds the text
                // and then lets the decorator restyle again, since styleText here overwrites what
                // the earlier decorator call set.
                override fun onAnimationEnd(animation: Animator?) {
                    if (!cancel) {
                        animateWidth(
                            findViewById<ImageView>(R.id.calendar_day_background_selection_marker),
                            targetMarkerWidth,
                            initialStart,
                            1F
                        )
                        applyState(selection)
                        styleText(R.color.calendarSelectedText, textStyle = TextStyle.BOLD)
                        decorator?.decorateDay(day, selectionPosition, this@UpsellCalendarDayView)
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                    cancel = true
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            start()
            // Stored so the next updateDay can cancel it.
            animator = this
        }
    }

    /**
     * Span the marker's growth is timed over: half the cell for check-in, half of cell plus marker
     * for check-out, and the full cell plus half a marker for days inside the range. With a 100 px
     * cell and a 20 px marker these are 50, 60 and 110.
     */
    private val SelectionRangePosition.SelectionState.centerTarget: Int
        get() = when (this) {
            SelectionRangePosition.SelectionState.CHECK_IN -> containerWidth / 2
            SelectionRangePosition.SelectionState.CHECK_OUT_INCLUDED,
            SelectionRangePosition.SelectionState.CHECK_OUT_UPSELL -> (containerWidth + initialMarkerWidth) / 2
            else -> containerWidth + (initialMarkerWidth / 2)
        }

    /**
     * Time proportional to that span in marker widths: 50 / 20 * 8 = 20 ms for check-in, 24 ms for
     * check-out and 44 ms for a middle day in the 100 / 20 px example.
     */
    private val SelectionRangePosition.SelectionState.duration: Long
        get() = (this.centerTarget.toFloat() / initialMarkerWidth * durationScale).toLong()


    /**
     * Start delay for this index: the check-in duration, plus one middle-day duration for each day
     * in between, minus 4 ms per index. Index 2 in the 100 / 20 px example gives 20 + 44 − 8 = 56
     * ms; index 0 gives 0.
     */
    private val SelectionRangePosition.offset: Long
        get() {
            val checkInOffset = if (index > 0) SelectionRangePosition.SelectionState.CHECK_IN.duration else 0L
            val toSelectedOffset =
                Math.max(index - 1, 0) * SelectionRangePosition.SelectionState.SELECTED_INCLUDED.duration
            val targetOffset = checkInOffset + toSelectedOffset - index * gapScale

            return targetOffset
        }

    /**
     * Final marker width is the centre target plus one marker width: 70 px for check-in in that
     * example.
     */
    private val SelectionRangePosition.SelectionState.start: Int
        get() = centerTarget + initialMarkerWidth
    //endregion

    //region DRAWABLE UTILS
    @Suppress("NAME_SHADOWING")
    private fun createMarkerDrawable(context: Context): LayerDrawable {
        // The outer layer is the plain marker tinted a fixed colour. The inner layer sits on top,
        // inset from the top by quarter_margin, and is the one tinted per day.
        val background = ContextCompat.getDrawable(context, R.drawable.calendar_marker)?.also {
            DrawableUtils.setTintColor(it, ContextCompat.getColor(context, R.color.ryanairBlue))
        }
        val inner = ContextCompat.getDrawable(context, R.drawable.calendar_marker_inner)
        // Cached in markerLayers before the inner layer is added, so cachedMarker returns this
        // same instance afterwards.
        return LayerDrawable(arrayOf(background)).also { markerLayers = it }.apply {
            val layerIndex = addLayer(inner)
            // A generated id keeps the layer addressable by findDrawableByLayerId and
            // setDrawableByLayerId.
            generatedViewId = View.generateViewId()
            setId(layerIndex, generatedViewId)
            val topMargin = context.resources.getDimensionPixelSize(R.dimen.quarter_margin)
            setLayerInsetTop(layerIndex, topMargin)
        }
    }

    private val initialMarkerWidth
        get() = markerWidth

    fun cachedMarker(context: Context): LayerDrawable {
        return markerLayers ?: createMarkerDrawable(context)
    }

    /**
     * The inner layer, which upsell tinting changes.
     */
    fun cachedDrawable(context: Context): Drawable {
        return cachedMarker(context).findDrawableByLayerId(generatedViewId)
    }

    @Suppress("NAME_SHADOWING")
    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.upsell_calendar_day, this, true)
    }

    /**
     * Included states get a fresh single marker drawable tinted as a whole. Upsell states get the
     * shared layered marker, where only the inner layer takes targetColor and the outer layer
     * keeps its fixed tint.
     */
    private fun tintMarker(selection: SelectionRangePosition, targetColor: Int) {
        when (selection.state()) {
            SelectionRangePosition.SelectionState.CHECK_IN,
            SelectionRangePosition.SelectionState.SELECTED_INCLUDED,
            SelectionRangePosition.SelectionState.CHECK_OUT_INCLUDED -> {
                findViewById<ImageView>(R.id.calendar_day_background_selection_marker).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.calendar_marker)
                )
                DrawableUtils.setTintColor(
                    findViewById<ImageView>(R.id.calendar_day_background_selection_marker).drawable,
                    ContextCompat.getColor(context, targetColor)
                )
            }
            SelectionRangePosition.SelectionState.SELECTED_UPSELL,
            SelectionRangePosition.SelectionState.CHECK_OUT_UPSELL -> {
                findViewById<ImageView>(R.id.calendar_day_background_selection_marker)
                    .setImageDrawable(cachedMarker(context))
                cachedDrawable(context).let {
                    DrawableUtils.setTintColor(
                        it,
                        ContextCompat.getColor(context, targetColor)
                    )
                    // Stores the tinted inner drawable back under the same layer id.
                    cachedMarker(context).setDrawableByLayerId(generatedViewId, it)
                }
            }
        }
    }

    private fun resetViews() {
        hidePrice()
        hideIncluded()
    }

    /**
     * Also hides the price. With a selection, the marker returns to its resting width and is
     * placed: centred for check-in, e.g. (100 − 20) / 2 = 40 px, and one marker width left of the
     * cell edge otherwise. Without a selection it is hidden.
     */
    private fun updateMarker(selection: SelectionRangePosition?) {
        hidePrice()
        if (selection != null) {
            findViewById<ImageView>(R.id.calendar_day_background_selection_marker).isVisible = true
            findViewById<ImageView>(R.id.calendar_day_background_selection_marker).alpha = 1F
            (findViewById<ImageView>(R.id.calendar_day_background_selection_marker).layoutParams as? FrameLayout.LayoutParams)?.let {
                // The width is still unknown, so this waits for the next global layout and redoes
                // the day through updateForWidth.
                if (containerWidth == 0) {
                    if (layoutListener == null) {
                        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                            updateForWidth()
                        }
                        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                    }
                } else {
                    it.width = initialMarkerWidth
                    when (selection.state()) {
                        SelectionRangePosition.SelectionState.CHECK_IN ->
                            it.leftMargin = (containerWidth - initialMarkerWidth) / 2

                        SelectionRangePosition.SelectionState.SELECTED_INCLUDED,
                        SelectionRangePosition.SelectionState.SELECTED_UPSELL ->
                            it.leftMargin = -initialMarkerWidth

                        SelectionRangePosition.SelectionState.CHECK_OUT_INCLUDED,
                        SelectionRangePosition.SelectionState.CHECK_OUT_UPSELL ->
                            it.leftMargin = -initialMarkerWidth
                    }
                }
            }
        } else {
            // isVisible = false sets GONE, so a marker that is already gone is left untouched.
            if (findViewById<ImageView>(R.id.calendar_day_background_selection_marker).visibility != View.GONE) {
                findViewById<ImageView>(R.id.calendar_day_background_selection_marker).isVisible = false
                findViewById<ImageView>(R.id.calendar_day_background_selection_marker).alpha = 0F
            }
        }
    }

    /**
     * Order matters: text and views are reset and the previous animation cancelled before new
     * styling, and the decorator runs last so its changes win over the defaults.
     */
    private fun updateDay(day: LocalDate, selection: SelectionRangePosition?, selectionTime: Long?) {
        val today = LocalDate.now()

        findViewById<TextView>(R.id.calendar_day_in_month).text = day.dayOfMonth.toString()
        updateMarker(selection)
        resetViews()
        cancelAnimation()

        if (selection != null) {
            findViewById<ImageView>(R.id.calendar_day_background_selection_marker).isVisible = true
            // Every branch clears the background tint; a decorator can set one afterwards.
            tintBackground(android.R.color.transparent)
            tintMarker(selection, R.color.colorPrimary)
            animateSelection(day, selection, selectionTime)
        } else if (day.isBefore(today)) {
            //Past days
            styleText(R.color.colorNeutralMinus3)
            tintBackground(android.R.color.transparent)
        } else if (day.isEqual(today)) {
            styleText(R.color.colorNeutralPlus, textStyle = TextStyle.BOLD)
            tintBackground(android.R.color.transparent)
        } else {
            styleText(R.color.colorAccent)
            tintBackground(android.R.color.transparent)
        }

        // For a selected day this runs before the animation ends, and the animation's end calls it
        // again.
        decorator?.decorateDay(day, selection, this)

        requestLayout()
    }

    fun hideIncluded() {
        findViewById<View>(R.id.calendar_day_included).visibility = View.INVISIBLE
    }

    fun hidePrice() {
        findViewById<TextView>(R.id.calendar_day_price).visibility = View.INVISIBLE
    }

    /**
     * Without a price only visibility changes and the label keeps its earlier text; this is how
     * applyState reveals the price an upsell day got from setPrice.
     */
    fun showPrice(price: LocalPrice? = null, currencyCode: Locale? = null) {
        findViewById<TextView>(R.id.calendar_day_price).isVisible = true
        price?.let {
            findViewById<TextView>(R.id.calendar_day_price).text = formatPriceCompact(it, currencyCode)
        }
    }

    /**
     * Check-in and included middle days show the included icon, check-out days show neither, and
     * upsell middle days show the price.
     */
    fun applyState(selectionRangePosition: SelectionRangePosition) {
        when (selectionRangePosition.state()) {
            SelectionRangePosition.SelectionState.CHECK_IN -> {
                showIncluded()
                hidePrice()
            }
            SelectionRangePosition.SelectionState.SELECTED_INCLUDED -> {
                showIncluded()
                hidePrice()
            }
            SelectionRangePosition.SelectionState.CHECK_OUT_INCLUDED,
            SelectionRangePosition.SelectionState.CHECK_OUT_UPSELL -> {
                hideIncluded()
                hidePrice()
            }
            SelectionRangePosition.SelectionState.SELECTED_UPSELL -> {
                hideIncluded()
                showPrice()
            }
        }
    }

    fun tintIncluded(@ColorRes colorRes: Int) {
        ImageViewCompat.setImageTintList(
            findViewById<ImageView>(R.id.calendar_day_included),
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        )
    }

    /**
     * Does nothing until a range position has been bound.
     */
    fun tintSelection(@ColorRes colorRes: Int) {
        selectionPosition?.let {
            tintMarker(it, colorRes)
        }
    }

    fun tintBackground(@ColorRes colorRes: Int) {
        DrawableUtils.setTintColor(
            findViewById<ImageView>(R.id.calendar_day_background_marker).drawable,
            ContextCompat.getColor(context, colorRes)
        )
    }

    /** Tints the check-in and check-out markers; other days keep their colour. */
    fun setSelectionColor(@ColorRes colorRes: Int) {
        when (selectionPosition?.state()) {
            SelectionRangePosition.SelectionState.CHECK_IN,
            SelectionRangePosition.SelectionState.CHECK_OUT_INCLUDED,
            SelectionRangePosition.SelectionState.CHECK_OUT_UPSELL -> tintSelection(colorRes)
            else -> Unit
        }
    }

    /** Tints the markers of the days between check-in and check-out. */
    fun setRangeColor(@ColorRes colorRes: Int) {
        when (selectionPosition?.state()) {
            SelectionRangePosition.SelectionState.SELECTED_INCLUDED,
            SelectionRangePosition.SelectionState.SELECTED_UPSELL -> tintSelection(colorRes)
            else -> Unit
        }
    }

    fun setDayTextColor(@ColorRes colorRes: Int) {
        findViewById<TextView>(R.id.calendar_day_in_month).setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun enableSelection() {
        selectable = true
    }

    fun disableSelection() {
        selectable = false
    }

    /** Greys the day out, as past days are. */
    fun setDisabledStyle() {
        styleText(R.color.colorNeutralMinus3)
    }

    /** The style of a pickable day: bold while selected, else the normal day colour. */
    fun setEnabledStyle() {
        if (selectionPosition != null) {
            styleText(R.color.calendarSelectedText, textStyle = TextStyle.BOLD)
        } else {
            styleText(R.color.colorAccent)
        }
    }

    /**
     * Only redraws; it does not rerun updateDay or the decorator.
     */
    fun refreshStyle() {
        invalidate()
    }

    enum class TextStyle { NORMAL, BOLD }

    /**
     * Applies font weight, size and colour to the day number. The default size is a pixel
     * dimension paired with COMPLEX_UNIT_PX, so a caller passing a size in another unit must pass
     * that unit as well.
     */
    fun styleText(
        @ColorRes colorRes: Int,
        dimensionSpPix: Int = resources.getDimensionPixelSize(R.dimen.calendar_small_day_text_size),
        selectedTextSize: Int = TypedValue.COMPLEX_UNIT_PX,
        textStyle: TextStyle = TextStyle.NORMAL
    ) {
        when (textStyle) {
            TextStyle.NORMAL -> FontLoader.getFont(context, FontIds.din_comp)
            TextStyle.BOLD -> FontLoader.getFont(context, FontIds.din_comp_bold)
        }.let {
            findViewById<TextView>(R.id.calendar_day_in_month).typeface = it
        }
        findViewById<TextView>(R.id.calendar_day_in_month).setTextSize(selectedTextSize, dimensionSpPix.toFloat())
        findViewById<TextView>(R.id.calendar_day_in_month).setTextColor(ContextCompat.getColor(context, colorRes))
    }

    //endregion

    class SelectionRangePosition(val index: Int, val size: Int, val included: Int) {
        /**
         * index is the day's place in the selected range, size is the range length, and included
         * is the last index still counted as included; later days are upsell.
         */
        enum class SelectionState { SELECTED_INCLUDED, CHECK_IN, CHECK_OUT_INCLUDED, SELECTED_UPSELL, CHECK_OUT_UPSELL }

        /** Days the selected range spans from its check-in. */
        fun daysFromStart(): Long = size.toLong()

        /**
         * Index 0 is matched first, so a one-day range is CHECK_IN. Example with size 5 and
         * included 2: 0 CHECK_IN, 1 and 2 SELECTED_INCLUDED, 3 SELECTED_UPSELL, 4
         * CHECK_OUT_UPSELL; with included 4 the last day is CHECK_OUT_INCLUDED.
         */
        fun state(): SelectionState = when (index) {
            0 -> SelectionState.CHECK_IN
            size - 1 ->
                if (index > included)
                    SelectionState.CHECK_OUT_UPSELL
                else
                    SelectionState.CHECK_OUT_INCLUDED
            else -> if (index <= included) SelectionState.SELECTED_INCLUDED else SelectionState.SELECTED_UPSELL
        }

        /**
         * Value equality over index, size and included, the same fields hashCode combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectionRangePosition) return false

            if (index != other.index) return false
            if (size != other.size) return false
            if (included != other.included) return false

            return true
        }

        override fun hashCode(): Int {
            var result = index
            result = 31 * result + size
            result = 31 * result + included
            return result
        }

        override fun toString(): String {
            return "SelectionRangePosition(index=$index, size=$size, included=$included)"
        }
    }
}
