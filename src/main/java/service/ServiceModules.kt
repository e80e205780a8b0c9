package service

import activities.ActivitiesManagerImpl
import activities.ActivitiesRepository
import activities.ActivityCache
import activities.ActivityCache2
import activities.ActivityDataSource
import activities.ActivityRepository
import app.activities.BoxDetailsPlusActivitiesManagerImpl
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.utils.BoxDetailsPlusActivitiesManager
import api.interceptors.AccountRepository
import api.interceptors.BedbanksInterceptor
import api.interceptors.BaseUrlProvider
import api.interceptors.BeneficiaryApi
import api.interceptors.NonceApi
import api.interceptors.ProductApi
import api.interceptors.PushApi
import api.interceptors.SalesApi
import api.interceptors.UnauthorizedInterceptor
import api.interceptors.UserAgentInterceptor
import app.beneficiary.api.ActivityService
import app.beneficiary.api.NonceRepository
import app.beneficiary.api.PushService
import app.beneficiary.api.VoucherRepository
import app.network.RemoteDataSource
import app.vouchers.VouchersRepositoryImpl
import contracts.LoadingCallback
import com.google.firebase.storage.FirebaseStorage
import com.squareup.moshi.Moshi
import moshi.MoshiProvider
import network2.HttpMetricsInterceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.core.qualifier.named
import org.koin.dsl.module
import remote.RemoteSource

/**
 * Koin definitions of API clients, OkHttp and interceptors; started by NorvinoApplication.
 * The clients' base URL is the `com.norvino.beneficiary.api.baseUrl` setting (BaseUrlProvider), read when a client
 * is made; the backend stand-in sets it when it starts.
 * The sign-in client (BeneficiaryApi) goes without UnauthorizedInterceptor: a refused re-authentication must not
 * start another refresh inside the one that made it.
 */
object ServiceModules {
    val module: Module = module {
        single<Moshi> { MoshiProvider.apiMoshi }
        single<OkHttpClient>(named("signIn")) {
            OkHttpClient.Builder()
                .addInterceptor(UserAgentInterceptor(get()))
                .addInterceptor(HttpMetricsInterceptor())
                .addInterceptor(BedbanksInterceptor(get()))
                .build()
        }
        single<OkHttpClient> {
            val koin = getKoin()
            // The sign-in screen's LoadingCallback is looked up when a refused refresh needs it.
            val loginNavigator = object : LoadingCallback {
                override fun hideLoading() { koin.getOrNull<LoadingCallback>()?.hideLoading() }
            }
            get<OkHttpClient>(named("signIn")).newBuilder()
                .addInterceptor(UnauthorizedInterceptor(get(), get(), get(), loginNavigator))
                .build()
        }
        factory { BeneficiaryApi(BaseUrlProvider(), get(named("signIn")), get(), get()) }
        factory { NonceApi(BaseUrlProvider(), get(), get(), get()) }
        factory { PushApi(BaseUrlProvider(), get(), get(), get()) }
        factory { SalesApi(BaseUrlProvider(), get(), get(), get()) }
        factory { ProductApi(BaseUrlProvider(), get(), get(), get()) }
        factory { AccountRepository(BaseUrlProvider(), get(), get(), get()) }
        factory { ActivityService(get()) }
        factory { PushService(get()) }
        factory { VoucherRepository(get()) }
        single<app.voucher.usecase.VoucherRepository> { VouchersRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
        factory { NonceRepository(get()) }
        factory<RemoteSource> { RemoteDataSource(get()) }
        single { FirebaseStorage.getInstance() }
        // The activities of a box: the in-memory cache, the product API calls, and the repository over both
        // (app.di2's NotificationSchedulerDefinition/NotificationCenterDefinition build the same once they compile).
        single { ActivityCache } bind ActivityCache2::class
        single<ActivityDataSource> { ActivityRepository(get(), get()) }
        single<ActivitiesRepository> { ActivitiesManagerImpl(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The box details' activity tabs (also in app.di6.KoinModuleHolder, which NorvinoApplication doesn't start).
        single<BoxDetailsPlusActivitiesManager> { BoxDetailsPlusActivitiesManagerImpl(get(), get(), get(), get(), get(), get(), get()) }
    }
}
