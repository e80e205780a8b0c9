/*
 * Supplies a WebviewEndpointProvider on each call by resolving it from the captured Koin scope,
 * using the stored qualifier and parameters.
 */
package app.injection

import app.webview.WebviewEndpointProvider
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class WebviewEndpointProviderFactory(
  private val scope: Scope,
  private val `$qualifier`: Qualifier?,
  private val `$parameters`: ParametersDefinition?,
) : () -> WebviewEndpointProvider {
  public override fun invoke(): WebviewEndpointProvider = scope.get(WebviewEndpointProvider::class,
      `$qualifier`, `$parameters`)
}
