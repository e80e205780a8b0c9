package pelneria

import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.ContentActions
import app.tokens.Token2
import n40.KoinScope

/**
 * Resolves a ContentActions from the scope on every call, using the stored qualifier and
 * parameters.
 */
class KoinProviderContentActions(private val scope: KoinScope, private val qualifier: Token2?, private val parameters: (()-> Any?)?) : () -> ContentActions {
    override operator fun invoke(): ContentActions {
        return scope.get(ContentActions::class, qualifier, parameters)
    }
}
