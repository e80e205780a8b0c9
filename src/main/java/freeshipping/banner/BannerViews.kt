/*
 * Helpers that place the banner fragment into a container view and fill a binding with a fetched
 * banner's colours and text.
 */
package freeshipping.banner

import android.view.View
import androidx.fragment.app.FragmentManager
import app.hub.binding.FreeShippingBannerBinding
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.features.buyer.banners.BannerType
import com.norvino.beneficiary.features.buyer.banners.FreeShippingBannerFragment
import shop.banner.FreeShippingBanner

fun showBannerFragment(
        fm: FragmentManager,
        type: BannerType,
        view: View?
) {
    // A null view skips the transaction; otherwise the view's own id is the container the new
    // fragment replaces into.
    view?.apply {
        when (type) {
            BannerType.FREE_SHIPPING -> {
                fm.beginTransaction()
                        .replace(id, FreeShippingBannerFragment())
                        .commit()
            }
        }
    }
}

/**
 * Shows the text view, paints the root with the banner's background colour, then sets the text and
 * its colour.
 */
fun FreeShippingBannerBinding.bindBanner(banner: FreeShippingBanner) {
    bannerText.show()
    root.setBackgroundColor(banner.backgroundColor)
    bannerText.apply {
        text = banner.text.value
        setTextColor(banner.text.color)
    }
}
