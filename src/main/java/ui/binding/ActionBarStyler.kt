/*
 * Sets the action bar's home button to a back arrow or a close icon, picking the drawable by
 * ToolbarStyle. Both go through setHomeIcon, which also turns the up button on; calls on a null
 * ActionBar do nothing.
 */
package ui.binding

import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import app.di4.DrawableIds

/**
 * Defaults to DARK, so callers that omit the style get the primary selector arrow.
 */
fun ActionBar?.applyBackArrow(style: ToolbarStyle = ToolbarStyle.DARK) {
    this?.apply {
        when (style) {
            ToolbarStyle.DARK -> setHomeIcon(DrawableIds.ic_arrow_left_primary_selector)
            ToolbarStyle.LIGHT -> setHomeIcon(DrawableIds.ic_arrow_left)
        }
    }
}

fun ActionBar?.applyCloseIcon(style: ToolbarStyle) {
    this?.apply {
        when (style) {
            ToolbarStyle.DARK -> setHomeIcon(DrawableIds.ic_close)
            ToolbarStyle.LIGHT -> setHomeIcon(DrawableIds.ic_close_white)
        }
    }
}

fun ActionBar.setHomeIcon(@DrawableRes icon: Int) {
    setDisplayHomeAsUpEnabled(true)
    setHomeAsUpIndicator(icon)
}
