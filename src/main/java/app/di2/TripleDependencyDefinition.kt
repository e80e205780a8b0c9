package app.di2

import app.shop.home.ShopHomeCms
import locale.LanguageManager
import navigation.ContentNavigator

/**
 * The constructor order is ln.c_2, ContentNavigator, LanguageManager; every one of them is
 * resolved from the scope.
 */
internal object TripleDependencyDefinition : Function2<n40.a_2, k40.a_2, ShopHomeCms> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): ShopHomeCms =
      ShopHomeCms(scope.e(ln.c_2::class, null, null) as ln.c_2,
          scope.e(ContentNavigator::class, null, null) as ContentNavigator,
          scope.e(LanguageManager::class, null, null) as LanguageManager)
}
