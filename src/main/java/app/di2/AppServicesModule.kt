/*
 * Wires the app's services into a Koin module by type, each built with a no-argument constructor
 * or a platform or library accessor, so no definition here pulls another from the container. Types
 * registered with single are built once, on first lookup, and that instance is then handed to
 * every consumer. Types registered with factory are rebuilt on each lookup, so callers share
 * nothing through them. Since construction is lazy, the order of registrations does not fix the
 * order in which objects are built. The one definition that needs Android, the Room database,
 * needs the Koin application to have been started with an Android context.
 */
package app.di2

import activities.ActivitiesRepository
import activities.ActivityCache2
import activities.ActivityDataSource
import activity.requests.RequestCache
import zenraro.BoxActivityStore
import zenraro.PlusService
import android.webkit.CookieManager
import androidx.room.Room
import api.interceptors.AccountRepository
import api.interceptors.BeneficiaryApi
import api.interceptors.NonceApi
import api.interceptors.ProductApi
import api.interceptors.PushApi
import api.interceptors.SalesApi
import app.analytics.AnalyticsServicesHub
import app.analytics5.RetailerAnalytics
import app.banners.BannerRepository
import app.beneficiary.api.ActivityService
import app.beneficiary.api.BeneficiaryRepository
import app.beneficiary.api.NonceRepository
import app.beneficiary.api.PushService
import app.booking.data.BookingDataSource
import app.booking.local.LocalBookingDataSource
import app.boxes.AuthenticationReducer
import app.boxes.BoxesReducer
import app.boxes2.VoucherUpsellRepository
import app.checkout.shipping.LocaleRepository
import app.checkout.shipping.ShippingRepository
import app.checkout.shipping.SupportedLocales
import payment.PaymentContract
import app.core.BaseContract
import app.endpoint.EndpointProvider
import app.experience2.ExperienceRepository
import app.filters.data.FilterDetailSource
import app.filters.data.FilterPreferences
import app.filters.data.FilterSectionSource
import app.filters.data.ProductFilterSource
import app.firebase2.StartupConfigurator
import app.products.data.ProductRepository
import app.provider.AppInfoProvider
import app.provider.TokenProvider
import app.redux.ReduxStore
import app.security.SecretStorage
import app.shop.home.ShopHomeCms
import app.user.UserRepository
import app.util3.ActivityHolder
import app.voucher.usecase.BuyProductFetcher
import app.voucher.usecase.VoucherRepository
import app.voucher3.BoxRepository
import app.voucher3.VoucherDataSource
import app.di2.AuthenticationServiceDefinition
import boggle.BoggleDefinition
import com.norvino.beneficiary.data.attestation.AttestationService
import com.norvino.beneficiary.data.devtools.CredentialsProvider
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.ContentActions
import config.ConfigFlagSource
import data.hubpage.HubPageCms
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import logging.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import tracking.AnalyticsTracker
import tracking3.LifecycleHelper
import tracking3.SubscriptionApi
import tracking3.TrackingService
import tracking3.UrlHandler
import ui.FavouritesApi
import ui.FavouritesService

/**
 * Registers the application's services: singletons via [Module.single],
 * new instances on every lookup via [Module.factory].
 */
object AppServicesModule : (Module) -> Unit {
    /**
     * Applies every definition to the given module; because the object is itself a (Module) ->
     * Unit, it can be passed wherever Koin takes a module declaration block. Registration only
     * records the lambdas, and none of them runs here.
     */
    override fun invoke(module: Module) {
        module.single<AuthenticationServiceDefinition> { AuthenticationServiceDefinition() }
        module.single<BoggleDefinition> { BoggleDefinition() }
        module.single<AnalyticsServicesHub> { AnalyticsServicesHub() }
        module.single<EndpointProvider> { EndpointProvider() }
        module.single<CredentialsProvider> { CredentialsProvider() }
        module.single<AnalyticsTracker> { AnalyticsTracker() }
        // Factory definitions such as the logger and the API classes below yield a new object per
        // injection, so any state they hold stays with the one consumer that received it.
        module.factory<Logger> { Logger() }
        module.factory<BeneficiaryApi> { BeneficiaryApi() }
        module.factory<NonceApi> { NonceApi() }
        module.factory<ProductApi> { ProductApi() }
        module.factory<SalesApi> { SalesApi() }
        module.factory<PushApi> { PushApi() }
        module.factory<AccountRepository> { AccountRepository() }
        module.factory<ConfigFlagSource> { ConfigFlagSource() }
        module.factory<ShippingRepository> { ShippingRepository() }
        module.factory<SupportedLocales> { SupportedLocales() }
        module.factory<LocaleRepository> { LocaleRepository() }
        // AttestationService is a single among mostly factory-built API classes, so one instance
        // serves every caller that resolves it.
        module.single<AttestationService> { AttestationService() }
        module.factory<HubPageCms> { HubPageCms() }
        module.factory<FilterDetailSource> { FilterDetailSource() }
        // Built once as a single, so the whole process shares one Room database over the file
        // beneficiary.db. androidContext() throws if Koin was started without an Android context,
        // and that happens on first lookup, not at registration.
        module.single<BeneficiaryDatabase> {
            Room.databaseBuilder(androidContext(), BeneficiaryDatabase::class.java, "beneficiary.db").build()
        }
        module.single<SecretStorage> { SecretStorage() }
        module.factory<BaseContract> { BaseContract() }
        module.factory<AppInfoProvider> { AppInfoProvider() }
        module.factory<TokenProvider> { TokenProvider() }
        module.factory<LifecycleHelper> { LifecycleHelper() }
        module.factory<UrlHandler> { UrlHandler() }
        module.factory<TrackingService> { TrackingService() }
        // Koin keeps whatever the library's shared accessor returns on the first lookup and hands
        // back that same object afterwards.
        module.single<SecuredPreferenceStore> { SecuredPreferenceStore.getSharedInstance() }
        module.single<FilterPreferences> { FilterPreferences() }
        module.factory<FilterSectionSource> { FilterSectionSource() }
        module.factory<ShopHomeCms> { ShopHomeCms() }
        module.single<ProductFilterSource> { ProductFilterSource() }
        module.single<ProductRepository> { ProductRepository() }
        // Although this is a factory, CookieManager.getInstance() returns Android's process-wide
        // cookie manager, so every lookup still yields the same object.
        module.factory<CookieManager> { CookieManager.getInstance() }
        module.single<UserRepository> { UserRepository() }
        module.factory<ActivityHolder> { ActivityHolder() }
        module.factory<BannerRepository> { BannerRepository() }
        module.factory<PaymentContract> { PaymentContract() }
        module.single<ExperienceRepository> { ExperienceRepository() }
        module.single<BuyProductFetcher> { BuyProductFetcher() }
        module.single<VoucherRepository> { VoucherRepository() }
        module.factory<StartupConfigurator> { StartupConfigurator() }
        module.factory<BeneficiaryRepository> { BeneficiaryRepository() }
        module.factory<NonceRepository> { NonceRepository() }
        module.factory<ActivityService> { ActivityService() }
        module.factory<PushService> { PushService() }
        // Fully qualified because the imported VoucherRepository is the one from
        // app.voucher.usecase. Koin keys definitions by class, so the two same-named types are
        // separate entries, and this one is a factory while the other is a single.
        module.factory<app.beneficiary.api.VoucherRepository> { app.beneficiary.api.VoucherRepository() }
        // Likewise, the search ProductRepository is a different class from the imported
        // app.products.data one, and both are singles with their own instance.
        module.single<app.products.search.ProductRepository> { app.products.search.ProductRepository() }
        module.single<BookingDataSource> { BookingDataSource() }
        module.single<LocalBookingDataSource> { LocalBookingDataSource() }
        module.single<AuthenticationReducer> { AuthenticationReducer() }
        module.single<BoxesReducer> { BoxesReducer() }
        // The store, its reducers and its action classes are all singles, so every consumer that
        // resolves any of them reaches the same instance within the Koin application.
        module.single<ReduxStore> { ReduxStore() }
        module.single<RetailerAnalytics> { RetailerAnalytics() }
        module.single<AuthenticationActions> { AuthenticationActions() }
        module.single<BoxesActions> { BoxesActions() }
        module.single<ContentActions> { ContentActions() }
        module.single<RequestCache> { RequestCache() }
        module.single<ActivityCache2> { ActivityCache2() }
        module.single<ActivityDataSource> { ActivityDataSource() }
        module.single<ActivitiesRepository> { ActivitiesRepository() }
        module.single<VoucherDataSource> { VoucherDataSource() }
        module.single<BoxRepository> { BoxRepository() }
        module.single<SubscriptionApi> { SubscriptionApi() }
        module.single<FavouritesService> { FavouritesService() }
        module.single<FavouritesApi> { FavouritesApi() }
        module.single<PlusService> { PlusService() }
        module.single<BoxActivityStore> { BoxActivityStore() }
        module.single<VoucherUpsellRepository> { VoucherUpsellRepository() }
        module.factory<payment.PaymentContract> { payment.PaymentContract() }
    }
}
