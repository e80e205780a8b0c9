/*
 * Binds LocaleRepository to CountryRepositoryImpl over the scope's SupportedLocales. Both bindings
 * are factories, so each resolution builds a fresh repository over a fresh IsoCountryDataSource.
 */
package app.di2

import app.checkout.shipping.LocaleRepository
import app.checkout.shipping.SupportedLocales
import data.checkout.CountryRepositoryImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object JourneyBindingDefinition : (Scope, DefinitionParameters) -> LocaleRepository {
    override fun invoke(
        factory: Scope,
        it: DefinitionParameters
    ): LocaleRepository = CountryRepositoryImpl(
        countryDataSource = factory.get<SupportedLocales>()
    )
}
