package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.ComponentCallbacks
import contracts.ChooseLanguageListener

/**
 * Lazily supplies the ChooseLanguageListener from the container when it is invoked.
 */
class OptionsServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: l40.a_2?, private val parameters: (() -> Any?)?) : (() -> Any?) {
    override fun invoke(): Any? =
            y30.a_2.a(callbacks).d().e(ChooseLanguageListener::class, qualifier, parameters)
}
