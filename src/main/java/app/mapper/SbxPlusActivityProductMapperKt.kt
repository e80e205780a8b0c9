/*
 * Converts an API activity product into LocalSbxPlusActivityProduct, wrapping each image URL in an
 * ItemImage.
 */
package app.mapper

import com.norvino.beneficiary.api.model.SbxPlusActivityProduct as ApiActivityProduct
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct

/**
 * A missing exchange price stays null, and a present one goes through toLocalPrice.
 */
fun ApiActivityProduct.toLocalSbxPlusActivityProduct(): LocalSbxPlusActivityProduct =
    LocalSbxPlusActivityProduct(
        id = id,
        name = name,
        images = images.map { image -> ItemImage(image.url) },
        description = description,
        exchangePrice = exchangePrice?.toLocalPrice()
    )
