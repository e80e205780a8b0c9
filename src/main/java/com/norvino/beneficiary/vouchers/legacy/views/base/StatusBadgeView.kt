/*
 * A small, all-caps text badge that shows a booking's status. The init block fixes its size, font,
 * white text and badge drawable. setupView then hides the badge when there is no status; otherwise
 * it shows pending text on the warning color or confirmed text on the success color.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import fonts.FontLoader
import app.resources.Color2 as ColorIds
import app.di4.DrawableIds
import app.resources6.FontIds
import app.resources.StringResources
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils

class StatusBadgeView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    init {
        // Height is 16dp; padding is a raw pixel value, not dp, so it looks smaller on dense screens.
        height = Utils.dpToPx(16)
        gravity = Gravity.CENTER
        background = ContextCompat.getDrawable(context, DrawableIds.badge_background)
        isAllCaps = true
        textSize = 10f
        typeface = FontLoader.getFont(context, FontIds.din_comp_bold)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        setPadding(14, 0, 14, 0)
    }

    fun setupView(bookingDetails: BoxBookingDetails?) {

        // The badge is gone when either the details or their status is null; the let below then
        // does nothing, so the text and tint stay as they were.
        setGoneUnless(bookingDetails?.status != null)

        bookingDetails?.status?.let { status ->

            val isPending = status == BoxBookingDetails.BookingStatus.PENDING

            val textResource: Int =
                if (isPending) StringResources.pending_status else StringResources.confirmed_status
            val colorResource: Int =
                if (isPending) ColorIds.colorWarning else ColorIds.colorSuccess

            text = context.getText(textResource)
            // SRC mode paints the chosen color over every pixel of the background drawable,
            // ignoring its original colors.
            background.setColorFilter(ContextCompat.getColor(context, colorResource), PorterDuff.Mode.SRC)
        }
    }
}
