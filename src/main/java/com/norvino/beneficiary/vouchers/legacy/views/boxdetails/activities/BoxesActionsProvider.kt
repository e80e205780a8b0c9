package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.ComponentCallbacks
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions

/**
 * Resolves BoxesActions lazily from the component's container, each time it is invoked.
 */
class BoxesActionsProvider(private val callbacks: ComponentCallbacks, private val qualifier: l40.a_2?, private val parameters: (() -> Any?)?) : (() -> Any?) {
    override fun invoke(): Any? =
            y30.a_2.a(callbacks).d().e(BoxesActions::class, qualifier, parameters)
}
