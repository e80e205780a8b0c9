package core

import activity.requests.RequestCache
import app.boxes.AuthenticationReducer
import app.boxes.BoxesReducer
import app.redux.ReduxStore
import app.voucher2.BoxMerger
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.ContentActions
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import attestation.AttestationServiceImpl
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.attestation.AttestationService
import app.push.UrlChecker
import app.retail.RetailModeRepositoryImpl
import app.retail.domain.RetailModeRepository
import app.voucher.usecase.GetVoucherUseCase
import app.voucher.usecase.HubFlowSource
import app.voucher.usecase.SetClosedCovidBannerUseCase
import app.voucher.usecase.SetClosedPromotionalBannerUseCase
import app.voucher.usecase.SetDisplayedExtraNightsBannerUseCase
import app.voucher.usecase.UpdateVoucherOnReduxUseCase
import app.voucher.usecase.VouchersFlowSource
import app.voucher3.VoucherDataSource
import app.voucher3.VoucherDataSourceImpl
import tracking3.TrackingService
import tracking3.UrlHandler
import app.push.DeviceTokenSaver
import app.push.DeviceTokenClearer
import tracking3.LifecycleHelper
import app.places.PlacesManager
import app.beneficiary.api.BeneficiaryRepository
import app.push.PushServiceImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import tracking3.SubscriptionApi

/**
 * Koin definitions of state and domain: store, actions, repositories, use cases; started by NorvinoApplication.
 */
object CoreModules {
    val module: Module = module {
        // One cache of in-flight requests, shared by the activity and box services.
        single { RequestCache() }
        // Sign-in and account creation over BeneficiaryApi (ServiceModules).
        factory { BeneficiaryRepository(get()) }
        // Push subscribe/unsubscribe over PushService (ServiceModules).
        factory<SubscriptionApi> { PushServiceImpl(get()) }
        // Device attestation before sign-in and voucher calls, with the app's Google API key.
        single(named("GOOGLE_API_KEY")) { androidContext().getString(R.string.google_api_key) }
        factory<AttestationService> { AttestationServiceImpl(androidContext(), get(named("GOOGLE_API_KEY")), get(), get()) }
        // The one redux store of the legacy screens, with the reducers it is built from.
        single { AuthenticationReducer() }
        single { BoxMerger(get()) }
        single { BoxesReducer(get(), get()) }
        single { ReduxStore(get(), get()) }
        // The action creators that dispatch to that store.
        single { AuthenticationActions(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { BoxesActions(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { ContentActions(get(), get(), get(), get()) }
        // Voucher calls of the voucher API (ServiceModules), and the use cases over the stored vouchers.
        factory<VoucherDataSource> { VoucherDataSourceImpl(get()) }
        factory { GetVoucherUseCase(get()) }
        factory { VouchersFlowSource(get()) }
        factory { HubFlowSource(get()) }
        factory { UpdateVoucherOnReduxUseCase(get()) }
        factory { SetDisplayedExtraNightsBannerUseCase(get()) }
        factory { SetClosedPromotionalBannerUseCase(get()) }
        factory { SetClosedCovidBannerUseCase(get()) }
        // In-store (retail) mode: the sign-in that a retailer lookup (RemoteConfigModule) leads to.
        factory<RetailModeRepository> { RetailModeRepositoryImpl(get(), get(), get(), get()) }
        // The tracking links that pushed notifications carry.
        factory<TrackingService> { UrlChecker() }
        // A refreshed push token is saved and the push state synced (FirebaseCloudMessaging).
        factory<UrlHandler> { DeviceTokenSaver(androidContext()) }
        // Each screen coming back to the foreground re-checks the push toggles (DeviceTokenPushService.notifyResume).
        factory<LifecycleHelper> { DeviceTokenClearer(androidContext()) }
        // The place search of the activities search (Places SDK, key from remote config).
        single { PlacesManager(get()) }
    }
}
