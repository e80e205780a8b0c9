/*
 * Describes which URL a web view loads, whether it needs auth, and a menu id, and moves these
 * through a Parcel. Subclasses override writeToParcel and supply their own CREATOR for their extra
 * fields.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.utils

import android.os.Parcel
import android.os.Parcelable

open class WebviewConfig(open val loadUrl: String, open val needsAuth: Boolean = false, private val selectedMenuId: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(loadUrl)
        // Stored as 1 or 0. The creator reads any nonzero int as true.
        out.writeInt(if (needsAuth) 1 else 0)
        out.writeInt(selectedMenuId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebviewConfig> = WebviewConfigCreator()
    }
}

private class WebviewConfigCreator : Parcelable.Creator<WebviewConfig> {
    override fun createFromParcel(parcel: Parcel): WebviewConfig {
        return WebviewConfig(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt())
    }

    override fun newArray(size: Int): Array<WebviewConfig?> {
        return arrayOfNulls(size)
    }
}
