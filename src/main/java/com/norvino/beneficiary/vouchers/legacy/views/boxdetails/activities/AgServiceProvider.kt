package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.ComponentCallbacks
import contracts.Navigator

/**
 * Fetches the Navigator on demand, applying the qualifier and parameters passed in.
 */
class AgServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: l40.a_2?, private val parameters: (() -> Any?)?) : (() -> Any?) {
    override fun invoke(): Any? =
            y30.a_2.a(callbacks).d().e(Navigator::class, qualifier, parameters)
}
