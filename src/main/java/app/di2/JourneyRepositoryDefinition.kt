package app.di2

import android.content.Context
import app.checkout.shipping.ShippingRepository
import data.checkout.CheckOutRepositoryImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each factory call reads the Context's customerDetailsDataStore, so any repeated-instance
 * rules for that store are enforced by the helper and not by this binding.
 */
internal object JourneyRepositoryDefinition : (Scope, DefinitionParameters) -> ShippingRepository {
    override fun invoke(
        factory: Scope,
        it: DefinitionParameters
    ): ShippingRepository {
        val context = factory.get<Context>()
        return CheckOutRepositoryImpl(
            salesApi = factory.get(),
            firebaseRemoteConfig = factory.get(),
            customerDetailsDataStore = context.customerDetailsDataStore
        )
    }
}
