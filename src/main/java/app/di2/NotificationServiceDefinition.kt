package app.di2

import api.interceptors.ProductApi
import app.filters.data.ProductFilterSource
import app.shop.home.ShopHomeCms
import app.util.Logger
import locale.LanguageManager
import shoprepository.ShopRepositoryImpl

/**
 * ProductFilterSource resolves to ShopRepositoryImpl, which needs ShopHomeCms and so also
 * ContentNavigator, LanguageManager and ln.c_2.
 */
internal object NotificationServiceDefinition : Function2<n40.a_2, k40.a_2, ProductFilterSource> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): ProductFilterSource =
      ShopRepositoryImpl(
          scope.e(ProductApi::class, null, null) as ProductApi,
          scope.e(ln.c_2::class, null, null) as ln.c_2,
          scope.e(ShopHomeCms::class, null, null) as ShopHomeCms,
          scope.e(LanguageManager::class, null, null) as LanguageManager,
          scope.e(Logger::class, null, null) as Logger)
}
