/*
 * Binds SupportedLocales to a new IsoCountryDataSource, which takes no dependencies, on every
 * resolution; JourneyBindingDefinition hands that source to CountryRepositoryImpl.
 */
package app.di2

import app.checkout.shipping.SupportedLocales
import data.checkout.IsoCountryDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object JourneyFactoryDefinition : (Scope, DefinitionParameters) -> SupportedLocales {
    override fun invoke(
        factory: Scope,
        it: DefinitionParameters
    ): SupportedLocales = IsoCountryDataSource()
}
