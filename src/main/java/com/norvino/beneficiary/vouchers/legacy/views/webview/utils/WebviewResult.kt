/*
 * Wraps the reason a web view closed so it can travel through a Parcel, storing the enum by its
 * constant name.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.utils

import android.os.Parcel
import android.os.Parcelable

class WebviewResult(private val closeCause: WebviewCloseCause) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(closeCause.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebviewResult> = WebviewResultCreator()
    }
}

private class WebviewResultCreator : Parcelable.Creator<WebviewResult> {
    override fun createFromParcel(parcel: Parcel): WebviewResult {
        // valueOf needs an exact constant name, so renaming a WebviewCloseCause constant breaks
        // parcels written under the old name.
        return WebviewResult(WebviewCloseCause.valueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<WebviewResult?> {
        return arrayOfNulls(size)
    }
}
