package app.di

import args.Parameters
import scope.KoinScope
import locale.CountryListUseCase

/**
 * Builds a CountryListUseCase from the scope's locale repository; parameters are ignored.
 */
internal object ServiceDFactory : (KoinScope, Parameters) -> CountryListUseCase {
    override fun invoke(scope: KoinScope, parameters: Parameters): CountryListUseCase {
        return CountryListUseCase(
            localeRepository = scope.get(null, null)
        )
    }

}
