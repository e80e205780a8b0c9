/*
 * Hands Koin the SecuredPreferenceStore library's shared instance instead of constructing a store.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import devliving.online.securedpreferencestore.SecuredPreferenceStore

internal object SecuredPreferenceStoreDefinition : (Scope, ParametersHolder) -> SecuredPreferenceStore {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): SecuredPreferenceStore {
    // Every call returns the library's shared object, so resolving this definition never builds a
    // new store.
    return SecuredPreferenceStore.getSharedInstance()
  }
}
