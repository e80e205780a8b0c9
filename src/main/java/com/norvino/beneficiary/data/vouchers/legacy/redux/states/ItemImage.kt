/*
 * Image reference that builds a resized URL by adding a size query parameter, and can pass through
 * Android Parcels or Java serialization. The Parcel form writes the URL and then the type's enum
 * name, and the creator reads them back in that same order.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils
import java.io.Serializable

data class ItemImage(
    val url: String,
    val type: ImageType = ImageType.MAIN
) : Parcelable, Serializable {

    enum class ImageType {
        MAIN
    }

    enum class ImageSize(val value: String) {
        ACTIVITY_THUMBNAIL("136"),
        BOX_THUMBNAIL("160"),
        VOUCHER_INPUT("240"),
        SCREEN_WIDTH("1440")
    }

    fun getSizedUrl(imageSize: ImageSize): String {
        // Uses "&" when the URL already has a query string, and otherwise starts a query with "?".
        val startToken = if(url.contains("?")) "&" else "?"

        // A dimension the chosen size does not set stays "0". Each size sets exactly one
        // dimension, and only ACTIVITY_THUMBNAIL sets height.
        var width = "0"
        var height = "0"

        when(imageSize) {
            ImageSize.BOX_THUMBNAIL -> {
                width = ImageSize.BOX_THUMBNAIL.value
            }
            ImageSize.VOUCHER_INPUT -> {
                width = ImageSize.VOUCHER_INPUT.value
            }
            ImageSize.ACTIVITY_THUMBNAIL -> {
                height = ImageSize.ACTIVITY_THUMBNAIL.value
            }
            ImageSize.SCREEN_WIDTH -> {
                width = ImageSize.SCREEN_WIDTH.value
            }
        }

        // Example: "a.jpg" with BOX_THUMBNAIL gives "a.jpg?thumbor=", then Utils.dpToPx(160), then
        // "x", then Utils.dpToPx(0).
        return "${url}${startToken}thumbor=${Utils.dpToPx(width.toInt())}x${Utils.dpToPx(height.toInt())}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(url)
        writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemImage> = ItemImageCreator()
    }

    private class ItemImageCreator : Parcelable.Creator<ItemImage> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            ItemImage(
                readString(),
                ImageType.valueOf(readString())
            )
        }

        override fun newArray(size: Int): Array<ItemImage?> {
            return arrayOfNulls(size)
        }
    }
}
