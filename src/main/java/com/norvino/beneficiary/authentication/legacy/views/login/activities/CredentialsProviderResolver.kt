package com.norvino.beneficiary.authentication.legacy.views.login.activities

import android.content.ComponentCallbacks
import com.norvino.beneficiary.data.devtools.CredentialsProvider

/**
 * Resolves the [CredentialsProvider] from the dependency container of a component
 *
 * @property callbacks - Component callback for the dependency resolver
 * @property qualifier - Nullable qualifier for the dependency resolver
 * @property parameters - Nullable function parameters for the dependency resolver
 */
class CredentialsProviderResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: l40.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> CredentialsProvider {
    /**
     * Looks up CredentialsProvider through the container linked to callbacks, passing the
     * qualifier and parameters along unchanged.
     */
    override fun invoke(): CredentialsProvider =
        y30.a_2.a(callbacks)
            .d()
            .e(CredentialsProvider::class, qualifier, parameters)
}
