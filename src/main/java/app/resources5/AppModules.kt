/*
 * Declares one Koin module that binds four contract interfaces to concrete classes and registers
 * six view models whose constructor arguments Koin resolves by type through get(). Each get() must
 * match a binding in a loaded module, or resolution fails when that class is first requested.
 */
package app.resources5

import app.campaign.CampaignStarter
import contracts.CartRepository
import contracts.CatalogRepository
import contracts.ErrorCallback
import contracts.ProductRepository
import app.experiences2.IncludedExperiencesViewModel
import freeshipping.banner.FreeShippingBannerViewModel
import app.hubpage.HubPageViewModel
import app.navigation.IncludedExperiencesNavigator
import app.navigation.ProductDetailsNavigator
import app.navigation.ProductListNavigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.productdetails.ProductDetailsViewModel
import app.products.list.ProductListViewModel
import buyer.shop.ShopViewModel

internal object AppModules {
  val module: Module = module {
    // factory builds a new instance on every lookup, so these bindings hold no shared state
    // between view models.
    factory<CatalogRepository> { ProductDetailsNavigator(get()) }

    factory<ProductRepository> { ProductListNavigator(get()) }

    factory<CartRepository> { IncludedExperiencesNavigator(get()) }

    factory<ErrorCallback> { CampaignStarter(get()) }

    // Each get() stands for one constructor parameter, resolved by its declared type.
    viewModel { ShopViewModel(get(), get(), get()) }
    viewModel { ProductDetailsViewModel(get(), get(), get()) }
    viewModel {
      ProductListViewModel(get(), get(), get(), get())
    }
    viewModel {
      IncludedExperiencesViewModel(get(), get(), get())
    }
    viewModel { HubPageViewModel(get(), get(), get()) }
    viewModel {
      FreeShippingBannerViewModel(get(), get(), get())
    }
  }
}
