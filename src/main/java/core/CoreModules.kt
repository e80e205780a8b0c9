package core

import activity.requests.RequestCache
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
    }
}
