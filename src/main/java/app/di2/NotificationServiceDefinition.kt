/*
 * Binds ProductFilterSource to ShopRepositoryImpl, so a request for the filter source type yields
 * the shop repository.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import api.interceptors.ProductApi
import app.filters.data.ProductFilterSource
import app.shop.home.ShopHomeCms
import app.util.Logger
import locale.LanguageManager
import shoprepository.ShopRepositoryImpl

/**
 * ProductFilterSource resolves to ShopRepositoryImpl, which needs ShopHomeCms and so also
 * ContentNavigator, LanguageManager and app.di5.RemoteConfigReader.
 */
internal object NotificationServiceDefinition : Function2<Scope, ParametersHolder, ProductFilterSource> {
  /**
   * Five dependencies are resolved in constructor order: ProductApi, RemoteConfigReader,
   * ShopHomeCms, LanguageManager and Logger. Resolving ShopHomeCms in turn needs ContentNavigator,
   * as TripleDependencyDefinition shows, so a missing ContentNavigator binding also makes this
   * lookup fail.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): ProductFilterSource =
      ShopRepositoryImpl(
          scope.get(ProductApi::class, null, null) as ProductApi,
          scope.get(app.di5.RemoteConfigReader::class, null, null) as app.di5.RemoteConfigReader,
          scope.get(ShopHomeCms::class, null, null) as ShopHomeCms,
          scope.get(LanguageManager::class, null, null) as LanguageManager,
          scope.get(Logger::class, null, null) as Logger)
}
