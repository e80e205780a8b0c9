/*
 * Carries a web view setup plus optional success and cancel URLs through a Parcel. writeToParcel
 * and the private creator must use the same field order: the URL, the auth flag as an int, the
 * menu id, the success URL, then the cancel URL.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.utils

import android.os.Parcel
import android.os.Parcelable

class ExchangeWebviewConfig(override val loadUrl: String, override val needsAuth: Boolean, private val selectedMenuId: Int, val successUrl: String?, val cancelUrl: String?) : WebviewConfig(loadUrl, needsAuth, selectedMenuId) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(loadUrl)
        out.writeInt(if (needsAuth) 1 else 0)
        out.writeInt(selectedMenuId)
        out.writeString(successUrl)
        out.writeString(cancelUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeWebviewConfig> = ExchangeWebviewConfigCreator()
    }
}

private class ExchangeWebviewConfigCreator : Parcelable.Creator<ExchangeWebviewConfig> {
    override fun createFromParcel(parcel: Parcel): ExchangeWebviewConfig {
        // Reads the fields in write order. The first string must be non-null, or the !! throws.
        return ExchangeWebviewConfig(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<ExchangeWebviewConfig?> {
        return arrayOfNulls(size)
    }
}
