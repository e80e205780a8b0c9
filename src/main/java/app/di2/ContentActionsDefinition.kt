/*
 * Builds the one ContentActions instance from the redux store, remote config, storage and language
 * manager, each resolved from the scope by the constructor's parameter types.
 */
package app.di2

import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.ContentActions
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ContentActionsDefinition : (Scope, DefinitionParameters) -> ContentActions {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContentActions = ContentActions(
        redux = scope.get(),
        firebaseRemoteConfig = scope.get(),
        firebaseStorage = scope.get(),
        languageManager = scope.get(),
    )
}
