/*
 * Renders a booking's status as a small all-caps badge with white text. The fixed look (height,
 * font and padding) is set once in init. setupView is called for each voucher: it hides the badge
 * when there is no status, and otherwise sets the text and tints the background with a warning or
 * success color.
 */
package com.norvino.beneficiary.vouchers.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.domain.vouchers.model.VoucherBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils
import fonts.FontLoader
import app.resources.Color2
import app.resources.DrawableIds
import app.resources.Font
import app.resources.StringResources

class StatusBadgeView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    init {
        // Height is 16dp; padding is raw pixels, not dp, so it looks smaller on denser screens.
        setHeight(Utils.dpToPx(16))
        gravity = Gravity.CENTER
        background = ContextCompat.getDrawable(context, DrawableIds.badge_background)
        isAllCaps = true
        textSize = 10f
        typeface = FontLoader.getFont(context, Font.din_comp_bold)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))

        setPadding(14, 0, 14, 0)
    }

    fun setupView(voucher: VoucherBookingDetails?) {
        // Visibility is set before the early returns, so a null voucher or a null status leaves
        // the badge gone.
        setGoneUnless(voucher?.status != null)
        if (voucher == null) return

        val status = voucher.status ?: return
        val isPending = status == VoucherBookingDetails.BookingStatus.PENDING
        // Any status other than PENDING is shown as confirmed, with the success color.
        val textResId = if (isPending) StringResources.pending_status else StringResources.confirmed_status
        val statusColor = if (isPending) Color2.colorWarning else Color2.colorSuccess

        text = context.getText(textResId)
        // SRC mode makes the filter color replace the background drawable's own color.
        background.setColorFilter(ContextCompat.getColor(context, statusColor), PorterDuff.Mode.SRC)
    }
}
