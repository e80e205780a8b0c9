/*
 * Parcels a web view setup that adds one optional redirect URL to the base config, and a private
 * creator rebuilds it.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * The menu id defaults to 0 and the redirect URL to null, so callers may pass only the URL and the
 * auth flag.
 */
class UpsellWebviewConfig(override val loadUrl: String, override val needsAuth: Boolean, private val selectedMenuId: Int = 0, val redirectUrl: String? = null) : WebviewConfig(loadUrl, needsAuth, selectedMenuId) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(loadUrl)
        out.writeInt(if (needsAuth) 1 else 0)
        out.writeInt(selectedMenuId)
        out.writeString(redirectUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpsellWebviewConfig> = UpsellWebviewConfigCreator()
    }
}

private class UpsellWebviewConfigCreator : Parcelable.Creator<UpsellWebviewConfig> {
    override fun createFromParcel(parcel: Parcel): UpsellWebviewConfig {
        // Arguments follow the writeToParcel order. A nonzero int reads as true, so the stored 1
        // restores needsAuth.
        return UpsellWebviewConfig(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt(), parcel.readString())
    }

    override fun newArray(size: Int): Array<UpsellWebviewConfig?> {
        return arrayOfNulls(size)
    }
}
