package app.boxmap.viewmodel

import app.tokens.Token2
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import app.booking.local.KoinScope

class BoxesActionsProvider(
    private val scope: KoinScope,
    private val qualifier: Token2?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {
    /**
     * Resolves BoxesActions at call time rather than at construction.
     */
    override operator fun invoke(): Any? = scope.get(BoxesActions::class, qualifier, parameters)
}
