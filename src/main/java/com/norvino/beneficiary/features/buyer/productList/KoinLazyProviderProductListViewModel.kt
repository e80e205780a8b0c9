/*
 * Supplies a ProductListViewModel on demand from the Koin instance reachable through the given
 * Android component. It is meant to be passed as an initializer, so the lookup waits until the
 * property is first read.
 */
package com.norvino.beneficiary.features.buyer.productList

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.products.list.ProductListViewModel

// Resolves the dependency from Koin's root scope when the lazy value is first read.
class KoinLazyProviderProductListViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ProductListViewModel {

    /**
     * Each call asks Koin again, with the stored qualifier and parameters. Only the wrapping lazy
     * caches the result, and Koin throws if no definition matches.
     */
    override fun invoke(): ProductListViewModel {
        // A null qualifier and null parameters ask for the default, unqualified definition, built
        // without arguments, so the instance is not scoped like a viewModel delegate's.
        return callbacks.getKoin().get(qualifier, parameters)
    }
}
