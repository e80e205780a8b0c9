/*
 * Builds color and drawable state lists with four entries in a fixed order: disabled, checked,
 * pressed, enabled. Android uses the first entry whose states match. So disabled beats checked,
 * checked beats pressed, and a plain enabled view falls to the last entry. Any variant not passed
 * defaults to the enabled value.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat.getDrawable

/**
 * Produces a [ColorStateList] with the following correspondence:
 * - Disabled = [disabledColor]
 * - Checked = [checkedColor]
 * - Pressed = [pressedColor]
 * - Enabled = [enabledColor]
 */
fun createColorStateList(
    enabledColor: Int,
    disabledColor: Int = enabledColor,
    checkedColor: Int = enabledColor,
    pressedColor: Int = enabledColor,
): ColorStateList {
    // states[i] pairs with colors[i], so both arrays must keep the same order and length. The
    // negative attribute matches only when the view is not enabled.
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_enabled),
    )
    val colors = intArrayOf(
        disabledColor,
        checkedColor,
        pressedColor,
        enabledColor,
    )

    return ColorStateList(states, colors)
}

/**
 * Produces a [StateListDrawable] with the following correspondence:
 * - Disabled = [disabledDrawable]
 * - Checked = [checkedDrawable]
 * - Pressed = [pressedDrawable]
 * - Enabled = [enabledDrawable]
 */
fun createStateListDrawable(
    context: Context,
    enabledDrawable: Int,
    disabledDrawable: Int = enabledDrawable,
    checkedDrawable: Int = enabledDrawable,
    pressedDrawable: Int = enabledDrawable,
): StateListDrawable {
    // The order of the addState calls sets priority, so a view that is both checked and pressed
    // shows the checked drawable.
    return StateListDrawable().apply {
        addState(
            intArrayOf(-android.R.attr.state_enabled),
            getDrawable(context, disabledDrawable)
        )

        addState(
            intArrayOf(android.R.attr.state_checked),
            getDrawable(context, checkedDrawable)
        )

        addState(
            intArrayOf(android.R.attr.state_pressed),
            getDrawable(context, pressedDrawable)
        )

        addState(
            intArrayOf(android.R.attr.state_enabled),
            getDrawable(context, enabledDrawable)
        )
    }
}
