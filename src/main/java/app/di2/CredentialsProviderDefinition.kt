/*
 * Creates the one CredentialsProvider from the scope's Context and an endpoint provider whose type
 * comes from the constructor, and AppModule keeps it as a single.
 */
package app.di2

import android.content.Context
import com.norvino.beneficiary.data.devtools.CredentialsProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CredentialsProviderDefinition : (Scope, DefinitionParameters) -> CredentialsProvider {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CredentialsProvider = CredentialsProvider(
        context = scope.get<Context>(),
        endpointProvider = scope.get()
    )
}
