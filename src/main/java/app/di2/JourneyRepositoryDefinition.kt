package app.di2

import android.content.Context
import app.checkout.shipping.ShippingRepository
import data.checkout.CheckOutRepositoryImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each factory call passes the Context into getCustomerDetailsDataStore2, so any repeated-instance
 * rules for that store are enforced by the helper and not by this binding.
 */
internal object JourneyRepositoryDefinition : (Scope, DefinitionParameters) -> ShippingRepository {
    override fun invoke(
        factory: Scope,
        it: DefinitionParameters
    ): ShippingRepository {
        val context = factory.get<Context>()
        return CheckOutRepositoryImpl(
            api = factory.get(),
            remoteConfig = factory.get(),
            dataStorage = getCustomerDetailsDataStore2(context)
        )
    }
}
