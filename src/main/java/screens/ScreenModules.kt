package screens

import app.actions.CameraGrantedAction
import app.actions.NoCameraAction
import app.analytics5.RetailerAnalytics
import app.di2.BoxNavigatorDefinition
import app.voucher.usecase.BuyProductFetcher
import app.vouchers.BuyProductFetcherImpl
import app.di2.VoucherSyncDefinition
import app.vouchers.home.VouchersViewModel
import app.webview.WebviewEndpointProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of vouchers, experiences and booking screens; started by NorvinoApplication.
 */
object ScreenModules {
    val module: Module = module {
        // P4a vouchers (also in app.di6.KoinModuleHolder, which NorvinoApplication does not start yet)
        factory { WebviewEndpointProvider(get(), get(), get()) }
        viewModel { VouchersViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // What VouchersViewModel takes that no started module provides yet (app.di2.SessionRepositoryDefinition and
        // AppServicesModule hold them, not started): the buy-a-box row's product and the retailer tracking properties
        factory<BuyProductFetcher> { BuyProductFetcherImpl(get(), get()) }
        single { RetailerAnalytics(get()) }
        // P4a register tab: the scanner when the camera may be used, the typed code otherwise
        factory { CameraGrantedAction(get()) }
        factory { NoCameraAction(get()) }
        // P4b experiences: favourites (heart on lists, map and details, FavouritesActivity)
        single(definition = VoucherSyncDefinition)
        single(definition = BoxNavigatorDefinition)
    }
}
