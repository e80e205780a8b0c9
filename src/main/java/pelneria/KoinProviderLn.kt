package pelneria

import app.di5.FirebaseRemoteConfig
import app.tokens.Token2
import n40.KoinScope

/**
 * Resolves a FirebaseRemoteConfig from the scope on every call, using the stored qualifier and
 * parameters.
 */
class KoinProviderLn(private val scope: KoinScope, private val qualifier: Token2?, private val parameters: (()-> Any?)?) : () -> FirebaseRemoteConfig {
    override operator fun invoke(): FirebaseRemoteConfig {
        return scope.get(FirebaseRemoteConfig::class, qualifier, parameters)
    }
}
