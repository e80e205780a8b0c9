/*
 * Switches a bottom bar between three display states (pay-now, loading, and a price with a small
 * button) and manages both of its buttons together. Whichever button a state leaves visible, the
 * enable, disable and click helpers act on both so the result stays the same.
 */
package app.ui.listing

import app.di4.StringIds
import app.util.formatPrice
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.show
import databinding.BottomBarBinding
import product.Product
import java.util.Locale

fun BottomBarBinding.disableButtons() {
    bottomBarPriceButtonFull.isEnabled = false
    bottomBarPriceButton.isEnabled = false
}

fun BottomBarBinding.enableButtons() {
    bottomBarPriceButtonFull.isEnabled = true
    bottomBarPriceButton.isEnabled = true
}

/**
 * The same action goes on both buttons, so a tap works whichever state is shown.
 */
fun BottomBarBinding.setClickListeners(action: () -> Unit) {
    bottomBarPriceButton.setOnClickListener { action() }
    bottomBarPriceButtonFull.setOnClickListener { action() }
}

fun BottomBarBinding.showPayNowState() {
    loadingDots.hide()
    bottomBarPrice.hide()
    bottomBarPriceButton.hide()
    bottomBarPriceButtonFull.show()
    bottomBarPriceButtonFull.setText(StringIds.btn_pay_now)
}

fun BottomBarBinding.showLoadingState() {
    bottomBarPrice.hide()
    bottomBarPriceButton.hide()
    bottomBarPriceButtonFull.show()
    // The label is cleared so only the loading dots show; showPayNowState puts the label back, but
    // showPrice does not touch this button's text.
    bottomBarPriceButtonFull.text = null
    loadingDots.show()
}

fun BottomBarBinding.showPrice(product: Product?, locale: Locale?) {
    loadingDots.hide()

    // A sale price wins over the regular price, and nothing is formatted without a locale. For
    // example, salePrice set with a locale shows the sale price, while a null locale gives null
    // text.
    val formatted = when {
        locale != null && product?.salePrice != null ->
            product.salePrice?.formatPrice(locale)

        // Also yields null when product.price is null.
        locale != null && product != null ->
            product.price?.formatPrice(locale)

        else -> null
    }

    bottomBarPrice.text = formatted
    bottomBarPrice.show()
    bottomBarPriceButton.show()
    bottomBarPriceButtonFull.hide()
}
