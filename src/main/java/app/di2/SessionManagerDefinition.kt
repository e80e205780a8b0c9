/*
 * Builds BoxesReducer from the scope's LanguageManager and a BoxMerger. The BoxMerger is created
 * right here from the RemoteConfigReader, so it is a new object on each invoke rather than a Koin
 * binding.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.boxes.BoxesReducer
import app.voucher2.BoxMerger
import locale.LanguageManager

internal object SessionManagerDefinition : Function2<Scope, ParametersHolder, BoxesReducer> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): BoxesReducer =
      BoxesReducer(scope.get(LanguageManager::class, null, null) as LanguageManager,
          BoxMerger(scope.get(app.di5.RemoteConfigReader::class, null, null) as app.di5.RemoteConfigReader))
}
