/*
 * A shipping method with its option items and an isEbox flag; it is Java Serializable and has
 * custom equality.
 */
package com.norvino.beneficiary.domain.checkout.shipping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ShippingMethod(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "iconType") val iconType: ShippingIconType,
    @Json(name = "items") val items: List<ShippingOption>,
    @Json(name = "isEbox") val isEbox: Boolean
) : Serializable {
    /**
     * Only title, iconType and subtitle are compared, so methods that differ only in items or
     * isEbox count as equal; other types fall back to identity, which gives false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ShippingMethod) {
            this.title == other.title && this.iconType == other.iconType && this.subtitle == other.subtitle
        } else {
            super.equals(other)
        }
    }

    /**
     * Hashes the same three fields that equals compares, so equal methods hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + iconType.hashCode()
        return result
    }
}
