package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.ComponentCallbacks
import app.di5.c_2

/**
 * Looks up c_2 through the container on each call, using the qualifier and parameters given.
 */
class AuxiliaryServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: l40.a_2?, private val parameters: (() -> Any?)?) : (() -> Any?) {
    override fun invoke(): Any? =
            y30.a_2.a(callbacks).d().e(c_2::class, qualifier, parameters)
}
