package app.di2

import devliving.online.securedpreferencestore.SecuredPreferenceStore

/**
 * Returns the library's shared instance rather than a new store on each call.
 */
internal object SecuredPreferenceStoreDefinition : (n40.a_2, k40.a_2) -> SecuredPreferenceStore {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): SecuredPreferenceStore {
    return SecuredPreferenceStore.getSharedInstance()
  }
}
