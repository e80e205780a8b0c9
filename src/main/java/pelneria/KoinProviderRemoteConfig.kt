/*
 * Gives callers a () -> FirebaseRemoteConfig that does the Koin lookup only when invoked, with the
 * qualifier and parameters fixed at construction.
 */
package pelneria

import app.di5.FirebaseRemoteConfig
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/**
 * Resolves a FirebaseRemoteConfig from the scope on every call, using the stored qualifier and
 * parameters.
 */
class KoinProviderRemoteConfig(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> FirebaseRemoteConfig {
    override operator fun invoke(): FirebaseRemoteConfig {
        // Lookup errors are raised here, on invocation.
        return scope.get(FirebaseRemoteConfig::class, qualifier, parameters)
    }
}
