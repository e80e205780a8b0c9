package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.shop.home.ShopHomeCms
import locale.LanguageManager
import content.ContentNavigator

/**
 * The constructor order is app.di5.RemoteConfigReader, ContentNavigator, LanguageManager; every one of them is
 * resolved from the scope.
 */
internal object TripleDependencyDefinition : Function2<Scope, ParametersHolder, ShopHomeCms> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): ShopHomeCms =
      ShopHomeCms(scope.get(app.di5.RemoteConfigReader::class, null, null) as app.di5.RemoteConfigReader,
          scope.get(ContentNavigator::class, null, null) as ContentNavigator,
          scope.get(LanguageManager::class, null, null) as LanguageManager)
}
