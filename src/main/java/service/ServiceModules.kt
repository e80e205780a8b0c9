package service

import api.interceptors.AccountRepository
import api.interceptors.BedbanksInterceptor
import api.interceptors.BaseUrlProvider
import api.interceptors.BeneficiaryApi
import api.interceptors.NonceApi
import api.interceptors.ProductApi
import api.interceptors.PushApi
import api.interceptors.SalesApi
import api.interceptors.UserAgentInterceptor
import app.beneficiary.api.ActivityService
import app.beneficiary.api.NonceRepository
import app.beneficiary.api.PushService
import app.beneficiary.api.VoucherRepository
import app.network.RemoteDataSource
import com.google.firebase.storage.FirebaseStorage
import com.squareup.moshi.Moshi
import moshi.MoshiProvider
import network2.HttpMetricsInterceptor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import remote.RemoteSource

/**
 * Koin definitions of API clients, OkHttp and interceptors; started by NorvinoApplication.
 * The clients' base URL is the `com.norvino.beneficiary.api.baseUrl` setting (BaseUrlProvider), read when a client
 * is made; the backend stand-in sets it when it starts.
 */
object ServiceModules {
    val module: Module = module {
        single<Moshi> { MoshiProvider.apiMoshi }
        single<OkHttpClient> {
            OkHttpClient.Builder()
                .addInterceptor(UserAgentInterceptor(get()))
                .addInterceptor(HttpMetricsInterceptor())
                .addInterceptor(BedbanksInterceptor(get()))
                .build()
        }
        factory { BeneficiaryApi(BaseUrlProvider(), get(), get(), get()) }
        factory { NonceApi(BaseUrlProvider(), get(), get(), get()) }
        factory { PushApi(BaseUrlProvider(), get(), get(), get()) }
        factory { SalesApi(BaseUrlProvider(), get(), get(), get()) }
        factory { ProductApi(BaseUrlProvider(), get(), get(), get()) }
        factory { AccountRepository(BaseUrlProvider(), get(), get(), get()) }
        factory { ActivityService(get()) }
        factory { PushService(get()) }
        factory { VoucherRepository(get()) }
        factory { NonceRepository(get()) }
        factory<RemoteSource> { RemoteDataSource(get()) }
        single { FirebaseStorage.getInstance() }
    }
}
