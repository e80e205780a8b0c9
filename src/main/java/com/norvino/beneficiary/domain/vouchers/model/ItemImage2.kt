/*
 * Holds an image URL with its type and compares images by both fields. The nested ImageSize enum
 * maps each named size to a string value.
 */
package com.norvino.beneficiary.domain.vouchers.model

class ItemImage2(
    val url: String,
    val type: ItemImageType = ItemImageType.MAIN,
) {
    enum class ItemImageType {
        MAIN
    }

    enum class ImageSize(val value: String) {
        ACTIVITY_THUMBNAIL("136"),
        BOX_THUMBNAIL("160"),
        VOUCHER_INPUT("240"),
        SCREEN_WIDTH("1440");
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemImage2) return false

        if (url != other.url) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, using a multiplier of 31, so equal
        // images hash alike.
        var result = url.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String = "ItemImage(url=$url, type=$type)"
}
