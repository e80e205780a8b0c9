package data.image.mapper

import com.norvino.beneficiary.api.model.Image
import com.norvino.beneficiary.data.local.LocalImage

/**
 * Maps the API image model to the local image class.
 */

fun Image.toLocalImage() = LocalImage(
    url = url
)
