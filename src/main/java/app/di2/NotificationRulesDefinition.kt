/*
 * Binds ActivityCache2 to the ActivityCache object itself, so every consumer shares that one
 * object no matter how Koin registers it.
 */
package app.di2

import activities.ActivityCache
import activities.ActivityCache2
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationRulesDefinition : (Scope, DefinitionParameters) -> ActivityCache2 {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ActivityCache2 {
        return ActivityCache
    }
}
