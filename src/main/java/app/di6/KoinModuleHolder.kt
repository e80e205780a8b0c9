/*
 * Declares one Koin module describing how navigators, webview helpers, the vouchers screen model
 * and several voucher and activity helpers are built. Every constructor argument comes from get(),
 * which Koin fills by the parameter's type from whatever definitions the loaded graph holds.
 * factory entries yield a fresh object per request, single entries one shared object per Koin
 * context, and the viewModel entry an object tied to its ViewModelStoreOwner. Most navigators are
 * bound to interfaces from the navigation package, so consumers ask for those types. The module
 * must be loaded into Koin before any of these types are resolved.
 */
package app.di6

import app.activities.BoxDetailsPlusActivitiesManagerImpl
import app.hourglass.HourglassHelper
import app.navigation11.BoxDetailsNavigator
import app.navigation11.BoxNavigator
import app.navigation11.BoxOptionsNavigator
import app.navigation11.ServiceNavigator
import app.navigation11.UpsellActivityNavigator
import app.navigation11.VoucherListNavigator
import app.navigation11.VoucherNavigator
import app.navigation11.WebviewNavigator
import app.places.PlacesManager
import navigation.BoxNavigation
import navigation.ServiceNavigation
import navigation.UpsellActivityNavigation
import navigation.VoucherListNavigation
import navigation.VoucherNavigation
import app.ui.VoucherAuthenticator
import app.vouchers.home.VouchersViewModel
import app.webview.WebviewEndpointProvider
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.utils.BoxDetailsPlusActivitiesManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModuleHolder {
    /**
     * Because get() matches by type, reordering constructor parameters needs no edit here, but a
     * parameter of a new type needs a matching definition somewhere in the graph or resolution
     * throws.
     */
    val module: Module = module {
        factory {
            WebviewEndpointProvider(
                get(),
                get(),
                get(),
            )
        }

        // Bound to the interface type, so callers must ask for UpsellActivityNavigation; asking for
        // UpsellActivityNavigator itself will not resolve.
        factory<UpsellActivityNavigation> {
            UpsellActivityNavigator(
                get(),
            )
        }

        factory<VoucherNavigation> {
            VoucherNavigator(
                get(),
            )
        }

        // Parameters sharing a type all receive the same definition, since no qualifier is given.
        factory<BoxNavigation> {
            BoxNavigator(
                get(),
                get(),
                get(),
            )
        }

        factory<VoucherListNavigation> {
            VoucherListNavigator(
                get(),
            )
        }

        factory<ServiceNavigation> {
            ServiceNavigator(
                get(),
            )
        }

        // Registered under its concrete class, unlike the navigators above, so callers request
        // WebviewNavigator itself.
        factory {
            WebviewNavigator(
                get(),
                get(),
            )
        }

        factory {
            BoxOptionsNavigator(
                get(),
            )
        }

        factory {
            BoxDetailsNavigator(
                get(),
            )
        }

        // Created once per owner and kept across configuration changes; all ten arguments are
        // resolved at that moment.
        viewModel {
            VouchersViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        factory {
            PlacesManager(
                get(),
            )
        }

        // One instance is shared by every consumer of the interface for the whole Koin context, so
        // any state it keeps is shared too.
        single<BoxDetailsPlusActivitiesManager> {
            BoxDetailsPlusActivitiesManagerImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        single {
            HourglassHelper(
                get(),
                get(),
            )
        }

        single {
            VoucherAuthenticator(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
