package com.norvino.beneficiary.authentication.legacy.views.login.activities

import android.content.ComponentCallbacks
import com.norvino.beneficiary.data.devtools.CredentialsProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [CredentialsProvider] from the dependency container of a component
 *
 * @property callbacks - Component callback for the dependency resolver
 * @property qualifier - Nullable qualifier for the dependency resolver
 * @property parameters - Nullable function parameters for the dependency resolver
 */
class CredentialsProviderResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CredentialsProvider {
    /**
     * Looks up CredentialsProvider through the container linked to callbacks, passing the
     * qualifier and parameters along unchanged.
     */
    override fun invoke(): CredentialsProvider =
        callbacks.getKoin().get<CredentialsProvider>(CredentialsProvider::class, qualifier, parameters)
}
