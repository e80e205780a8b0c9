/*
 * Wires the network layer in Koin: one shared Moshi, two OkHttp clients and the API clients built
 * over them. The unnamed client copies the sign-in client's builder and adds the unauthorized
 * handling, so both clients run the same interceptors up to that point. API clients are factories,
 * so each injection builds a fresh client with its own BaseUrlProvider. Stores, repositories and
 * notification parts are a mix of factories and singles.
 */
package service

import activities.ActivityCache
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
import contracts.LoadingCallback
import com.google.firebase.storage.FirebaseStorage
import com.squareup.moshi.Moshi
import moshi.MoshiProvider
import network2.HttpMetricsInterceptor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.di2.AnalyticsTrackerDefinition
import app.di2.BeneficiaryRepositoryDefinition
import app.di2.ClientConfigDefinition
import app.di2.NotificationCenterDefinition
import app.di2.NotificationRulesDefinition
import app.di2.NotificationSchedulerDefinition
import app.di2.PreferenceStoreDefinition
import app.di2.ServiceWrapperDefinition
import app.di2.SessionStoreDefinition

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
        // Interceptors run in the order they are added: user agent first, then metrics, then
        // BedbanksInterceptor. Each get() resolves its argument by type.
        single<OkHttpClient>(named("signIn")) {
            OkHttpClient.Builder()
                .addInterceptor(UserAgentInterceptor(get()))
                .addInterceptor(HttpMetricsInterceptor())
                .addInterceptor(BedbanksInterceptor(get()))
                .build()
        }
        single<OkHttpClient> {
            // The Koin instance is captured here so that the lookup below happens when a call is
            // made, not when this client is built.
            val koin = getKoin()
            // The sign-in screen's LoadingCallback is looked up when a refused refresh needs it.
            val loginNavigator = object : LoadingCallback {
                // Resolves the LoadingCallback on every call; if none is registered at that
                // moment, the call does nothing.
                override fun hideLoading() { koin.getOrNull<LoadingCallback>()?.hideLoading() }
            }
            // newBuilder keeps the sign-in client's interceptors, so UnauthorizedInterceptor is
            // appended after them and becomes the innermost one.
            get<OkHttpClient>(named("signIn")).newBuilder()
                .addInterceptor(UnauthorizedInterceptor(get(), get(), get(), loginNavigator))
                .build()
        }
        // Only this client is handed the sign-in client explicitly; its other arguments, like
        // those of the clients below, are resolved by type.
        factory { BeneficiaryApi(BaseUrlProvider(), get(named("signIn")), get(), get()) }
        factory { NonceApi(BaseUrlProvider(), get(), get(), get()) }
        factory { PushApi(BaseUrlProvider(), get(), get(), get()) }
        factory { SalesApi(BaseUrlProvider(), get(), get(), get()) }
        factory { ProductApi(BaseUrlProvider(), get(), get(), get()) }
        factory { AccountRepository(BaseUrlProvider(), get(), get(), get()) }
        factory(definition = PreferenceStoreDefinition)
        factory(definition = SessionStoreDefinition)
        factory(definition = AnalyticsTrackerDefinition)
        single(definition = BeneficiaryRepositoryDefinition)
        factory(definition = ClientConfigDefinition)
        factory(definition = ServiceWrapperDefinition)
        single { FirebaseStorage.getInstance() }
        // The activities of a box: the in-memory cache, the product API calls, and the repository over both
        single(definition = NotificationRulesDefinition) bind ActivityCache::class
        single(definition = NotificationSchedulerDefinition)
        single(definition = NotificationCenterDefinition)
    }
}
