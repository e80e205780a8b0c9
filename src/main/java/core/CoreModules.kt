/*
 * Registers the store, its action creators, repositories and use cases in one Koin module, mostly
 * through definition objects kept elsewhere. Koin builds nothing when the module loads: a single
 * is built on first request and then shared, a factory is built anew for each injection, and the
 * order of entries here does not decide build order. The API key is registered as a String under
 * the GOOGLE_API_KEY qualifier, so consumers must ask for it by that name. It is read from
 * resources on its first request.
 */
package core

import app.voucher2.BoxMerger
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import com.norvino.beneficiary.R
import app.di2.AttestationDefinition
import app.ui.BoxNavigator
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di.ServiceSetClosedCovidBannerUseCaseFactory
import app.di.ServiceSetClosedPromotionalBannerUseCaseFactory
import app.di.ServiceSetDisplayedExtraNightsBannerUseCaseFactory
import app.di.ServiceUpdateVoucherOnReduxUseCaseFactory
import app.di2.AuthenticationActionsDefinition
import app.di2.AuthenticationServiceDefinition
import app.di2.AttestationServiceDefinition
import app.di2.BoxesActionsDefinition
import app.di2.CacheStoreDefinition
import app.di2.CompositeServiceDefinition
import app.di2.ContentActionsDefinition
import app.di2.ContextPreferencesDefinition
import app.di2.ContextStorageDefinition
import app.di2.DefaultSessionDefinition
import app.di2.DefaultStorageDefinition
import app.di2.FeatureFlagsDefinition
import app.di2.GatewayDefinition
import app.di2.SessionManagerDefinition
import app.di2.TimeProviderDefinition

/**
 * Koin definitions of state and domain: store, actions, repositories, use cases; started by NorvinoApplication.
 */
object CoreModules {
    val module: Module = module {
        // One cache of in-flight requests, shared by the activity and box services.
        single(definition = TimeProviderDefinition)
        // Sign-in and account creation over BeneficiaryApi (ServiceModules).
        factory(definition = CacheStoreDefinition)
        // Push subscribe/unsubscribe over PushService (ServiceModules).
        factory(definition = FeatureFlagsDefinition)
        // Device attestation before sign-in and voucher calls, with the app's Google API key.
        single(named("GOOGLE_API_KEY")) { androidContext().getString(R.string.google_api_key) }
        // A factory, so each injection gets a new object from this definition.
        factory(definition = AttestationServiceDefinition)
        // The one redux store of the legacy screens, with the reducers it is built from.
        single(definition = DefaultSessionDefinition)
        // The one shared BoxMerger, built with a dependency that Koin resolves by type.
        single { BoxMerger(get()) }
        single(definition = SessionManagerDefinition)
        single(definition = CompositeServiceDefinition)
        // The action creators that dispatch to that store.
        single(definition = AuthenticationActionsDefinition)
        single(definition = BoxesActionsDefinition)
        single(definition = ContentActionsDefinition)
        // Voucher calls of the voucher API (ServiceModules), and the use cases over the stored vouchers
        // (GetVoucherUseCase, VouchersFlowSource, HubFlowSource: app.di.AppModule).
        single(definition = GatewayDefinition)
        // These four use-case definitions are factories, so each injection gets its own instance.
        factory(definition = ServiceUpdateVoucherOnReduxUseCaseFactory)
        factory(definition = ServiceSetDisplayedExtraNightsBannerUseCaseFactory)
        factory(definition = ServiceSetClosedPromotionalBannerUseCaseFactory)
        factory(definition = ServiceSetClosedCovidBannerUseCaseFactory)
        // The legacy screens' box repository (app.voucher3.VoucherManagerImpl), the typed or scanned code's
        // check through it, and the box routing that asks it about a box.
        single(definition = AttestationDefinition)
        // A new BoxNavigator for every injection, built from three dependencies resolved by type.
        factory { BoxNavigator(get(), get(), get()) }
        // In-store (retail) mode: the sign-in that a retailer lookup (RemoteConfigModule) leads to.
        factory(definition = AuthenticationServiceDefinition)
        // The tracking links that pushed notifications carry.
        factory(definition = DefaultStorageDefinition)
        // A refreshed push token is saved and the push state synced (FirebaseCloudMessaging).
        factory(definition = ContextStorageDefinition)
        // Each screen coming back to the foreground re-checks the push toggles (DeviceTokenPushService.notifyResume).
        factory(definition = ContextPreferencesDefinition)
    }
}
