/*
 * Reuses the legacy sizing of image URLs for the newer model.
 */
package formatting

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.domain.vouchers.model.ItemImage2

/**
 * Sized image URLs for the voucher model's images, built the same way as ItemImage.getSizedUrl.
 */
object ImageUrlFormatter {
    /**
     * The size is mapped by enum name, so valueOf throws if ItemImage.ImageSize lacks a constant
     * with the same name.
     */
    fun format(image: ItemImage2, size: ItemImage2.ImageSize): String =
        ItemImage(url = image.url).getSizedUrl(ItemImage.ImageSize.valueOf(size.name))
}
