/*
 * Holds one product's catalogue data: identity, descriptive text, prices, discount, voucher
 * validity, images and purchase-format flags. The image order is derived once at construction, and
 * the has-methods turn nullable fields into plain booleans, treating null as false.
 */
package product

import com.norvino.beneficiary.domain.model.Price
import com.norvino.beneficiary.domain.model.ProductDiscount2
import com.norvino.beneficiary.domain.model.VoucherValidity2
import java.math.BigDecimal

data class Product(
    val id: String,
    val name: String,
    val type: ProductType? = null,
    val description: String? = null,
    val rating: Float? = null,
    val reviewsNumber: Int? = null,
    val personCount: String? = null,
    val activityCount: Int? = null,
    val locationName: String? = null,
    val price: Price,
    val salePrice: Price? = null,
    val discount: ProductDiscount2? = null,
    val voucherValidity: VoucherValidity2? = null,
    val components: List<String>? = null,
    val about: List<String>? = null,
    val images: List<String>?,
    val isFormatEvoucherBuyer: Boolean = false,
    val isFormatPhysical: Boolean = false,
    val isFormatPof: Boolean = false,
) {
    /**
     * Computed once when the object is built, so a copy made with different images gets its own
     * order.
     */
    val sortedImages = sortImages()

    // Moves the first three images behind the rest when there are more than three
    private fun sortImages() = images?.let { list ->
        if (list.size > 3) {
            // E.g. [a, b, c, d, e] becomes [d, e, a, b, c]; three or fewer images, or null, come
            // back as given.
            mutableListOf<String>().apply {
                addAll(list.subList(3, list.size))
                addAll(list.subList(0, 3))
            }
        } else {
            list
        }
    }

    /**
     * False for a null discount, a null value, zero or a negative value.
     */
    fun hasDiscount() = discount?.value?.let { it > BigDecimal.ZERO } == true

    fun hasReviews() = reviewsNumber?.let { number ->
        number > 0 && rating?.let {
            it.toDouble() > 0
        } == true
    } ?: false

    fun hasSalePrice() = salePrice?.let { it.amount > BigDecimal.ZERO } == true

    companion object {}

    enum class ProductType {
        SEML, SESL, MEML
    }
}
