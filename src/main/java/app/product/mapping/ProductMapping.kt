/*
 * Converts API product models into domain models. A listing becomes a ProductListDTO whose
 * products are mapped one by one, and a details response becomes a full Product. Amounts become
 * BigDecimal, API enums are translated case by case, and optional image and component lists shrink
 * to urls and names.
 */
package app.product.mapping

import app.filter.mapping.mapFilter
import app.util.atTimeOrNoon

import com.norvino.beneficiary.api.model.ProductDetails
import com.norvino.beneficiary.api.model.ProductDiscount
import com.norvino.beneficiary.api.model.ProductListItem
import com.norvino.beneficiary.api.model.ProductListing
import com.norvino.beneficiary.api.model.VoucherValidity
import com.norvino.beneficiary.domain.model.Price
import com.norvino.beneficiary.domain.model.ProductDiscount2
import com.norvino.beneficiary.domain.model.VoucherValidity2

import product.Product
import product.ProductListDTO

/**
 * Only the total count is kept from paging. Available filters go through mapFilter, while applied
 * filters are passed on untouched.
 */
fun ProductListing.mapListing(): ProductListDTO {
    return ProductListDTO(
        paging = paging.totalCount,
        available = this.filters.available.map { it.mapFilter() },
        applied = this.filters.applied,
        products = data.map { it.mapListItem() },
    )
}

/**
 * A null salePrice, discount, components or images list stays null. The price and voucherValidity
 * are always mapped.
 */
fun ProductDetails.mapDetails(): Product {
    return Product(
        id = id,
        name = name,
        type = type.mapProductType(),
        description = description,
        rating = rating,
        reviewsNumber = reviewsNumber,
        personCount = personCount,
        activityCount = activityCount,
        locationName = locationName,
        price = Price(price.amount.toBigDecimal(), price.currencyCode),
        salePrice = salePrice?.let { Price(it.amount.toBigDecimal(), it.currencyCode) },
        discount = discount?.mapDiscount(),
        components = components?.map { it.name },
        about = about,
        images = images?.map { it.url },
        voucherValidity = voucherValidity.mapValidity(),
        isFormatEvoucherBuyer = isFormatEvoucherBuyer,
        isFormatPhysical = isFormatPhysical,
        isFormatPof = isFormatPof,
    )
}

/**
 * A list item fills only id, name, rating, reviews, prices, discount and images, so every other
 * Product field keeps its constructor default.
 */
fun ProductListItem.mapListItem(): Product {
    return Product(
        id = id,
        name = name,
        rating = rating,
        reviewsNumber = reviewsNumber,
        price = Price(price.amount.toBigDecimal(), price.currencyCode),
        salePrice = salePrice?.let { Price(it.amount.toBigDecimal(), it.currencyCode) },
        discount = discount?.mapDiscount(),
        images = images?.map { it.url },
    )
}

fun ProductDiscount.mapDiscount(): ProductDiscount2 {
    // This when has no else branch, so any new API discount type must get a case here before the
    // code compiles.
    val discountType = when (type) {
        ProductDiscount.Type.PERCENTAGE -> ProductDiscount2.DiscountType.PERCENTAGE
        ProductDiscount.Type.FIXED_AMOUNT -> ProductDiscount2.DiscountType.AMOUNT
    }
    return ProductDiscount2(discountType, value.toBigDecimal())
}

/**
 * Each API type maps to exactly one domain type: MLV to SEML, MEV to MEML and DEV to SESL.
 */
fun ProductDetails.Type.mapProductType(): Product.ProductType {
    return when (this) {
        ProductDetails.Type.MLV -> Product.ProductType.SEML
        ProductDetails.Type.MEV -> Product.ProductType.MEML
        ProductDetails.Type.DEV -> Product.ProductType.SESL
    }
}

fun VoucherValidity.mapValidity(): VoucherValidity2 {
    val validityType = when (type) {
        VoucherValidity.Type.DATE -> VoucherValidity2.ValidityType.DATE
        VoucherValidity.Type.DURATION -> VoucherValidity2.ValidityType.DURATION
        VoucherValidity.Type.UNLIMITED -> VoucherValidity2.ValidityType.UNLIMITED
    }
    return VoucherValidity2(
        type = validityType,
        date = date?.atTimeOrNoon(),
        months = months,
    )
}
